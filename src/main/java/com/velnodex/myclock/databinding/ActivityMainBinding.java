/*
 * Connects the activity_main layout to typed, final fields so callers reach its views without
 * calling findViewById. The two inflate methods build the view tree from R.layout.activity_main,
 * optionally add it to a parent, and hand the new root to bind. bind looks up the required child
 * views by ID in a fixed order and stops at the first that is absent. When all are found, bind
 * passes them to the private constructor, which stores each reference once. The root is cast to
 * FrameLayout and stored as both rootView and drawerLayout, and the nav_main subtree gets its own
 * nested binding instead of separate fields.
 */
package com.velnodex.myclock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.addisonelliott.segmentedbutton.SegmentedButtonGroup;
import com.sasank.roundedhorizontalprogress.RoundedHorizontalProgressBar;
import com.velnodex.myclock.R;
import com.velnodex.myclock.Views.LockableScrollView;
import com.velnodex.myclock.Views.SpiralClock;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * The outermost view of the inflated layout, returned by getRoot. It is the same object as
   * drawerLayout, so changes through either field affect one view.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnAdd;

  @NonNull
  public final HorizontalScrollView cardsOfWeekContainer;

  @NonNull
  public final LinearLayout chartView;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final AppCompatImageView close;

  @NonNull
  public final LinearLayout containerForLitnerPreview;

  @NonNull
  public final CardView crdLitner;

  @NonNull
  public final CardView crdMain;

  @NonNull
  public final ConstraintLayout crdMain2;

  @NonNull
  public final CardView crdPlans;

  @NonNull
  public final ConstraintLayout crdPlans2;

  @NonNull
  public final CardView crdProgress;

  @NonNull
  public final LinearLayout dataPickerContainer;

  @NonNull
  public final TextView dateNumber;

  @NonNull
  public final RecyclerView datePickerRecyclerView;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final LinearLayout dots;

  /**
   * Unlike the other view fields, this is not found by ID; bind fills it with the root view
   * itself, cast to FrameLayout.
   */
  @NonNull
  public final FrameLayout drawerLayout;

  @NonNull
  public final FrameLayout flClock;

  @NonNull
  public final AppCompatImageView ibLitner;

  @NonNull
  public final AppCompatImageView ibStatistics;

  @NonNull
  public final RelativeLayout inClock;

  @NonNull
  public final AppCompatImageView ivCoin;

  @NonNull
  public final AppCompatImageView ivIsAllDone;

  @NonNull
  public final AppCompatImageView ivMenu;

  @NonNull
  public final AppCompatImageView ivTutorial;

  @NonNull
  public final LinearLayout llAd;

  @NonNull
  public final CardView llLitner;

  @NonNull
  public final CardView llStatistics;

  @NonNull
  public final LinearLayout llTotalDuration;

  @NonNull
  public final FrameLayout myNavigation;

  /**
   * A nested binding for the nav_main subtree, so that subtree's children are reached as navMain's
   * fields rather than as fields of this class.
   */
  @NonNull
  public final MainNavigationItemsBinding navMain;

  @NonNull
  public final TextView noCardInThisWeekErr;

  @NonNull
  public final TextView noPlanErr;

  @NonNull
  public final RoundedHorizontalProgressBar pbTotalDuration;

  @NonNull
  public final View planningCardDivider;

  @NonNull
  public final LockableScrollView scrollView;

  @NonNull
  public final SegmentedButtonGroup segmentGroupDailyWeekly;

  @NonNull
  public final SpiralClock spiralClock;

  @NonNull
  public final LinearLayout todayPlanesContainer;

  @NonNull
  public final LinearLayout toggleSwitchAndAddPlanWrapper;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LinearLayout topViewParent;

  @NonNull
  public final ViewPager2 tv;

  @NonNull
  public final TextView tvCoin;

  @NonNull
  public final AppCompatImageView tvDate;

  @NonNull
  public final LinearLayout tvInClock;

  @NonNull
  public final TextView tvLitner;

  @NonNull
  public final ConstraintLayout tvMonthRv;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvProgressDetails;

  @NonNull
  public final TextView tvRemainedTime;

  @NonNull
  public final TextView tvTodayPlan;

  @NonNull
  public final View viAlphaDark;

  @NonNull
  public final View viCenter;

  @NonNull
  public final LinearLayout viFakeMatchParent;

  @NonNull
  public final View viMiddle;

  /**
   * Only bind calls this constructor, and it stores every argument unchanged. Many parameters
   * share a type, such as TextView or LinearLayout, so the compiler cannot catch two swapped
   * arguments. Adding a view means adding a field, a parameter, an assignment here and a lookup in
   * bind, all kept in the same order.
   */
  private ActivityMainBinding(@NonNull FrameLayout rootView, @NonNull TextView btnAdd,
      @NonNull HorizontalScrollView cardsOfWeekContainer, @NonNull LinearLayout chartView,
      @NonNull ConstraintLayout clMain, @NonNull AppCompatImageView close,
      @NonNull LinearLayout containerForLitnerPreview, @NonNull CardView crdLitner,
      @NonNull CardView crdMain, @NonNull ConstraintLayout crdMain2, @NonNull CardView crdPlans,
      @NonNull ConstraintLayout crdPlans2, @NonNull CardView crdProgress,
      @NonNull LinearLayout dataPickerContainer, @NonNull TextView dateNumber,
      @NonNull RecyclerView datePickerRecyclerView, @NonNull TextView dateText,
      @NonNull LinearLayout dots, @NonNull FrameLayout drawerLayout, @NonNull FrameLayout flClock,
      @NonNull AppCompatImageView ibLitner, @NonNull AppCompatImageView ibStatistics,
      @NonNull RelativeLayout inClock, @NonNull AppCompatImageView ivCoin,
      @NonNull AppCompatImageView ivIsAllDone, @NonNull AppCompatImageView ivMenu,
      @NonNull AppCompatImageView ivTutorial, @NonNull LinearLayout llAd,
      @NonNull CardView llLitner, @NonNull CardView llStatistics,
      @NonNull LinearLayout llTotalDuration, @NonNull FrameLayout myNavigation,
      @NonNull MainNavigationItemsBinding navMain, @NonNull TextView noCardInThisWeekErr,
      @NonNull TextView noPlanErr, @NonNull RoundedHorizontalProgressBar pbTotalDuration,
      @NonNull View planningCardDivider, @NonNull LockableScrollView scrollView,
      @NonNull SegmentedButtonGroup segmentGroupDailyWeekly, @NonNull SpiralClock spiralClock,
      @NonNull LinearLayout todayPlanesContainer,
      @NonNull LinearLayout toggleSwitchAndAddPlanWrapper, @NonNull Toolbar toolbar,
      @NonNull LinearLayout topViewParent, @NonNull ViewPager2 tv, @NonNull TextView tvCoin,
      @NonNull AppCompatImageView tvDate, @NonNull LinearLayout tvInClock,
      @NonNull TextView tvLitner, @NonNull ConstraintLayout tvMonthRv,
      @NonNull TextView tvProgress, @NonNull TextView tvProgressDetails,
      @NonNull TextView tvRemainedTime, @NonNull TextView tvTodayPlan, @NonNull View viAlphaDark,
      @NonNull View viCenter, @NonNull LinearLayout viFakeMatchParent, @NonNull View viMiddle) {
    // The root goes into rootView here and into drawerLayout below. Both get the same instance
    // because bind passes the root for each argument.
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.cardsOfWeekContainer = cardsOfWeekContainer;
    this.chartView = chartView;
    this.clMain = clMain;
    this.close = close;
    this.containerForLitnerPreview = containerForLitnerPreview;
    this.crdLitner = crdLitner;
    this.crdMain = crdMain;
    this.crdMain2 = crdMain2;
    this.crdPlans = crdPlans;
    this.crdPlans2 = crdPlans2;
    this.crdProgress = crdProgress;
    this.dataPickerContainer = dataPickerContainer;
    this.dateNumber = dateNumber;
    this.datePickerRecyclerView = datePickerRecyclerView;
    this.dateText = dateText;
    this.dots = dots;
    this.drawerLayout = drawerLayout;
    this.flClock = flClock;
    this.ibLitner = ibLitner;
    this.ibStatistics = ibStatistics;
    this.inClock = inClock;
    this.ivCoin = ivCoin;
    this.ivIsAllDone = ivIsAllDone;
    this.ivMenu = ivMenu;
    this.ivTutorial = ivTutorial;
    this.llAd = llAd;
    this.llLitner = llLitner;
    this.llStatistics = llStatistics;
    this.llTotalDuration = llTotalDuration;
    this.myNavigation = myNavigation;
    this.navMain = navMain;
    this.noCardInThisWeekErr = noCardInThisWeekErr;
    this.noPlanErr = noPlanErr;
    this.pbTotalDuration = pbTotalDuration;
    this.planningCardDivider = planningCardDivider;
    this.scrollView = scrollView;
    this.segmentGroupDailyWeekly = segmentGroupDailyWeekly;
    this.spiralClock = spiralClock;
    this.todayPlanesContainer = todayPlanesContainer;
    this.toggleSwitchAndAddPlanWrapper = toggleSwitchAndAddPlanWrapper;
    this.toolbar = toolbar;
    this.topViewParent = topViewParent;
    this.tv = tv;
    this.tvCoin = tvCoin;
    this.tvDate = tvDate;
    this.tvInClock = tvInClock;
    this.tvLitner = tvLitner;
    this.tvMonthRv = tvMonthRv;
    this.tvProgress = tvProgress;
    this.tvProgressDetails = tvProgressDetails;
    this.tvRemainedTime = tvRemainedTime;
    this.tvTodayPlan = tvTodayPlan;
    this.viAlphaDark = viAlphaDark;
    this.viCenter = viCenter;
    this.viFakeMatchParent = viFakeMatchParent;
    this.viMiddle = viMiddle;
  }

  /**
   * The return type is narrowed from View to FrameLayout. A caller can use FrameLayout methods on
   * the root without a cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching. LayoutInflater then has no parent to build
   * LayoutParams from, so the root's layout_* attributes from the XML are not applied until
   * something adds it to a container.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must not be null, because parent.addView below is called
   * without a check and would throw a NullPointerException. A non-null parent with attachToParent
   * false only supplies LayoutParams, and the caller adds the view later.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when the caller wants to attach. With true,
    // LayoutInflater would return the parent instead of the layout root. bind would then search
    // the wrong tree and try to cast the parent to FrameLayout.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // Attaching here, after inflation, gives the caller the same end state as attachToRoot true.
    // The return value still stays the layout's own root.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any exception from bind passes straight through, so a layout that lacks a required ID fails
    // at inflate time.
    return bind(root);
  }

  /**
   * rootView must be the root of an inflated activity_main tree and must be a FrameLayout.
   * Otherwise the cast further down throws a ClassCastException, but only after every earlier
   * lookup has succeeded. ViewBindings.findChildViewById searches rootView's descendants and skips
   * rootView itself. The result is either a fully populated binding or a thrown exception, never a
   * partial binding.
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that it keeps the ID of the failed lookup after
    // a break and can be named in the error message.
    int id;
    // Each break missingId jumps past the return at the end of this block to the error path after
    // it. The block always ends in a return, so control reaches the code after it only through a
    // break.
    missingId: {
      id = R.id.btn_add;
      // findChildViewById is generic, and the target variable's type fixes the type it returns. A
      // view that has this ID but a different class therefore causes a ClassCastException on this
      // assignment, not a null.
      TextView btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      // This and each later lookup follow the same pattern. id is set first so that a null result
      // leaves the right ID behind for the message.
      id = R.id.cardsOfWeekContainer;
      HorizontalScrollView cardsOfWeekContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardsOfWeekContainer == null) {
        break missingId;
      }

      id = R.id.chartView;
      LinearLayout chartView = ViewBindings.findChildViewById(rootView, id);
      if (chartView == null) {
        break missingId;
      }

      id = R.id.cl_main;
      ConstraintLayout clMain = ViewBindings.findChildViewById(rootView, id);
      if (clMain == null) {
        break missingId;
      }

      id = R.id.close;
      AppCompatImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.containerForLitnerPreview;
      LinearLayout containerForLitnerPreview = ViewBindings.findChildViewById(rootView, id);
      if (containerForLitnerPreview == null) {
        break missingId;
      }

      id = R.id.crd_litner;
      CardView crdLitner = ViewBindings.findChildViewById(rootView, id);
      if (crdLitner == null) {
        break missingId;
      }

      id = R.id.crd_main;
      CardView crdMain = ViewBindings.findChildViewById(rootView, id);
      if (crdMain == null) {
        break missingId;
      }

      id = R.id.crd_main2;
      ConstraintLayout crdMain2 = ViewBindings.findChildViewById(rootView, id);
      if (crdMain2 == null) {
        break missingId;
      }

      id = R.id.crd_plans;
      CardView crdPlans = ViewBindings.findChildViewById(rootView, id);
      if (crdPlans == null) {
        break missingId;
      }

      id = R.id.crd_plans2;
      ConstraintLayout crdPlans2 = ViewBindings.findChildViewById(rootView, id);
      if (crdPlans2 == null) {
        break missingId;
      }

      id = R.id.crd_progress;
      CardView crdProgress = ViewBindings.findChildViewById(rootView, id);
      if (crdProgress == null) {
        break missingId;
      }

      id = R.id.dataPicker_container;
      LinearLayout dataPickerContainer = ViewBindings.findChildViewById(rootView, id);
      if (dataPickerContainer == null) {
        break missingId;
      }

      id = R.id.date_number;
      TextView dateNumber = ViewBindings.findChildViewById(rootView, id);
      if (dateNumber == null) {
        break missingId;
      }

      id = R.id.date_picker_recycler_view;
      RecyclerView datePickerRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (datePickerRecyclerView == null) {
        break missingId;
      }

      id = R.id.date_text;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.dots;
      LinearLayout dots = ViewBindings.findChildViewById(rootView, id);
      if (dots == null) {
        break missingId;
      }

      // The root is taken directly instead of through an ID lookup, so there is no null check and
      // no break. id still holds R.id.dots here, which does no harm because this step cannot
      // trigger the error path.
      FrameLayout drawerLayout = (FrameLayout) rootView;

      // Lookups continue in the same order as the constructor's parameters. The first missing ID
      // stops the search, so when several views are absent, the message names only the earliest
      // one in this order.
      id = R.id.fl_clock;
      FrameLayout flClock = ViewBindings.findChildViewById(rootView, id);
      if (flClock == null) {
        break missingId;
      }

      id = R.id.ib_litner;
      AppCompatImageView ibLitner = ViewBindings.findChildViewById(rootView, id);
      if (ibLitner == null) {
        break missingId;
      }

      id = R.id.ib_statistics;
      AppCompatImageView ibStatistics = ViewBindings.findChildViewById(rootView, id);
      if (ibStatistics == null) {
        break missingId;
      }

      id = R.id.inClock;
      RelativeLayout inClock = ViewBindings.findChildViewById(rootView, id);
      if (inClock == null) {
        break missingId;
      }

      id = R.id.iv_coin;
      AppCompatImageView ivCoin = ViewBindings.findChildViewById(rootView, id);
      if (ivCoin == null) {
        break missingId;
      }

      id = R.id.iv_is_all_done;
      AppCompatImageView ivIsAllDone = ViewBindings.findChildViewById(rootView, id);
      if (ivIsAllDone == null) {
        break missingId;
      }

      id = R.id.iv_menu;
      AppCompatImageView ivMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivMenu == null) {
        break missingId;
      }

      id = R.id.iv_tutorial;
      AppCompatImageView ivTutorial = ViewBindings.findChildViewById(rootView, id);
      if (ivTutorial == null) {
        break missingId;
      }

      id = R.id.ll_ad;
      LinearLayout llAd = ViewBindings.findChildViewById(rootView, id);
      if (llAd == null) {
        break missingId;
      }

      id = R.id.ll_litner;
      CardView llLitner = ViewBindings.findChildViewById(rootView, id);
      if (llLitner == null) {
        break missingId;
      }

      id = R.id.ll_statistics;
      CardView llStatistics = ViewBindings.findChildViewById(rootView, id);
      if (llStatistics == null) {
        break missingId;
      }

      id = R.id.ll_total_duration;
      LinearLayout llTotalDuration = ViewBindings.findChildViewById(rootView, id);
      if (llTotalDuration == null) {
        break missingId;
      }

      id = R.id.myNavigation;
      FrameLayout myNavigation = ViewBindings.findChildViewById(rootView, id);
      if (myNavigation == null) {
        break missingId;
      }

      id = R.id.nav_main;
      // nav_main is fetched as a plain View because only its subtree is needed. Its concrete class
      // is never used, so no cast can fail on this line.
      View navMain = ViewBindings.findChildViewById(rootView, id);
      if (navMain == null) {
        break missingId;
      }
      // The null check above ensures MainNavigationItemsBinding.bind never receives null. Anything
      // bind throws here propagates out of this method without being caught.
      MainNavigationItemsBinding binding_navMain = MainNavigationItemsBinding.bind(navMain);

      id = R.id.noCardInThisWeekErr;
      TextView noCardInThisWeekErr = ViewBindings.findChildViewById(rootView, id);
      if (noCardInThisWeekErr == null) {
        break missingId;
      }

      id = R.id.noPlanErr;
      TextView noPlanErr = ViewBindings.findChildViewById(rootView, id);
      if (noPlanErr == null) {
        break missingId;
      }

      id = R.id.pb_total_duration;
      RoundedHorizontalProgressBar pbTotalDuration = ViewBindings.findChildViewById(rootView, id);
      if (pbTotalDuration == null) {
        break missingId;
      }

      id = R.id.planning_card_divider;
      View planningCardDivider = ViewBindings.findChildViewById(rootView, id);
      if (planningCardDivider == null) {
        break missingId;
      }

      id = R.id.scrollView;
      // The declared type is a class from this app's Views package. A view with this ID in the XML
      // that is not of that class fails at this assignment.
      LockableScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.segment_group_daily_weekly;
      SegmentedButtonGroup segmentGroupDailyWeekly = ViewBindings.findChildViewById(rootView, id);
      if (segmentGroupDailyWeekly == null) {
        break missingId;
      }

      id = R.id.spiralClock;
      SpiralClock spiralClock = ViewBindings.findChildViewById(rootView, id);
      if (spiralClock == null) {
        break missingId;
      }

      id = R.id.todayPlanesContainer;
      LinearLayout todayPlanesContainer = ViewBindings.findChildViewById(rootView, id);
      if (todayPlanesContainer == null) {
        break missingId;
      }

      id = R.id.toggleSwitch_and_addPlan_wrapper;
      LinearLayout toggleSwitchAndAddPlanWrapper = ViewBindings.findChildViewById(rootView, id);
      if (toggleSwitchAndAddPlanWrapper == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.topViewParent;
      LinearLayout topViewParent = ViewBindings.findChildViewById(rootView, id);
      if (topViewParent == null) {
        break missingId;
      }

      id = R.id.tv;
      // The variable's type sets the expected class. With ID tv, the view must be a ViewPager2, or
      // this assignment throws a ClassCastException.
      ViewPager2 tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.tv_coin;
      TextView tvCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvCoin == null) {
        break missingId;
      }

      id = R.id.tv_date;
      // As with every lookup, the variable's type decides what the view with this ID must be, here
      // an AppCompatImageView.
      AppCompatImageView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvInClock;
      LinearLayout tvInClock = ViewBindings.findChildViewById(rootView, id);
      if (tvInClock == null) {
        break missingId;
      }

      id = R.id.tv_litner;
      TextView tvLitner = ViewBindings.findChildViewById(rootView, id);
      if (tvLitner == null) {
        break missingId;
      }

      id = R.id.tv_month_rv;
      ConstraintLayout tvMonthRv = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthRv == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tv_progress_details;
      TextView tvProgressDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressDetails == null) {
        break missingId;
      }

      id = R.id.tv_remained_time;
      TextView tvRemainedTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainedTime == null) {
        break missingId;
      }

      id = R.id.tv_today_plan;
      TextView tvTodayPlan = ViewBindings.findChildViewById(rootView, id);
      if (tvTodayPlan == null) {
        break missingId;
      }

      id = R.id.vi_alpha_dark;
      View viAlphaDark = ViewBindings.findChildViewById(rootView, id);
      if (viAlphaDark == null) {
        break missingId;
      }

      id = R.id.vi_center;
      View viCenter = ViewBindings.findChildViewById(rootView, id);
      if (viCenter == null) {
        break missingId;
      }

      id = R.id.vi_fake_match_parent;
      LinearLayout viFakeMatchParent = ViewBindings.findChildViewById(rootView, id);
      if (viFakeMatchParent == null) {
        break missingId;
      }

      // This is the last required ID. Once it is found, every break has been passed and
      // construction is certain.
      id = R.id.vi_middle;
      View viMiddle = ViewBindings.findChildViewById(rootView, id);
      if (viMiddle == null) {
        break missingId;
      }

      // rootView is cast again for the first parameter. drawerLayout, cast earlier from the same
      // object, is passed in the drawerLayout position, so both fields end up holding the root.
      // Arguments follow the constructor's parameter list exactly, including binding_navMain in
      // the navMain position in place of the raw View.
      return new ActivityMainBinding((FrameLayout) rootView, btnAdd, cardsOfWeekContainer,
          chartView, clMain, close, containerForLitnerPreview, crdLitner, crdMain, crdMain2,
          crdPlans, crdPlans2, crdProgress, dataPickerContainer, dateNumber, datePickerRecyclerView,
          dateText, dots, drawerLayout, flClock, ibLitner, ibStatistics, inClock, ivCoin,
          ivIsAllDone, ivMenu, ivTutorial, llAd, llLitner, llStatistics, llTotalDuration,
          myNavigation, binding_navMain, noCardInThisWeekErr, noPlanErr, pbTotalDuration,
          planningCardDivider, scrollView, segmentGroupDailyWeekly, spiralClock, todayPlanesContainer,
          toggleSwitchAndAddPlanWrapper, toolbar, topViewParent, tv, tvCoin, tvDate, tvInClock,
          tvLitner, tvMonthRv, tvProgress, tvProgressDetails, tvRemainedTime, tvTodayPlan,
          viAlphaDark, viCenter, viFakeMatchParent, viMiddle);
    }
    // getResourceName gives the package:type/entry form. For a missing btn_add, the message would
    // end in "com.velnodex.myclock:id/btn_add".
    String missingId = rootView.getResources().getResourceName(id);
    // This point is reached only through a break, with id naming the first required view that was
    // not found. A NullPointerException is thrown instead of returning null, so callers never get
    // a binding with null fields. The local String missingId does not clash with the block label
    // of the same name, because Java keeps labels and variables in separate namespaces.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

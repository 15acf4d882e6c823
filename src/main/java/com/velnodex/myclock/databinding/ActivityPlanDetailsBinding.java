/*
 * Holds typed references to the views of the activity_plan_details layout, whose root is a
 * ConstraintLayout. The inflate overloads create the layout and pass its root to bind. bind checks
 * twenty-eight child IDs one by one and builds an instance only if every one resolves; the first
 * missing ID aborts with an exception that names it. One field, clActivityPlanDetails, is not
 * looked up at all but is the root itself, so that field and getRoot refer to the same object.
 * Both inflate overloads pass false to the inflater and do any attaching themselves before
 * binding.
 */
package com.velnodex.myclock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nex3z.notificationbadge.NotificationBadge;
import com.sasank.roundedhorizontalprogress.RoundedHorizontalProgressBar;
import com.velnodex.myclock.R;
import com.velnodex.myclock.Views.LockableScrollView;
import com.velnodex.myclock.customColck.NeonClock;

/**
 * This class was generated automatically.
 */
public final class ActivityPlanDetailsBinding implements ViewBinding {
  /**
   * The root view handed to bind, stored as a ConstraintLayout and returned by getRoot.
   */
  private final ConstraintLayout rootView;

  /**
   * Each public field is final and assigned once by the private constructor, which bind calls only
   * after all lookups succeed, so a returned binding holds no null views.
   */
  public final AppCompatImageView addCheckListIc;

  public final AppCompatImageView addFlashCardIc;

  public final AppCompatImageView addTestSheetIc;

  public final NotificationBadge badge;

  public final LinearLayout checkListContainer;

  /**
   * Same reference as rootView: bind casts the root into this field rather than searching for it.
   */
  public final ConstraintLayout clActivityPlanDetails;

  public final CardView crdBottomPanel;

  public final RecyclerView flashCardRecyclerView;

  public final SearchView flashcardSearchView;

  public final FrameLayout frWaitingButton;

  public final AppCompatImageView icon;

  public final AppCompatImageView ivHelp;

  public final LinearLayout leftColumn;

  public final NeonClock neonClock;

  public final TextView noFlashcardErr;

  public final TextView noTestSheetErr;

  public final RoundedHorizontalProgressBar pbWaitingForService;

  public final LinearLayout rightColumn;

  public final LockableScrollView scrollView;

  public final RelativeLayout seeTodayCardsIconWithBadge;

  public final Toolbar tbActivity;

  public final RecyclerView testSheetRecyclerView;

  public final SearchView testSheetSearchView;

  public final TextView textView2;

  public final TextView textView3;

  public final TextView textView4;

  public final TextView tvPlanDetailsTittle;

  public final TextView tvPlayOrPausePlan;

  public final LinearLayout viFakeMatchParent;

  /**
   * Stores its arguments without checks; it relies on bind having rejected any missing view and on
   * clActivityPlanDetails and rootView being the same view.
   */
  private ActivityPlanDetailsBinding(ConstraintLayout rootView, AppCompatImageView addCheckListIc,
      AppCompatImageView addFlashCardIc, AppCompatImageView addTestSheetIc,
      NotificationBadge badge, LinearLayout checkListContainer,
      ConstraintLayout clActivityPlanDetails, CardView crdBottomPanel,
      RecyclerView flashCardRecyclerView, SearchView flashcardSearchView,
      FrameLayout frWaitingButton, AppCompatImageView icon, AppCompatImageView ivHelp,
      LinearLayout leftColumn, NeonClock neonClock, TextView noFlashcardErr, TextView noTestSheetErr,
      RoundedHorizontalProgressBar pbWaitingForService, LinearLayout rightColumn,
      LockableScrollView scrollView, RelativeLayout seeTodayCardsIconWithBadge, Toolbar tbActivity,
      RecyclerView testSheetRecyclerView, SearchView testSheetSearchView, TextView textView2,
      TextView textView3, TextView textView4, TextView tvPlanDetailsTittle, TextView tvPlayOrPausePlan,
      LinearLayout viFakeMatchParent) {
    this.rootView = rootView;
    this.addCheckListIc = addCheckListIc;
    this.addFlashCardIc = addFlashCardIc;
    this.addTestSheetIc = addTestSheetIc;
    this.badge = badge;
    this.checkListContainer = checkListContainer;
    this.clActivityPlanDetails = clActivityPlanDetails;
    this.crdBottomPanel = crdBottomPanel;
    this.flashCardRecyclerView = flashCardRecyclerView;
    this.flashcardSearchView = flashcardSearchView;
    this.frWaitingButton = frWaitingButton;
    this.icon = icon;
    this.ivHelp = ivHelp;
    this.leftColumn = leftColumn;
    this.neonClock = neonClock;
    this.noFlashcardErr = noFlashcardErr;
    this.noTestSheetErr = noTestSheetErr;
    this.pbWaitingForService = pbWaitingForService;
    this.rightColumn = rightColumn;
    this.scrollView = scrollView;
    this.seeTodayCardsIconWithBadge = seeTodayCardsIconWithBadge;
    this.tbActivity = tbActivity;
    this.testSheetRecyclerView = testSheetRecyclerView;
    this.testSheetSearchView = testSheetSearchView;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.tvPlanDetailsTittle = tvPlanDetailsTittle;
    this.tvPlayOrPausePlan = tvPlayOrPausePlan;
    this.viFakeMatchParent = viFakeMatchParent;
  }

  /**
   * Returns the ConstraintLayout type so callers get the layout's root without a cast.
   */
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root's layout params are not derived from a container and the view is
   * returned unattached.
   */
  public static ActivityPlanDetailsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityPlanDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false here; the parent, when given, only supplies layout params for
    // the root, and the addView below does the attaching.
    View root = inflater.inflate(R.layout.activity_plan_details, parent, false);
    // When attachToParent is true, parent must not be null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional attach, so if a required view is missing, the root has already
    // been added to the parent when the exception escapes.
    return bind(root);
  }

  /**
   * Looks up the required views under rootView in a fixed order, storing each typed result; any
   * null result leaves the labeled block through break and skips construction.
   */
  public static ActivityPlanDetailsBinding bind(View rootView) {
    // Lives outside the block so that, after a break, it still names the lookup that failed; it is
    // used only for the error message.
    int id;
    missingId: {
      // The order of these lookups decides which ID is reported when several are missing: only the
      // first one in this sequence is named.
      id = R.id.add_check_list_ic;
      AppCompatImageView addCheckListIc = ViewBindings.findChildViewById(rootView, id);
      if (addCheckListIc == null) {
        break missingId;
      }

      id = R.id.add_flash_card_ic;
      AppCompatImageView addFlashCardIc = ViewBindings.findChildViewById(rootView, id);
      if (addFlashCardIc == null) {
        break missingId;
      }

      id = R.id.add_test_sheet_ic;
      AppCompatImageView addTestSheetIc = ViewBindings.findChildViewById(rootView, id);
      if (addTestSheetIc == null) {
        break missingId;
      }

      id = R.id.badge;
      // Worked case: if the first three icons resolve but badge is absent, id equals R.id.badge
      // when the break happens, checkListContainer and every later lookup are skipped, and the
      // message names badge.
      NotificationBadge badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.checkListContainer;
      LinearLayout checkListContainer = ViewBindings.findChildViewById(rootView, id);
      if (checkListContainer == null) {
        break missingId;
      }

      // Not a lookup, so it cannot break out; a root that is not a ConstraintLayout throws
      // ClassCastException here, but only once the five lookups above have succeeded, since a
      // missing earlier view exits first.
      ConstraintLayout clActivityPlanDetails = (ConstraintLayout) rootView;

      id = R.id.crd_bottom_panel;
      CardView crdBottomPanel = ViewBindings.findChildViewById(rootView, id);
      if (crdBottomPanel == null) {
        break missingId;
      }

      id = R.id.flashCardRecyclerView;
      RecyclerView flashCardRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (flashCardRecyclerView == null) {
        break missingId;
      }

      id = R.id.flashcardSearchView;
      SearchView flashcardSearchView = ViewBindings.findChildViewById(rootView, id);
      if (flashcardSearchView == null) {
        break missingId;
      }

      id = R.id.fr_waitingButton;
      FrameLayout frWaitingButton = ViewBindings.findChildViewById(rootView, id);
      if (frWaitingButton == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.iv_help;
      AppCompatImageView ivHelp = ViewBindings.findChildViewById(rootView, id);
      if (ivHelp == null) {
        break missingId;
      }

      id = R.id.leftColumn;
      LinearLayout leftColumn = ViewBindings.findChildViewById(rootView, id);
      if (leftColumn == null) {
        break missingId;
      }

      id = R.id.neon_clock;
      // findChildViewById infers its return type from the assignment, so a view that has this ID
      // but is not a NeonClock fails with ClassCastException rather than a break; the same holds
      // for every other typed lookup here.
      NeonClock neonClock = ViewBindings.findChildViewById(rootView, id);
      if (neonClock == null) {
        break missingId;
      }

      id = R.id.no_flashcard_err;
      TextView noFlashcardErr = ViewBindings.findChildViewById(rootView, id);
      if (noFlashcardErr == null) {
        break missingId;
      }

      id = R.id.no_testSheet_err;
      TextView noTestSheetErr = ViewBindings.findChildViewById(rootView, id);
      if (noTestSheetErr == null) {
        break missingId;
      }

      id = R.id.pb_waitingForService;
      RoundedHorizontalProgressBar pbWaitingForService = ViewBindings.findChildViewById(rootView, id);
      if (pbWaitingForService == null) {
        break missingId;
      }

      id = R.id.rightColumn;
      LinearLayout rightColumn = ViewBindings.findChildViewById(rootView, id);
      if (rightColumn == null) {
        break missingId;
      }

      id = R.id.scrollView;
      // scrollView is declared as LockableScrollView, so the layout's view with this ID must be
      // that class or a subclass of it.
      LockableScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.seeTodayCardsIconWithBadge;
      RelativeLayout seeTodayCardsIconWithBadge = ViewBindings.findChildViewById(rootView, id);
      if (seeTodayCardsIconWithBadge == null) {
        break missingId;
      }

      id = R.id.tb_activity;
      Toolbar tbActivity = ViewBindings.findChildViewById(rootView, id);
      if (tbActivity == null) {
        break missingId;
      }

      id = R.id.testSheetRecyclerView;
      RecyclerView testSheetRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (testSheetRecyclerView == null) {
        break missingId;
      }

      id = R.id.testSheetSearchView;
      SearchView testSheetSearchView = ViewBindings.findChildViewById(rootView, id);
      if (testSheetSearchView == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.tv_plan_details_tittle;
      TextView tvPlanDetailsTittle = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanDetailsTittle == null) {
        break missingId;
      }

      id = R.id.tv_play_or_pause_plan;
      TextView tvPlayOrPausePlan = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayOrPausePlan == null) {
        break missingId;
      }

      id = R.id.vi_fake_match_parent;
      LinearLayout viFakeMatchParent = ViewBindings.findChildViewById(rootView, id);
      if (viFakeMatchParent == null) {
        break missingId;
      }

      // This cast repeats the one made for clActivityPlanDetails and cannot fail at this point, so
      // the first and seventh arguments refer to the same view.
      return new ActivityPlanDetailsBinding((ConstraintLayout) rootView, addCheckListIc,
          addFlashCardIc, addTestSheetIc, badge, checkListContainer, clActivityPlanDetails,
          crdBottomPanel, flashCardRecyclerView, flashcardSearchView, frWaitingButton, icon, ivHelp,
          leftColumn, neonClock, noFlashcardErr, noTestSheetErr, pbWaitingForService, rightColumn,
          scrollView, seeTodayCardsIconWithBadge, tbActivity, testSheetRecyclerView,
          testSheetSearchView, textView2, textView3, textView4, tvPlanDetailsTittle,
          tvPlayOrPausePlan, viFakeMatchParent);
    }
    // getResourceName turns the numeric ID back into "package:type/entry" form, so the message
    // reads like "Missing required view with ID: com.velnodex.myclock:id/badge".
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown from bind, and from either inflate overload because they return bind's result
    // directly, so callers of inflate see the same exception for a layout missing a required view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

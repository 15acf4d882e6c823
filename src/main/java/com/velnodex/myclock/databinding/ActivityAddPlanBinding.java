/*
 * Holds typed references to the views of the add-plan screen so callers can reach them without
 * looking each one up again. The inflate overloads build the activity_add_plan layout and hand the
 * tree to bind. bind finds each of sixteen child views by id in a fixed order, and only then
 * builds the binding through the private constructor. Every field is final and set once, so a
 * binding describes one inflated tree for its whole life. A missing view stops bind with a
 * NullPointerException naming that id, and no partly filled binding is returned.
 */
package com.velnodex.myclock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnodex.myclock.R;

public final class ActivityAddPlanBinding implements ViewBinding {
  /**
   * Root of the inflated tree and the value getRoot returns; it is the same object that was passed
   * to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout CheckListContainer;

  @NonNull
  public final Button btnAddPlanConfirm;

  @NonNull
  public final Button btnCheckList;

  @NonNull
  public final Button btnChooseCourse;

  @NonNull
  public final Button btnDonePlan;

  @NonNull
  public final Button btnDuration;

  @NonNull
  public final Button btnRepeat;

  @NonNull
  public final AppCompatImageView ivHideShowChecks;

  @NonNull
  public final AppCompatImageView ivRemoveRepeat;

  @NonNull
  public final LinearLayout llChooseCourse;

  @NonNull
  public final LinearLayout llDuration;

  @NonNull
  public final LinearLayout llRepeating;

  @NonNull
  public final ScrollView scrollViewAddPlan;

  @NonNull
  public final Toolbar tbActivity;

  @NonNull
  public final TextView tvAddPlanTittle;

  /**
   * Declared as a Button, so the view under tv_date must be a Button or the assignment in bind
   * fails.
   */
  @NonNull
  public final Button tvDate;

  /**
   * Private so that instances come only from bind, which has already checked every argument
   * against null.
   */
  private ActivityAddPlanBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout CheckListContainer, @NonNull Button btnAddPlanConfirm,
      @NonNull Button btnCheckList, @NonNull Button btnChooseCourse, @NonNull Button btnDonePlan,
      @NonNull Button btnDuration, @NonNull Button btnRepeat,
      @NonNull AppCompatImageView ivHideShowChecks, @NonNull AppCompatImageView ivRemoveRepeat,
      @NonNull LinearLayout llChooseCourse, @NonNull LinearLayout llDuration,
      @NonNull LinearLayout llRepeating, @NonNull ScrollView scrollViewAddPlan,
      @NonNull Toolbar tbActivity, @NonNull TextView tvAddPlanTittle, @NonNull Button tvDate) {
    this.rootView = rootView;
    this.CheckListContainer = CheckListContainer;
    this.btnAddPlanConfirm = btnAddPlanConfirm;
    this.btnCheckList = btnCheckList;
    this.btnChooseCourse = btnChooseCourse;
    this.btnDonePlan = btnDonePlan;
    this.btnDuration = btnDuration;
    this.btnRepeat = btnRepeat;
    this.ivHideShowChecks = ivHideShowChecks;
    this.ivRemoveRepeat = ivRemoveRepeat;
    this.llChooseCourse = llChooseCourse;
    this.llDuration = llDuration;
    this.llRepeating = llRepeating;
    this.scrollViewAddPlan = scrollViewAddPlan;
    this.tbActivity = tbActivity;
    this.tvAddPlanTittle = tvAddPlanTittle;
    this.tvDate = tvDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddPlanBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout attributes are not turned into LayoutParams for any
    // container and the view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the root gets LayoutParams that match it, but always with attach set to
    // false. With attach true, inflate would return the parent instead of the layout's own root,
    // and bind must receive the layout's root.
    View root = inflater.inflate(R.layout.activity_add_plan, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any root view that holds the expected child ids, whether it was inflated here or
   * elsewhere, and wraps that tree as it is.
   */
  @NonNull
  public static ActivityAddPlanBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Lookups run in this order, so when several ids are absent the message names the earliest
      // one; with both CheckListContainer and btn_add_plan_confirm missing, only
      // CheckListContainer is reported.
      id = R.id.CheckListContainer;
      // The generic result is cast to the declared type at this assignment, so a view of another
      // class under the id throws ClassCastException rather than breaking out.
      LinearLayout CheckListContainer = ViewBindings.findChildViewById(rootView, id);
      if (CheckListContainer == null) {
        break missingId;
      }

      id = R.id.btn_add_plan_confirm;
      Button btnAddPlanConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnAddPlanConfirm == null) {
        break missingId;
      }

      id = R.id.btn_check_list;
      Button btnCheckList = ViewBindings.findChildViewById(rootView, id);
      if (btnCheckList == null) {
        break missingId;
      }

      id = R.id.btn_choose_course;
      Button btnChooseCourse = ViewBindings.findChildViewById(rootView, id);
      if (btnChooseCourse == null) {
        break missingId;
      }

      id = R.id.btn_done_plan;
      Button btnDonePlan = ViewBindings.findChildViewById(rootView, id);
      if (btnDonePlan == null) {
        break missingId;
      }

      id = R.id.btn_duration;
      Button btnDuration = ViewBindings.findChildViewById(rootView, id);
      if (btnDuration == null) {
        break missingId;
      }

      id = R.id.btn_repeat;
      Button btnRepeat = ViewBindings.findChildViewById(rootView, id);
      if (btnRepeat == null) {
        break missingId;
      }

      id = R.id.iv_hide_show_checks;
      AppCompatImageView ivHideShowChecks = ViewBindings.findChildViewById(rootView, id);
      if (ivHideShowChecks == null) {
        break missingId;
      }

      id = R.id.iv_removeRepeat;
      AppCompatImageView ivRemoveRepeat = ViewBindings.findChildViewById(rootView, id);
      if (ivRemoveRepeat == null) {
        break missingId;
      }

      id = R.id.ll_choose_course;
      LinearLayout llChooseCourse = ViewBindings.findChildViewById(rootView, id);
      if (llChooseCourse == null) {
        break missingId;
      }

      id = R.id.ll_duration;
      LinearLayout llDuration = ViewBindings.findChildViewById(rootView, id);
      if (llDuration == null) {
        break missingId;
      }

      id = R.id.ll_repeating;
      LinearLayout llRepeating = ViewBindings.findChildViewById(rootView, id);
      if (llRepeating == null) {
        break missingId;
      }

      id = R.id.scrollViewAddPlan;
      ScrollView scrollViewAddPlan = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewAddPlan == null) {
        break missingId;
      }

      id = R.id.tb_activity;
      Toolbar tbActivity = ViewBindings.findChildViewById(rootView, id);
      if (tbActivity == null) {
        break missingId;
      }

      id = R.id.tv_add_plan_tittle;
      TextView tvAddPlanTittle = ViewBindings.findChildViewById(rootView, id);
      if (tvAddPlanTittle == null) {
        break missingId;
      }

      id = R.id.tv_date;
      Button tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned a view; the cast of the root throws
      // ClassCastException if the layout's root is not a LinearLayout.
      return new ActivityAddPlanBinding((LinearLayout) rootView, CheckListContainer,
          btnAddPlanConfirm, btnCheckList, btnChooseCourse, btnDonePlan, btnDuration, btnRepeat,
          ivHideShowChecks, ivRemoveRepeat, llChooseCourse, llDuration, llRepeating,
          scrollViewAddPlan, tbActivity, tvAddPlanTittle, tvDate);
    }
    // After a break, id still holds the id whose lookup failed, and getResourceName turns it into
    // its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

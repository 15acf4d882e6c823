/*
 * Wraps the statistics_filter layout: a LinearLayout root holding three buttons, two checkboxes,
 * three inner LinearLayouts, a ScrollView, a Toolbar and two TextViews. The inflate overloads load
 * the layout and hand its root to bind, which can also be called on its own with a view inflated
 * elsewhere. bind checks each of the twelve required ids in turn and stops at the first missing
 * one, throwing a NullPointerException that names it. When all are present it passes them to the
 * private constructor, which stores them in final fields for the life of the binding.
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
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.velnodex.myclock.R;

public final class StatisticsFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCommitFilter;

  @NonNull
  public final Button btnFirstDate;

  @NonNull
  public final Button btnLastDate;

  /**
   * A Material Components checkbox; the view at cb_all_general_courses must be a MaterialCheckBox
   * or a subclass, or the lookup's implicit cast fails.
   */
  @NonNull
  public final MaterialCheckBox cbAllGeneralCourses;

  @NonNull
  public final MaterialCheckBox cbAllSpecialtyCourses;

  @NonNull
  public final LinearLayout llCourses;

  @NonNull
  public final LinearLayout llGeneralCoursesCbs;

  @NonNull
  public final LinearLayout llSpecialtyCoursesCbs;

  /**
   * Only its presence is checked in bind; what it contains is not checked.
   */
  @NonNull
  public final ScrollView scCourses;

  /**
   * An AndroidX appcompat Toolbar, not the platform Toolbar, so the layout must use that class at
   * tb_stt_filter_dialog.
   */
  @NonNull
  public final Toolbar tbSttFilterDialog;

  @NonNull
  public final TextView tvFirstDate;

  @NonNull
  public final TextView tvLastDate;

  /**
   * Private; bind is the only caller, so every field is known to be non-null once a binding
   * exists.
   */
  private StatisticsFilterBinding(@NonNull LinearLayout rootView, @NonNull Button btnCommitFilter,
      @NonNull Button btnFirstDate, @NonNull Button btnLastDate,
      @NonNull MaterialCheckBox cbAllGeneralCourses,
      @NonNull MaterialCheckBox cbAllSpecialtyCourses, @NonNull LinearLayout llCourses,
      @NonNull LinearLayout llGeneralCoursesCbs, @NonNull LinearLayout llSpecialtyCoursesCbs,
      @NonNull ScrollView scCourses, @NonNull Toolbar tbSttFilterDialog,
      @NonNull TextView tvFirstDate, @NonNull TextView tvLastDate) {
    this.rootView = rootView;
    this.btnCommitFilter = btnCommitFilter;
    this.btnFirstDate = btnFirstDate;
    this.btnLastDate = btnLastDate;
    this.cbAllGeneralCourses = cbAllGeneralCourses;
    this.cbAllSpecialtyCourses = cbAllSpecialtyCourses;
    this.llCourses = llCourses;
    this.llGeneralCoursesCbs = llGeneralCoursesCbs;
    this.llSpecialtyCoursesCbs = llSpecialtyCoursesCbs;
    this.scCourses = scCourses;
    this.tbSttFilterDialog = tbSttFilterDialog;
    this.tvFirstDate = tvFirstDate;
    this.tvLastDate = tvLastDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout that bind was given, which is the top of the inflated
    // statistics_filter tree.
    return rootView;
  }

  @NonNull
  public static StatisticsFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with a null parent and no attaching; the
    // returned root is detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StatisticsFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's root, which bind needs,
    // instead of the parent; a non-null parent is still used to create fitting layout params.
    View root = inflater.inflate(R.layout.statistics_filter, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, as addView is called on it with no
      // check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StatisticsFilterBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    // Twelve lookups, each searching the views inside rootView; the first null result breaks out
    // with id naming that view.
    missingId: {
      id = R.id.btn_commit_filter;
      Button btnCommitFilter = ViewBindings.findChildViewById(rootView, id);
      if (btnCommitFilter == null) {
        break missingId;
      }

      id = R.id.btn_first_date;
      Button btnFirstDate = ViewBindings.findChildViewById(rootView, id);
      if (btnFirstDate == null) {
        break missingId;
      }

      id = R.id.btn_last_date;
      Button btnLastDate = ViewBindings.findChildViewById(rootView, id);
      if (btnLastDate == null) {
        break missingId;
      }

      id = R.id.cb_all_general_courses;
      // Each lookup's result is cast to the declared local type, so a view of a different class at
      // this id throws ClassCastException rather than the missing-view error.
      MaterialCheckBox cbAllGeneralCourses = ViewBindings.findChildViewById(rootView, id);
      if (cbAllGeneralCourses == null) {
        break missingId;
      }

      id = R.id.cb_all_specialty_courses;
      MaterialCheckBox cbAllSpecialtyCourses = ViewBindings.findChildViewById(rootView, id);
      if (cbAllSpecialtyCourses == null) {
        break missingId;
      }

      id = R.id.ll_courses;
      LinearLayout llCourses = ViewBindings.findChildViewById(rootView, id);
      if (llCourses == null) {
        break missingId;
      }

      id = R.id.ll_general_courses_cbs;
      LinearLayout llGeneralCoursesCbs = ViewBindings.findChildViewById(rootView, id);
      if (llGeneralCoursesCbs == null) {
        break missingId;
      }

      id = R.id.ll_specialty_courses_cbs;
      LinearLayout llSpecialtyCoursesCbs = ViewBindings.findChildViewById(rootView, id);
      if (llSpecialtyCoursesCbs == null) {
        break missingId;
      }

      id = R.id.sc_courses;
      ScrollView scCourses = ViewBindings.findChildViewById(rootView, id);
      if (scCourses == null) {
        break missingId;
      }

      id = R.id.tb_stt_filter_dialog;
      Toolbar tbSttFilterDialog = ViewBindings.findChildViewById(rootView, id);
      if (tbSttFilterDialog == null) {
        break missingId;
      }

      id = R.id.tv_first_date;
      TextView tvFirstDate = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstDate == null) {
        break missingId;
      }

      id = R.id.tv_last_date;
      TextView tvLastDate = ViewBindings.findChildViewById(rootView, id);
      if (tvLastDate == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed; the root must also be a LinearLayout, or
      // this cast throws.
      return new StatisticsFilterBinding((LinearLayout) rootView, btnCommitFilter, btnFirstDate,
          btnLastDate, cbAllGeneralCourses, cbAllSpecialtyCourses, llCourses, llGeneralCoursesCbs,
          llSpecialtyCoursesCbs, scCourses, tbSttFilterDialog, tvFirstDate, tvLastDate);
    }
    // Example: if btn_first_date and tv_last_date were both missing, only btn_first_date is
    // reported, because it is checked earlier and the search stops there.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

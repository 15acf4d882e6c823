/*
 * Holds direct references to the views of the add-course layout so callers can reach them without
 * repeated lookups. An instance comes from either inflate overload, which builds the layout and
 * hands its root to bind, or from calling bind with a view already inflated from that layout. bind
 * looks up each required child by id in a fixed order. It either returns a binding whose final
 * fields are all set, or throws an exception naming the first id it could not find.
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
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.velnodex.myclock.R;

/**
 * Every field is assigned once in the private constructor, so bind, called directly or through
 * inflate, is the only way to obtain an instance.
 */
public final class ActivityAddCourseBinding implements ViewBinding {
  /**
   * Root of the layout; it is kept private and returned through getRoot as the ViewBinding
   * contract requires.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAddTestSheet;

  @NonNull
  public final Button btnChooseCourseTheme;

  @NonNull
  public final AppCompatImageView colorPicker;

  @NonNull
  public final AppCompatEditText etTime;

  @NonNull
  public final TextInputEditText etTittleCourse;

  @NonNull
  public final AppCompatImageView ivCourseColor1;

  @NonNull
  public final AppCompatImageView ivCourseColor2;

  @NonNull
  public final AppCompatImageView ivCourseColor3;

  @NonNull
  public final AppCompatImageView ivHideShowSheets;

  @NonNull
  public final AppCompatImageView ivRemoveRepeat;

  @NonNull
  public final LinearLayout llTestSheets;

  @NonNull
  public final ScrollView scrollViewAddPlan;

  @NonNull
  public final SwitchMaterial swSpecialty;

  @NonNull
  public final Toolbar tbActivity;

  @NonNull
  public final TextView tvToolbarText;

  /**
   * Private so that every instance has passed the null checks in bind; it only stores the
   * references it receives.
   */
  private ActivityAddCourseBinding(@NonNull LinearLayout rootView, @NonNull Button btnAddTestSheet,
      @NonNull Button btnChooseCourseTheme, @NonNull AppCompatImageView colorPicker,
      @NonNull AppCompatEditText etTime, @NonNull TextInputEditText etTittleCourse,
      @NonNull AppCompatImageView ivCourseColor1, @NonNull AppCompatImageView ivCourseColor2,
      @NonNull AppCompatImageView ivCourseColor3, @NonNull AppCompatImageView ivHideShowSheets,
      @NonNull AppCompatImageView ivRemoveRepeat, @NonNull LinearLayout llTestSheets,
      @NonNull ScrollView scrollViewAddPlan, @NonNull SwitchMaterial swSpecialty,
      @NonNull Toolbar tbActivity, @NonNull TextView tvToolbarText) {
    this.rootView = rootView;
    this.btnAddTestSheet = btnAddTestSheet;
    this.btnChooseCourseTheme = btnChooseCourseTheme;
    this.colorPicker = colorPicker;
    this.etTime = etTime;
    this.etTittleCourse = etTittleCourse;
    this.ivCourseColor1 = ivCourseColor1;
    this.ivCourseColor2 = ivCourseColor2;
    this.ivCourseColor3 = ivCourseColor3;
    this.ivHideShowSheets = ivHideShowSheets;
    this.ivRemoveRepeat = ivRemoveRepeat;
    this.llTestSheets = llTestSheets;
    this.scrollViewAddPlan = scrollViewAddPlan;
    this.swSpecialty = swSpecialty;
    this.tbActivity = tbActivity;
    this.tvToolbarText = tvToolbarText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the returned root is attached nowhere and the layout parameters
   * declared on its root element are not applied.
   */
  @NonNull
  public static ActivityAddCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the return value is the layout's own root rather
    // than parent, which bind needs; attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_add_course, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddCourseBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break out of the block it still holds the id of the view
    // that was missing.
    int id;
    // A null lookup leaves this labeled block early and falls through to the exception; reaching
    // the return means all fifteen child views were found.
    missingId: {
      id = R.id.btn_addTestSheet;
      // The result is cast to the declared type on assignment, so a view with this id but of
      // another class fails with ClassCastException instead of the missing-view error.
      Button btnAddTestSheet = ViewBindings.findChildViewById(rootView, id);
      if (btnAddTestSheet == null) {
        break missingId;
      }

      id = R.id.btn_choose_course_theme;
      Button btnChooseCourseTheme = ViewBindings.findChildViewById(rootView, id);
      if (btnChooseCourseTheme == null) {
        break missingId;
      }

      id = R.id.colorPicker;
      AppCompatImageView colorPicker = ViewBindings.findChildViewById(rootView, id);
      if (colorPicker == null) {
        break missingId;
      }

      id = R.id.et_time;
      AppCompatEditText etTime = ViewBindings.findChildViewById(rootView, id);
      if (etTime == null) {
        break missingId;
      }

      id = R.id.et_tittle_course;
      TextInputEditText etTittleCourse = ViewBindings.findChildViewById(rootView, id);
      if (etTittleCourse == null) {
        break missingId;
      }

      id = R.id.iv_course_color1;
      AppCompatImageView ivCourseColor1 = ViewBindings.findChildViewById(rootView, id);
      if (ivCourseColor1 == null) {
        break missingId;
      }

      id = R.id.iv_course_color2;
      AppCompatImageView ivCourseColor2 = ViewBindings.findChildViewById(rootView, id);
      if (ivCourseColor2 == null) {
        break missingId;
      }

      id = R.id.iv_course_color3;
      AppCompatImageView ivCourseColor3 = ViewBindings.findChildViewById(rootView, id);
      if (ivCourseColor3 == null) {
        break missingId;
      }

      id = R.id.iv_hide_show_sheets;
      AppCompatImageView ivHideShowSheets = ViewBindings.findChildViewById(rootView, id);
      if (ivHideShowSheets == null) {
        break missingId;
      }

      id = R.id.iv_removeRepeat;
      AppCompatImageView ivRemoveRepeat = ViewBindings.findChildViewById(rootView, id);
      if (ivRemoveRepeat == null) {
        break missingId;
      }

      id = R.id.ll_testSheets;
      LinearLayout llTestSheets = ViewBindings.findChildViewById(rootView, id);
      if (llTestSheets == null) {
        break missingId;
      }

      id = R.id.scrollViewAddPlan;
      ScrollView scrollViewAddPlan = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewAddPlan == null) {
        break missingId;
      }

      id = R.id.sw_specialty;
      SwitchMaterial swSpecialty = ViewBindings.findChildViewById(rootView, id);
      if (swSpecialty == null) {
        break missingId;
      }

      id = R.id.tb_activity;
      Toolbar tbActivity = ViewBindings.findChildViewById(rootView, id);
      if (tbActivity == null) {
        break missingId;
      }

      id = R.id.tv_toolbar_text;
      TextView tvToolbarText = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarText == null) {
        break missingId;
      }

      // The root itself is cast to LinearLayout, so binding a root of any other class throws
      // ClassCastException even when every child was found.
      return new ActivityAddCourseBinding((LinearLayout) rootView, btnAddTestSheet,
          btnChooseCourseTheme, colorPicker, etTime, etTittleCourse, ivCourseColor1, ivCourseColor2,
          ivCourseColor3, ivHideShowSheets, ivRemoveRepeat, llTestSheets, scrollViewAddPlan,
          swSpecialty, tbActivity, tvToolbarText);
    }
    // getResourceName turns the numeric id into its package:type/name form, e.g. a missing toolbar
    // is reported as com.velnodex.myclock:id/tb_activity; when several views are absent, the order
    // of the checks decides which one is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

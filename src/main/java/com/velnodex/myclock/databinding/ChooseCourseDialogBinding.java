/*
 * Inflates the choose_course_dialog resource and binds seven children (an image view, three
 * LinearLayouts, a Toolbar and two TextViews) to public final fields. inflate delegates to bind.
 * bind resolves the children one after another and builds the binding only after all seven are
 * non-null. Otherwise it throws a NullPointerException naming the first id that was absent, so
 * callers never see a partly filled binding.
 */
package com.velnodex.myclock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnodex.myclock.R;

public final class ChooseCourseDialogBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, typed as LinearLayout because bind casts the
   * root to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivAddCourse;

  @NonNull
  public final LinearLayout llPublicCourses;

  @NonNull
  public final LinearLayout llSTvAndCourses;

  @NonNull
  public final LinearLayout llSpecialtyCourses;

  @NonNull
  public final Toolbar tbChooseCourseDialog;

  @NonNull
  public final TextView tvPublic;

  @NonNull
  public final TextView tvSpecially;

  /**
   * Private, so bind's complete lookup is the only way to obtain an instance.
   */
  private ChooseCourseDialogBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivAddCourse, @NonNull LinearLayout llPublicCourses,
      @NonNull LinearLayout llSTvAndCourses, @NonNull LinearLayout llSpecialtyCourses,
      @NonNull Toolbar tbChooseCourseDialog, @NonNull TextView tvPublic,
      @NonNull TextView tvSpecially) {
    this.rootView = rootView;
    this.ivAddCourse = ivAddCourse;
    this.llPublicCourses = llPublicCourses;
    this.llSTvAndCourses = llSTvAndCourses;
    this.llSpecialtyCourses = llSpecialtyCourses;
    this.tbChooseCourseDialog = tbChooseCourseDialog;
    this.tvPublic = tvPublic;
    this.tvSpecially = tvSpecially;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChooseCourseDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment. The returned root then has no layout parameters
    // taken from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChooseCourseDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater. It happens by hand, and only when attachToParent
    // is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.choose_course_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChooseCourseDialogBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // Lookups run in the order of the assignments below, and id is overwritten before each one. If
    // iv_add_course is found but ll_public_courses is not, the break leaves id as
    // R.id.ll_public_courses. The remaining five ids are never checked, and the message names
    // ll_public_courses.
    missingId: {
      id = R.id.iv_add_course;
      AppCompatImageView ivAddCourse = ViewBindings.findChildViewById(rootView, id);
      if (ivAddCourse == null) {
        break missingId;
      }

      id = R.id.ll_public_courses;
      LinearLayout llPublicCourses = ViewBindings.findChildViewById(rootView, id);
      if (llPublicCourses == null) {
        break missingId;
      }

      id = R.id.ll_s_tv_and_courses;
      LinearLayout llSTvAndCourses = ViewBindings.findChildViewById(rootView, id);
      if (llSTvAndCourses == null) {
        break missingId;
      }

      id = R.id.ll_specialty_courses;
      LinearLayout llSpecialtyCourses = ViewBindings.findChildViewById(rootView, id);
      if (llSpecialtyCourses == null) {
        break missingId;
      }

      id = R.id.tb_choose_course_dialog;
      Toolbar tbChooseCourseDialog = ViewBindings.findChildViewById(rootView, id);
      if (tbChooseCourseDialog == null) {
        break missingId;
      }

      id = R.id.tv_public;
      TextView tvPublic = ViewBindings.findChildViewById(rootView, id);
      if (tvPublic == null) {
        break missingId;
      }

      id = R.id.tv_specially;
      TextView tvSpecially = ViewBindings.findChildViewById(rootView, id);
      if (tvSpecially == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only after all children are found, so a root of another type
      // raises ClassCastException here rather than the missing-view error.
      return new ChooseCourseDialogBinding((LinearLayout) rootView, ivAddCourse, llPublicCourses,
          llSTvAndCourses, llSpecialtyCourses, tbChooseCourseDialog, tvPublic, tvSpecially);
    }
    // Turns the recorded int id into a "package:type/entry" name so the exception is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the plan_overview_weekly layout: a LinearLayout root exposed both through getRoot and as
 * llParentWeekly, plus two TextViews found by ID. inflate builds the tree and calls bind. bind
 * throws if either TextView is missing, so a returned instance always has all fields set.
 */
package com.velnodex.myclock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnodex.myclock.R;

public final class PlanOverviewWeeklyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The root itself, assigned by a cast in bind rather than looked up by ID.
   */
  @NonNull
  public final LinearLayout llParentWeekly;

  @NonNull
  public final TextView tvCourseNameWeekly;

  @NonNull
  public final TextView tvDurationWeekly;

  /**
   * Private; only bind constructs instances.
   */
  private PlanOverviewWeeklyBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llParentWeekly, @NonNull TextView tvCourseNameWeekly,
      @NonNull TextView tvDurationWeekly) {
    this.rootView = rootView;
    this.llParentWeekly = llParentWeekly;
    this.tvCourseNameWeekly = tvCourseNameWeekly;
    this.tvDurationWeekly = tvDurationWeekly;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlanOverviewWeeklyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlanOverviewWeeklyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by addView below, which needs a non-null parent when it is true.
    View root = inflater.inflate(R.layout.plan_overview_weekly, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlanOverviewWeeklyBinding bind(@NonNull View rootView) {
    // Taken from the root directly because findChildViewById never matches the root. The cast
    // comes before the lookups, so a root of the wrong type throws ClassCastException first.
    LinearLayout llParentWeekly = (LinearLayout) rootView;

    int id;
    // The first lookup that returns null breaks out with id set to its ID. For example, if
    // tv_duration_weekly is missing, the error names it.
    missingId: {
      id = R.id.tv_course_name_weekly;
      TextView tvCourseNameWeekly = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseNameWeekly == null) {
        break missingId;
      }

      id = R.id.tv_duration_weekly;
      TextView tvDurationWeekly = ViewBindings.findChildViewById(rootView, id);
      if (tvDurationWeekly == null) {
        break missingId;
      }

      // llParentWeekly and the private root are the same object.
      return new PlanOverviewWeeklyBinding((LinearLayout) rootView, llParentWeekly,
          tvCourseNameWeekly, tvDurationWeekly);
    }
    // The full resource name of the failing ID goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

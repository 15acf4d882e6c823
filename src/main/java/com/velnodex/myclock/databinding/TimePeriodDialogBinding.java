/*
 * Binds the time_period_dialog layout, rooted at a LinearLayout, to fourteen child views. These
 * include a TimeRangePicker from the nl.joery library and an appcompat Toolbar alongside platform
 * widgets. Callers get an instance through inflate, which delegates to bind, or by calling bind on
 * an existing hierarchy. bind verifies each id before construction, so every field is non-null in
 * a built instance, and a missing id stops construction with an exception carrying that id's
 * resource name.
 */
package com.velnodex.myclock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnodex.myclock.R;

import nl.joery.timerangepicker.TimeRangePicker;

public final class TimePeriodDialogBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the root to LinearLayout last, after all fourteen lookups, so
   * a missing child is reported before a wrong root type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bedtimeLayout;

  @NonNull
  public final TextView durationHour;

  @NonNull
  public final TextView durationHourLabel;

  @NonNull
  public final TextView durationMinute;

  @NonNull
  public final TextView endTime;

  @NonNull
  public final FrameLayout frameLayout;

  /**
   * Typed as TimeRangePicker. If the view under R.id.picker has another class, the typed
   * assignment in bind throws ClassCastException instead of the missing-view exception.
   */
  @NonNull
  public final TimeRangePicker picker;

  @NonNull
  public final Button setPeriod;

  @NonNull
  public final TextView startTime;

  /**
   * This is the androidx.appcompat Toolbar, not android.widget.Toolbar, and the lookup in bind is
   * typed the same way, so the layout must use the appcompat class.
   */
  @NonNull
  public final Toolbar tbChooseCourseDialog;

  @NonNull
  public final LinearLayout timeLayout;

  @NonNull
  public final TextView timePeriodHint;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout wakeLayout;

  /**
   * Only stores references; the null checks all happen in bind before this runs.
   */
  private TimePeriodDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bedtimeLayout, @NonNull TextView durationHour,
      @NonNull TextView durationHourLabel, @NonNull TextView durationMinute,
      @NonNull TextView endTime, @NonNull FrameLayout frameLayout, @NonNull TimeRangePicker picker,
      @NonNull Button setPeriod, @NonNull TextView startTime, @NonNull Toolbar tbChooseCourseDialog,
      @NonNull LinearLayout timeLayout, @NonNull TextView timePeriodHint, @NonNull TextView title,
      @NonNull LinearLayout wakeLayout) {
    this.rootView = rootView;
    this.bedtimeLayout = bedtimeLayout;
    this.durationHour = durationHour;
    this.durationHourLabel = durationHourLabel;
    this.durationMinute = durationMinute;
    this.endTime = endTime;
    this.frameLayout = frameLayout;
    this.picker = picker;
    this.setPeriod = setPeriod;
    this.startTime = startTime;
    this.tbChooseCourseDialog = tbChooseCourseDialog;
    this.timeLayout = timeLayout;
    this.timePeriodHint = timePeriodHint;
    this.title = title;
    this.wakeLayout = wakeLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false). The root is built without a parent and left detached,
   * so the caller must add getRoot() to a container or dialog itself.
   */
  @NonNull
  public static TimePeriodDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimePeriodDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent only to build the root's LayoutParams, and attachToRoot false
    // makes it return the layout root rather than parent. Attaching is then done by hand only when
    // asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.time_period_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimePeriodDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be named in the exception.
    int id;
    // Checks follow the order shown, bedtime_layout first and wake_layout last. A layout missing
    // only wake_layout passes thirteen lookups before throwing, while one missing both
    // duration_hour and title reports duration_hour.
    missingId: {
      id = R.id.bedtime_layout;
      LinearLayout bedtimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (bedtimeLayout == null) {
        break missingId;
      }

      id = R.id.duration_hour;
      TextView durationHour = ViewBindings.findChildViewById(rootView, id);
      if (durationHour == null) {
        break missingId;
      }

      id = R.id.duration_hour_label;
      TextView durationHourLabel = ViewBindings.findChildViewById(rootView, id);
      if (durationHourLabel == null) {
        break missingId;
      }

      id = R.id.duration_minute;
      TextView durationMinute = ViewBindings.findChildViewById(rootView, id);
      if (durationMinute == null) {
        break missingId;
      }

      id = R.id.end_time;
      TextView endTime = ViewBindings.findChildViewById(rootView, id);
      if (endTime == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.picker;
      TimeRangePicker picker = ViewBindings.findChildViewById(rootView, id);
      if (picker == null) {
        break missingId;
      }

      id = R.id.setPeriod;
      Button setPeriod = ViewBindings.findChildViewById(rootView, id);
      if (setPeriod == null) {
        break missingId;
      }

      id = R.id.start_time;
      TextView startTime = ViewBindings.findChildViewById(rootView, id);
      if (startTime == null) {
        break missingId;
      }

      id = R.id.tb_choose_course_dialog;
      Toolbar tbChooseCourseDialog = ViewBindings.findChildViewById(rootView, id);
      if (tbChooseCourseDialog == null) {
        break missingId;
      }

      id = R.id.time_layout;
      LinearLayout timeLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeLayout == null) {
        break missingId;
      }

      id = R.id.time_period_hint;
      TextView timePeriodHint = ViewBindings.findChildViewById(rootView, id);
      if (timePeriodHint == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.wake_layout;
      LinearLayout wakeLayout = ViewBindings.findChildViewById(rootView, id);
      if (wakeLayout == null) {
        break missingId;
      }

      return new TimePeriodDialogBinding((LinearLayout) rootView, bedtimeLayout, durationHour,
          durationHourLabel, durationMinute, endTime, frameLayout, picker, setPeriod, startTime,
          tbChooseCourseDialog, timeLayout, timePeriodHint, title, wakeLayout);
    }
    // Only reached through a break, so id holds the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

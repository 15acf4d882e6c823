/*
 * Gives typed access to the duration dialog's views: a toolbar, hour and minute number pickers, a
 * spinner, text labels and a confirm button. The inflate methods create the tree from the
 * duration_dialog layout and pass its root to bind. bind checks nine child IDs in field order and
 * fails on the first one missing. The root itself, a ConstraintLayout, doubles as the clDuration
 * field, so that field and getRoot return the same object.
 */
package com.velnodex.myclock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnodex.myclock.R;
import com.shawnlin.numberpicker.NumberPicker;

import org.angmarch.views.NiceSpinner;

public final class DurationDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnTimePickerOK;

  /**
   * Same object as rootView, taken from the root itself rather than searched for among its
   * children.
   */
  @NonNull
  public final ConstraintLayout clDuration;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final NiceSpinner ncExtra;

  @NonNull
  public final NumberPicker npHours;

  @NonNull
  public final NumberPicker npMinutes;

  @NonNull
  public final Toolbar tbDurationDialog;

  @NonNull
  public final TextView tv;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvMinute;

  /**
   * Receives rootView and clDuration as two references to one view, and keeps both so callers can
   * use either name.
   */
  private DurationDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnTimePickerOK, @NonNull ConstraintLayout clDuration,
      @NonNull LinearLayout ll, @NonNull NiceSpinner ncExtra, @NonNull NumberPicker npHours,
      @NonNull NumberPicker npMinutes, @NonNull Toolbar tbDurationDialog, @NonNull TextView tv,
      @NonNull TextView tvHint, @NonNull TextView tvMinute) {
    this.rootView = rootView;
    this.btnTimePickerOK = btnTimePickerOK;
    this.clDuration = clDuration;
    this.ll = ll;
    this.ncExtra = ncExtra;
    this.npHours = npHours;
    this.npMinutes = npMinutes;
    this.tbDurationDialog = tbDurationDialog;
    this.tv = tv;
    this.tvHint = tvHint;
    this.tvMinute = tvMinute;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DurationDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the tree without a parent, so nothing is attached and the root's layout params are
    // left unset.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DurationDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation, and attaching happens on the
    // next lines, so the returned view is the layout root in both cases. Passing attachToParent
    // true with a null parent throws.
    View root = inflater.inflate(R.layout.duration_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DurationDialogBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; its ID is reported in the exception.
    int id;
    missingId: {
      id = R.id.btn_timePickerOK;
      Button btnTimePickerOK = ViewBindings.findChildViewById(rootView, id);
      if (btnTimePickerOK == null) {
        break missingId;
      }

      // The root is cast and used directly instead of being looked up, so a root that is not a
      // ConstraintLayout throws ClassCastException here, before the remaining children are
      // checked.
      ConstraintLayout clDuration = (ConstraintLayout) rootView;

      id = R.id.ll;
      LinearLayout ll = ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.nc_extra;
      NiceSpinner ncExtra = ViewBindings.findChildViewById(rootView, id);
      if (ncExtra == null) {
        break missingId;
      }

      id = R.id.np_hours;
      // Each lookup's result type is inferred from the variable it is assigned to, so a view with
      // the right ID but another class fails with ClassCastException rather than taking the
      // missing-view path.
      NumberPicker npHours = ViewBindings.findChildViewById(rootView, id);
      if (npHours == null) {
        break missingId;
      }

      id = R.id.np_minutes;
      NumberPicker npMinutes = ViewBindings.findChildViewById(rootView, id);
      if (npMinutes == null) {
        break missingId;
      }

      id = R.id.tb_duration_dialog;
      Toolbar tbDurationDialog = ViewBindings.findChildViewById(rootView, id);
      if (tbDurationDialog == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_minute;
      TextView tvMinute = ViewBindings.findChildViewById(rootView, id);
      if (tvMinute == null) {
        break missingId;
      }

      return new DurationDialogBinding((ConstraintLayout) rootView, btnTimePickerOK, clDuration, ll,
          ncExtra, npHours, npMinutes, tbDurationDialog, tv, tvHint, tvMinute);
    }
    // Reached only through a break, so id names the first of the nine lookups that returned null.
    // For example, a layout without tv_hint reports that ID even if tv_minute is missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

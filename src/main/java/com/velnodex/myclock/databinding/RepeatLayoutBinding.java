/*
 * Binds the repeat_layout layout to public fields: a LinearLayout root holding a confirm Button, a
 * MaterialCheckBox, an AppCompatEditText, seven further Buttons and a Toolbar. inflate builds the
 * tree and passes it to bind. bind looks up all eleven children by ID in a fixed order and stops
 * at the first one missing. It then throws with that view's resource name. When every lookup
 * succeeds it returns an instance whose public fields are all non-null.
 */
package com.velnodex.myclock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.velnodex.myclock.R;

public final class RepeatLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnRepeatConfirm;

  @NonNull
  public final MaterialCheckBox cbAllDays;

  @NonNull
  public final AppCompatEditText etNumRepeat;

  /**
   * ivFri through ivWen are typed as Button, so code that uses them gets Button behaviour, not an
   * image view.
   */
  @NonNull
  public final Button ivFri;

  @NonNull
  public final Button ivMon;

  @NonNull
  public final Button ivSat;

  @NonNull
  public final Button ivSun;

  @NonNull
  public final Button ivThe;

  @NonNull
  public final Button ivTue;

  @NonNull
  public final Button ivWen;

  @NonNull
  public final Toolbar tbDurationDialog;

  /**
   * Private; bind is the only caller, and it passes eleven found views plus the root.
   */
  private RepeatLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnRepeatConfirm, @NonNull MaterialCheckBox cbAllDays,
      @NonNull AppCompatEditText etNumRepeat, @NonNull Button ivFri, @NonNull Button ivMon,
      @NonNull Button ivSat, @NonNull Button ivSun, @NonNull Button ivThe, @NonNull Button ivTue,
      @NonNull Button ivWen, @NonNull Toolbar tbDurationDialog) {
    this.rootView = rootView;
    this.btnRepeatConfirm = btnRepeatConfirm;
    this.cbAllDays = cbAllDays;
    this.etNumRepeat = etNumRepeat;
    this.ivFri = ivFri;
    this.ivMon = ivMon;
    this.ivSat = ivSat;
    this.ivSun = ivSun;
    this.ivThe = ivThe;
    this.ivTue = ivTue;
    this.ivWen = ivWen;
    this.tbDurationDialog = tbDurationDialog;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RepeatLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RepeatLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false and attaches by hand below. addView needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.repeat_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RepeatLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before the search, so a break leaves id naming the first view
    // not found. For example, if iv_sun is absent, the first six lookups (confirm button,
    // checkbox, edit text, iv_fri, iv_mon, iv_sat) succeed, the seventh fails, and the error names
    // iv_sun. Views later in the order are not checked at all.
    missingId: {
      id = R.id.btn_repeat_confirm;
      // findChildViewById searches the root's children, not the root itself.
      Button btnRepeatConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnRepeatConfirm == null) {
        break missingId;
      }

      id = R.id.cb_all_days;
      MaterialCheckBox cbAllDays = ViewBindings.findChildViewById(rootView, id);
      if (cbAllDays == null) {
        break missingId;
      }

      id = R.id.et_numRepeat;
      AppCompatEditText etNumRepeat = ViewBindings.findChildViewById(rootView, id);
      if (etNumRepeat == null) {
        break missingId;
      }

      id = R.id.iv_fri;
      Button ivFri = ViewBindings.findChildViewById(rootView, id);
      if (ivFri == null) {
        break missingId;
      }

      id = R.id.iv_mon;
      Button ivMon = ViewBindings.findChildViewById(rootView, id);
      if (ivMon == null) {
        break missingId;
      }

      id = R.id.iv_sat;
      Button ivSat = ViewBindings.findChildViewById(rootView, id);
      if (ivSat == null) {
        break missingId;
      }

      id = R.id.iv_sun;
      Button ivSun = ViewBindings.findChildViewById(rootView, id);
      if (ivSun == null) {
        break missingId;
      }

      id = R.id.iv_the;
      Button ivThe = ViewBindings.findChildViewById(rootView, id);
      if (ivThe == null) {
        break missingId;
      }

      id = R.id.iv_tue;
      Button ivTue = ViewBindings.findChildViewById(rootView, id);
      if (ivTue == null) {
        break missingId;
      }

      id = R.id.iv_wen;
      Button ivWen = ViewBindings.findChildViewById(rootView, id);
      if (ivWen == null) {
        break missingId;
      }

      id = R.id.tb_duration_dialog;
      Toolbar tbDurationDialog = ViewBindings.findChildViewById(rootView, id);
      if (tbDurationDialog == null) {
        break missingId;
      }

      // The root is cast only after all eleven lookups succeed; a root that is not a LinearLayout
      // throws ClassCastException here.
      return new RepeatLayoutBinding((LinearLayout) rootView, btnRepeatConfirm, cbAllDays,
          etNumRepeat, ivFri, ivMon, ivSat, ivSun, ivThe, ivTue, ivWen, tbDurationDialog);
    }
    // getResourceName gives the full package:id/entry name used in the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

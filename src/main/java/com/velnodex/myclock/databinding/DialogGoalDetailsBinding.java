/*
 * Gives typed access to the nine child views of the dialog_goal_details layout, whose
 * ConstraintLayout root holds a toolbar, a text input field, a time picker and two buttons. Both
 * inflate methods inflate that layout and hand its root to bind. bind looks every view up and
 * builds an instance only when all were found. Any missing ID makes it throw, so no field of an
 * instance is null.
 */
package com.velnodex.myclock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.velnodex.myclock.R;

public final class DialogGoalDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnGoalDate;

  @NonNull
  public final Button btnGoalOk;

  @NonNull
  public final TextInputEditText etGoal;

  @NonNull
  public final AppCompatImageView ivGoal;

  @NonNull
  public final AppCompatImageView ivGoalDate;

  @NonNull
  public final AppCompatImageView ivGoalTime;

  /**
   * This is the AppCompat Toolbar from androidx, not android.widget.Toolbar. Code that sets it as
   * an action bar must use the AppCompat setSupportActionBar rather than the platform
   * setActionBar.
   */
  @NonNull
  public final Toolbar tbGoalDialog;

  @NonNull
  public final TimePicker tpGoalTime;

  @NonNull
  public final TextView tvText;

  /**
   * Reachable only from bind, which passes each view after checking it.
   */
  private DialogGoalDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnGoalDate, @NonNull Button btnGoalOk, @NonNull TextInputEditText etGoal,
      @NonNull AppCompatImageView ivGoal, @NonNull AppCompatImageView ivGoalDate,
      @NonNull AppCompatImageView ivGoalTime, @NonNull Toolbar tbGoalDialog,
      @NonNull TimePicker tpGoalTime, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.btnGoalDate = btnGoalDate;
    this.btnGoalOk = btnGoalOk;
    this.etGoal = etGoal;
    this.ivGoal = ivGoal;
    this.ivGoalDate = ivGoalDate;
    this.ivGoalTime = ivGoalTime;
    this.tbGoalDialog = tbGoalDialog;
    this.tpGoalTime = tpGoalTime;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes in the XML are ignored.
   */
  @NonNull
  public static DialogGoalDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGoalDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false makes the inflater build the root's LayoutParams
    // from the parent while still returning the root itself.
    View root = inflater.inflate(R.layout.dialog_goal_details, parent, false);
    // With attachToParent true, parent must be non-null since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGoalDetailsBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    // The block is left either by the return at its end or by a break that keeps id set to the
    // failed ID.
    missingId: {
      id = R.id.btn_goal_date;
      Button btnGoalDate = ViewBindings.findChildViewById(rootView, id);
      if (btnGoalDate == null) {
        break missingId;
      }

      id = R.id.btn_goal_ok;
      Button btnGoalOk = ViewBindings.findChildViewById(rootView, id);
      if (btnGoalOk == null) {
        break missingId;
      }

      id = R.id.et_goal;
      TextInputEditText etGoal = ViewBindings.findChildViewById(rootView, id);
      if (etGoal == null) {
        break missingId;
      }

      id = R.id.iv_goal;
      AppCompatImageView ivGoal = ViewBindings.findChildViewById(rootView, id);
      if (ivGoal == null) {
        break missingId;
      }

      id = R.id.iv_goal_date;
      AppCompatImageView ivGoalDate = ViewBindings.findChildViewById(rootView, id);
      if (ivGoalDate == null) {
        break missingId;
      }

      id = R.id.iv_goal_time;
      AppCompatImageView ivGoalTime = ViewBindings.findChildViewById(rootView, id);
      if (ivGoalTime == null) {
        break missingId;
      }

      id = R.id.tb_goal_dialog;
      Toolbar tbGoalDialog = ViewBindings.findChildViewById(rootView, id);
      if (tbGoalDialog == null) {
        break missingId;
      }

      // Example: if tp_goal_time is the first absent ID, id equals R.id.tp_goal_time at the break
      // and tv_text is never looked up.
      id = R.id.tp_goal_time;
      TimePicker tpGoalTime = ViewBindings.findChildViewById(rootView, id);
      if (tpGoalTime == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a ConstraintLayout.
      return new DialogGoalDetailsBinding((ConstraintLayout) rootView, btnGoalDate, btnGoalOk,
          etGoal, ivGoal, ivGoalDate, ivGoalTime, tbGoalDialog, tpGoalTime, tvText);
    }
    // getResourceName gives the ID's full package:type/entry name, which is used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

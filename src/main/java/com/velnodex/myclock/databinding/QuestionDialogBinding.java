/*
 * Binds the question_dialog layout to fields: a LinearLayout root with a CheckBox and four
 * TextViews. inflate inflates the layout and passes it to bind. bind resolves the five children by
 * ID and returns an instance only if all are present, otherwise it throws naming the first missing
 * one. Every public field is therefore non-null.
 */
package com.velnodex.myclock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnodex.myclock.R;

public final class QuestionDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox dialogCheckbox;

  @NonNull
  public final TextView dialogOption0;

  @NonNull
  public final TextView dialogOption1;

  @NonNull
  public final TextView dialogOption2;

  @NonNull
  public final TextView dialogTittle;

  /**
   * Private; instances are created only by bind after each view has been found.
   */
  private QuestionDialogBinding(@NonNull LinearLayout rootView, @NonNull CheckBox dialogCheckbox,
      @NonNull TextView dialogOption0, @NonNull TextView dialogOption1,
      @NonNull TextView dialogOption2, @NonNull TextView dialogTittle) {
    this.rootView = rootView;
    this.dialogCheckbox = dialogCheckbox;
    this.dialogOption0 = dialogOption0;
    this.dialogOption1 = dialogOption1;
    this.dialogOption2 = dialogOption2;
    this.dialogTittle = dialogTittle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuestionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuestionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation does not attach; addView below does, and it needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.question_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuestionDialogBinding bind(@NonNull View rootView) {
    int id;
    // The order is checkbox, option0, option1, option2, tittle, and id is updated before each
    // search. For example, if dialog_option2 is missing, three lookups succeed, the fourth breaks
    // out, and the message names dialog_option2.
    missingId: {
      id = R.id.dialog_checkbox;
      // findChildViewById searches the root's children only.
      CheckBox dialogCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (dialogCheckbox == null) {
        break missingId;
      }

      id = R.id.dialog_option0;
      TextView dialogOption0 = ViewBindings.findChildViewById(rootView, id);
      if (dialogOption0 == null) {
        break missingId;
      }

      id = R.id.dialog_option1;
      TextView dialogOption1 = ViewBindings.findChildViewById(rootView, id);
      if (dialogOption1 == null) {
        break missingId;
      }

      id = R.id.dialog_option2;
      TextView dialogOption2 = ViewBindings.findChildViewById(rootView, id);
      if (dialogOption2 == null) {
        break missingId;
      }

      id = R.id.dialog_tittle;
      TextView dialogTittle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTittle == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after every lookup has
      // passed.
      return new QuestionDialogBinding((LinearLayout) rootView, dialogCheckbox, dialogOption0,
          dialogOption1, dialogOption2, dialogTittle);
    }
    // Resolves the failing ID to its full resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the three child views of the dialog_gift layout: a text field, a button
 * and a progress bar under a FrameLayout root. The inflate methods inflate that layout and pass it
 * to bind, which checks every ID before building an instance, so no field is ever null.
 */
package com.velnodex.myclock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnodex.myclock.R;

public final class DialogGiftBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnGiftConfirm;

  @NonNull
  public final EditText etGiftCode;

  @NonNull
  public final ProgressBar pbGiftLoading;

  private DialogGiftBinding(@NonNull FrameLayout rootView, @NonNull Button btnGiftConfirm,
      @NonNull EditText etGiftCode, @NonNull ProgressBar pbGiftLoading) {
    this.rootView = rootView;
    this.btnGiftConfirm = btnGiftConfirm;
    this.etGiftCode = etGiftCode;
    this.pbGiftLoading = pbGiftLoading;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. Attaching happens in the next step, and only when asked,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGiftBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    // Lookups run in the order btn_gift_confirm, et_gift_code, pb_gift_loading; if two are
    // missing, the exception names the earlier one.
    missingId: {
      id = R.id.btn_gift_confirm;
      Button btnGiftConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnGiftConfirm == null) {
        break missingId;
      }

      id = R.id.et_gift_code;
      EditText etGiftCode = ViewBindings.findChildViewById(rootView, id);
      if (etGiftCode == null) {
        break missingId;
      }

      id = R.id.pb_gift_loading;
      ProgressBar pbGiftLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbGiftLoading == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout, even though all three children
      // were found.
      return new DialogGiftBinding((FrameLayout) rootView, btnGiftConfirm, etGiftCode,
          pbGiftLoading);
    }
    // id still holds the ID whose lookup failed when control reaches here through a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

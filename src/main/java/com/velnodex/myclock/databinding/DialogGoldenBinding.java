/*
 * Gives typed access to the nine child views of the dialog_golden layout: a button, a progress
 * bar, five text views and two LinearLayout containers under a FrameLayout root. Both inflate
 * methods end in bind, which looks up each view in a fixed order. It builds an instance only when
 * all nine were found, so every field is non-null. Otherwise it throws, naming the first missing
 * ID.
 */
package com.velnodex.myclock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnodex.myclock.R;

public final class DialogGoldenBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnGoldenBuy;

  @NonNull
  public final LinearLayout llFuckingBazar;

  @NonNull
  public final LinearLayout llGoldenDiscount;

  @NonNull
  public final ProgressBar pbGoldenLoading;

  @NonNull
  public final TextView tvGoldenDiscount;

  @NonNull
  public final TextView tvGoldenError;

  @NonNull
  public final TextView tvGoldenFinal;

  @NonNull
  public final TextView tvGoldenPrice;

  @NonNull
  public final TextView tvSupport;

  /**
   * Private, so every instance comes from bind with all nine views checked.
   */
  private DialogGoldenBinding(@NonNull FrameLayout rootView, @NonNull Button btnGoldenBuy,
      @NonNull LinearLayout llFuckingBazar, @NonNull LinearLayout llGoldenDiscount,
      @NonNull ProgressBar pbGoldenLoading, @NonNull TextView tvGoldenDiscount,
      @NonNull TextView tvGoldenError, @NonNull TextView tvGoldenFinal,
      @NonNull TextView tvGoldenPrice, @NonNull TextView tvSupport) {
    this.rootView = rootView;
    this.btnGoldenBuy = btnGoldenBuy;
    this.llFuckingBazar = llFuckingBazar;
    this.llGoldenDiscount = llGoldenDiscount;
    this.pbGoldenLoading = pbGoldenLoading;
    this.tvGoldenDiscount = tvGoldenDiscount;
    this.tvGoldenError = tvGoldenError;
    this.tvGoldenFinal = tvGoldenFinal;
    this.tvGoldenPrice = tvGoldenPrice;
    this.tvSupport = tvSupport;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root's layout_ attributes from the XML are ignored.
   */
  @NonNull
  public static DialogGoldenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGoldenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true, so this call always returns the
    // layout root. The parent only supplies the LayoutParams type.
    View root = inflater.inflate(R.layout.dialog_golden, parent, false);
    // Needs a non-null parent when true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGoldenBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    // Leaving this block by break skips the return, so control reaches the error code below only
    // when some lookup returned null.
    missingId: {
      id = R.id.btn_golden_buy;
      Button btnGoldenBuy = ViewBindings.findChildViewById(rootView, id);
      if (btnGoldenBuy == null) {
        break missingId;
      }

      id = R.id.ll_fucking_bazar;
      LinearLayout llFuckingBazar = ViewBindings.findChildViewById(rootView, id);
      if (llFuckingBazar == null) {
        break missingId;
      }

      id = R.id.ll_golden_discount;
      LinearLayout llGoldenDiscount = ViewBindings.findChildViewById(rootView, id);
      if (llGoldenDiscount == null) {
        break missingId;
      }

      id = R.id.pb_golden_loading;
      ProgressBar pbGoldenLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbGoldenLoading == null) {
        break missingId;
      }

      id = R.id.tv_golden_discount;
      TextView tvGoldenDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvGoldenDiscount == null) {
        break missingId;
      }

      id = R.id.tv_golden_error;
      TextView tvGoldenError = ViewBindings.findChildViewById(rootView, id);
      if (tvGoldenError == null) {
        break missingId;
      }

      // Example: if every ID before this one was found but tv_golden_final is absent, id holds
      // R.id.tv_golden_final at the break. tv_golden_price and tv_support are then not looked up.
      id = R.id.tv_golden_final;
      TextView tvGoldenFinal = ViewBindings.findChildViewById(rootView, id);
      if (tvGoldenFinal == null) {
        break missingId;
      }

      id = R.id.tv_golden_price;
      TextView tvGoldenPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvGoldenPrice == null) {
        break missingId;
      }

      id = R.id.tv_support;
      TextView tvSupport = ViewBindings.findChildViewById(rootView, id);
      if (tvSupport == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout, after all nine
      // lookups have passed.
      return new DialogGoldenBinding((FrameLayout) rootView, btnGoldenBuy, llFuckingBazar,
          llGoldenDiscount, pbGoldenLoading, tvGoldenDiscount, tvGoldenError, tvGoldenFinal,
          tvGoldenPrice, tvSupport);
    }
    // The message carries the resource name, not the number, so the failing ID can be read from
    // the message alone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of the sharpen dialog layout so callers can reach them
 * without their own lookups. Either inflate method builds the view tree and hands its root to
 * bind. bind finds each required child by ID and builds the binding only when all nine are
 * present. A caller can also call bind directly on a root it obtained elsewhere. The fields are
 * final and set once in the private constructor, so a binding stays tied to one fixed view tree.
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

import org.angmarch.views.NiceSpinner;

public final class DialogSharpenBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnSharpenBuy;

  @NonNull
  public final NiceSpinner coinAmountInput;

  @NonNull
  public final LinearLayout llFuckingBazar;

  @NonNull
  public final LinearLayout llSharpen;

  @NonNull
  public final ProgressBar pbSharpenLoading;

  @NonNull
  public final TextView tvSharpenError;

  @NonNull
  public final TextView tvSharpenFinalPrice;

  @NonNull
  public final TextView tvSupport;

  @NonNull
  public final TextView tvUnitPrice;

  /**
   * Private, so bind is the only way to create an instance, and it passes only views it has
   * already checked for null.
   */
  private DialogSharpenBinding(@NonNull FrameLayout rootView, @NonNull Button btnSharpenBuy,
      @NonNull NiceSpinner coinAmountInput, @NonNull LinearLayout llFuckingBazar,
      @NonNull LinearLayout llSharpen, @NonNull ProgressBar pbSharpenLoading,
      @NonNull TextView tvSharpenError, @NonNull TextView tvSharpenFinalPrice,
      @NonNull TextView tvSupport, @NonNull TextView tvUnitPrice) {
    this.rootView = rootView;
    this.btnSharpenBuy = btnSharpenBuy;
    this.coinAmountInput = coinAmountInput;
    this.llFuckingBazar = llFuckingBazar;
    this.llSharpen = llSharpen;
    this.pbSharpenLoading = pbSharpenLoading;
    this.tvSharpenError = tvSharpenError;
    this.tvSharpenFinalPrice = tvSharpenFinalPrice;
    this.tvSupport = tvSupport;
    this.tvUnitPrice = tvUnitPrice;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSharpenBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot build layout params for the root, so the root's own
    // layout attributes in the XML are not applied until it is added to some container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSharpenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the inflater returns the layout's
    // own root rather than the parent, while a non-null parent still supplies matching layout
    // params. When attachToParent is true, parent must not be null, or addView throws.
    View root = inflater.inflate(R.layout.dialog_sharpen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSharpenBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; its ID is reported in the exception.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the return and landing on the
    // throw below with id still holding the ID that was not found.
    missingId: {
      id = R.id.btn_sharpen_buy;
      Button btnSharpenBuy = ViewBindings.findChildViewById(rootView, id);
      if (btnSharpenBuy == null) {
        break missingId;
      }

      id = R.id.coin_amount_input;
      NiceSpinner coinAmountInput = ViewBindings.findChildViewById(rootView, id);
      if (coinAmountInput == null) {
        break missingId;
      }

      id = R.id.ll_fucking_bazar;
      LinearLayout llFuckingBazar = ViewBindings.findChildViewById(rootView, id);
      if (llFuckingBazar == null) {
        break missingId;
      }

      id = R.id.ll_sharpen;
      LinearLayout llSharpen = ViewBindings.findChildViewById(rootView, id);
      if (llSharpen == null) {
        break missingId;
      }

      id = R.id.pb_sharpen_loading;
      ProgressBar pbSharpenLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbSharpenLoading == null) {
        break missingId;
      }

      id = R.id.tv_sharpen_error;
      TextView tvSharpenError = ViewBindings.findChildViewById(rootView, id);
      if (tvSharpenError == null) {
        break missingId;
      }

      id = R.id.tv_sharpen_final_price;
      TextView tvSharpenFinalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvSharpenFinalPrice == null) {
        break missingId;
      }

      id = R.id.tv_support;
      TextView tvSupport = ViewBindings.findChildViewById(rootView, id);
      if (tvSupport == null) {
        break missingId;
      }

      id = R.id.tv_unit_price;
      TextView tvUnitPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvUnitPrice == null) {
        break missingId;
      }

      // The root is cast to FrameLayout here, so a root of any other type ends in a
      // ClassCastException instead of the missing-view error.
      return new DialogSharpenBinding((FrameLayout) rootView, btnSharpenBuy, coinAmountInput,
          llFuckingBazar, llSharpen, pbSharpenLoading, tvSharpenError, tvSharpenFinalPrice,
          tvSupport, tvUnitPrice);
    }
    // Turns the numeric ID into its full resource name, such as
    // com.velnodex.myclock:id/tv_support, so the message names the view rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

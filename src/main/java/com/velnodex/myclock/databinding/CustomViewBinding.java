/*
 * Inflates the custom_view resource, whose root is a FrameLayout, and binds an AppCompatImageView,
 * a LinearLayout and two TextViews to public final fields. Both inflate overloads go through bind.
 * bind checks the four ids in a fixed order and throws a NullPointerException naming the first one
 * absent, so every field of a returned binding is non-null.
 */
package com.velnodex.myclock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnodex.myclock.R;

public final class CustomViewBinding implements ViewBinding {
  /**
   * Typed as FrameLayout, unlike the other bindings here, because bind casts the root to
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final LinearLayout llTutorial;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final TextView tvTittle;

  /**
   * Private. All four children must already be resolved before this runs.
   */
  private CustomViewBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView ivClose,
      @NonNull LinearLayout llTutorial, @NonNull TextView tvText, @NonNull TextView tvTittle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.llTutorial = llTutorial;
    this.tvText = tvText;
    this.tvTittle = tvTittle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, and addView below does that only on request. A null
    // parent with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.custom_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // Order of checks: iv_close, ll_tutorial, tv_text, tv_tittle. If iv_close and ll_tutorial
    // exist but tv_text does not, id is left as R.id.tv_text and tv_tittle is never examined.
    missingId: {
      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_tutorial;
      LinearLayout llTutorial = ViewBindings.findChildViewById(rootView, id);
      if (llTutorial == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.tv_tittle;
      TextView tvTittle = ViewBindings.findChildViewById(rootView, id);
      if (tvTittle == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails here with ClassCastException, after the children
      // were found.
      return new CustomViewBinding((FrameLayout) rootView, ivClose, llTutorial, tvText, tvTittle);
    }
    // The name is resolved only on failure, so a successful bind never reads resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the full-screen image layout, whose FrameLayout root also serves as the flFullscreen
 * field. inflate builds activity_fullscreen_image and passes the tree to bind. bind takes the root
 * by cast, then finds four children by id and stops at the first one missing. ivFull is typed as
 * the library's SubsamplingScaleImageView, so the view under iv_full must be that class.
 */
package com.velnodex.myclock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.velnodex.myclock.R;

public final class ActivityFullscreenImageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flFullscreen;

  /**
   * A child FrameLayout found by id, distinct from the root.
   */
  @NonNull
  public final FrameLayout flTools;

  @NonNull
  public final AppCompatImageView ivBack;

  /**
   * The view under iv_full must be a SubsamplingScaleImageView, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final SubsamplingScaleImageView ivFull;

  @NonNull
  public final AppCompatImageView ivRemove;

  private ActivityFullscreenImageBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flFullscreen, @NonNull FrameLayout flTools,
      @NonNull AppCompatImageView ivBack, @NonNull SubsamplingScaleImageView ivFull,
      @NonNull AppCompatImageView ivRemove) {
    this.rootView = rootView;
    this.flFullscreen = flFullscreen;
    this.flTools = flTools;
    this.ivBack = ivBack;
    this.ivFull = ivFull;
    this.ivRemove = ivRemove;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFullscreenImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFullscreenImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for LayoutParams only, then attaches separately if asked so that
    // bind gets the layout's own root.
    View root = inflater.inflate(R.layout.activity_fullscreen_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFullscreenImageBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The root is this view, so no lookup is made and nothing here can break out. That is why id
      // is first assigned only at the next lookup.
      FrameLayout flFullscreen = (FrameLayout) rootView;

      id = R.id.fl_tools;
      FrameLayout flTools = ViewBindings.findChildViewById(rootView, id);
      if (flTools == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_full;
      SubsamplingScaleImageView ivFull = ViewBindings.findChildViewById(rootView, id);
      if (ivFull == null) {
        break missingId;
      }

      id = R.id.iv_remove;
      AppCompatImageView ivRemove = ViewBindings.findChildViewById(rootView, id);
      if (ivRemove == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; rootView and flFullscreen are the same
      // object.
      return new ActivityFullscreenImageBinding((FrameLayout) rootView, flFullscreen, flTools,
          ivBack, ivFull, ivRemove);
    }
    // id names the lookup that failed, and getResourceName turns it into the resource name shown
    // in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

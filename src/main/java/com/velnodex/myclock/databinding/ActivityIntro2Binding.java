/*
 * Binds the second intro layout, with its FrameLayout root, to six typed child views. inflate
 * builds activity_intro2 and passes the tree to bind. bind looks up each child by id in a fixed
 * order and builds the binding only when all six are present. The first absent id ends the lookup
 * with a NullPointerException that names it, so a returned binding never holds a null field.
 */
package com.velnodex.myclock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnodex.myclock.R;

public final class ActivityIntro2Binding implements ViewBinding {
  /**
   * Root returned by getRoot; it is the view passed to bind, cast to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flIntroView;

  /**
   * Typed as a ProgressBar, so bind requires the view under iv_intro_loading to be a ProgressBar.
   */
  @NonNull
  public final ProgressBar ivIntroLoading;

  @NonNull
  public final AppCompatImageView ivIntroNext;

  @NonNull
  public final AppCompatImageView ivIntroPre;

  @NonNull
  public final LinearLayout llIntroLevels;

  @NonNull
  public final TextView tvIntroFinish;

  private ActivityIntro2Binding(@NonNull FrameLayout rootView, @NonNull FrameLayout flIntroView,
      @NonNull ProgressBar ivIntroLoading, @NonNull AppCompatImageView ivIntroNext,
      @NonNull AppCompatImageView ivIntroPre, @NonNull LinearLayout llIntroLevels,
      @NonNull TextView tvIntroFinish) {
    this.rootView = rootView;
    this.flIntroView = flIntroView;
    this.ivIntroLoading = ivIntroLoading;
    this.ivIntroNext = ivIntroNext;
    this.ivIntroPre = ivIntroPre;
    this.llIntroLevels = llIntroLevels;
    this.tvIntroFinish = tvIntroFinish;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIntro2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIntro2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent only to give the root matching LayoutParams; attaching happens below
    // so bind receives the layout root and not the parent.
    View root = inflater.inflate(R.layout.activity_intro2, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIntro2Binding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Checked first, so fl_intro_view is reported ahead of any later missing id; tv_intro_finish
      // is checked last.
      id = R.id.fl_intro_view;
      FrameLayout flIntroView = ViewBindings.findChildViewById(rootView, id);
      if (flIntroView == null) {
        break missingId;
      }

      id = R.id.iv_intro_loading;
      // A view of another class under this id throws ClassCastException at this assignment rather
      // than taking the break.
      ProgressBar ivIntroLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivIntroLoading == null) {
        break missingId;
      }

      id = R.id.iv_intro_next;
      AppCompatImageView ivIntroNext = ViewBindings.findChildViewById(rootView, id);
      if (ivIntroNext == null) {
        break missingId;
      }

      id = R.id.iv_intro_pre;
      AppCompatImageView ivIntroPre = ViewBindings.findChildViewById(rootView, id);
      if (ivIntroPre == null) {
        break missingId;
      }

      id = R.id.ll_intro_levels;
      LinearLayout llIntroLevels = ViewBindings.findChildViewById(rootView, id);
      if (llIntroLevels == null) {
        break missingId;
      }

      id = R.id.tv_intro_finish;
      TextView tvIntroFinish = ViewBindings.findChildViewById(rootView, id);
      if (tvIntroFinish == null) {
        break missingId;
      }

      // Reached only after all six lookups found a view; the root cast fails if the layout's root
      // is not a FrameLayout.
      return new ActivityIntro2Binding((FrameLayout) rootView, flIntroView, ivIntroLoading,
          ivIntroNext, ivIntroPre, llIntroLevels, tvIntroFinish);
    }
    // id still holds the id whose lookup failed, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

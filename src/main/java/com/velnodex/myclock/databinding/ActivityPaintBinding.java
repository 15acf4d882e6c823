/*
 * Binds the views of the activity_paint layout to typed, final fields so callers can reach them
 * without repeated lookups. Either inflate overload creates the layout and hands its root to bind.
 * bind looks up each required child by ID and returns an instance only when all sixteen are found;
 * otherwise it throws, naming the first missing ID. The private constructor just stores what bind
 * found, and getRoot returns the same LinearLayout that bind received.
 */
package com.velnodex.myclock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.divyanshu.draw.widget.DrawView;
import com.velnodex.myclock.R;

/**
 * This class was generated automatically.
 */
public final class ActivityPaintBinding implements ViewBinding {
  /**
   * The view given to bind, kept as its LinearLayout type; getRoot returns it unchanged.
   */
  private final LinearLayout rootView;

  /**
   * Only bind reaches the private constructor, and only after every lookup succeeded, so none of
   * these public fields is null on a returned instance.
   */
  public final CardView cvTools;

  public final DrawView drawView;

  public final FrameLayout flDrawingView;

  public final AppCompatImageView ivBackground;

  public final AppCompatImageView ivBcImage;

  public final AppCompatImageView ivBrushSize;

  public final AppCompatImageView ivChooseColor;

  public final AppCompatImageView ivClr;

  public final AppCompatImageView ivOpacity;

  public final AppCompatImageView ivRedo;

  public final AppCompatImageView ivUndo;

  public final LinearLayout llSeekBar;

  public final SeekBar sbSize;

  public final Toolbar tbActivity;

  public final TextView tvOK;

  public final TextView tvSeekBar;

  private ActivityPaintBinding(LinearLayout rootView, CardView cvTools, DrawView drawView,
      FrameLayout flDrawingView, AppCompatImageView ivBackground, AppCompatImageView ivBcImage,
      AppCompatImageView ivBrushSize, AppCompatImageView ivChooseColor, AppCompatImageView ivClr,
      AppCompatImageView ivOpacity, AppCompatImageView ivRedo, AppCompatImageView ivUndo,
      LinearLayout llSeekBar, SeekBar sbSize, Toolbar tbActivity, TextView tvOK,
      TextView tvSeekBar) {
    this.rootView = rootView;
    this.cvTools = cvTools;
    this.drawView = drawView;
    this.flDrawingView = flDrawingView;
    this.ivBackground = ivBackground;
    this.ivBcImage = ivBcImage;
    this.ivBrushSize = ivBrushSize;
    this.ivChooseColor = ivChooseColor;
    this.ivClr = ivClr;
    this.ivOpacity = ivOpacity;
    this.ivRedo = ivRedo;
    this.ivUndo = ivUndo;
    this.llSeekBar = llSeekBar;
    this.sbSize = sbSize;
    this.tbActivity = tbActivity;
    this.tvOK = tvOK;
    this.tvSeekBar = tvSeekBar;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passing a null parent means the inflated root gets no layout params from a container, and the
   * result is left unattached.
   */
  public static ActivityPaintBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityPaintBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflation never attaches by itself; the parent is passed only so the root's layout params
    // are generated from it, and attaching is done below by hand.
    View root = inflater.inflate(R.layout.activity_paint, parent, false);
    // A true flag needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Performs every lookup under rootView in the order written; a null result breaks out of the
   * labeled block before the constructor runs.
   */
  public static ActivityPaintBinding bind(View rootView) {
    // Declared outside the block so that after a break it still holds the ID whose lookup failed.
    int id;
    missingId: {
      id = R.id.cv_tools;
      CardView cvTools = ViewBindings.findChildViewById(rootView, id);
      if (cvTools == null) {
        break missingId;
      }

      id = R.id.draw_view;
      // findChildViewById is generic, so the returned view is cast to DrawView at this assignment;
      // a view with this ID but another class throws ClassCastException instead of breaking out.
      DrawView drawView = ViewBindings.findChildViewById(rootView, id);
      if (drawView == null) {
        break missingId;
      }

      id = R.id.fl_drawingView;
      FrameLayout flDrawingView = ViewBindings.findChildViewById(rootView, id);
      if (flDrawingView == null) {
        break missingId;
      }

      id = R.id.iv_background;
      AppCompatImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.iv_bcImage;
      AppCompatImageView ivBcImage = ViewBindings.findChildViewById(rootView, id);
      if (ivBcImage == null) {
        break missingId;
      }

      id = R.id.iv_brushSize;
      AppCompatImageView ivBrushSize = ViewBindings.findChildViewById(rootView, id);
      if (ivBrushSize == null) {
        break missingId;
      }

      id = R.id.iv_chooseColor;
      AppCompatImageView ivChooseColor = ViewBindings.findChildViewById(rootView, id);
      if (ivChooseColor == null) {
        break missingId;
      }

      id = R.id.iv_clr;
      AppCompatImageView ivClr = ViewBindings.findChildViewById(rootView, id);
      if (ivClr == null) {
        break missingId;
      }

      id = R.id.iv_opacity;
      AppCompatImageView ivOpacity = ViewBindings.findChildViewById(rootView, id);
      if (ivOpacity == null) {
        break missingId;
      }

      id = R.id.iv_redo;
      AppCompatImageView ivRedo = ViewBindings.findChildViewById(rootView, id);
      if (ivRedo == null) {
        break missingId;
      }

      id = R.id.iv_undo;
      AppCompatImageView ivUndo = ViewBindings.findChildViewById(rootView, id);
      if (ivUndo == null) {
        break missingId;
      }

      id = R.id.ll_seekBar;
      LinearLayout llSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (llSeekBar == null) {
        break missingId;
      }

      id = R.id.sb_size;
      SeekBar sbSize = ViewBindings.findChildViewById(rootView, id);
      if (sbSize == null) {
        break missingId;
      }

      id = R.id.tb_activity;
      Toolbar tbActivity = ViewBindings.findChildViewById(rootView, id);
      if (tbActivity == null) {
        break missingId;
      }

      id = R.id.tv_OK;
      TextView tvOK = ViewBindings.findChildViewById(rootView, id);
      if (tvOK == null) {
        break missingId;
      }

      id = R.id.tv_seekBar;
      TextView tvSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (tvSeekBar == null) {
        break missingId;
      }

      // rootView must be a LinearLayout; this cast is reached only after all sixteen children were
      // found.
      return new ActivityPaintBinding((LinearLayout) rootView, cvTools, drawView, flDrawingView,
          ivBackground, ivBcImage, ivBrushSize, ivChooseColor, ivClr, ivOpacity, ivRedo, ivUndo,
          llSeekBar, sbSize, tbActivity, tvOK, tvSeekBar);
    }
    // Reached only through a break: if cv_tools exists but draw_view does not, id still equals
    // R.id.draw_view here and the remaining lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name, e.g. "Missing required view with ID:
    // com.velnodex.myclock:id/cv_tools".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

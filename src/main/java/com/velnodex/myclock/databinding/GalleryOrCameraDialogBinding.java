/*
 * Binds the gallery_or_camera_dialog layout to typed fields. inflate builds the view tree from the
 * layout resource and passes its root to bind. bind looks up each required child by id, then
 * either returns a binding holding all of them or throws, naming the first id it could not find.
 * The root LinearLayout is stored twice, as rootView for getRoot and as clGlOrCm, because the
 * layout's root carries that id. Instances come only from inflate or bind, since the constructor
 * is private.
 */
package com.velnodex.myclock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnodex.myclock.R;

public final class GalleryOrCameraDialogBinding implements ViewBinding {
  /**
   * Same object as clGlOrCm, because bind passes the cast root for both.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout clGlOrCm;

  @NonNull
  public final AppCompatImageView ivCamera;

  @NonNull
  public final AppCompatImageView ivGallery;

  @NonNull
  public final LinearLayout llCamera;

  @NonNull
  public final LinearLayout llGallery;

  @NonNull
  public final TextView tvCamera;

  @NonNull
  public final TextView tvGallery;

  private GalleryOrCameraDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout clGlOrCm, @NonNull AppCompatImageView ivCamera,
      @NonNull AppCompatImageView ivGallery, @NonNull LinearLayout llCamera,
      @NonNull LinearLayout llGallery, @NonNull TextView tvCamera, @NonNull TextView tvGallery) {
    this.rootView = rootView;
    this.clGlOrCm = clGlOrCm;
    this.ivCamera = ivCamera;
    this.ivGallery = ivGallery;
    this.llCamera = llCamera;
    this.llGallery = llGallery;
    this.tvCamera = tvCamera;
    this.tvGallery = tvGallery;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GalleryOrCameraDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached tree with no parent for layout params, the form to use when the caller
    // attaches the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GalleryOrCameraDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params for the root
    // from parent without adding it. Attaching happens separately below, so attachToParent true
    // needs a non-null parent because addView is called on it.
    View root = inflater.inflate(R.layout.gallery_or_camera_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalleryOrCameraDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // The root itself carries this id, so it is taken by cast rather than searched for. A root
      // that is not a LinearLayout throws ClassCastException here.
      LinearLayout clGlOrCm = (LinearLayout) rootView;

      id = R.id.iv_camera;
      // findChildViewById searches only below rootView. The assignment casts the result, so a view
      // with this id but of another type throws ClassCastException instead of breaking out.
      AppCompatImageView ivCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivCamera == null) {
        break missingId;
      }

      id = R.id.iv_gallery;
      AppCompatImageView ivGallery = ViewBindings.findChildViewById(rootView, id);
      if (ivGallery == null) {
        break missingId;
      }

      id = R.id.ll_camera;
      LinearLayout llCamera = ViewBindings.findChildViewById(rootView, id);
      if (llCamera == null) {
        break missingId;
      }

      id = R.id.ll_gallery;
      LinearLayout llGallery = ViewBindings.findChildViewById(rootView, id);
      if (llGallery == null) {
        break missingId;
      }

      id = R.id.tv_camera;
      TextView tvCamera = ViewBindings.findChildViewById(rootView, id);
      if (tvCamera == null) {
        break missingId;
      }

      id = R.id.tv_gallery;
      TextView tvGallery = ViewBindings.findChildViewById(rootView, id);
      if (tvGallery == null) {
        break missingId;
      }

      return new GalleryOrCameraDialogBinding((LinearLayout) rootView, clGlOrCm, ivCamera,
          ivGallery, llCamera, llGallery, tvCamera, tvGallery);
    }
    // id still holds the last id tried, which is the missing one. For example, if iv_camera is
    // found but iv_gallery is not, the message carries iv_gallery's full resource name from
    // getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

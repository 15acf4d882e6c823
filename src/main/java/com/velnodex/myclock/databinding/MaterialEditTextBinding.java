/*
 * Holds direct references to the views of the material_edit_text layout, so callers reach them
 * through fields instead of repeated lookups. Both inflate overloads inflate the layout and hand
 * the result to bind. bind can also be called on a tree that was already inflated. bind looks up
 * seven required children by ID and builds an instance only when all are found, so every public
 * field is non-null for the object's whole life. The root must be a ConstraintLayout and is
 * returned by getRoot.
 */
package com.velnodex.myclock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.velnodex.myclock.R;

public final class MaterialEditTextBinding implements ViewBinding {
  /**
   * Private; callers get the root through getRoot, which returns the same object that bind
   * received.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText mtEditText;

  @NonNull
  public final FrameLayout mtFrameLayout;

  @NonNull
  public final AppCompatImageView mtIcon;

  @NonNull
  public final View mtLine;

  @NonNull
  public final TextView mtMessage;

  @NonNull
  public final AppCompatImageView mtPasswordToggle;

  @NonNull
  public final TextInputLayout mtTil;

  /**
   * Private so that only bind creates instances, after it has checked that each argument was
   * found.
   */
  private MaterialEditTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText mtEditText, @NonNull FrameLayout mtFrameLayout,
      @NonNull AppCompatImageView mtIcon, @NonNull View mtLine, @NonNull TextView mtMessage,
      @NonNull AppCompatImageView mtPasswordToggle, @NonNull TextInputLayout mtTil) {
    this.rootView = rootView;
    this.mtEditText = mtEditText;
    this.mtFrameLayout = mtFrameLayout;
    this.mtIcon = mtIcon;
    this.mtLine = mtLine;
    this.mtMessage = mtMessage;
    this.mtPasswordToggle = mtPasswordToggle;
    this.mtTil = mtTil;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MaterialEditTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MaterialEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false and attaches by hand below. Passing parent still
    // lets the inflater build layout params for the root. When attachToParent is true, parent must
    // be non-null, or addView throws.
    View root = inflater.inflate(R.layout.material_edit_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MaterialEditTextBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its ID into id before searching, so a break leaves id naming the first
    // missing view in this order. For example, if mt_icon is absent, the edit text and frame
    // layout are found, the third lookup fails, and the error names mt_icon.
    missingId: {
      id = R.id.mt_edit_text;
      // findChildViewById searches the root's children, not the root itself.
      TextInputEditText mtEditText = ViewBindings.findChildViewById(rootView, id);
      if (mtEditText == null) {
        break missingId;
      }

      id = R.id.mt_frame_layout;
      FrameLayout mtFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (mtFrameLayout == null) {
        break missingId;
      }

      id = R.id.mt_icon;
      AppCompatImageView mtIcon = ViewBindings.findChildViewById(rootView, id);
      if (mtIcon == null) {
        break missingId;
      }

      id = R.id.mt_line;
      View mtLine = ViewBindings.findChildViewById(rootView, id);
      if (mtLine == null) {
        break missingId;
      }

      id = R.id.mt_message;
      TextView mtMessage = ViewBindings.findChildViewById(rootView, id);
      if (mtMessage == null) {
        break missingId;
      }

      id = R.id.mt_password_toggle;
      AppCompatImageView mtPasswordToggle = ViewBindings.findChildViewById(rootView, id);
      if (mtPasswordToggle == null) {
        break missingId;
      }

      id = R.id.mt_til;
      TextInputLayout mtTil = ViewBindings.findChildViewById(rootView, id);
      if (mtTil == null) {
        break missingId;
      }

      // The cast runs only after all seven lookups succeed; a root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new MaterialEditTextBinding((ConstraintLayout) rootView, mtEditText, mtFrameLayout,
          mtIcon, mtLine, mtMessage, mtPasswordToggle, mtTil);
    }
    // getResourceName gives the full name in the form package:id/entry, which becomes the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

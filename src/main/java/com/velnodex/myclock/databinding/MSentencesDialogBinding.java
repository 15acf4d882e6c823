/*
 * Wraps the m_sentences_dialog layout, whose root is a CardView containing an image view and a
 * TextView, and exposes both as typed fields. Construction goes through inflate or bind. bind
 * rejects a tree that lacks either child by throwing with the missing id's resource name.
 */
package com.velnodex.myclock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnodex.myclock.R;

public final class MSentencesDialogBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView ivLump;

  @NonNull
  public final TextView tvMotText;

  private MSentencesDialogBinding(@NonNull CardView rootView, @NonNull AppCompatImageView ivLump,
      @NonNull TextView tvMotText) {
    this.rootView = rootView;
    this.ivLump = ivLump;
    this.tvMotText = tvMotText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MSentencesDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached card with no parent, for callers that attach it themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MSentencesDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater only derives layout params from parent; the addView
    // below attaches the card and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.m_sentences_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MSentencesDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // iv_lump is checked before tv_mot_text, so if both children are missing the message names
    // iv_lump.
    missingId: {
      id = R.id.iv_lump;
      AppCompatImageView ivLump = ViewBindings.findChildViewById(rootView, id);
      if (ivLump == null) {
        break missingId;
      }

      id = R.id.tv_mot_text;
      TextView tvMotText = ViewBindings.findChildViewById(rootView, id);
      if (tvMotText == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a CardView.
      return new MSentencesDialogBinding((CardView) rootView, ivLump, tvMotText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

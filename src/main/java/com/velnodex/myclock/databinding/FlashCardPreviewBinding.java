/*
 * Wraps the flash card preview layout: a LinearLayout root holding a card view, a title, text
 * views named all, correct and wrong, two LikeButton views, an image view and a plain view named
 * viMiddle. bind checks ten child IDs in field order and throws on the first one absent. The root
 * itself fills flashcardFrame, so that field and getRoot refer to one object. The inflate methods
 * only create the tree and defer to bind.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.like.LikeButton;
import com.velnodex.myclock.R;

public final class FlashCardPreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView all;

  @NonNull
  public final TextView correct;

  @NonNull
  public final CardView flashCard;

  /**
   * Same view as rootView, taken from the root rather than looked up.
   */
  @NonNull
  public final LinearLayout flashcardFrame;

  @NonNull
  public final AppCompatImageView groupFlashCardSelect;

  @NonNull
  public final ConstraintLayout inCard;

  /**
   * inboxButton and like are both LikeButton, so only their IDs distinguish them.
   */
  @NonNull
  public final LikeButton inboxButton;

  @NonNull
  public final LikeButton like;

  @NonNull
  public final TextView title;

  /**
   * Typed as plain View, so any view class carrying the vi_middle ID satisfies the lookup.
   */
  @NonNull
  public final View viMiddle;

  @NonNull
  public final TextView wrong;

  private FlashCardPreviewBinding(@NonNull LinearLayout rootView, @NonNull TextView all,
      @NonNull TextView correct, @NonNull CardView flashCard, @NonNull LinearLayout flashcardFrame,
      @NonNull AppCompatImageView groupFlashCardSelect, @NonNull ConstraintLayout inCard,
      @NonNull LikeButton inboxButton, @NonNull LikeButton like, @NonNull TextView title,
      @NonNull View viMiddle, @NonNull TextView wrong) {
    this.rootView = rootView;
    this.all = all;
    this.correct = correct;
    this.flashCard = flashCard;
    this.flashcardFrame = flashcardFrame;
    this.groupFlashCardSelect = groupFlashCardSelect;
    this.inCard = inCard;
    this.inboxButton = inboxButton;
    this.like = like;
    this.title = title;
    this.viMiddle = viMiddle;
    this.wrong = wrong;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlashCardPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlashCardPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attaching is done by the addView call below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.flash_card_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlashCardPreviewBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; its ID is reported in the exception.
    int id;
    missingId: {
      id = R.id.all;
      TextView all = ViewBindings.findChildViewById(rootView, id);
      if (all == null) {
        break missingId;
      }

      id = R.id.correct;
      TextView correct = ViewBindings.findChildViewById(rootView, id);
      if (correct == null) {
        break missingId;
      }

      id = R.id.flashCard;
      CardView flashCard = ViewBindings.findChildViewById(rootView, id);
      if (flashCard == null) {
        break missingId;
      }

      // The root is cast before the remaining lookups, so a root that is not a LinearLayout throws
      // ClassCastException here even if later children are missing.
      LinearLayout flashcardFrame = (LinearLayout) rootView;

      id = R.id.group_flash_Card_select;
      AppCompatImageView groupFlashCardSelect = ViewBindings.findChildViewById(rootView, id);
      if (groupFlashCardSelect == null) {
        break missingId;
      }

      id = R.id.inCard;
      ConstraintLayout inCard = ViewBindings.findChildViewById(rootView, id);
      if (inCard == null) {
        break missingId;
      }

      id = R.id.inboxButton;
      LikeButton inboxButton = ViewBindings.findChildViewById(rootView, id);
      if (inboxButton == null) {
        break missingId;
      }

      id = R.id.like;
      LikeButton like = ViewBindings.findChildViewById(rootView, id);
      if (like == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.vi_middle;
      View viMiddle = ViewBindings.findChildViewById(rootView, id);
      if (viMiddle == null) {
        break missingId;
      }

      id = R.id.wrong;
      TextView wrong = ViewBindings.findChildViewById(rootView, id);
      if (wrong == null) {
        break missingId;
      }

      // rootView is cast a second time for the root field, and both casts yield the same object.
      return new FlashCardPreviewBinding((LinearLayout) rootView, all, correct, flashCard,
          flashcardFrame, groupFlashCardSelect, inCard, inboxButton, like, title, viMiddle, wrong);
    }
    // id still holds the failed lookup, for example R.id.inCard when that inner layout is absent,
    // and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

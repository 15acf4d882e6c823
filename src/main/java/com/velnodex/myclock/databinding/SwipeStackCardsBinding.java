/*
 * Wraps the swipe_stack_cards layout, giving typed access to its LinearLayout root and nine views:
 * six TextViews, a LinearLayout, a CardView and a LikeButton from the com.like library. The
 * inflate overloads inflate the layout and pass its root to bind, the single place where views are
 * looked up. bind checks each required id in order and builds the binding only when all nine are
 * found. Otherwise it throws a NullPointerException naming the first missing id. The fields are
 * final, so a binding stays tied to the one view tree it was created from.
 */
package com.velnodex.myclock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.like.LikeButton;
import com.velnodex.myclock.R;

public final class SwipeStackCardsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView answer;

  @NonNull
  public final TextView answerCover;

  @NonNull
  public final LinearLayout bottomLine;

  @NonNull
  public final TextView correctText;

  /**
   * LikeButton is a library view class; the layout must place that class, or a subclass, at
   * likeButton for the lookup's cast to succeed.
   */
  @NonNull
  public final LikeButton likeButton;

  @NonNull
  public final TextView titleFull;

  /**
   * A CardView found by id below the root; it is not the root, which is a LinearLayout.
   */
  @NonNull
  public final CardView todayCards;

  @NonNull
  public final TextView totalSeenText;

  @NonNull
  public final TextView wrongText;

  /**
   * Private; every argument comes from a successful lookup in bind.
   */
  private SwipeStackCardsBinding(@NonNull LinearLayout rootView, @NonNull TextView answer,
      @NonNull TextView answerCover, @NonNull LinearLayout bottomLine,
      @NonNull TextView correctText, @NonNull LikeButton likeButton, @NonNull TextView titleFull,
      @NonNull CardView todayCards, @NonNull TextView totalSeenText, @NonNull TextView wrongText) {
    this.rootView = rootView;
    this.answer = answer;
    this.answerCover = answerCover;
    this.bottomLine = bottomLine;
    this.correctText = correctText;
    this.likeButton = likeButton;
    this.titleFull = titleFull;
    this.todayCards = todayCards;
    this.totalSeenText = totalSeenText;
    this.wrongText = wrongText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout root originally passed to bind.
    return rootView;
  }

  @NonNull
  public static SwipeStackCardsBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no parent-based layout params; attaching is left to the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwipeStackCardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as this layout's root, while a
    // given parent still supplies fitting layout params.
    View root = inflater.inflate(R.layout.swipe_stack_cards, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must not be null, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwipeStackCardsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    // Each lookup searches only the views inside rootView; the first one not found breaks out of
    // this block with id still holding its value.
    missingId: {
      id = R.id.answer;
      TextView answer = ViewBindings.findChildViewById(rootView, id);
      if (answer == null) {
        break missingId;
      }

      id = R.id.answerCover;
      TextView answerCover = ViewBindings.findChildViewById(rootView, id);
      if (answerCover == null) {
        break missingId;
      }

      id = R.id.bottomLine;
      LinearLayout bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.correctText;
      TextView correctText = ViewBindings.findChildViewById(rootView, id);
      if (correctText == null) {
        break missingId;
      }

      id = R.id.likeButton;
      LikeButton likeButton = ViewBindings.findChildViewById(rootView, id);
      if (likeButton == null) {
        break missingId;
      }

      id = R.id.titleFull;
      TextView titleFull = ViewBindings.findChildViewById(rootView, id);
      if (titleFull == null) {
        break missingId;
      }

      id = R.id.todayCards;
      CardView todayCards = ViewBindings.findChildViewById(rootView, id);
      if (todayCards == null) {
        break missingId;
      }

      id = R.id.totalSeenText;
      TextView totalSeenText = ViewBindings.findChildViewById(rootView, id);
      if (totalSeenText == null) {
        break missingId;
      }

      id = R.id.wrongText;
      TextView wrongText = ViewBindings.findChildViewById(rootView, id);
      if (wrongText == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed; it runs only after all nine
      // lookups have passed.
      return new SwipeStackCardsBinding((LinearLayout) rootView, answer, answerCover, bottomLine,
          correctText, likeButton, titleFull, todayCards, totalSeenText, wrongText);
    }
    // Example: with answerCover missing, id is R.id.answerCover when the break happens, so the
    // message carries that entry's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

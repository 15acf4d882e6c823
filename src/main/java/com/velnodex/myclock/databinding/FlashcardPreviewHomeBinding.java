/*
 * Binds the flashcard_preview_home layout: a date label, a card-count label, a
 * RoundedHorizontalProgressBar and a RelativeLayout card, all under a LinearLayout root. bind
 * resolves four child IDs and reuses the root as flashCardPreviewHome. inflate builds the tree and
 * delegates to bind.
 */
package com.velnodex.myclock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sasank.roundedhorizontalprogress.RoundedHorizontalProgressBar;
import com.velnodex.myclock.R;

public final class FlashcardPreviewHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cardDate;

  @NonNull
  public final RelativeLayout flashCard;

  /**
   * Refers to the same view as rootView.
   */
  @NonNull
  public final LinearLayout flashCardPreviewHome;

  @NonNull
  public final TextView numberOfCards;

  @NonNull
  public final RoundedHorizontalProgressBar progressBar;

  private FlashcardPreviewHomeBinding(@NonNull LinearLayout rootView, @NonNull TextView cardDate,
      @NonNull RelativeLayout flashCard, @NonNull LinearLayout flashCardPreviewHome,
      @NonNull TextView numberOfCards, @NonNull RoundedHorizontalProgressBar progressBar) {
    this.rootView = rootView;
    this.cardDate = cardDate;
    this.flashCard = flashCard;
    this.flashCardPreviewHome = flashCardPreviewHome;
    this.numberOfCards = numberOfCards;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlashcardPreviewHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlashcardPreviewHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attachToRoot false yields the layout root with layout params
    // derived from the parent. Passing attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.flashcard_preview_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlashcardPreviewHomeBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; its ID is reported in the exception.
    int id;
    missingId: {
      id = R.id.cardDate;
      TextView cardDate = ViewBindings.findChildViewById(rootView, id);
      if (cardDate == null) {
        break missingId;
      }

      id = R.id.flashCard;
      // Here flashCard is a RelativeLayout, while FlashCardPreviewBinding uses the same field name
      // for a CardView, because each binding types the field from its own layout.
      RelativeLayout flashCard = ViewBindings.findChildViewById(rootView, id);
      if (flashCard == null) {
        break missingId;
      }

      // The cast happens between lookups, so a root that is not a LinearLayout fails here with
      // ClassCastException before numberOfCards or progressBar are checked.
      LinearLayout flashCardPreviewHome = (LinearLayout) rootView;

      id = R.id.numberOfCards;
      TextView numberOfCards = ViewBindings.findChildViewById(rootView, id);
      if (numberOfCards == null) {
        break missingId;
      }

      id = R.id.progressBar;
      RoundedHorizontalProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new FlashcardPreviewHomeBinding((LinearLayout) rootView, cardDate, flashCard,
          flashCardPreviewHome, numberOfCards, progressBar);
    }
    // Only reached through a break, so id names the first of the four lookups that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the full-screen flashcard layout, whose LinearLayout root also serves as the llFulCardBack
 * field. inflate builds activity_full_screen_flashcard and passes the tree to bind. bind looks up
 * the four child views by id and fails with a NullPointerException on the first one that is
 * absent. The root is taken directly and is not searched for.
 */
package com.velnodex.myclock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnodex.myclock.R;

public final class ActivityFullScreenFlashcardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivTheme;

  /**
   * Same object as rootView, since bind assigns it from the root instead of from a lookup.
   */
  @NonNull
  public final LinearLayout llFulCardBack;

  @NonNull
  public final ScrollView scFulCard;

  @NonNull
  public final Toolbar tbActivity;

  @NonNull
  public final TextView tvCardTittle;

  private ActivityFullScreenFlashcardBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivTheme, @NonNull LinearLayout llFulCardBack,
      @NonNull ScrollView scFulCard, @NonNull Toolbar tbActivity, @NonNull TextView tvCardTittle) {
    this.rootView = rootView;
    this.ivTheme = ivTheme;
    this.llFulCardBack = llFulCardBack;
    this.scFulCard = scFulCard;
    this.tbActivity = tbActivity;
    this.tvCardTittle = tvCardTittle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFullScreenFlashcardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFullScreenFlashcardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams here; attaching, when asked for, is done separately so
    // bind receives the layout's root.
    View root = inflater.inflate(R.layout.activity_full_screen_flashcard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFullScreenFlashcardBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.iv_theme;
      AppCompatImageView ivTheme = ViewBindings.findChildViewById(rootView, id);
      if (ivTheme == null) {
        break missingId;
      }

      // This view is the root itself, so it is taken by cast, not searched for, and has no
      // missing-id check. A root of another class throws ClassCastException here, before
      // sc_ful_card is looked up.
      LinearLayout llFulCardBack = (LinearLayout) rootView;

      id = R.id.sc_ful_card;
      ScrollView scFulCard = ViewBindings.findChildViewById(rootView, id);
      if (scFulCard == null) {
        break missingId;
      }

      id = R.id.tb_activity;
      Toolbar tbActivity = ViewBindings.findChildViewById(rootView, id);
      if (tbActivity == null) {
        break missingId;
      }

      id = R.id.tv_card_tittle;
      TextView tvCardTittle = ViewBindings.findChildViewById(rootView, id);
      if (tvCardTittle == null) {
        break missingId;
      }

      // Reached only when all four lookups found their views; rootView and llFulCardBack are
      // passed as the same object.
      return new ActivityFullScreenFlashcardBinding((LinearLayout) rootView, ivTheme,
          llFulCardBack, scFulCard, tbActivity, tvCardTittle);
    }
    // id holds the last id tried, the one whose lookup failed, and its resource name goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

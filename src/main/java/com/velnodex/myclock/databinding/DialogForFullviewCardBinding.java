/*
 * Gives typed access to the views of the dialog_for_fullview_card layout. Both inflate methods
 * inflate that layout and pass its root to bind, and callers holding an already inflated view call
 * bind directly. bind looks up all 17 child views and calls the private constructor only when
 * every one was found. An instance therefore never has a null field, and its fields stay fixed for
 * its lifetime. A layout lacking any of the IDs makes bind throw instead.
 */
package com.velnodex.myclock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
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
import com.wajahatkarim3.easyflipview.EasyFlipView;

public final class DialogForFullviewCardBinding implements ViewBinding {
  /**
   * The view handed to bind, cast to LinearLayout; it is exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ScrollView answer;

  @NonNull
  public final ConstraintLayout bottomLine;

  @NonNull
  public final LinearLayout cardBack;

  @NonNull
  public final CardView cardFront;

  @NonNull
  public final AppCompatImageView coloredPart;

  @NonNull
  public final TextView correctText;

  @NonNull
  public final CardView crdBackNote;

  @NonNull
  public final EasyFlipView easyFlipView;

  @NonNull
  public final LikeButton inboxButton;

  @NonNull
  public final AppCompatImageView ivFlipCard;

  @NonNull
  public final AppCompatImageView ivFulScn;

  @NonNull
  public final LikeButton likeButton;

  @NonNull
  public final RelativeLayout relativeLayoutForFlashcard;

  @NonNull
  public final TextView titleFull;

  @NonNull
  public final TextView totalSeenText;

  @NonNull
  public final View viMiddle;

  @NonNull
  public final TextView wrongText;

  private DialogForFullviewCardBinding(@NonNull LinearLayout rootView, @NonNull ScrollView answer,
      @NonNull ConstraintLayout bottomLine, @NonNull LinearLayout cardBack,
      @NonNull CardView cardFront, @NonNull AppCompatImageView coloredPart,
      @NonNull TextView correctText, @NonNull CardView crdBackNote, @NonNull EasyFlipView easyFlipView,
      @NonNull LikeButton inboxButton, @NonNull AppCompatImageView ivFlipCard,
      @NonNull AppCompatImageView ivFulScn, @NonNull LikeButton likeButton,
      @NonNull RelativeLayout relativeLayoutForFlashcard, @NonNull TextView titleFull,
      @NonNull TextView totalSeenText, @NonNull View viMiddle, @NonNull TextView wrongText) {
    this.rootView = rootView;
    this.answer = answer;
    this.bottomLine = bottomLine;
    this.cardBack = cardBack;
    this.cardFront = cardFront;
    this.coloredPart = coloredPart;
    this.correctText = correctText;
    this.crdBackNote = crdBackNote;
    this.easyFlipView = easyFlipView;
    this.inboxButton = inboxButton;
    this.ivFlipCard = ivFlipCard;
    this.ivFulScn = ivFulScn;
    this.likeButton = likeButton;
    this.relativeLayoutForFlashcard = relativeLayoutForFlashcard;
    this.titleFull = titleFull;
    this.totalSeenText = totalSeenText;
    this.viMiddle = viMiddle;
    this.wrongText = wrongText;
  }

  /**
   * Narrows the ViewBinding return type from View to LinearLayout, so callers can use LinearLayout
   * methods on the root without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater cannot build LayoutParams for the root, so the layout_
   * attributes on the root tag in the XML are ignored.
   */
  @NonNull
  public static DialogForFullviewCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogForFullviewCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout's own root rather than the
    // parent. The parent is still passed so that it builds the root's LayoutParams from its XML
    // attributes.
    View root = inflater.inflate(R.layout.dialog_for_fullview_card, parent, false);
    // Attaching is done by hand instead; attachToParent true needs a non-null parent, since
    // addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end in bind, so inflated views get the same checks as views handed to
    // bind directly.
    return bind(root);
  }

  @NonNull
  public static DialogForFullviewCardBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    // Each failed lookup breaks out of this block with id still set to the ID that failed. The
    // block never ends normally, because its last statement returns.
    missingId: {
      id = R.id.answer;
      // findChildViewById searches the views below rootView and returns null when none has the ID.
      // A null is the only thing that leads to the error path.
      ScrollView answer = ViewBindings.findChildViewById(rootView, id);
      if (answer == null) {
        break missingId;
      }

      id = R.id.bottomLine;
      ConstraintLayout bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.cardBack;
      LinearLayout cardBack = ViewBindings.findChildViewById(rootView, id);
      if (cardBack == null) {
        break missingId;
      }

      // Example: a layout with answer, bottomLine and cardBack but no cardFront breaks out here
      // with id equal to R.id.cardFront, and the 13 later lookups are never tried.
      id = R.id.cardFront;
      CardView cardFront = ViewBindings.findChildViewById(rootView, id);
      if (cardFront == null) {
        break missingId;
      }

      id = R.id.colored_part;
      AppCompatImageView coloredPart = ViewBindings.findChildViewById(rootView, id);
      if (coloredPart == null) {
        break missingId;
      }

      id = R.id.correctText;
      TextView correctText = ViewBindings.findChildViewById(rootView, id);
      if (correctText == null) {
        break missingId;
      }

      id = R.id.crd_back_note;
      CardView crdBackNote = ViewBindings.findChildViewById(rootView, id);
      if (crdBackNote == null) {
        break missingId;
      }

      id = R.id.easyFlipView;
      EasyFlipView easyFlipView = ViewBindings.findChildViewById(rootView, id);
      if (easyFlipView == null) {
        break missingId;
      }

      id = R.id.inboxButton;
      LikeButton inboxButton = ViewBindings.findChildViewById(rootView, id);
      if (inboxButton == null) {
        break missingId;
      }

      id = R.id.iv_flip_card;
      AppCompatImageView ivFlipCard = ViewBindings.findChildViewById(rootView, id);
      if (ivFlipCard == null) {
        break missingId;
      }

      id = R.id.iv_ful_scn;
      AppCompatImageView ivFulScn = ViewBindings.findChildViewById(rootView, id);
      if (ivFulScn == null) {
        break missingId;
      }

      id = R.id.likeButton;
      LikeButton likeButton = ViewBindings.findChildViewById(rootView, id);
      if (likeButton == null) {
        break missingId;
      }

      id = R.id.relativeLayoutForFlashcard;
      RelativeLayout relativeLayoutForFlashcard = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutForFlashcard == null) {
        break missingId;
      }

      id = R.id.titleFull;
      TextView titleFull = ViewBindings.findChildViewById(rootView, id);
      if (titleFull == null) {
        break missingId;
      }

      id = R.id.totalSeenText;
      TextView totalSeenText = ViewBindings.findChildViewById(rootView, id);
      if (totalSeenText == null) {
        break missingId;
      }

      id = R.id.vi_middle;
      // Typed as plain View, so any view with this ID passes the check whatever its class.
      View viMiddle = ViewBindings.findChildViewById(rootView, id);
      if (viMiddle == null) {
        break missingId;
      }

      id = R.id.wrongText;
      TextView wrongText = ViewBindings.findChildViewById(rootView, id);
      if (wrongText == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout. A root of another type throws
      // ClassCastException here, after every lookup has already succeeded.
      return new DialogForFullviewCardBinding((LinearLayout) rootView, answer, bottomLine,
          cardBack, cardFront, coloredPart, correctText, crdBackNote, easyFlipView, inboxButton,
          ivFlipCard, ivFulScn, likeButton, relativeLayoutForFlashcard, titleFull, totalSeenText,
          viMiddle, wrongText);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full name of the
    // form package:type/entry, so the message names the ID rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds today_card_layout, rooted at a ConstraintLayout, to twenty view fields, among them a
 * LikeButton, two CardViews and an EasyFlipView alongside platform widgets. inflate builds the
 * hierarchy and hands it to bind, or callers call bind on a hierarchy they already have. bind
 * looks up nineteen child ids in turn and takes the twentieth field, llTodayCard, from the root
 * itself, so that field and getRoot() refer to the same object. Any absent id stops construction
 * and throws with that id's resource name; otherwise every field is non-null.
 */
package com.velnodex.myclock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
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

public final class TodayCardLayoutBinding implements ViewBinding {
  /**
   * Also passed as llTodayCard, so both fields hold the same ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LikeButton btnLike;

  @NonNull
  public final Button btnTruCard;

  @NonNull
  public final Button btnWrgCard;

  @NonNull
  public final ConstraintLayout clBackBackground;

  @NonNull
  public final ConstraintLayout clFrontCard;

  @NonNull
  public final CardView crdAllBack;

  @NonNull
  public final CardView crdBack;

  /**
   * Typed as EasyFlipView. If the view under R.id.filip_view has another class, the typed
   * assignment in bind throws ClassCastException instead of the missing-view exception.
   */
  @NonNull
  public final EasyFlipView filipView;

  @NonNull
  public final FrameLayout flFrontBackground;

  @NonNull
  public final AppCompatImageView ivFlipCard;

  @NonNull
  public final AppCompatImageView ivFulScn;

  @NonNull
  public final AppCompatImageView ivWrongCorrectCard;

  @NonNull
  public final LinearLayout llCardBottom;

  /**
   * Never looked up as a child: it is the root itself, so it cannot be reported missing and always
   * equals getRoot().
   */
  @NonNull
  public final ConstraintLayout llTodayCard;

  @NonNull
  public final ScrollView scBackCard;

  @NonNull
  public final TextView tvAll;

  @NonNull
  public final TextView tvCorrectStc;

  @NonNull
  public final TextView tvFrontCard;

  @NonNull
  public final TextView tvNextReviewTime;

  @NonNull
  public final TextView tvWrongStc;

  /**
   * Only stores references. rootView and llTodayCard arrive from bind as the same object, and no
   * checks are made here.
   */
  private TodayCardLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull LikeButton btnLike,
      @NonNull Button btnTruCard, @NonNull Button btnWrgCard,
      @NonNull ConstraintLayout clBackBackground, @NonNull ConstraintLayout clFrontCard,
      @NonNull CardView crdAllBack, @NonNull CardView crdBack, @NonNull EasyFlipView filipView,
      @NonNull FrameLayout flFrontBackground, @NonNull AppCompatImageView ivFlipCard,
      @NonNull AppCompatImageView ivFulScn, @NonNull AppCompatImageView ivWrongCorrectCard,
      @NonNull LinearLayout llCardBottom, @NonNull ConstraintLayout llTodayCard,
      @NonNull ScrollView scBackCard, @NonNull TextView tvAll, @NonNull TextView tvCorrectStc,
      @NonNull TextView tvFrontCard, @NonNull TextView tvNextReviewTime,
      @NonNull TextView tvWrongStc) {
    this.rootView = rootView;
    this.btnLike = btnLike;
    this.btnTruCard = btnTruCard;
    this.btnWrgCard = btnWrgCard;
    this.clBackBackground = clBackBackground;
    this.clFrontCard = clFrontCard;
    this.crdAllBack = crdAllBack;
    this.crdBack = crdBack;
    this.filipView = filipView;
    this.flFrontBackground = flFrontBackground;
    this.ivFlipCard = ivFlipCard;
    this.ivFulScn = ivFulScn;
    this.ivWrongCorrectCard = ivWrongCorrectCard;
    this.llCardBottom = llCardBottom;
    this.llTodayCard = llTodayCard;
    this.scBackCard = scBackCard;
    this.tvAll = tvAll;
    this.tvCorrectStc = tvCorrectStc;
    this.tvFrontCard = tvFrontCard;
    this.tvNextReviewTime = tvNextReviewTime;
    this.tvWrongStc = tvWrongStc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false). The root is built without a parent and stays detached
   * until the caller adds getRoot() somewhere.
   */
  @NonNull
  public static TodayCardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TodayCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given to the inflater only for the root's LayoutParams, and attachToRoot false
    // makes it return the layout root, not parent. Attaching is done by hand below only on
    // request, so a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.today_card_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TodayCardLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be named in the exception.
    int id;
    // Lookups follow the id order shown, btn_like first and tv_wrong_stc last. With both
    // btn_wrg_card and tv_all absent, the break at btn_wrg_card leaves id there, and only that
    // name appears in the message.
    missingId: {
      id = R.id.btn_like;
      LikeButton btnLike = ViewBindings.findChildViewById(rootView, id);
      if (btnLike == null) {
        break missingId;
      }

      id = R.id.btn_tru_card;
      Button btnTruCard = ViewBindings.findChildViewById(rootView, id);
      if (btnTruCard == null) {
        break missingId;
      }

      id = R.id.btn_wrg_card;
      Button btnWrgCard = ViewBindings.findChildViewById(rootView, id);
      if (btnWrgCard == null) {
        break missingId;
      }

      id = R.id.cl_back_background;
      ConstraintLayout clBackBackground = ViewBindings.findChildViewById(rootView, id);
      if (clBackBackground == null) {
        break missingId;
      }

      id = R.id.cl_front_card;
      ConstraintLayout clFrontCard = ViewBindings.findChildViewById(rootView, id);
      if (clFrontCard == null) {
        break missingId;
      }

      id = R.id.crd_all_back;
      CardView crdAllBack = ViewBindings.findChildViewById(rootView, id);
      if (crdAllBack == null) {
        break missingId;
      }

      id = R.id.crd_back;
      CardView crdBack = ViewBindings.findChildViewById(rootView, id);
      if (crdBack == null) {
        break missingId;
      }

      id = R.id.filip_view;
      EasyFlipView filipView = ViewBindings.findChildViewById(rootView, id);
      if (filipView == null) {
        break missingId;
      }

      id = R.id.fl_front_background;
      FrameLayout flFrontBackground = ViewBindings.findChildViewById(rootView, id);
      if (flFrontBackground == null) {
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

      id = R.id.iv_wrong_correct_card;
      AppCompatImageView ivWrongCorrectCard = ViewBindings.findChildViewById(rootView, id);
      if (ivWrongCorrectCard == null) {
        break missingId;
      }

      id = R.id.ll_card_bottom;
      LinearLayout llCardBottom = ViewBindings.findChildViewById(rootView, id);
      if (llCardBottom == null) {
        break missingId;
      }

      // No lookup and no id update happen here, so this step cannot break out. Because the cast
      // runs mid-sequence, a root that is not a ConstraintLayout throws ClassCastException here,
      // even when a later view such as sc_back_card is also missing.
      ConstraintLayout llTodayCard = (ConstraintLayout) rootView;

      id = R.id.sc_back_card;
      ScrollView scBackCard = ViewBindings.findChildViewById(rootView, id);
      if (scBackCard == null) {
        break missingId;
      }

      id = R.id.tv_all;
      TextView tvAll = ViewBindings.findChildViewById(rootView, id);
      if (tvAll == null) {
        break missingId;
      }

      id = R.id.tv_correct_stc;
      TextView tvCorrectStc = ViewBindings.findChildViewById(rootView, id);
      if (tvCorrectStc == null) {
        break missingId;
      }

      id = R.id.tv_front_card;
      TextView tvFrontCard = ViewBindings.findChildViewById(rootView, id);
      if (tvFrontCard == null) {
        break missingId;
      }

      id = R.id.tv_next_review_time;
      TextView tvNextReviewTime = ViewBindings.findChildViewById(rootView, id);
      if (tvNextReviewTime == null) {
        break missingId;
      }

      id = R.id.tv_wrong_stc;
      TextView tvWrongStc = ViewBindings.findChildViewById(rootView, id);
      if (tvWrongStc == null) {
        break missingId;
      }

      // Reached only after all nineteen lookups pass. rootView is cast again here, yielding the
      // same object already held in llTodayCard.
      return new TodayCardLayoutBinding((ConstraintLayout) rootView, btnLike, btnTruCard,
          btnWrgCard, clBackBackground, clFrontCard, crdAllBack, crdBack, filipView,
          flFrontBackground, ivFlipCard, ivFulScn, ivWrongCorrectCard, llCardBottom, llTodayCard,
          scBackCard, tvAll, tvCorrectStc, tvFrontCard, tvNextReviewTime, tvWrongStc);
    }
    // Only reached through a break, so id is the id of the failed lookup, never the root's.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of the activity_see_today_cards layout, so callers reach
 * each view through a field instead of looking it up by id. The two inflate overloads build the
 * view tree and hand its root to bind, and bind can also be called directly on an already inflated
 * view. bind resolves the views one after another in a fixed order and creates the binding only
 * when every lookup succeeds. Otherwise it throws with the resource name of the first id it could
 * not find, so every field of a returned binding is set.
 */
package com.velnodex.myclock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.islamkhsh.CardSliderViewPager;
import com.velnodex.myclock.R;

import nl.dionsegijn.konfetti.KonfettiView;

public final class ActivitySeeTodayCardsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final KonfettiView celeb;

  @NonNull
  public final KonfettiView celeb2;

  @NonNull
  public final ConstraintLayout clSeeTodayCard;

  @NonNull
  public final FrameLayout fakeLayer1;

  @NonNull
  public final FrameLayout flWrongCorrect;

  @NonNull
  public final AppCompatImageView ivCardsFilter;

  @NonNull
  public final AppCompatImageView litnerCloseTutorialButton;

  @NonNull
  public final ProgressBar pbWrong;

  @NonNull
  public final TextView remainingCards;

  @NonNull
  public final Toolbar tbActivity;

  @NonNull
  public final LinearLayout tutorialContainer;

  @NonNull
  public final TextView tvCorrectStc;

  @NonNull
  public final TextView tvNoCards;

  @NonNull
  public final TextView tvWrongStc;

  @NonNull
  public final View viCorrect;

  @NonNull
  public final View viWrong;

  @NonNull
  public final CardSliderViewPager viewPager;

  private ActivitySeeTodayCardsBinding(@NonNull ConstraintLayout rootView,
      @NonNull KonfettiView celeb, @NonNull KonfettiView celeb2,
      @NonNull ConstraintLayout clSeeTodayCard, @NonNull FrameLayout fakeLayer1,
      @NonNull FrameLayout flWrongCorrect, @NonNull AppCompatImageView ivCardsFilter,
      @NonNull AppCompatImageView litnerCloseTutorialButton, @NonNull ProgressBar pbWrong,
      @NonNull TextView remainingCards, @NonNull Toolbar tbActivity,
      @NonNull LinearLayout tutorialContainer, @NonNull TextView tvCorrectStc,
      @NonNull TextView tvNoCards, @NonNull TextView tvWrongStc, @NonNull View viCorrect,
      @NonNull View viWrong, @NonNull CardSliderViewPager viewPager) {
    this.rootView = rootView;
    this.celeb = celeb;
    this.celeb2 = celeb2;
    this.clSeeTodayCard = clSeeTodayCard;
    this.fakeLayer1 = fakeLayer1;
    this.flWrongCorrect = flWrongCorrect;
    this.ivCardsFilter = ivCardsFilter;
    this.litnerCloseTutorialButton = litnerCloseTutorialButton;
    this.pbWrong = pbWrong;
    this.remainingCards = remainingCards;
    this.tbActivity = tbActivity;
    this.tutorialContainer = tutorialContainer;
    this.tvCorrectStc = tvCorrectStc;
    this.tvNoCards = tvNoCards;
    this.tvWrongStc = tvWrongStc;
    this.viCorrect = viCorrect;
    this.viWrong = viWrong;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySeeTodayCardsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the root gets no layout parameters from a parent; the
    // caller places it, typically via setContentView(getRoot()).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySeeTodayCardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach but still receives parent, so the root's layout
    // parameters are generated from it; attaching is then done by addView, which requires a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_see_today_cards, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySeeTodayCardsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Any break leaves this labelled block and skips the constructor call, and id still holds the
    // value that failed; the code after the block reports that id.
    missingId: {
      id = R.id.celeb;
      KonfettiView celeb = ViewBindings.findChildViewById(rootView, id);
      if (celeb == null) {
        break missingId;
      }

      id = R.id.celeb2;
      KonfettiView celeb2 = ViewBindings.findChildViewById(rootView, id);
      if (celeb2 == null) {
        break missingId;
      }

      // This step does no lookup: the root is cast directly, so a root that is not a
      // ConstraintLayout fails here with ClassCastException before the remaining views are
      // searched.
      ConstraintLayout clSeeTodayCard = (ConstraintLayout) rootView;

      id = R.id.fakeLayer1;
      FrameLayout fakeLayer1 = ViewBindings.findChildViewById(rootView, id);
      if (fakeLayer1 == null) {
        break missingId;
      }

      id = R.id.fl_wrong_correct;
      FrameLayout flWrongCorrect = ViewBindings.findChildViewById(rootView, id);
      if (flWrongCorrect == null) {
        break missingId;
      }

      id = R.id.iv_cards_filter;
      AppCompatImageView ivCardsFilter = ViewBindings.findChildViewById(rootView, id);
      if (ivCardsFilter == null) {
        break missingId;
      }

      id = R.id.litner_close_tutorial_button;
      AppCompatImageView litnerCloseTutorialButton = ViewBindings.findChildViewById(rootView, id);
      if (litnerCloseTutorialButton == null) {
        break missingId;
      }

      id = R.id.pb_wrong;
      ProgressBar pbWrong = ViewBindings.findChildViewById(rootView, id);
      if (pbWrong == null) {
        break missingId;
      }

      id = R.id.remainingCards;
      TextView remainingCards = ViewBindings.findChildViewById(rootView, id);
      if (remainingCards == null) {
        break missingId;
      }

      id = R.id.tb_activity;
      Toolbar tbActivity = ViewBindings.findChildViewById(rootView, id);
      if (tbActivity == null) {
        break missingId;
      }

      id = R.id.tutorial_container;
      LinearLayout tutorialContainer = ViewBindings.findChildViewById(rootView, id);
      if (tutorialContainer == null) {
        break missingId;
      }

      id = R.id.tv_correct_stc;
      TextView tvCorrectStc = ViewBindings.findChildViewById(rootView, id);
      if (tvCorrectStc == null) {
        break missingId;
      }

      id = R.id.tv_no_cards;
      TextView tvNoCards = ViewBindings.findChildViewById(rootView, id);
      if (tvNoCards == null) {
        break missingId;
      }

      id = R.id.tv_wrong_stc;
      TextView tvWrongStc = ViewBindings.findChildViewById(rootView, id);
      if (tvWrongStc == null) {
        break missingId;
      }

      id = R.id.vi_correct;
      View viCorrect = ViewBindings.findChildViewById(rootView, id);
      if (viCorrect == null) {
        break missingId;
      }

      id = R.id.vi_wrong;
      View viWrong = ViewBindings.findChildViewById(rootView, id);
      if (viWrong == null) {
        break missingId;
      }

      id = R.id.viewPager;
      CardSliderViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view; the root is cast again for the
      // rootView field.
      return new ActivitySeeTodayCardsBinding((ConstraintLayout) rootView, celeb, celeb2,
          clSeeTodayCard, fakeLayer1, flWrongCorrect, ivCardsFilter, litnerCloseTutorialButton,
          pbWrong, remainingCards, tbActivity, tutorialContainer, tvCorrectStc, tvNoCards, tvWrongStc,
          viCorrect, viWrong, viewPager);
    }
    // getResourceName turns the numeric id into its full package:type/entry form, so a missing
    // vi_wrong is reported by a name ending in id/vi_wrong rather than by a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

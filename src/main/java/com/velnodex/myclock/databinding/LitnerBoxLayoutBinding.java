/*
 * Holds typed references to the eighteen named children of the litner_box_layout screen, rooted in
 * a ConstraintLayout. These include a Toolbar, several LinearLayouts and image views, a
 * SearchView, a TabLayout, a ViewPager2, and two SpeedDialView instances with a
 * SpeedDialOverlayLayout. Callers inflate or bind once and then use the public final fields
 * directly. bind looks the children up in declaration order and throws on the first one absent, so
 * a returned binding has every field non-null.
 */
package com.velnodex.myclock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SearchView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.leinardi.android.speeddial.SpeedDialOverlayLayout;
import com.leinardi.android.speeddial.SpeedDialView;
import com.velnodex.myclock.R;

public final class LitnerBoxLayoutBinding implements ViewBinding {
  /**
   * Kept private; getRoot exposes it with the narrower ConstraintLayout type so callers need no
   * cast from View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The SpeedDialView and SpeedDialOverlayLayout fields come from the speeddial library; this
   * class only stores them and does not link either dial to the overlay.
   */
  @NonNull
  public final SpeedDialView cancelDial;

  @NonNull
  public final FrameLayout fakeLayer1;

  @NonNull
  public final LinearLayout groupLitnerSelectTb;

  @NonNull
  public final LinearLayout groupLitnerTb;

  @NonNull
  public final AppCompatImageView ivHelp;

  @NonNull
  public final AppCompatImageView ivLitnerEditCourse;

  @NonNull
  public final AppCompatImageView ivLitnerRemoveCard;

  @NonNull
  public final AppCompatImageView ivLitnerShareCard;

  @NonNull
  public final AppCompatImageView leitnerSystemGif;

  @NonNull
  public final AppCompatImageView litnerCloseTutorialButton;

  @NonNull
  public final SpeedDialView moreDial;

  @NonNull
  public final SpeedDialOverlayLayout overlay;

  @NonNull
  public final SearchView searchBar;

  @NonNull
  public final TabLayout tabsForLitner;

  @NonNull
  public final Toolbar tbActivity;

  @NonNull
  public final LinearLayout tutorialContainer;

  @NonNull
  public final LinearLayout viFakeMatchParent;

  @NonNull
  public final ViewPager2 viewPagerForLitner;

  /**
   * Parameters appear in the same order as the fields and as the argument list built in bind. Six
   * are AppCompatImageView and four are LinearLayout, so swapping two of one type still compiles
   * but silently assigns the wrong view to a field.
   */
  private LitnerBoxLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull SpeedDialView cancelDial, @NonNull FrameLayout fakeLayer1,
      @NonNull LinearLayout groupLitnerSelectTb, @NonNull LinearLayout groupLitnerTb,
      @NonNull AppCompatImageView ivHelp, @NonNull AppCompatImageView ivLitnerEditCourse,
      @NonNull AppCompatImageView ivLitnerRemoveCard,
      @NonNull AppCompatImageView ivLitnerShareCard, @NonNull AppCompatImageView leitnerSystemGif,
      @NonNull AppCompatImageView litnerCloseTutorialButton, @NonNull SpeedDialView moreDial,
      @NonNull SpeedDialOverlayLayout overlay, @NonNull SearchView searchBar,
      @NonNull TabLayout tabsForLitner, @NonNull Toolbar tbActivity,
      @NonNull LinearLayout tutorialContainer, @NonNull LinearLayout viFakeMatchParent,
      @NonNull ViewPager2 viewPagerForLitner) {
    this.rootView = rootView;
    this.cancelDial = cancelDial;
    this.fakeLayer1 = fakeLayer1;
    this.groupLitnerSelectTb = groupLitnerSelectTb;
    this.groupLitnerTb = groupLitnerTb;
    this.ivHelp = ivHelp;
    this.ivLitnerEditCourse = ivLitnerEditCourse;
    this.ivLitnerRemoveCard = ivLitnerRemoveCard;
    this.ivLitnerShareCard = ivLitnerShareCard;
    this.leitnerSystemGif = leitnerSystemGif;
    this.litnerCloseTutorialButton = litnerCloseTutorialButton;
    this.moreDial = moreDial;
    this.overlay = overlay;
    this.searchBar = searchBar;
    this.tabsForLitner = tabsForLitner;
    this.tbActivity = tbActivity;
    this.tutorialContainer = tutorialContainer;
    this.viFakeMatchParent = viFakeMatchParent;
    this.viewPagerForLitner = viewPagerForLitner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LitnerBoxLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout attributes are not resolved against a container, and the
    // view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LitnerBoxLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is hard-coded false, so the inflater uses parent only to build layout params.
    // Adding to parent is done by the addView below, which requires parent to be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.litner_box_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so if a child is missing the exception is thrown after root
    // has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static LitnerBoxLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // Eighteen lookups run in field order. If moreDial and searchBar are both absent, for example,
    // id equals R.id.moreDial at the break, so the message names moreDial's resource and searchBar
    // is never checked.
    missingId: {
      id = R.id.cancelDial;
      // findChildViewById returns null rather than throwing when the id is not found, which is
      // what lets each check break out of the labelled block.
      SpeedDialView cancelDial = ViewBindings.findChildViewById(rootView, id);
      if (cancelDial == null) {
        break missingId;
      }

      id = R.id.fakeLayer1;
      FrameLayout fakeLayer1 = ViewBindings.findChildViewById(rootView, id);
      if (fakeLayer1 == null) {
        break missingId;
      }

      id = R.id.group_litner_select_tb;
      LinearLayout groupLitnerSelectTb = ViewBindings.findChildViewById(rootView, id);
      if (groupLitnerSelectTb == null) {
        break missingId;
      }

      id = R.id.group_litner_tb;
      LinearLayout groupLitnerTb = ViewBindings.findChildViewById(rootView, id);
      if (groupLitnerTb == null) {
        break missingId;
      }

      id = R.id.iv_help;
      AppCompatImageView ivHelp = ViewBindings.findChildViewById(rootView, id);
      if (ivHelp == null) {
        break missingId;
      }

      id = R.id.iv_litner_edit_course;
      AppCompatImageView ivLitnerEditCourse = ViewBindings.findChildViewById(rootView, id);
      if (ivLitnerEditCourse == null) {
        break missingId;
      }

      id = R.id.iv_litner_remove_card;
      AppCompatImageView ivLitnerRemoveCard = ViewBindings.findChildViewById(rootView, id);
      if (ivLitnerRemoveCard == null) {
        break missingId;
      }

      id = R.id.iv_litner_share_card;
      AppCompatImageView ivLitnerShareCard = ViewBindings.findChildViewById(rootView, id);
      if (ivLitnerShareCard == null) {
        break missingId;
      }

      id = R.id.leitner_system_gif;
      AppCompatImageView leitnerSystemGif = ViewBindings.findChildViewById(rootView, id);
      if (leitnerSystemGif == null) {
        break missingId;
      }

      id = R.id.litner_close_tutorial_button;
      AppCompatImageView litnerCloseTutorialButton = ViewBindings.findChildViewById(rootView, id);
      if (litnerCloseTutorialButton == null) {
        break missingId;
      }

      id = R.id.moreDial;
      SpeedDialView moreDial = ViewBindings.findChildViewById(rootView, id);
      if (moreDial == null) {
        break missingId;
      }

      id = R.id.overlay;
      SpeedDialOverlayLayout overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.searchBar;
      SearchView searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.tabsForLitner;
      TabLayout tabsForLitner = ViewBindings.findChildViewById(rootView, id);
      if (tabsForLitner == null) {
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

      id = R.id.vi_fake_match_parent;
      LinearLayout viFakeMatchParent = ViewBindings.findChildViewById(rootView, id);
      if (viFakeMatchParent == null) {
        break missingId;
      }

      id = R.id.viewPagerForLitner;
      ViewPager2 viewPagerForLitner = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerForLitner == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a ConstraintLayout, even when
      // all eighteen children were found.
      return new LitnerBoxLayoutBinding((ConstraintLayout) rootView, cancelDial, fakeLayer1,
          groupLitnerSelectTb, groupLitnerTb, ivHelp, ivLitnerEditCourse, ivLitnerRemoveCard,
          ivLitnerShareCard, leitnerSystemGif, litnerCloseTutorialButton, moreDial, overlay,
          searchBar, tabsForLitner, tbActivity, tutorialContainer, viFakeMatchParent,
          viewPagerForLitner);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message names
    // the view entry rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

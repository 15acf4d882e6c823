/*
 * Binds the main_navigation_items layout, a LinearLayout of navigation rows plus a version
 * TextView, to typed fields. The rows are held as plain LinearLayouts, and this class attaches no
 * listeners or text to them. inflate builds the tree and calls bind, which checks all thirteen
 * children in field order and throws on the first one missing. The private constructor is called
 * only from bind, so each field of a returned instance is non-null.
 */
package com.velnodex.myclock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnodex.myclock.R;

public final class MainNavigationItemsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llInformation;

  @NonNull
  public final LinearLayout llNavItems;

  @NonNull
  public final LinearLayout navAddFlashcard;

  @NonNull
  public final LinearLayout navAddPlan;

  @NonNull
  public final LinearLayout navChart;

  @NonNull
  public final LinearLayout navFollowUs;

  @NonNull
  public final LinearLayout navHelp;

  @NonNull
  public final LinearLayout navOpenLietnerBox;

  @NonNull
  public final LinearLayout navRateUs;

  @NonNull
  public final LinearLayout navSeeTodayCards;

  @NonNull
  public final LinearLayout navSetting;

  @NonNull
  public final LinearLayout navSupport;

  @NonNull
  public final TextView tvVersion;

  /**
   * Twelve of the thirteen view parameters are LinearLayout, so this order must match the call in
   * bind exactly. A swap still compiles but binds the wrong row to a field.
   */
  private MainNavigationItemsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llInformation, @NonNull LinearLayout llNavItems,
      @NonNull LinearLayout navAddFlashcard, @NonNull LinearLayout navAddPlan,
      @NonNull LinearLayout navChart, @NonNull LinearLayout navFollowUs,
      @NonNull LinearLayout navHelp, @NonNull LinearLayout navOpenLietnerBox,
      @NonNull LinearLayout navRateUs, @NonNull LinearLayout navSeeTodayCards,
      @NonNull LinearLayout navSetting, @NonNull LinearLayout navSupport,
      @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.llInformation = llInformation;
    this.llNavItems = llNavItems;
    this.navAddFlashcard = navAddFlashcard;
    this.navAddPlan = navAddPlan;
    this.navChart = navChart;
    this.navFollowUs = navFollowUs;
    this.navHelp = navHelp;
    this.navOpenLietnerBox = navOpenLietnerBox;
    this.navRateUs = navRateUs;
    this.navSeeTodayCards = navSeeTodayCards;
    this.navSetting = navSetting;
    this.navSupport = navSupport;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainNavigationItemsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to resolve the root's layout attributes against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainNavigationItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so parent only shapes layout params; the addView below does the
    // attaching and needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.main_navigation_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a layout missing a child is already inside parent when bind
    // throws.
    return bind(root);
  }

  @NonNull
  public static MainNavigationItemsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // For example, if nav_help and tv_version are both absent, checks stop at nav_help, the
    // seventh lookup, and the exception names it; tv_version is never examined.
    missingId: {
      id = R.id.ll_information;
      LinearLayout llInformation = ViewBindings.findChildViewById(rootView, id);
      if (llInformation == null) {
        break missingId;
      }

      id = R.id.ll_nav_items;
      LinearLayout llNavItems = ViewBindings.findChildViewById(rootView, id);
      if (llNavItems == null) {
        break missingId;
      }

      id = R.id.nav_add_flashcard;
      LinearLayout navAddFlashcard = ViewBindings.findChildViewById(rootView, id);
      if (navAddFlashcard == null) {
        break missingId;
      }

      id = R.id.nav_add_plan;
      LinearLayout navAddPlan = ViewBindings.findChildViewById(rootView, id);
      if (navAddPlan == null) {
        break missingId;
      }

      id = R.id.nav_chart;
      LinearLayout navChart = ViewBindings.findChildViewById(rootView, id);
      if (navChart == null) {
        break missingId;
      }

      id = R.id.nav_follow_us;
      LinearLayout navFollowUs = ViewBindings.findChildViewById(rootView, id);
      if (navFollowUs == null) {
        break missingId;
      }

      id = R.id.nav_help;
      LinearLayout navHelp = ViewBindings.findChildViewById(rootView, id);
      if (navHelp == null) {
        break missingId;
      }

      id = R.id.nav_open_lietner_box;
      LinearLayout navOpenLietnerBox = ViewBindings.findChildViewById(rootView, id);
      if (navOpenLietnerBox == null) {
        break missingId;
      }

      id = R.id.nav_rate_us;
      LinearLayout navRateUs = ViewBindings.findChildViewById(rootView, id);
      if (navRateUs == null) {
        break missingId;
      }

      id = R.id.nav_seeTodayCards;
      LinearLayout navSeeTodayCards = ViewBindings.findChildViewById(rootView, id);
      if (navSeeTodayCards == null) {
        break missingId;
      }

      id = R.id.nav_setting;
      LinearLayout navSetting = ViewBindings.findChildViewById(rootView, id);
      if (navSetting == null) {
        break missingId;
      }

      id = R.id.nav_support;
      LinearLayout navSupport = ViewBindings.findChildViewById(rootView, id);
      if (navSupport == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // ClassCastException is thrown here if the root is not a LinearLayout, even after all
      // thirteen lookups succeed.
      return new MainNavigationItemsBinding((LinearLayout) rootView, llInformation, llNavItems,
          navAddFlashcard, navAddPlan, navChart, navFollowUs, navHelp, navOpenLietnerBox, navRateUs,
          navSeeTodayCards, navSetting, navSupport, tvVersion);
    }
    // getResourceName gives the id in package:type/name form, so the message identifies the
    // missing entry by name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the ads screen layout, with its ConstraintLayout root, to typed fields for its ten child
 * views. inflate builds activity_ads and passes the tree to bind. bind finds each child by id,
 * stops at the first one that is absent, and calls the private constructor only once all ten are
 * found, so a returned binding holds no null view. The final fields point into the inflated tree,
 * so they are the same view objects that show on screen once the root is attached.
 */
package com.velnodex.myclock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import at.grabner.circleprogress.CircleProgressView;

import com.sasank.roundedhorizontalprogress.RoundedHorizontalProgressBar;
import com.velnodex.myclock.R;

public final class ActivityAdsBinding implements ViewBinding {
  /**
   * Root returned by getRoot; it is the view passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView adsExitGift;

  @NonNull
  public final CardView cvAdsExit;

  @NonNull
  public final AppCompatImageView imageAds;

  @NonNull
  public final LinearLayout llAdsLink;

  @NonNull
  public final RoundedHorizontalProgressBar pbAds;

  /**
   * Typed as a CardView, so bind requires the view under pb_ads_loading to be a CardView.
   */
  @NonNull
  public final CardView pbAdsLoading;

  @NonNull
  public final CircleProgressView pbAdsReward;

  @NonNull
  public final TextView tvAdsLinkText;

  @NonNull
  public final TextView tvAdsReward;

  @NonNull
  public final VideoView videoAds;

  private ActivityAdsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView adsExitGift, @NonNull CardView cvAdsExit,
      @NonNull AppCompatImageView imageAds, @NonNull LinearLayout llAdsLink,
      @NonNull RoundedHorizontalProgressBar pbAds, @NonNull CardView pbAdsLoading,
      @NonNull CircleProgressView pbAdsReward, @NonNull TextView tvAdsLinkText,
      @NonNull TextView tvAdsReward, @NonNull VideoView videoAds) {
    this.rootView = rootView;
    this.adsExitGift = adsExitGift;
    this.cvAdsExit = cvAdsExit;
    this.imageAds = imageAds;
    this.llAdsLink = llAdsLink;
    this.pbAds = pbAds;
    this.pbAdsLoading = pbAdsLoading;
    this.pbAdsReward = pbAdsReward;
    this.tvAdsLinkText = tvAdsLinkText;
    this.tvAdsReward = tvAdsReward;
    this.videoAds = videoAds;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAdsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent only to get matching LayoutParams, then attaches separately so bind
    // gets the layout's own root and not the parent.
    View root = inflater.inflate(R.layout.activity_ads, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdsBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Checked first, so a missing ads_exit_gift is the id reported even if later ids are also
      // absent; video_ads is checked last.
      id = R.id.ads_exit_gift;
      AppCompatImageView adsExitGift = ViewBindings.findChildViewById(rootView, id);
      if (adsExitGift == null) {
        break missingId;
      }

      id = R.id.cv_ads_exit;
      CardView cvAdsExit = ViewBindings.findChildViewById(rootView, id);
      if (cvAdsExit == null) {
        break missingId;
      }

      id = R.id.image_ads;
      AppCompatImageView imageAds = ViewBindings.findChildViewById(rootView, id);
      if (imageAds == null) {
        break missingId;
      }

      id = R.id.ll_ads_link;
      LinearLayout llAdsLink = ViewBindings.findChildViewById(rootView, id);
      if (llAdsLink == null) {
        break missingId;
      }

      id = R.id.pb_ads;
      // A view of a different class under pb_ads fails the cast at this assignment with a
      // ClassCastException rather than taking the missing-id path.
      RoundedHorizontalProgressBar pbAds = ViewBindings.findChildViewById(rootView, id);
      if (pbAds == null) {
        break missingId;
      }

      id = R.id.pb_ads_loading;
      CardView pbAdsLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbAdsLoading == null) {
        break missingId;
      }

      id = R.id.pb_ads_reward;
      CircleProgressView pbAdsReward = ViewBindings.findChildViewById(rootView, id);
      if (pbAdsReward == null) {
        break missingId;
      }

      id = R.id.tv_ads_link_text;
      TextView tvAdsLinkText = ViewBindings.findChildViewById(rootView, id);
      if (tvAdsLinkText == null) {
        break missingId;
      }

      id = R.id.tv_ads_reward;
      TextView tvAdsReward = ViewBindings.findChildViewById(rootView, id);
      if (tvAdsReward == null) {
        break missingId;
      }

      id = R.id.video_ads;
      VideoView videoAds = ViewBindings.findChildViewById(rootView, id);
      if (videoAds == null) {
        break missingId;
      }

      // Reached only after all ten lookups found a view; the root cast fails if the layout's root
      // is not a ConstraintLayout.
      return new ActivityAdsBinding((ConstraintLayout) rootView, adsExitGift, cvAdsExit, imageAds,
          llAdsLink, pbAds, pbAdsLoading, pbAdsReward, tvAdsLinkText, tvAdsReward, videoAds);
    }
    // id still holds the failed lookup's id here, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

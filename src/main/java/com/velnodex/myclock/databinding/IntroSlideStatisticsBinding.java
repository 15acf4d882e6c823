/*
 * Binds four children of the intro_slide_statistics layout, two TextViews, an image and a progress
 * bar, to typed fields under a LinearLayout root. inflate builds the tree and hands it to bind.
 * bind checks the children in a fixed order and either constructs the binding or throws, naming
 * the first id it could not find.
 */
package com.velnodex.myclock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnodex.myclock.R;

public final class IntroSlideStatisticsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final AppCompatImageView heroImage;

  @NonNull
  public final ProgressBar pbDaysLoading;

  @NonNull
  public final TextView title;

  private IntroSlideStatisticsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView description, @NonNull AppCompatImageView heroImage,
      @NonNull ProgressBar pbDaysLoading, @NonNull TextView title) {
    this.rootView = rootView;
    this.description = description;
    this.heroImage = heroImage;
    this.pbDaysLoading = pbDaysLoading;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IntroSlideStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IntroSlideStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view because attachToRoot is false; parent only shapes
    // layout params, and attachment is left to addView below, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.intro_slide_statistics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IntroSlideStatisticsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // Checks run description, hero_Image, pb_days_loading, then title. If both hero_Image and
    // title are missing, id still holds R.id.hero_Image at the break, so that is the id named in
    // the exception.
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.hero_Image;
      AppCompatImageView heroImage = ViewBindings.findChildViewById(rootView, id);
      if (heroImage == null) {
        break missingId;
      }

      id = R.id.pb_days_loading;
      ProgressBar pbDaysLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbDaysLoading == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new IntroSlideStatisticsBinding((LinearLayout) rootView, description, heroImage,
          pbDaysLoading, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

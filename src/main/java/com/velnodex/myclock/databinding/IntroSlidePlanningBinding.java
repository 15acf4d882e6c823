/*
 * Wraps the intro_slide_planning layout so its description TextView is reached through a typed
 * field. Each inflate overload builds the tree and passes it to bind. bind is the sole path to the
 * private constructor, and it throws unless the child exists and the root is a LinearLayout.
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

public final class IntroSlidePlanningBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView description;

  private IntroSlidePlanningBinding(@NonNull LinearLayout rootView,
      @NonNull TextView description) {
    this.rootView = rootView;
    this.description = description;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IntroSlidePlanningBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the view is created detached and without container-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IntroSlidePlanningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build matching layout params
    // without adding the view; the addView below does the adding and fails if parent is null while
    // attachToParent is true.
    View root = inflater.inflate(R.layout.intro_slide_planning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IntroSlidePlanningBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      // The cast raises ClassCastException for a root that is not a LinearLayout, even though the
      // description child was found.
      return new IntroSlidePlanningBinding((LinearLayout) rootView, description);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

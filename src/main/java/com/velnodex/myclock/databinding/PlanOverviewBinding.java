/*
 * Binds the plan_overview layout to public fields: a LinearLayout root with three TextViews and a
 * RoundedHorizontalProgressBar. inflate produces the tree and passes it to bind. bind finds each
 * child by ID and returns a fully filled instance, or throws naming the first view it could not
 * find.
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

import com.sasank.roundedhorizontalprogress.RoundedHorizontalProgressBar;
import com.velnodex.myclock.R;

public final class PlanOverviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView courseName;

  @NonNull
  public final TextView duration;

  @NonNull
  public final TextView passedTime;

  @NonNull
  public final RoundedHorizontalProgressBar progressbar;

  /**
   * Private; bind is the only caller and passes only views that were found.
   */
  private PlanOverviewBinding(@NonNull LinearLayout rootView, @NonNull TextView courseName,
      @NonNull TextView duration, @NonNull TextView passedTime,
      @NonNull RoundedHorizontalProgressBar progressbar) {
    this.rootView = rootView;
    this.courseName = courseName;
    this.duration = duration;
    this.passedTime = passedTime;
    this.progressbar = progressbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlanOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlanOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent helps build layout params only; attaching happens in addView, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.plan_overview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlanOverviewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run courseName, duration, passedTime, progressbar, and stop at the first miss. For
    // example, if passedTime is absent, two lookups succeed, the third breaks out, and id still
    // holds R.id.passedTime for the message.
    missingId: {
      id = R.id.courseName;
      // findChildViewById searches the root's children, not the root.
      TextView courseName = ViewBindings.findChildViewById(rootView, id);
      if (courseName == null) {
        break missingId;
      }

      id = R.id.duration;
      TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.passedTime;
      TextView passedTime = ViewBindings.findChildViewById(rootView, id);
      if (passedTime == null) {
        break missingId;
      }

      id = R.id.progressbar;
      RoundedHorizontalProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      // The root cast runs only after all lookups pass; a root that is not a LinearLayout throws
      // ClassCastException.
      return new PlanOverviewBinding((LinearLayout) rootView, courseName, duration, passedTime,
          progressbar);
    }
    // The exception message uses the full resource name of the missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

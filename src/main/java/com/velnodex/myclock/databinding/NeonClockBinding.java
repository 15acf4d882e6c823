/*
 * Binds the neon_clock layout to public final fields: a ConstraintLayout root holding a
 * CircleProgressView, two plain Views and a TextView. inflate builds the view tree and passes it
 * to bind. bind either returns an instance with all four fields filled or throws, so no field is
 * ever null.
 */
package com.velnodex.myclock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import at.grabner.circleprogress.CircleProgressView;

import com.velnodex.myclock.R;

public final class NeonClockBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleProgressView clockProgress;

  @NonNull
  public final View middleClock;

  @NonNull
  public final View middleMiddleClock;

  @NonNull
  public final TextView tvInExtra;

  /**
   * Private; instances come only from bind once every view has been found.
   */
  private NeonClockBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleProgressView clockProgress, @NonNull View middleClock,
      @NonNull View middleMiddleClock, @NonNull TextView tvInExtra) {
    this.rootView = rootView;
    this.clockProgress = clockProgress;
    this.middleClock = middleClock;
    this.middleMiddleClock = middleMiddleClock;
    this.tvInExtra = tvInExtra;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NeonClockBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without layout params from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NeonClockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build layout params here. Attaching happens through addView, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.neon_clock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NeonClockBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first miss, with id holding that view's ID. For
    // example, if clockProgress exists but middle_clock does not, the second lookup breaks out and
    // the error names middle_clock.
    missingId: {
      id = R.id.clockProgress;
      CircleProgressView clockProgress = ViewBindings.findChildViewById(rootView, id);
      if (clockProgress == null) {
        break missingId;
      }

      id = R.id.middle_clock;
      View middleClock = ViewBindings.findChildViewById(rootView, id);
      if (middleClock == null) {
        break missingId;
      }

      id = R.id.middle_middle_clock;
      View middleMiddleClock = ViewBindings.findChildViewById(rootView, id);
      if (middleMiddleClock == null) {
        break missingId;
      }

      id = R.id.tv_inExtra;
      TextView tvInExtra = ViewBindings.findChildViewById(rootView, id);
      if (tvInExtra == null) {
        break missingId;
      }

      // The root is cast only after all lookups pass; a root of another type throws
      // ClassCastException.
      return new NeonClockBinding((ConstraintLayout) rootView, clockProgress, middleClock,
          middleMiddleClock, tvInExtra);
    }
    // Turns the failing ID into its full resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the intro_slide_exam layout, a LinearLayout root with one required TextView child,
 * description. inflate builds the tree and passes the root to bind, which either returns the
 * binding or throws naming the missing id.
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

public final class IntroSlideExamBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView description;

  /**
   * Private, so the only way to get an instance is through bind, after description was found.
   */
  private IntroSlideExamBinding(@NonNull LinearLayout rootView, @NonNull TextView description) {
    this.rootView = rootView;
    this.description = description;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IntroSlideExamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IntroSlideExamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent provides layout params only, and attaching happens below. Passing attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.intro_slide_exam, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IntroSlideExamBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the missing child view.
    int id;
    missingId: {
      id = R.id.description;
      // Searches the root's descendants for the id. A description view that is not a TextView
      // throws ClassCastException here.
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a layout whose root is not a LinearLayout fails
      // here even when description exists.
      return new IntroSlideExamBinding((LinearLayout) rootView, description);
    }
    // Reached only when description was absent, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

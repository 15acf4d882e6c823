/*
 * Inflates the bar_view resource and binds its single BarView child to a typed field under a
 * LinearLayout root. The inflate overloads delegate to bind, which either returns a complete
 * binding or throws a NullPointerException naming the missing id.
 */
package com.velnodex.myclock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnodex.myclock.R;
import com.velnodex.myclock.Views.BarView;

public final class BarViewBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so the layout's top view must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BarView bv;

  private BarViewBinding(@NonNull LinearLayout rootView, @NonNull BarView bv) {
    this.rootView = rootView;
    this.bv = bv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BarViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BarViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches the view itself. With attachToParent true, a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.bar_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BarViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      // Assigning id inside the argument records R.id.bv before the lookup, so the error path can
      // name it.
      BarView bv = ViewBindings.findChildViewById(rootView, id = R.id.bv);
      if (bv == null) {
        break missingId;
      }

      return new BarViewBinding((LinearLayout) rootView, bv);
    }
    // Reached only through the break. With one child, the message always names bv, for example
    // "package:id/bv".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

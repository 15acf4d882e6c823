/*
 * Inflates the date_picker_item_week resource and binds one TextView, dateNumber, under a
 * ConstraintLayout root. The inflate overloads delegate to bind, which returns the binding or
 * throws a NullPointerException naming date_number when that view is absent.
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

import com.velnodex.myclock.R;

public final class DatePickerItemWeekBinding implements ViewBinding {
  /**
   * Cast to ConstraintLayout in bind, so another root type throws ClassCastException there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found through the same R.id.date_number that the day binding uses, so each layout must declare
   * a view with that id.
   */
  @NonNull
  public final TextView dateNumber;

  private DatePickerItemWeekBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dateNumber) {
    this.rootView = rootView;
    this.dateNumber = dateNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DatePickerItemWeekBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DatePickerItemWeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching. The manual addView below needs parent to be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.date_picker_item_week, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DatePickerItemWeekBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // With a single lookup the labeled block has one exit, and a failure always reports
    // date_number.
    missingId: {
      id = R.id.date_number;
      TextView dateNumber = ViewBindings.findChildViewById(rootView, id);
      if (dateNumber == null) {
        break missingId;
      }

      // Constructs only after the lookup returned a non-null TextView.
      return new DatePickerItemWeekBinding((ConstraintLayout) rootView, dateNumber);
    }
    // Looks up the resource name only on the failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

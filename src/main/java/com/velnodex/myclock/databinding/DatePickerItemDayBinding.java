/*
 * Inflates the date_picker_item_day resource and binds two TextViews, dateNumber and dateText,
 * under a ConstraintLayout root. inflate delegates to bind. bind looks up the two ids in order and
 * either returns a full binding or throws a NullPointerException naming the first missing id.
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

public final class DatePickerItemDayBinding implements ViewBinding {
  /**
   * bind casts the root to ConstraintLayout, so the layout's top view must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dateNumber;

  @NonNull
  public final TextView dateText;

  /**
   * Private. Both text views are known non-null when this is called.
   */
  private DatePickerItemDayBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dateNumber, @NonNull TextView dateText) {
    this.rootView = rootView;
    this.dateNumber = dateNumber;
    this.dateText = dateText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DatePickerItemDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DatePickerItemDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself. The manual addView needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.date_picker_item_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DatePickerItemDayBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // dateNumber is checked first. If only date_text is absent, id ends as R.id.date_text and the
    // message names that entry.
    missingId: {
      id = R.id.date_number;
      TextView dateNumber = ViewBindings.findChildViewById(rootView, id);
      if (dateNumber == null) {
        break missingId;
      }

      id = R.id.date_text;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      // Runs only when both lookups succeeded.
      return new DatePickerItemDayBinding((ConstraintLayout) rootView, dateNumber, dateText);
    }
    // Converts the int id saved at the failing step into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

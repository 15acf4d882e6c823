/*
 * Binds the persian_englsh_date_picker layout: a LinearLayout root, a PersianEnglishDatePicker, a
 * TextView and three AppCompatButtons. inflate inflates the layout and delegates to bind. bind
 * takes the root itself as the container field and then looks up the five children by ID. It
 * returns an instance only if all are present, otherwise it throws, so each field is non-null once
 * constructed.
 */
package com.velnodex.myclock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnodex.myclock.R;
import com.velnodex.myclock.Views.PersianEnglishDatePicker;

public final class PersianEnglshDatePickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as the root: bind fills it by casting the root, not by an ID lookup.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final PersianEnglishDatePicker datePicker;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final AppCompatButton negativeButton;

  @NonNull
  public final AppCompatButton positiveButton;

  @NonNull
  public final AppCompatButton todayButton;

  /**
   * Private; instances are built only by bind with views it has verified.
   */
  private PersianEnglshDatePickerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull PersianEnglishDatePicker datePicker,
      @NonNull TextView dateText, @NonNull AppCompatButton negativeButton,
      @NonNull AppCompatButton positiveButton, @NonNull AppCompatButton todayButton) {
    this.rootView = rootView;
    this.container = container;
    this.datePicker = datePicker;
    this.dateText = dateText;
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
    this.todayButton = todayButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersianEnglshDatePickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersianEnglshDatePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; addView does it below and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.persian_englsh_date_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersianEnglshDatePickerBinding bind(@NonNull View rootView) {
    // The root is taken directly because findChildViewById only searches children and would never
    // return the root. This cast runs before any lookup, so a root that is not a LinearLayout
    // throws ClassCastException before any missing-ID check.
    LinearLayout container = (LinearLayout) rootView;

    int id;
    // Each step sets id before searching, so the first miss leaves id naming that view. For
    // example, with datePicker and dateText present but negative_button absent, the third step
    // breaks out and the error names negative_button.
    missingId: {
      id = R.id.datePicker;
      PersianEnglishDatePicker datePicker = ViewBindings.findChildViewById(rootView, id);
      if (datePicker == null) {
        break missingId;
      }

      id = R.id.dateText;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.negative_button;
      AppCompatButton negativeButton = ViewBindings.findChildViewById(rootView, id);
      if (negativeButton == null) {
        break missingId;
      }

      id = R.id.positive_button;
      AppCompatButton positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      id = R.id.today_button;
      AppCompatButton todayButton = ViewBindings.findChildViewById(rootView, id);
      if (todayButton == null) {
        break missingId;
      }

      // The root is passed twice, as the private root and as container, so getRoot and container
      // return the same view.
      return new PersianEnglshDatePickerBinding((LinearLayout) rootView, container, datePicker,
          dateText, negativeButton, positiveButton, todayButton);
    }
    // Builds the error from the full resource name of the first missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

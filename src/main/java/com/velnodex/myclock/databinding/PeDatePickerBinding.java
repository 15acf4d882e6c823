/*
 * Binds the pe_date_picker layout to fields: a LinearLayout root, three PersianNumberPicker views
 * and a TextView. inflate builds the tree and delegates to bind. bind finds each child by ID and
 * returns an instance only when all four exist, otherwise it throws. As a result, code holding an
 * instance can use every field without null checks.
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

import ir.hamsaa.persiandatepicker.view.PersianNumberPicker;

public final class PeDatePickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PersianNumberPicker dayNumberPicker;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final PersianNumberPicker monthNumberPicker;

  @NonNull
  public final PersianNumberPicker yearNumberPicker;

  /**
   * Private so that bind is the only way in, and it passes only views it has found.
   */
  private PeDatePickerBinding(@NonNull LinearLayout rootView,
      @NonNull PersianNumberPicker dayNumberPicker, @NonNull TextView descriptionTextView,
      @NonNull PersianNumberPicker monthNumberPicker,
      @NonNull PersianNumberPicker yearNumberPicker) {
    this.rootView = rootView;
    this.dayNumberPicker = dayNumberPicker;
    this.descriptionTextView = descriptionTextView;
    this.monthNumberPicker = monthNumberPicker;
    this.yearNumberPicker = yearNumberPicker;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PeDatePickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PeDatePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false here, and attaching is done by addView below. That call requires a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.pe_date_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PeDatePickerBinding bind(@NonNull View rootView) {
    int id;
    // The checks run day, description, month, year, and the first miss ends the block with id set
    // to its ID. For example, if only yearNumberPicker is absent, three lookups succeed and the
    // fourth breaks out, so the message names yearNumberPicker.
    missingId: {
      id = R.id.dayNumberPicker;
      // findChildViewById looks among the root's children and skips the root itself.
      PersianNumberPicker dayNumberPicker = ViewBindings.findChildViewById(rootView, id);
      if (dayNumberPicker == null) {
        break missingId;
      }

      id = R.id.descriptionTextView;
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.monthNumberPicker;
      PersianNumberPicker monthNumberPicker = ViewBindings.findChildViewById(rootView, id);
      if (monthNumberPicker == null) {
        break missingId;
      }

      id = R.id.yearNumberPicker;
      PersianNumberPicker yearNumberPicker = ViewBindings.findChildViewById(rootView, id);
      if (yearNumberPicker == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after every lookup has
      // passed.
      return new PeDatePickerBinding((LinearLayout) rootView, dayNumberPicker, descriptionTextView,
          monthNumberPicker, yearNumberPicker);
    }
    // The message carries the full resource name of the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

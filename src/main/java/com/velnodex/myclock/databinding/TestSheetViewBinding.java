/*
 * Wraps the test_sheet_view layout, whose FrameLayout root is exposed twice, as getRoot and as
 * frTestSheet. Below it the binding exposes a CardView, two TextViews and a plain View. The
 * inflate overloads inflate the layout and pass the root to bind. bind takes the root itself for
 * frTestSheet and looks up the other four views, building the binding only when all are found.
 * Otherwise it throws a NullPointerException naming the first missing id.
 */
package com.velnodex.myclock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnodex.myclock.R;

public final class TestSheetViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The same object as rootView, kept as a separate field so callers can reach the root's own view
   * by its field name.
   */
  @NonNull
  public final FrameLayout frTestSheet;

  @NonNull
  public final CardView testSheetView;

  @NonNull
  public final TextView tvTestSheetSize;

  @NonNull
  public final TextView tvTestSheetTittle;

  /**
   * Typed as plain View, so any view class at vi_top_test_sheet_color is accepted.
   */
  @NonNull
  public final View viTopTestSheetColor;

  private TestSheetViewBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout frTestSheet,
      @NonNull CardView testSheetView, @NonNull TextView tvTestSheetSize,
      @NonNull TextView tvTestSheetTittle, @NonNull View viTopTestSheetColor) {
    this.rootView = rootView;
    this.frTestSheet = frTestSheet;
    this.testSheetView = testSheetView;
    this.tvTestSheetSize = tvTestSheetSize;
    this.tvTestSheetTittle = tvTestSheetTittle;
    this.viTopTestSheetColor = viTopTestSheetColor;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same FrameLayout that frTestSheet also holds.
    return rootView;
  }

  @NonNull
  public static TestSheetViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TestSheetViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view as the FrameLayout root, which bind
    // needs in order to use it as frTestSheet.
    View root = inflater.inflate(R.layout.test_sheet_view, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, as addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TestSheetViewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    missingId: {
      // The root is taken directly rather than looked up, because findChildViewById searches only
      // the views inside rootView and never matches rootView itself; this step can therefore never
      // break out, but it throws ClassCastException if the root is not a FrameLayout.
      FrameLayout frTestSheet = (FrameLayout) rootView;

      id = R.id.testSheetView;
      CardView testSheetView = ViewBindings.findChildViewById(rootView, id);
      if (testSheetView == null) {
        break missingId;
      }

      id = R.id.tv_test_sheet_size;
      TextView tvTestSheetSize = ViewBindings.findChildViewById(rootView, id);
      if (tvTestSheetSize == null) {
        break missingId;
      }

      id = R.id.tv_test_sheet_tittle;
      TextView tvTestSheetTittle = ViewBindings.findChildViewById(rootView, id);
      if (tvTestSheetTittle == null) {
        break missingId;
      }

      // Accepts any View, so this lookup can fail only when the id is absent, not because of the
      // view's type.
      id = R.id.vi_top_test_sheet_color;
      View viTopTestSheetColor = ViewBindings.findChildViewById(rootView, id);
      if (viTopTestSheetColor == null) {
        break missingId;
      }

      return new TestSheetViewBinding((FrameLayout) rootView, frTestSheet, testSheetView,
          tvTestSheetSize, tvTestSheetTittle, viTopTestSheetColor);
    }
    // Example: if tv_test_sheet_size is missing, the CardView lookup has already passed, and the
    // message names tv_test_sheet_size.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

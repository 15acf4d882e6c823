/*
 * Wraps the test_sheet_setts_dialog layout, giving typed access to its LinearLayout root, a
 * confirm Button, two plain EditTexts and an appcompat Toolbar. Both inflate overloads pass the
 * inflated root to bind. bind checks the four ids in order and throws a NullPointerException
 * naming the first one it cannot find. When all four are found, it constructs the binding, whose
 * final fields then stay fixed.
 */
package com.velnodex.myclock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnodex.myclock.R;

public final class TestSheetSettsDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnTestSheetConfirm;

  /**
   * A platform EditText; any EditText subclass at et_test_sheet_size also passes the lookup's
   * cast.
   */
  @NonNull
  public final EditText etTestSheetSize;

  @NonNull
  public final EditText etTestSheetTittle;

  @NonNull
  public final Toolbar tbTestSheetSetts;

  /**
   * Private; instances come only from bind, after all four views have been found.
   */
  private TestSheetSettsDialogBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnTestSheetConfirm, @NonNull EditText etTestSheetSize,
      @NonNull EditText etTestSheetTittle, @NonNull Toolbar tbTestSheetSetts) {
    this.rootView = rootView;
    this.btnTestSheetConfirm = btnTestSheetConfirm;
    this.etTestSheetSize = etTestSheetSize;
    this.etTestSheetTittle = etTestSheetTittle;
    this.tbTestSheetSetts = tbTestSheetSetts;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout root that bind received.
    return rootView;
  }

  @NonNull
  public static TestSheetSettsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached view tree with no parent-based layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TestSheetSettsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only shapes layout params; attachment is done below, so bind receives
    // this layout's own root.
    View root = inflater.inflate(R.layout.test_sheet_setts_dialog, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TestSheetSettsDialogBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    // Lookups run in declaration order, so when several views are missing, the earliest one is
    // reported.
    missingId: {
      id = R.id.btn_test_sheet_confirm;
      Button btnTestSheetConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnTestSheetConfirm == null) {
        break missingId;
      }

      id = R.id.et_test_sheet_size;
      EditText etTestSheetSize = ViewBindings.findChildViewById(rootView, id);
      if (etTestSheetSize == null) {
        break missingId;
      }

      id = R.id.et_test_sheet_tittle;
      EditText etTestSheetTittle = ViewBindings.findChildViewById(rootView, id);
      if (etTestSheetTittle == null) {
        break missingId;
      }

      id = R.id.tb_test_sheet_setts;
      Toolbar tbTestSheetSetts = ViewBindings.findChildViewById(rootView, id);
      if (tbTestSheetSetts == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after the lookups
      // have passed.
      return new TestSheetSettsDialogBinding((LinearLayout) rootView, btnTestSheetConfirm,
          etTestSheetSize, etTestSheetTittle, tbTestSheetSetts);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

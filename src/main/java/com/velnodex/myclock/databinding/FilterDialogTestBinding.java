/*
 * Binds the test filter dialog layout: two edit boxes, a text view between them in field order, a
 * sorting spinner, a toolbar and two range seek bars. inflate builds the filter_dialog_test
 * layout, and bind resolves all seven children by ID before creating the binding, so a caller
 * never sees a partly filled instance. The root is expected to be a LinearLayout.
 */
package com.velnodex.myclock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaygoo.widget.RangeSeekBar;
import com.velnodex.myclock.R;

import org.angmarch.views.NiceSpinner;

public final class FilterDialogTestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText leftEditBox;

  @NonNull
  public final TextView middle;

  @NonNull
  public final EditText rightEditBox;

  @NonNull
  public final NiceSpinner sortingOptionsSpinner;

  @NonNull
  public final Toolbar tbTestFilter;

  @NonNull
  public final RangeSeekBar testRangeSeekBar;

  @NonNull
  public final RangeSeekBar testSteps;

  /**
   * Field references are fixed here and never reassigned, so a binding stays tied to the tree it
   * was bound from.
   */
  private FilterDialogTestBinding(@NonNull LinearLayout rootView, @NonNull EditText leftEditBox,
      @NonNull TextView middle, @NonNull EditText rightEditBox,
      @NonNull NiceSpinner sortingOptionsSpinner, @NonNull Toolbar tbTestFilter,
      @NonNull RangeSeekBar testRangeSeekBar, @NonNull RangeSeekBar testSteps) {
    this.rootView = rootView;
    this.leftEditBox = leftEditBox;
    this.middle = middle;
    this.rightEditBox = rightEditBox;
    this.sortingOptionsSpinner = sortingOptionsSpinner;
    this.tbTestFilter = tbTestFilter;
    this.testRangeSeekBar = testRangeSeekBar;
    this.testSteps = testSteps;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterDialogTestBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root, and the caller decides where to add it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterDialogTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.filter_dialog_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterDialogTestBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; its ID is reported in the exception.
    int id;
    // On a miss, control jumps past the return to the code after this block, with id set to the
    // lookup that failed.
    missingId: {
      id = R.id.leftEditBox;
      EditText leftEditBox = ViewBindings.findChildViewById(rootView, id);
      if (leftEditBox == null) {
        break missingId;
      }

      id = R.id.middle;
      TextView middle = ViewBindings.findChildViewById(rootView, id);
      if (middle == null) {
        break missingId;
      }

      id = R.id.rightEditBox;
      EditText rightEditBox = ViewBindings.findChildViewById(rootView, id);
      if (rightEditBox == null) {
        break missingId;
      }

      id = R.id.sortingOptionsSpinner;
      NiceSpinner sortingOptionsSpinner = ViewBindings.findChildViewById(rootView, id);
      if (sortingOptionsSpinner == null) {
        break missingId;
      }

      id = R.id.tb_test_filter;
      Toolbar tbTestFilter = ViewBindings.findChildViewById(rootView, id);
      if (tbTestFilter == null) {
        break missingId;
      }

      // Both range seek bars share the RangeSeekBar type, so only their IDs tell them apart, and
      // swapping the IDs in the layout would silently swap the fields.
      id = R.id.testRangeSeekBar;
      RangeSeekBar testRangeSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (testRangeSeekBar == null) {
        break missingId;
      }

      id = R.id.testSteps;
      RangeSeekBar testSteps = ViewBindings.findChildViewById(rootView, id);
      if (testSteps == null) {
        break missingId;
      }

      // The cast of rootView to LinearLayout happens only after every child is found, so a missing
      // child is reported even when the root type is also wrong.
      return new FilterDialogTestBinding((LinearLayout) rootView, leftEditBox, middle, rightEditBox,
          sortingOptionsSpinner, tbTestFilter, testRangeSeekBar, testSteps);
    }
    // getResourceName gives the package-qualified name, such as com.velnodex.myclock:id/middle,
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Inflates the add_to_checklist_layout resource and keeps typed references to its LinearLayout
 * root, a TextView and an EditText. Both inflate overloads end in bind. bind looks up each child
 * by id in a fixed order and throws a NullPointerException naming the first one it cannot find. An
 * instance therefore exists only when every view was found.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnodex.myclock.R;

public final class AddToChecklistLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the supplied view to LinearLayout, so a root of any other type
   * fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnAddToChecklist;

  @NonNull
  public final EditText etAddToChecklist;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private AddToChecklistLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnAddToChecklist, @NonNull EditText etAddToChecklist) {
    this.rootView = rootView;
    this.btnAddToChecklist = btnAddToChecklist;
    this.etAddToChecklist = etAddToChecklist;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddToChecklistLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddToChecklistLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater uses parent only for layout parameters, and attaching is done
    // by hand below. When attachToParent is true, parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.add_to_checklist_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddToChecklistLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // The labeled block lets a failed lookup jump past the constructor while id still holds the id
    // that failed. If btn_addToChecklist is found but et_add_to_checklist is not, the message ends
    // in ":id/et_add_to_checklist".
    missingId: {
      id = R.id.btn_addToChecklist;
      TextView btnAddToChecklist = ViewBindings.findChildViewById(rootView, id);
      if (btnAddToChecklist == null) {
        break missingId;
      }

      id = R.id.et_add_to_checklist;
      EditText etAddToChecklist = ViewBindings.findChildViewById(rootView, id);
      if (etAddToChecklist == null) {
        break missingId;
      }

      return new AddToChecklistLayoutBinding((LinearLayout) rootView, btnAddToChecklist,
          etAddToChecklist);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

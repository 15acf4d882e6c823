/*
 * Wraps the table_setts_layout, exposing its LinearLayout root plus a Button, two
 * TextInputEditText fields, a SwitchMaterial and an appcompat Toolbar. The inflate overloads load
 * the layout and hand its root to bind. bind finds the five views in a fixed order and builds the
 * binding only if all are present. If one is missing, it throws a NullPointerException naming the
 * first one.
 */
package com.velnodex.myclock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.velnodex.myclock.R;

public final class TableSettsLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnTableConfirm;

  /**
   * A Material Components text field; plain EditText at et_table_size would fail the lookup's
   * cast.
   */
  @NonNull
  public final TextInputEditText etTableSize;

  @NonNull
  public final TextInputEditText etTableTittle;

  @NonNull
  public final SwitchMaterial swPronunciation;

  @NonNull
  public final Toolbar tbTableSetts;

  /**
   * Private; bind is the only caller, after all five views have been found.
   */
  private TableSettsLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnTableConfirm, @NonNull TextInputEditText etTableSize,
      @NonNull TextInputEditText etTableTittle, @NonNull SwitchMaterial swPronunciation,
      @NonNull Toolbar tbTableSetts) {
    this.rootView = rootView;
    this.btnTableConfirm = btnTableConfirm;
    this.etTableSize = etTableSize;
    this.etTableTittle = etTableTittle;
    this.swPronunciation = swPronunciation;
    this.tbTableSetts = tbTableSetts;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TableSettsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument overload with a null parent and false, so the result is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TableSettsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout's root; the parent, when
    // given, only supplies layout params.
    View root = inflater.inflate(R.layout.table_setts_layout, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TableSettsLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.btn_table_confirm;
      Button btnTableConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnTableConfirm == null) {
        break missingId;
      }

      id = R.id.et_table_size;
      TextInputEditText etTableSize = ViewBindings.findChildViewById(rootView, id);
      if (etTableSize == null) {
        break missingId;
      }

      // The id is looked up exactly as spelled, mixed case included, so the layout's id must match
      // it character for character.
      id = R.id.et_Table_tittle;
      TextInputEditText etTableTittle = ViewBindings.findChildViewById(rootView, id);
      if (etTableTittle == null) {
        break missingId;
      }

      id = R.id.sw_pronunciation;
      SwitchMaterial swPronunciation = ViewBindings.findChildViewById(rootView, id);
      if (swPronunciation == null) {
        break missingId;
      }

      id = R.id.tb_table_setts;
      Toolbar tbTableSetts = ViewBindings.findChildViewById(rootView, id);
      if (tbTableSetts == null) {
        break missingId;
      }

      // Runs only after all five lookups succeed; a root that is not a LinearLayout makes this
      // cast throw.
      return new TableSettsLayoutBinding((LinearLayout) rootView, btnTableConfirm, etTableSize,
          etTableTittle, swPronunciation, tbTableSetts);
    }
    // Example: if sw_pronunciation is missing, the earlier three lookups have passed, and the
    // message names sw_pronunciation.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

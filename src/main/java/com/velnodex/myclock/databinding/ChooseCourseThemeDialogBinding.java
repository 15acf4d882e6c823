/*
 * Inflates the choose_course_theme_dialog resource and binds a LinearLayout named llThemes and a
 * Toolbar named tbDurationDialog beneath a LinearLayout root. inflate delegates to bind. bind
 * checks both ids in order and either returns the binding or throws a NullPointerException naming
 * the missing one.
 */
package com.velnodex.myclock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnodex.myclock.R;

public final class ChooseCourseThemeDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * One of two children that bind requires. The instance cannot exist without it.
   */
  @NonNull
  public final LinearLayout llThemes;

  @NonNull
  public final Toolbar tbDurationDialog;

  /**
   * Reached only from bind once both lookups have returned non-null views.
   */
  private ChooseCourseThemeDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llThemes, @NonNull Toolbar tbDurationDialog) {
    this.rootView = rootView;
    this.llThemes = llThemes;
    this.tbDurationDialog = tbDurationDialog;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChooseCourseThemeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChooseCourseThemeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false, and attaching is done below. Passing attachToParent true with a
    // null parent throws at addView.
    View root = inflater.inflate(R.layout.choose_course_theme_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChooseCourseThemeDialogBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // id is updated before each lookup. If ll_themes is absent, the break fires at once and
    // tb_duration_dialog is never looked up.
    missingId: {
      id = R.id.ll_themes;
      LinearLayout llThemes = ViewBindings.findChildViewById(rootView, id);
      if (llThemes == null) {
        break missingId;
      }

      id = R.id.tb_duration_dialog;
      Toolbar tbDurationDialog = ViewBindings.findChildViewById(rootView, id);
      if (tbDurationDialog == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new ChooseCourseThemeDialogBinding((LinearLayout) rootView, llThemes, tbDurationDialog);
    }
    // Only the break path gets here, with id naming the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

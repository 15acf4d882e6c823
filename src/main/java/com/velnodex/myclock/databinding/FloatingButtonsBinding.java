/*
 * Provides the five SpeedDialView widgets of the floating_buttons layout under a LinearLayout
 * root. inflate creates the tree and passes it to bind. bind looks up each widget by ID in field
 * order and throws, naming the first one missing. Otherwise it builds the binding with all five
 * set.
 */
package com.velnodex.myclock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.leinardi.android.speeddial.SpeedDialView;
import com.velnodex.myclock.R;

public final class FloatingButtonsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * All five fields share one type, so only the IDs decide which widget lands in which field.
   */
  @NonNull
  public final SpeedDialView addFloating;

  @NonNull
  public final SpeedDialView floatingStore;

  @NonNull
  public final SpeedDialView importFloating;

  @NonNull
  public final SpeedDialView notificationFloating;

  @NonNull
  public final SpeedDialView seeTodayCard;

  /**
   * Private, so instances come only from bind after every lookup succeeds.
   */
  private FloatingButtonsBinding(@NonNull LinearLayout rootView,
      @NonNull SpeedDialView addFloating, @NonNull SpeedDialView floatingStore,
      @NonNull SpeedDialView importFloating, @NonNull SpeedDialView notificationFloating,
      @NonNull SpeedDialView seeTodayCard) {
    this.rootView = rootView;
    this.addFloating = addFloating;
    this.floatingStore = floatingStore;
    this.importFloating = importFloating;
    this.notificationFloating = notificationFloating;
    this.seeTodayCard = seeTodayCard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloatingButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns an unattached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloatingButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, because the inflater itself never attaches
    // here.
    View root = inflater.inflate(R.layout.floating_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloatingButtonsBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; its ID is reported in the exception.
    int id;
    // Any null lookup breaks out here to the throw, leaving the remaining IDs unchecked.
    missingId: {
      id = R.id.addFloating;
      SpeedDialView addFloating = ViewBindings.findChildViewById(rootView, id);
      if (addFloating == null) {
        break missingId;
      }

      // The floating_store ID is written with an underscore, unlike the camel-case IDs of the
      // other widgets, but the field is still named floatingStore.
      id = R.id.floating_store;
      SpeedDialView floatingStore = ViewBindings.findChildViewById(rootView, id);
      if (floatingStore == null) {
        break missingId;
      }

      id = R.id.importFloating;
      SpeedDialView importFloating = ViewBindings.findChildViewById(rootView, id);
      if (importFloating == null) {
        break missingId;
      }

      id = R.id.notificationFloating;
      SpeedDialView notificationFloating = ViewBindings.findChildViewById(rootView, id);
      if (notificationFloating == null) {
        break missingId;
      }

      id = R.id.seeTodayCard;
      SpeedDialView seeTodayCard = ViewBindings.findChildViewById(rootView, id);
      if (seeTodayCard == null) {
        break missingId;
      }

      // The root cast comes last, after all five widgets are found, so a wrong root type shows up
      // only once no child is missing.
      return new FloatingButtonsBinding((LinearLayout) rootView, addFloating, floatingStore,
          importFloating, notificationFloating, seeTodayCard);
    }
    // For example, a layout lacking seeTodayCard produces a message ending in id/seeTodayCard.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

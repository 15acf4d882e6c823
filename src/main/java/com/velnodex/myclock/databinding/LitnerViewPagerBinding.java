/*
 * Wraps the litner_view_pager layout, a RelativeLayout that holds an error TextView and a
 * RecyclerView, and exposes both as typed fields. inflate creates the tree and bind verifies that
 * both children exist before building the binding. A tree lacking either child raises
 * NullPointerException naming the missing id.
 */
package com.velnodex.myclock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnodex.myclock.R;

public final class LitnerViewPagerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final RecyclerView gridRecyclerView;

  private LitnerViewPagerBinding(@NonNull RelativeLayout rootView, @NonNull TextView errorMessage,
      @NonNull RecyclerView gridRecyclerView) {
    this.rootView = rootView;
    this.errorMessage = errorMessage;
    this.gridRecyclerView = gridRecyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LitnerViewPagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached view whose root layout attributes are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LitnerViewPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params because attachToRoot is false; the addView below
    // performs the attach and needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.litner_view_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LitnerViewPagerBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // errorMessage is checked before gridRecyclerView, so when both are absent the exception names
    // errorMessage.
    missingId: {
      id = R.id.errorMessage;
      TextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.gridRecyclerView;
      RecyclerView gridRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (gridRecyclerView == null) {
        break missingId;
      }

      // The cast fails with ClassCastException for a root that is not a RelativeLayout.
      return new LitnerViewPagerBinding((RelativeLayout) rootView, errorMessage, gridRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

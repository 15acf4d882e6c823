/*
 * Binds the time_help_layput layout, whose root is a ScrollView, to four TableLayout and four
 * TextView fields. inflate builds the hierarchy and passes it to bind; bind checks all eight ids
 * and constructs an instance only when each one is present, otherwise it throws naming the first
 * absent one.
 */
package com.velnodex.myclock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnodex.myclock.R;

public final class TimeHelpLayputBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the root view to ScrollView only after every child lookup has
   * passed.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TableLayout tlEns;

  @NonNull
  public final TableLayout tlGeneral;

  @NonNull
  public final TableLayout tlRiz;

  @NonNull
  public final TableLayout tlTaj;

  @NonNull
  public final TextView tvEns;

  @NonNull
  public final TextView tvGeneral;

  @NonNull
  public final TextView tvRiz;

  @NonNull
  public final TextView tvTaj;

  /**
   * Only stores references; every null check happens in bind beforehand.
   */
  private TimeHelpLayputBinding(@NonNull ScrollView rootView, @NonNull TableLayout tlEns,
      @NonNull TableLayout tlGeneral, @NonNull TableLayout tlRiz, @NonNull TableLayout tlTaj,
      @NonNull TextView tvEns, @NonNull TextView tvGeneral, @NonNull TextView tvRiz,
      @NonNull TextView tvTaj) {
    this.rootView = rootView;
    this.tlEns = tlEns;
    this.tlGeneral = tlGeneral;
    this.tlRiz = tlRiz;
    this.tlTaj = tlTaj;
    this.tvEns = tvEns;
    this.tvGeneral = tvGeneral;
    this.tvRiz = tvRiz;
    this.tvTaj = tvTaj;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeHelpLayputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimeHelpLayputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent goes to the inflater only for the root's LayoutParams, with attachToRoot false so the
    // layout root itself comes back. Attaching is then done below only when requested, and in that
    // case parent must be non-null.
    View root = inflater.inflate(R.layout.time_help_layput, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimeHelpLayputBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be named in the exception.
    int id;
    // Lookups run tl_ens, tl_general, tl_riz, tl_taj, then the tv_ ids in the same order. If both
    // tl_riz and tv_taj are absent, the break at tl_riz leaves id on it, and only that id is
    // reported.
    missingId: {
      id = R.id.tl_ens;
      TableLayout tlEns = ViewBindings.findChildViewById(rootView, id);
      if (tlEns == null) {
        break missingId;
      }

      id = R.id.tl_general;
      TableLayout tlGeneral = ViewBindings.findChildViewById(rootView, id);
      if (tlGeneral == null) {
        break missingId;
      }

      id = R.id.tl_riz;
      TableLayout tlRiz = ViewBindings.findChildViewById(rootView, id);
      if (tlRiz == null) {
        break missingId;
      }

      id = R.id.tl_taj;
      TableLayout tlTaj = ViewBindings.findChildViewById(rootView, id);
      if (tlTaj == null) {
        break missingId;
      }

      id = R.id.tv_ens;
      TextView tvEns = ViewBindings.findChildViewById(rootView, id);
      if (tvEns == null) {
        break missingId;
      }

      id = R.id.tv_general;
      TextView tvGeneral = ViewBindings.findChildViewById(rootView, id);
      if (tvGeneral == null) {
        break missingId;
      }

      id = R.id.tv_riz;
      TextView tvRiz = ViewBindings.findChildViewById(rootView, id);
      if (tvRiz == null) {
        break missingId;
      }

      id = R.id.tv_taj;
      TextView tvTaj = ViewBindings.findChildViewById(rootView, id);
      if (tvTaj == null) {
        break missingId;
      }

      return new TimeHelpLayputBinding((ScrollView) rootView, tlEns, tlGeneral, tlRiz, tlTaj, tvEns,
          tvGeneral, tvRiz, tvTaj);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

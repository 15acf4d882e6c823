/*
 * Gives typed access to the three child views of the dialog_process layout: a progress bar and two
 * text views under a LinearLayout root. Both inflate methods hand the inflated root to bind, which
 * builds an instance only when all three IDs are found, so no field is null.
 */
package com.velnodex.myclock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnodex.myclock.R;

public final class DialogProcessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar pbPrcProgress;

  @NonNull
  public final TextView tvPrcName;

  @NonNull
  public final TextView tvPrcStatus;

  private DialogProcessBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar pbPrcProgress,
      @NonNull TextView tvPrcName, @NonNull TextView tvPrcStatus) {
    this.rootView = rootView;
    this.pbPrcProgress = pbPrcProgress;
    this.tvPrcName = tvPrcName;
    this.tvPrcStatus = tvPrcStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProcessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProcessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching. The parent, when given, only shapes the root's LayoutParams, and
    // a true attachToParent needs it non-null.
    View root = inflater.inflate(R.layout.dialog_process, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProcessBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    // Lookups run pb_prc_progress, tv_prc_name, tv_prc_status; the first missing one ends the
    // block with id set to it.
    missingId: {
      id = R.id.pb_prc_progress;
      ProgressBar pbPrcProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbPrcProgress == null) {
        break missingId;
      }

      id = R.id.tv_prc_name;
      TextView tvPrcName = ViewBindings.findChildViewById(rootView, id);
      if (tvPrcName == null) {
        break missingId;
      }

      id = R.id.tv_prc_status;
      TextView tvPrcStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvPrcStatus == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new DialogProcessBinding((LinearLayout) rootView, pbPrcProgress, tvPrcName,
          tvPrcStatus);
    }
    // getResourceName turns the failed id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

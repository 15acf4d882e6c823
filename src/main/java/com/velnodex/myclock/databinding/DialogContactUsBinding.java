/*
 * Inflates the dialog_contact_us resource and binds three LinearLayout children, llOpenGmail,
 * llOpenInstagram and llOpenTelegram, under a LinearLayout root. inflate delegates to bind. bind
 * resolves the three ids in sequence and builds the binding only when all are present. Otherwise
 * it throws a NullPointerException naming the first missing id.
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

import com.velnodex.myclock.R;

public final class DialogContactUsBinding implements ViewBinding {
  /**
   * Exposed through getRoot. bind requires the inflated top view to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llOpenGmail;

  @NonNull
  public final LinearLayout llOpenInstagram;

  @NonNull
  public final LinearLayout llOpenTelegram;

  /**
   * Private, so a binding always carries all three child layouts.
   */
  private DialogContactUsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llOpenGmail, @NonNull LinearLayout llOpenInstagram,
      @NonNull LinearLayout llOpenTelegram) {
    this.rootView = rootView;
    this.llOpenGmail = llOpenGmail;
    this.llOpenInstagram = llOpenInstagram;
    this.llOpenTelegram = llOpenTelegram;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogContactUsBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogContactUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only reads parent for layout parameters. If attachToParent is true and parent
    // is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_contact_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogContactUsBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // Checks run gmail, then instagram, then telegram. If ll_open_gmail is missing, id stays
    // R.id.ll_open_gmail and neither of the other two is looked up.
    missingId: {
      id = R.id.ll_open_gmail;
      LinearLayout llOpenGmail = ViewBindings.findChildViewById(rootView, id);
      if (llOpenGmail == null) {
        break missingId;
      }

      id = R.id.ll_open_instagram;
      LinearLayout llOpenInstagram = ViewBindings.findChildViewById(rootView, id);
      if (llOpenInstagram == null) {
        break missingId;
      }

      id = R.id.ll_open_telegram;
      LinearLayout llOpenTelegram = ViewBindings.findChildViewById(rootView, id);
      if (llOpenTelegram == null) {
        break missingId;
      }

      // The cast runs after all three lookups, so a non-LinearLayout root throws
      // ClassCastException only once the children are confirmed.
      return new DialogContactUsBinding((LinearLayout) rootView, llOpenGmail, llOpenInstagram,
          llOpenTelegram);
    }
    // id holds whichever lookup broke out last, turned into its "package:id/entry" name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

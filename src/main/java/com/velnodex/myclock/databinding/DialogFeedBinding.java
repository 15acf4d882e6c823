/*
 * Inflates the dialog_feed resource and binds two Buttons, a WebImageView and two TextViews under
 * a LinearLayout root. Both inflate overloads end in bind. bind looks up the five ids in a fixed
 * order and returns the binding only when all are found. Otherwise it throws a
 * NullPointerException with the first missing id's resource name.
 */
package com.velnodex.myclock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnodex.myclock.R;
import com.velnodex.myclock.Views.WebImageView;

public final class DialogFeedBinding implements ViewBinding {
  /**
   * bind casts the inflated root to LinearLayout, so the layout's top view must be that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnFeedAction;

  @NonNull
  public final Button btnFeedDismiss;

  /**
   * Found by id like the others. The lookup's type argument makes it a WebImageView without an
   * explicit cast at the call.
   */
  @NonNull
  public final WebImageView ivFeed;

  @NonNull
  public final TextView tvFeedText;

  @NonNull
  public final TextView tvFeedTittle;

  /**
   * Private, so callers can obtain an instance only through bind, with every field non-null.
   */
  private DialogFeedBinding(@NonNull LinearLayout rootView, @NonNull Button btnFeedAction,
      @NonNull Button btnFeedDismiss, @NonNull WebImageView ivFeed, @NonNull TextView tvFeedText,
      @NonNull TextView tvFeedTittle) {
    this.rootView = rootView;
    this.btnFeedAction = btnFeedAction;
    this.btnFeedDismiss = btnFeedDismiss;
    this.ivFeed = ivFeed;
    this.tvFeedText = tvFeedText;
    this.tvFeedTittle = tvFeedTittle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFeedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and does not attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never done by the inflater. It happens below only when asked, and then parent
    // must be non-null.
    View root = inflater.inflate(R.layout.dialog_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFeedBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // Lookup order is btn_feed_action, btn_feed_dismiss, iv_feed, tv_feed_text, tv_feed_tittle. If
    // both buttons exist but iv_feed does not, id is R.id.iv_feed at the break, the two text views
    // are never checked, and the message ends in ":id/iv_feed".
    missingId: {
      id = R.id.btn_feed_action;
      Button btnFeedAction = ViewBindings.findChildViewById(rootView, id);
      if (btnFeedAction == null) {
        break missingId;
      }

      id = R.id.btn_feed_dismiss;
      Button btnFeedDismiss = ViewBindings.findChildViewById(rootView, id);
      if (btnFeedDismiss == null) {
        break missingId;
      }

      id = R.id.iv_feed;
      WebImageView ivFeed = ViewBindings.findChildViewById(rootView, id);
      if (ivFeed == null) {
        break missingId;
      }

      id = R.id.tv_feed_text;
      TextView tvFeedText = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedText == null) {
        break missingId;
      }

      id = R.id.tv_feed_tittle;
      TextView tvFeedTittle = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedTittle == null) {
        break missingId;
      }

      // Reached only after all five children are non-null. The root cast can still throw
      // ClassCastException.
      return new DialogFeedBinding((LinearLayout) rootView, btnFeedAction, btnFeedDismiss, ivFeed,
          tvFeedText, tvFeedTittle);
    }
    // Only the break path reaches this line. id identifies the single lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

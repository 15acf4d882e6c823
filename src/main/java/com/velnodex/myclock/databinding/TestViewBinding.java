/*
 * Gives callers typed, final references to the sixteen child views of the test_view layout, so
 * they need no repeated lookups. An instance comes either from inflate, which builds the hierarchy
 * from R.layout.test_view and hands it to bind, or from bind called on a hierarchy the caller
 * already has. bind looks up every child id and constructs the object only when all of them are
 * found, so each public field is non-null in a built instance. The first absent id aborts
 * construction with an exception that names it.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.like.LikeButton;
import com.velnodex.myclock.R;

public final class TestViewBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind fills it by casting the root view to LinearLayout only after every
   * child lookup has passed, so a root of another type throws ClassCastException rather than the
   * missing-view exception.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView alertLed;

  @NonNull
  public final LinearLayout bottomLine;

  @NonNull
  public final LinearLayout checkboxesContainer;

  @NonNull
  public final TextView correct;

  @NonNull
  public final LinearLayout details;

  @NonNull
  public final LikeButton firstCheckbox;

  @NonNull
  public final LikeButton fourthCheckbox;

  @NonNull
  public final Button noAnswer;

  @NonNull
  public final TextView numberOfTest;

  @NonNull
  public final LikeButton secondCheckbox;

  @NonNull
  public final TextView seen;

  @NonNull
  public final LinearLayout stars;

  @NonNull
  public final LikeButton thirdCheckbox;

  @NonNull
  public final TextView timeForThisTest;

  @NonNull
  public final TextView wrong;

  @NonNull
  public final TextView yourAnswer;

  /**
   * Only stores the references and performs no checks, so the non-null guarantee of the fields
   * rests entirely on bind.
   */
  private TestViewBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView alertLed,
      @NonNull LinearLayout bottomLine, @NonNull LinearLayout checkboxesContainer,
      @NonNull TextView correct, @NonNull LinearLayout details, @NonNull LikeButton firstCheckbox,
      @NonNull LikeButton fourthCheckbox, @NonNull Button noAnswer, @NonNull TextView numberOfTest,
      @NonNull LikeButton secondCheckbox, @NonNull TextView seen, @NonNull LinearLayout stars,
      @NonNull LikeButton thirdCheckbox, @NonNull TextView timeForThisTest, @NonNull TextView wrong,
      @NonNull TextView yourAnswer) {
    this.rootView = rootView;
    this.alertLed = alertLed;
    this.bottomLine = bottomLine;
    this.checkboxesContainer = checkboxesContainer;
    this.correct = correct;
    this.details = details;
    this.firstCheckbox = firstCheckbox;
    this.fourthCheckbox = fourthCheckbox;
    this.noAnswer = noAnswer;
    this.numberOfTest = numberOfTest;
    this.secondCheckbox = secondCheckbox;
    this.seen = seen;
    this.stars = stars;
    this.thirdCheckbox = thirdCheckbox;
    this.timeForThisTest = timeForThisTest;
    this.wrong = wrong;
    this.yourAnswer = yourAnswer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false). With no parent, the root gets no LayoutParams from a
   * container and stays detached until the caller adds getRoot() somewhere.
   */
  @NonNull
  public static TestViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TestViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching is wanted. The inflater then uses parent only to
    // build the root's LayoutParams and returns the layout root itself; with true it would return
    // parent, and bind would receive the wrong view.
    View root = inflater.inflate(R.layout.test_view, parent, false);
    // Attachment is done here by hand and only on request. parent is dereferenced, so a true flag
    // needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any hierarchy that already holds these ids. Lookups run in alphabetical id order from
   * alertLed to yourAnswer, so when several views are absent only the earliest is reported: with
   * both correct and wrong missing, the message names correct.
   */
  @NonNull
  public static TestViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be named in the exception.
    int id;
    // A failed check breaks out of this labeled block straight to the throw below, leaving id set
    // to the id that failed. The block can only end by a break or by its return, never by falling
    // through.
    missingId: {
      id = R.id.alertLed;
      AppCompatImageView alertLed = ViewBindings.findChildViewById(rootView, id);
      if (alertLed == null) {
        break missingId;
      }

      id = R.id.bottomLine;
      LinearLayout bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.checkboxesContainer;
      LinearLayout checkboxesContainer = ViewBindings.findChildViewById(rootView, id);
      if (checkboxesContainer == null) {
        break missingId;
      }

      id = R.id.correct;
      TextView correct = ViewBindings.findChildViewById(rootView, id);
      if (correct == null) {
        break missingId;
      }

      id = R.id.details;
      LinearLayout details = ViewBindings.findChildViewById(rootView, id);
      if (details == null) {
        break missingId;
      }

      id = R.id.firstCheckbox;
      LikeButton firstCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (firstCheckbox == null) {
        break missingId;
      }

      id = R.id.fourthCheckbox;
      LikeButton fourthCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (fourthCheckbox == null) {
        break missingId;
      }

      id = R.id.noAnswer;
      Button noAnswer = ViewBindings.findChildViewById(rootView, id);
      if (noAnswer == null) {
        break missingId;
      }

      id = R.id.numberOfTest;
      TextView numberOfTest = ViewBindings.findChildViewById(rootView, id);
      if (numberOfTest == null) {
        break missingId;
      }

      id = R.id.secondCheckbox;
      LikeButton secondCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (secondCheckbox == null) {
        break missingId;
      }

      id = R.id.seen;
      TextView seen = ViewBindings.findChildViewById(rootView, id);
      if (seen == null) {
        break missingId;
      }

      id = R.id.stars;
      LinearLayout stars = ViewBindings.findChildViewById(rootView, id);
      if (stars == null) {
        break missingId;
      }

      id = R.id.thirdCheckbox;
      LikeButton thirdCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (thirdCheckbox == null) {
        break missingId;
      }

      id = R.id.timeForThisTest;
      TextView timeForThisTest = ViewBindings.findChildViewById(rootView, id);
      if (timeForThisTest == null) {
        break missingId;
      }

      id = R.id.wrong;
      TextView wrong = ViewBindings.findChildViewById(rootView, id);
      if (wrong == null) {
        break missingId;
      }

      id = R.id.yourAnswer;
      TextView yourAnswer = ViewBindings.findChildViewById(rootView, id);
      if (yourAnswer == null) {
        break missingId;
      }

      return new TestViewBinding((LinearLayout) rootView, alertLed, bottomLine, checkboxesContainer,
          correct, details, firstCheckbox, fourthCheckbox, noAnswer, numberOfTest, secondCheckbox,
          seen, stars, thirdCheckbox, timeForThisTest, wrong, yourAnswer);
    }
    // getResourceName turns the int id into its package:type/entry name, so the message shows a
    // readable name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

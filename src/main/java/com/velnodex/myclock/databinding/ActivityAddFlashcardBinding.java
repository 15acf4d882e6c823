/*
 * Holds direct references to the views of the add-flashcard layout. These include the title and
 * text inputs, the icon images, the record button and record view, and the toolbar. Both inflate
 * overloads build the layout and pass its root to bind. bind looks up each required child in a
 * fixed order and either returns a populated binding or throws naming the first missing id. One
 * field, llAddNote, is not looked up at all: it is the root view itself, so it always refers to
 * the same object that getRoot returns.
 */
package com.velnodex.myclock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.devlomi.record_view.RecordButton;
import com.devlomi.record_view.RecordView;
import com.google.android.material.textfield.TextInputEditText;
import com.velnodex.myclock.R;

/**
 * All seventeen view references are final and set only by the private constructor, which bind
 * calls after its checks pass.
 */
public final class ActivityAddFlashcardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etFlashcardText;

  @NonNull
  public final TextInputEditText etFlashcardTittle;

  @NonNull
  public final FrameLayout flIcons;

  @NonNull
  public final AppCompatImageView ivCamera;

  @NonNull
  public final AppCompatImageView ivPaint;

  @NonNull
  public final AppCompatImageView ivTable;

  @NonNull
  public final LinearLayout llAddNote;

  @NonNull
  public final LinearLayout llFlashcardImages;

  @NonNull
  public final RecordButton recordButton;

  @NonNull
  public final RecordButton recordButtonFake;

  @NonNull
  public final RecordView recordView;

  @NonNull
  public final ScrollView svAddFlashcard;

  @NonNull
  public final Toolbar tbActivity;

  @NonNull
  public final TextView tvOK;

  @NonNull
  public final AppCompatTextView tvToolbarTittle;

  @NonNull
  public final View vLine;

  /**
   * Private so that every instance has passed bind; it only copies the given references into
   * fields.
   */
  private ActivityAddFlashcardBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etFlashcardText, @NonNull TextInputEditText etFlashcardTittle,
      @NonNull FrameLayout flIcons, @NonNull AppCompatImageView ivCamera,
      @NonNull AppCompatImageView ivPaint, @NonNull AppCompatImageView ivTable,
      @NonNull LinearLayout llAddNote, @NonNull LinearLayout llFlashcardImages,
      @NonNull RecordButton recordButton, @NonNull RecordButton recordButtonFake,
      @NonNull RecordView recordView, @NonNull ScrollView svAddFlashcard,
      @NonNull Toolbar tbActivity, @NonNull TextView tvOK,
      @NonNull AppCompatTextView tvToolbarTittle, @NonNull View vLine) {
    this.rootView = rootView;
    this.etFlashcardText = etFlashcardText;
    this.etFlashcardTittle = etFlashcardTittle;
    this.flIcons = flIcons;
    this.ivCamera = ivCamera;
    this.ivPaint = ivPaint;
    this.ivTable = ivTable;
    this.llAddNote = llAddNote;
    this.llFlashcardImages = llFlashcardImages;
    this.recordButton = recordButton;
    this.recordButtonFake = recordButtonFake;
    this.recordView = recordView;
    this.svAddFlashcard = svAddFlashcard;
    this.tbActivity = tbActivity;
    this.tvOK = tvOK;
    this.tvToolbarTittle = tvToolbarTittle;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddFlashcardBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching; the layout parameters on the root element are
    // then not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddFlashcardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the root of the layout comes back and can be bound;
    // attaching happens separately, and parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_add_flashcard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddFlashcardBinding bind(@NonNull View rootView) {
    // Updated before each lookup so a break out of the block leaves it naming the view that was
    // absent.
    int id;
    // A null lookup jumps out of this block to the throw; only when every check passes does the
    // return inside it run.
    missingId: {
      id = R.id.et_flashcard_text;
      EditText etFlashcardText = ViewBindings.findChildViewById(rootView, id);
      if (etFlashcardText == null) {
        break missingId;
      }

      id = R.id.et_flashcard_tittle;
      TextInputEditText etFlashcardTittle = ViewBindings.findChildViewById(rootView, id);
      if (etFlashcardTittle == null) {
        break missingId;
      }

      id = R.id.fl_icons;
      FrameLayout flIcons = ViewBindings.findChildViewById(rootView, id);
      if (flIcons == null) {
        break missingId;
      }

      id = R.id.iv_camera;
      AppCompatImageView ivCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivCamera == null) {
        break missingId;
      }

      id = R.id.iv_paint;
      AppCompatImageView ivPaint = ViewBindings.findChildViewById(rootView, id);
      if (ivPaint == null) {
        break missingId;
      }

      id = R.id.iv_table;
      AppCompatImageView ivTable = ViewBindings.findChildViewById(rootView, id);
      if (ivTable == null) {
        break missingId;
      }

      // The root layout itself is the note container
      LinearLayout llAddNote = (LinearLayout) rootView;

      // The root assignment above has no null check because rootView is a non-null parameter; from
      // here the lookups resume their usual id checks.
      id = R.id.ll_flashcard_images;
      LinearLayout llFlashcardImages = ViewBindings.findChildViewById(rootView, id);
      if (llFlashcardImages == null) {
        break missingId;
      }

      id = R.id.record_button;
      RecordButton recordButton = ViewBindings.findChildViewById(rootView, id);
      if (recordButton == null) {
        break missingId;
      }

      id = R.id.record_button_fake;
      RecordButton recordButtonFake = ViewBindings.findChildViewById(rootView, id);
      if (recordButtonFake == null) {
        break missingId;
      }

      id = R.id.record_view;
      RecordView recordView = ViewBindings.findChildViewById(rootView, id);
      if (recordView == null) {
        break missingId;
      }

      id = R.id.sv_addFlashcard;
      ScrollView svAddFlashcard = ViewBindings.findChildViewById(rootView, id);
      if (svAddFlashcard == null) {
        break missingId;
      }

      id = R.id.tb_activity;
      Toolbar tbActivity = ViewBindings.findChildViewById(rootView, id);
      if (tbActivity == null) {
        break missingId;
      }

      id = R.id.tv_OK;
      TextView tvOK = ViewBindings.findChildViewById(rootView, id);
      if (tvOK == null) {
        break missingId;
      }

      id = R.id.tv_toolbar_tittle;
      AppCompatTextView tvToolbarTittle = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarTittle == null) {
        break missingId;
      }

      id = R.id.v_line;
      // Typed as plain View, so any class of view with this id is accepted and only its absence
      // causes the error.
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // The root is passed both as rootView and as llAddNote, so those two fields refer to the
      // same object, and the cast fails if the root is not a LinearLayout.
      return new ActivityAddFlashcardBinding((LinearLayout) rootView, etFlashcardText,
          etFlashcardTittle, flIcons, ivCamera, ivPaint, ivTable, llAddNote, llFlashcardImages,
          recordButton, recordButtonFake, recordView, svAddFlashcard, tbActivity, tvOK,
          tvToolbarTittle, vLine);
    }
    // The id left by the last lookup is turned into its full resource name, such as
    // com.velnodex.myclock:id/record_view, and reported as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

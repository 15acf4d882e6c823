/*
 * Binds the guide_layout layout, whose root is a ConstraintLayout, to typed fields for its nine
 * required children, including a NiceSpinner from the org.angmarch.views library. inflate creates
 * the tree and hands the root to bind. bind looks each child up by id in a fixed order and stops
 * at the first absent one to throw its resource name; otherwise it builds the binding through the
 * private constructor. The root is kept both as rootView and as clGuide.
 */
package com.velnodex.myclock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnodex.myclock.R;

import org.angmarch.views.NiceSpinner;

public final class GuideLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object as clGuide, since bind passes the cast root for
   * both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clGuide;

  @NonNull
  public final LinearLayout llSerEnsani;

  @NonNull
  public final LinearLayout llSerRiazi;

  @NonNull
  public final LinearLayout llSerTajrobi;

  /**
   * Typed as the library's NiceSpinner, so the view with id nc_language must be that class or a
   * subclass, or the cast in bind fails.
   */
  @NonNull
  public final NiceSpinner ncLanguage;

  @NonNull
  public final TextView tvGuideText;

  @NonNull
  public final TextView tvGuideText2;

  @NonNull
  public final TextView tvGuideText3;

  @NonNull
  public final TextView tvHello;

  @NonNull
  public final TextView tvLanguageLabelPersian;

  /**
   * Only bind calls this, after every lookup returned non-null, so no field is ever null.
   */
  private GuideLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clGuide, @NonNull LinearLayout llSerEnsani,
      @NonNull LinearLayout llSerRiazi, @NonNull LinearLayout llSerTajrobi,
      @NonNull NiceSpinner ncLanguage, @NonNull TextView tvGuideText,
      @NonNull TextView tvGuideText2, @NonNull TextView tvGuideText3,
      @NonNull TextView tvHello, @NonNull TextView tvLanguageLabelPersian) {
    this.rootView = rootView;
    this.clGuide = clGuide;
    this.llSerEnsani = llSerEnsani;
    this.llSerRiazi = llSerRiazi;
    this.llSerTajrobi = llSerTajrobi;
    this.ncLanguage = ncLanguage;
    this.tvGuideText = tvGuideText;
    this.tvGuideText2 = tvGuideText2;
    this.tvGuideText3 = tvGuideText3;
    this.tvHello = tvHello;
    this.tvLanguageLabelPersian = tvLanguageLabelPersian;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent: the root gets no layout params from a container,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can derive the root's layout params; attaching is
    // deferred to the explicit addView. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.guide_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // No lookup is needed for clGuide because the root carries its id. A root of any other class
      // throws ClassCastException before any child is checked.
      ConstraintLayout clGuide = (ConstraintLayout) rootView;

      id = R.id.ll_ser_ensani;
      // The search covers descendants of rootView, not rootView itself. If two children shared an
      // id, whichever the search met first would be bound.
      LinearLayout llSerEnsani = ViewBindings.findChildViewById(rootView, id);
      if (llSerEnsani == null) {
        break missingId;
      }

      id = R.id.ll_ser_riazi;
      LinearLayout llSerRiazi = ViewBindings.findChildViewById(rootView, id);
      if (llSerRiazi == null) {
        break missingId;
      }

      id = R.id.ll_ser_tajrobi;
      LinearLayout llSerTajrobi = ViewBindings.findChildViewById(rootView, id);
      if (llSerTajrobi == null) {
        break missingId;
      }

      id = R.id.nc_language;
      // A view found under nc_language that is not a NiceSpinner throws ClassCastException on
      // assignment rather than taking the missing-view path.
      NiceSpinner ncLanguage = ViewBindings.findChildViewById(rootView, id);
      if (ncLanguage == null) {
        break missingId;
      }

      id = R.id.tv_guide_text;
      TextView tvGuideText = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideText == null) {
        break missingId;
      }

      id = R.id.tv_guide_text2;
      TextView tvGuideText2 = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideText2 == null) {
        break missingId;
      }

      id = R.id.tv_guide_text3;
      TextView tvGuideText3 = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideText3 == null) {
        break missingId;
      }

      id = R.id.tv_hello;
      TextView tvHello = ViewBindings.findChildViewById(rootView, id);
      if (tvHello == null) {
        break missingId;
      }

      id = R.id.tv_language_label_persian;
      TextView tvLanguageLabelPersian = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguageLabelPersian == null) {
        break missingId;
      }

      return new GuideLayoutBinding((ConstraintLayout) rootView, clGuide, llSerEnsani, llSerRiazi,
          llSerTajrobi, ncLanguage, tvGuideText, tvGuideText2, tvGuideText3, tvHello,
          tvLanguageLabelPersian);
    }
    // Reached only through a break, with id set to the lookup that returned null. For example, if
    // tv_guide_text2 is absent, the earlier five lookups pass and the message names
    // tv_guide_text2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of the activity_setting layout, so callers reach each view
 * through a field instead of looking it up by id. The two inflate overloads build the view tree
 * and pass its root to bind, and bind can also be used on a view that is already inflated. bind
 * looks up each view in a fixed order and builds the binding only when all of them are found. A
 * missing view stops the process with a NullPointerException that names the first absent id in
 * that order, so a returned binding never has an unset field.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.velnodex.myclock.R;

import org.angmarch.views.NiceSpinner;

public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnSettingUpdate;

  @NonNull
  public final LinearLayout llEditCourses;

  @NonNull
  public final LinearLayout llSettingUpdate;

  @NonNull
  public final NiceSpinner ncLanguage;

  @NonNull
  public final ProgressBar pbTarashVersionLoading;

  @NonNull
  public final SwitchMaterial swAdsReminder;

  @NonNull
  public final SwitchMaterial swEnableAnimation;

  @NonNull
  public final SwitchMaterial swShowProgress;

  @NonNull
  public final Toolbar tbActivity;

  @NonNull
  public final AppCompatTextView tvChangeLanguageHint;

  @NonNull
  public final TextView tvEnableAdsReminderHint;

  @NonNull
  public final TextView tvEnableAnimationHint;

  @NonNull
  public final TextView tvLanguageLabelPersian;

  @NonNull
  public final AppCompatTextView tvSettingVersion;

  @NonNull
  public final TextView tvShowProgressHint;

  @NonNull
  public final AppCompatTextView tvTarashUpdateStatus;

  private ActivitySettingBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnSettingUpdate, @NonNull LinearLayout llEditCourses,
      @NonNull LinearLayout llSettingUpdate, @NonNull NiceSpinner ncLanguage,
      @NonNull ProgressBar pbTarashVersionLoading, @NonNull SwitchMaterial swAdsReminder,
      @NonNull SwitchMaterial swEnableAnimation, @NonNull SwitchMaterial swShowProgress,
      @NonNull Toolbar tbActivity, @NonNull AppCompatTextView tvChangeLanguageHint,
      @NonNull TextView tvEnableAdsReminderHint, @NonNull TextView tvEnableAnimationHint,
      @NonNull TextView tvLanguageLabelPersian, @NonNull AppCompatTextView tvSettingVersion,
      @NonNull TextView tvShowProgressHint, @NonNull AppCompatTextView tvTarashUpdateStatus) {
    this.rootView = rootView;
    this.btnSettingUpdate = btnSettingUpdate;
    this.llEditCourses = llEditCourses;
    this.llSettingUpdate = llSettingUpdate;
    this.ncLanguage = ncLanguage;
    this.pbTarashVersionLoading = pbTarashVersionLoading;
    this.swAdsReminder = swAdsReminder;
    this.swEnableAnimation = swEnableAnimation;
    this.swShowProgress = swShowProgress;
    this.tbActivity = tbActivity;
    this.tvChangeLanguageHint = tvChangeLanguageHint;
    this.tvEnableAdsReminderHint = tvEnableAdsReminderHint;
    this.tvEnableAnimationHint = tvEnableAnimationHint;
    this.tvLanguageLabelPersian = tvLanguageLabelPersian;
    this.tvSettingVersion = tvSettingVersion;
    this.tvShowProgressHint = tvShowProgressHint;
    this.tvTarashUpdateStatus = tvTarashUpdateStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and does not attach, so the root gets no layout parameters from a parent
    // and the caller decides where to place it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself but still receives parent, so the root's layout
    // parameters are generated from it; attaching is done separately by addView, which needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs whether or not the root was attached, so a missing view throws even after the root
    // has been added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Each failed lookup breaks out of this labelled block and skips the constructor call, leaving
    // id set to the value that was not found for the error path below.
    missingId: {
      id = R.id.btn_setting_update;
      AppCompatButton btnSettingUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnSettingUpdate == null) {
        break missingId;
      }

      id = R.id.ll_edit_courses;
      LinearLayout llEditCourses = ViewBindings.findChildViewById(rootView, id);
      if (llEditCourses == null) {
        break missingId;
      }

      id = R.id.ll_setting_update;
      LinearLayout llSettingUpdate = ViewBindings.findChildViewById(rootView, id);
      if (llSettingUpdate == null) {
        break missingId;
      }

      id = R.id.nc_language;
      NiceSpinner ncLanguage = ViewBindings.findChildViewById(rootView, id);
      if (ncLanguage == null) {
        break missingId;
      }

      id = R.id.pb_tarash_version_loading;
      ProgressBar pbTarashVersionLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbTarashVersionLoading == null) {
        break missingId;
      }

      id = R.id.sw_ads_reminder;
      SwitchMaterial swAdsReminder = ViewBindings.findChildViewById(rootView, id);
      if (swAdsReminder == null) {
        break missingId;
      }

      id = R.id.sw_enable_animation;
      SwitchMaterial swEnableAnimation = ViewBindings.findChildViewById(rootView, id);
      if (swEnableAnimation == null) {
        break missingId;
      }

      id = R.id.sw_show_progress;
      SwitchMaterial swShowProgress = ViewBindings.findChildViewById(rootView, id);
      if (swShowProgress == null) {
        break missingId;
      }

      // Each lookup searches only under this binding's root, so an id name shared with another
      // layout, such as tb_activity, resolves to this layout's own view.
      id = R.id.tb_activity;
      Toolbar tbActivity = ViewBindings.findChildViewById(rootView, id);
      if (tbActivity == null) {
        break missingId;
      }

      id = R.id.tv_change_language_hint;
      AppCompatTextView tvChangeLanguageHint = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeLanguageHint == null) {
        break missingId;
      }

      id = R.id.tv_enable_ads_reminder_hint;
      TextView tvEnableAdsReminderHint = ViewBindings.findChildViewById(rootView, id);
      if (tvEnableAdsReminderHint == null) {
        break missingId;
      }

      id = R.id.tv_enable_animation_hint;
      TextView tvEnableAnimationHint = ViewBindings.findChildViewById(rootView, id);
      if (tvEnableAnimationHint == null) {
        break missingId;
      }

      id = R.id.tv_language_label_persian;
      TextView tvLanguageLabelPersian = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguageLabelPersian == null) {
        break missingId;
      }

      id = R.id.tv_setting_version;
      AppCompatTextView tvSettingVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingVersion == null) {
        break missingId;
      }

      id = R.id.tv_show_progress_hint;
      TextView tvShowProgressHint = ViewBindings.findChildViewById(rootView, id);
      if (tvShowProgressHint == null) {
        break missingId;
      }

      id = R.id.tv_tarash_update_status;
      AppCompatTextView tvTarashUpdateStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvTarashUpdateStatus == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view. The root is cast to LinearLayout only
      // here, so a root of another type passes all the lookups above and then fails with
      // ClassCastException.
      return new ActivitySettingBinding((LinearLayout) rootView, btnSettingUpdate, llEditCourses,
          llSettingUpdate, ncLanguage, pbTarashVersionLoading, swAdsReminder, swEnableAnimation,
          swShowProgress, tbActivity, tvChangeLanguageHint, tvEnableAdsReminderHint,
          tvEnableAnimationHint, tvLanguageLabelPersian, tvSettingVersion, tvShowProgressHint,
          tvTarashUpdateStatus);
    }
    // getResourceName maps the numeric id to its package:type/entry name, so if sw_show_progress
    // is absent the message ends with id/sw_show_progress, which points straight at the layout
    // entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

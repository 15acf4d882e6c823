/*
 * Shows the settings screen: three switches, a language picker, a course editor dialog and a
 * version status area. The version area follows the state LiveData from GoldenDialog's companion,
 * moving between loading, result and error views. The switch states are saved on back press and
 * again in onStop. The result code reports whether the language was changed, so the caller can
 * tell a plain save from a locale switch.
 */
package com.velnodex.myclock;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewTreeLifecycleOwner;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.velnodex.myclock.Database.Setting;
import com.velnodex.myclock.Dialogs.ChooseCourseDialog;
import com.velnodex.myclock.Dialogs.GoldenDialog;
import com.velnodex.myclock.Exceptions.DatabaseException;
import com.velnodex.myclock.Utils.LocaleHelper;
import com.velnodex.myclock.Utils.Utils;

import java.util.Arrays;

import org.angmarch.views.NiceSpinner;

public class SettingActivity extends ToolbarActivity {
    SwitchMaterial swShowProgress, swAnimations,swRemindAds;
    LinearLayout llEditCourse;
    NiceSpinner ncLanguage;
    Setting setting = new Setting(this);
    /**
     * isChanged is set by any switch toggle. langChange is set only when the spinner picks a
     * language other than the current one, and it alone picks the result code in save.
     */
    boolean isChanged = false, langChange = false;

    TextView tvVersion, tvVersionStatus;
    Button btnUpdate;
    ViewGroup groupUpdate;
    View versionLoading;

    public static final int RESULT_LANG_CHANGE = 1;
    ChooseCourseDialog chooseCourseDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        setContentView(R.layout.activity_setting);
        super.onCreate(savedInstanceState);
        findViews();
        loadSetts();
        // If course setup fails, control goes to MainActivity with the "exception" action and this
        // screen finishes. The return skips the listener setup below.
        try {
            chooseCourseDialog = new ChooseCourseDialog(null, this,
                    (LinearLayout) getLayoutInflater().inflate(R.layout.choose_course_dialog, null),
                    R.layout.choose_course_dialog, true);

            chooseCourseDialog.setCoursesButtons();
        } catch (DatabaseException e) {
            Log.e("DatabaseException", "onCreate: ", e);
            startActivity(new Intent(this, MainActivity.class).setAction("exception"));
            finish();
            return;
        }

        // One listener serves all three switches; save writes their states whether or not this
        // flag was set.
        CompoundButton.OnCheckedChangeListener listener = (buttonView, isChecked) -> isChanged = true;

        swShowProgress.setOnCheckedChangeListener(listener);
        swAnimations.setOnCheckedChangeListener(listener);
        swRemindAds.setOnCheckedChangeListener(listener);


        // Index 0 is Persian and 1 is English. A stored "fa" selects 0, and any other language
        // selects 1.
        ncLanguage.attachDataSource(Arrays.asList("فارسی", "English"));
        ncLanguage.setSelectedIndex(LocaleHelper.getLanguage(this).equals("fa") ? 0 : 1);
        ncLanguage.setOnSpinnerItemSelectedListener((parent, view, position, id) -> {

            // Only a pick that differs from the current locale calls setLocale and shows the hint
            // view. Picking the current language again leaves langChange false.
            if (position == 0 && LocaleHelper.isEnglish(this)) {
                LocaleHelper.setLocale(this, "fa");
                findViewById(R.id.tv_change_language_hint).setVisibility(View.VISIBLE);
                langChange = true;
            } else if (position == 1 && LocaleHelper.isPersian(this)) {
                LocaleHelper.setLocale(this, "en");
                findViewById(R.id.tv_change_language_hint).setVisibility(View.VISIBLE);
                langChange = true;
            }


        });

    }


    private void findViews() {
        llEditCourse = findViewById(R.id.ll_edit_courses);
        swShowProgress = findViewById(R.id.sw_show_progress);
        swAnimations = findViewById(R.id.sw_enable_animation);
        swRemindAds = findViewById(R.id.sw_ads_reminder);
        ncLanguage = findViewById(R.id.nc_language);

        tvVersion = findViewById(R.id.tv_setting_version);
        btnUpdate = findViewById(R.id.btn_setting_update);
        tvVersionStatus = findViewById(R.id.tv_tarash_update_status);
        versionLoading = findViewById(R.id.pb_tarash_version_loading);
        groupUpdate = findViewById(R.id.ll_setting_update);

    }

    private void loadSetts() {
        swShowProgress.setChecked(setting.isShowWeeklyProgress());
        swAnimations.setChecked(setting.isAnimations());
        swRemindAds.setChecked(setting.isRemindAds());

        tvVersion.setText(getString(R.string.version) + "\n" + Utils.getAppVersionName(this, false));


        // The original label is kept so a successful fetch can restore it after the error branch
        // replaced it with the retry text.
        CharSequence updateText = btnUpdate.getText();
        LifecycleOwner lifecycleOwner = ViewTreeLifecycleOwner.get(tvVersion);
        // Without a lifecycle owner on the view tree, nothing is observed and the version area
        // stays as the layout defines it.
        if (lifecycleOwner != null) {
            GoldenDialog.Companion.getSharpenerData().observe(lifecycleOwner, state -> {
                // States are checked in order: loading, then data, then error. A state with none
                // of these changes nothing.
                if (Boolean.TRUE.equals(state.getLoading())) {
                    groupUpdate.setVisibility(View.GONE);
                    versionLoading.setVisibility(View.VISIBLE);
                } else if (state.getData() != null) {
                    groupUpdate.setVisibility(View.VISIBLE);
                    versionLoading.setVisibility(View.GONE);
                    Integer lastVersion = state.getData().getLastVersion();
                    // The update area is hidden when the fetched data has no last version or the
                    // installed version code reads as -1, since no comparison is possible.
                    if (lastVersion == null) {
                        groupUpdate.setVisibility(View.GONE);
                        return;
                    }

                    int thisVersion = Utils.getAppVersionCode(this);
                    if (thisVersion == -1) {
                        groupUpdate.setVisibility(View.GONE);
                        return;
                    }

                    // The installed build counts as current when the published version is not
                    // newer. For example, 12 against 12 is up to date, while 13 against 12 shows
                    // the update button.
                    boolean isUpdated = lastVersion <= thisVersion;
                    groupUpdate.setVisibility(View.VISIBLE);
                    if (isUpdated) {
                        tvVersionStatus.setText(R.string.tarash_is_up_to_date);
                        tvVersionStatus.setTextColor(getResources().getColor(R.color.toast_green));
                        btnUpdate.setVisibility(View.GONE);
                    } else {
                        tvVersionStatus.setText(R.string.not_update);
                        tvVersionStatus.setTextColor(getResources().getColor(R.color.warning_yellow));
                        btnUpdate.setVisibility(View.VISIBLE);
                        btnUpdate.setText(updateText);

                        String link = state.getData().getUpdateLink();
                        // Without an update link in the data, a fixed download address is used
                        // instead.
                        if (link == null) link = "https://downloads.example/app";
                        // Copied into an effectively final local so the click lambda can capture
                        // it.
                        String finalLink = link;
                        btnUpdate.setOnClickListener(v -> {
                            Utils.openLink(this, finalLink);
                        });
                    }

                } else if (state.getE() != null) {
                    groupUpdate.setVisibility(View.VISIBLE);
                    btnUpdate.setText(R.string.tryagain);
                    // Retry calls fetchSharpenerData again, and the new loading and result states
                    // reach this same observer.
                    btnUpdate.setOnClickListener(v -> {
                        GoldenDialog.Companion.fetchSharpenerData(this);
                    });
                    tvVersionStatus.setText(R.string.connection_error);
                    tvVersionStatus.setTextColor(getResources().getColor(R.color.toast_red));
                    versionLoading.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * Runs from both onBackPressed and onStop, so it can run twice in one exit; each run sets the
     * result and writes the current switch states.
     */
    public void save() {
        if (langChange) {
            setResult(RESULT_LANG_CHANGE);
        } else {
            setResult(RESULT_OK);
        }
        setting.save(
                swShowProgress.isChecked(),
                swAnimations.isChecked(),
                swRemindAds.isChecked()
        );
    }

    @Override
    public void onBackPressed() {
        save();
        super.onBackPressed();
    }

    @Override
    protected void onStop() {
        save();
        super.onStop();
    }

    /**
     * Opens the course dialog built in onCreate.
     */
    public void editCourse(View view) {
        chooseCourseDialog.start();
    }


}

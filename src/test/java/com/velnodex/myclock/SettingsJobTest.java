/*
 * Drives the settings screen opened from home: saving its switches, applying them to home on
 * return, the version and update row that the server feeds, and the language choice. Helpers open
 * SettingActivity from the home navigation item, pick a language from its popup and read view
 * text. The first test shows that a new language reaches home only after SettingActivity returns
 * RESULT_LANG_CHANGE and MainActivity is built again. The second shows that choosing the current
 * language again changes nothing, while choosing Persian changes strings at once and still returns
 * that result.
 */
package com.velnodex.myclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.velnodex.myclock.Database.DatabaseAdapter;
import com.velnodex.myclock.Database.Setting;
import com.velnodex.myclock.Utils.LocaleHelper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.GraphQlStubServer;

/** Job 13: the settings screen from home: its switches, the language (the app restarts in it) and the version. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobTest {

    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    @Test
    public void switchesSavedAndAppliedThenLanguageRestartsTheAppInEnglish() throws Exception {
        // The server publishes a newer version than the app's.
        GraphQlStubServer server = AppRun.serve(dir, "\"lastVersion\": 1, \"updateLink\": \"https://update.example/app\"",
                "\"lastVersion\": 99, \"updateLink\": \"https://update.example/v99\"");
        // The first start and its tutorial run once; the MainActivity built next is the one the
        // test drives.
        AppRun.closeTutorial(AppRun.firstStart());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Pending main-thread work is run before the views are read.
        AppRun.settle();
        // The app starts in Persian, so this label is the Persian weekly_progress text; after the
        // restart it is compared with the English text.
        assertEquals("پیشرفت هفتگی", text(main, R.id.tv_progress));
        SettingActivity setting = open(main);
        // The version text is the version label, a line break, then the app's version name.
        assertEquals(setting.getString(R.string.version) + "\n1.22.62", text(setting, R.id.tv_setting_version));
        assertEquals(View.VISIBLE, setting.findViewById(R.id.ll_setting_update).getVisibility());
        assertEquals(setting.getString(R.string.not_update), text(setting, R.id.tv_tarash_update_status));
        setting.findViewById(R.id.btn_setting_update).performClick();
        // The update button opens the link from the server's newer entry, not the app's own.
        assertEquals("https://update.example/v99", shadowOf(setting).getNextStartedActivity().getDataString());
        // The server is stopped once the update row has been checked, so the switch steps run
        // without it.
        server.stop();
        CompoundButton progress = setting.findViewById(R.id.sw_show_progress), ads = setting.findViewById(R.id.sw_ads_reminder);
        // Show-progress starts on, and each click flips a switch: the stored values below show
        // both progress and the ads reminder off, with animations left on.
        assertTrue(progress.isChecked());
        progress.performClick();
        ads.performClick();
        setting.onBackPressed();
        // Because the language did not change, leaving with switch changes returns RESULT_OK, and
        // home then hides its progress card.
        assertEquals(Activity.RESULT_OK, shadowOf(setting).getResultCode());
        AppRun.returnResult(main, setting);
        assertEquals(View.GONE, main.findViewById(R.id.crd_progress).getVisibility());
        // The database is loaded again so that Setting reads what was stored, not only what is in
        // memory.
        new DatabaseAdapter(RuntimeEnvironment.getApplication()).load();
        Setting stored = new Setting(main);
        assertEquals("false true false", stored.isShowWeeklyProgress() + " " + stored.isAnimations() + " " + stored.isRemindAds());

        setting = open(main);
        // The switch comes back off when settings opens again, so the change was persisted.
        assertFalse(((CompoundButton) setting.findViewById(R.id.sw_show_progress)).isChecked());
        choose(setting, "English");
        // Choosing a language other than the current one shows the restart hint.
        assertEquals(View.VISIBLE, setting.findViewById(R.id.tv_change_language_hint).getVisibility());
        setting.onBackPressed();
        assertEquals("MainActivity restarts the app on this result", SettingActivity.RESULT_LANG_CHANGE, shadowOf(setting).getResultCode());
        // Building MainActivity again plays the part of the restart that home performs for this
        // result.
        MainActivity restarted = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppRun.settle();
        assertEquals("Weekly progress", text(restarted, R.id.tv_progress));
    }

    @Test
    public void sameLanguageAgainChangesNothingAndPersianIsAppliedAtOnce() throws Exception {
        MainActivity main = AppRun.firstStart();
        AppRun.closeTutorial(main);
        SettingActivity setting = open(main);
        // English is chosen and applied first, so the next opening of settings starts from
        // English.
        choose(setting, "English");
        setting.onBackPressed();

        setting = open(main);
        assertEquals("English", text(setting, R.id.nc_language));
        // Choosing the language already in use keeps the hint hidden and leaves the strings in
        // English.
        choose(setting, "English");
        assertEquals(View.GONE, setting.findViewById(R.id.tv_change_language_hint).getVisibility());
        assertEquals("Weekly progress", setting.getString(R.string.weekly_progress));
        choose(setting, "فارسی");
        assertEquals(View.VISIBLE, setting.findViewById(R.id.tv_change_language_hint).getVisibility());
        // Persian is applied to the settings screen's own strings at once, and LocaleHelper
        // already reports Persian before any restart.
        assertEquals("پیشرفت هفتگی", setting.getString(R.string.weekly_progress));
        assertTrue(LocaleHelper.isPersian(main));
        setting.onBackPressed();
        // The screen opened in English and ends in Persian, so the result still asks for a
        // restart.
        assertEquals(SettingActivity.RESULT_LANG_CHANGE, shadowOf(setting).getResultCode());
    }

    private static SettingActivity open(MainActivity main) throws Exception {
        main.findViewById(R.id.nav_setting).performClick();
        AppRun.settle();
        // next returns the activity that home has just started.
        return AppRun.next(main, SettingActivity.class);
    }

    private static void choose(SettingActivity setting, String language) throws Exception {
        setting.findViewById(R.id.nc_language).performClick();
        // The popup item is picked by its shown text.
        AppRun.choosePopupItem(language::equals);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}

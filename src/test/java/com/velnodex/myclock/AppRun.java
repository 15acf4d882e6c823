package com.velnodex.myclock;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.view.View;

import com.velnodex.myclock.network.Client;

import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import stubserver.GraphQlStubServer;

/** Runs the program as a user would, for the start and the tests. */
public final class AppRun {
    private AppRun() {
    }

    /** The local server on a copy of stubs/server/data.json with its text changed by pairs, and the app pointed at it. */
    public static GraphQlStubServer serve(TemporaryFolder dir, String... replace) throws IOException {
        String data = new String(Files.readAllBytes(Paths.get("stubs/server/data.json")), StandardCharsets.UTF_8);
        for (int i = 0; i < replace.length; i += 2) data = data.replace(replace[i], replace[i + 1]);
        File file = dir.newFile("data.json");
        Files.write(file.toPath(), data.getBytes(StandardCharsets.UTF_8));
        GraphQlStubServer server = new GraphQlStubServer(0, file.getPath());
        Client.Companion.setUrl(server.url());
        return server;
    }

    /** A first start: MainActivity, the intro with a series chosen, then the home screen. */
    public static MainActivity firstStart() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        if (started != null && IntroActivity2.class.getName().equals(started.intent.getComponent().getClassName())) {
            IntroActivity2 intro = Robolectric.buildActivity(IntroActivity2.class, started.intent).setup().get();
            intro.findViewById(R.id.ll_ser_tajrobi).performClick();
            for (int i = 0; i < 4; i++)
                intro.findViewById(R.id.iv_intro_next).performClick();
            intro.findViewById(R.id.tv_intro_finish).performClick();
            settle();
            shadowOf(main).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
        }
        settle();
        return main;
    }

    /** Lets the main looper and the app's background work run for a while. */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(50);
        }
    }

    /** Closes the tutorial the screen shows (its cover is up), as a user would: back, then "finish". */
    public static void closeTutorial(Activity activity) throws InterruptedException {
        settle();
        if (activity.findViewById(R.id.vi_fake_match_parent).getVisibility() != View.VISIBLE)
            return;
        activity.onBackPressed();
        settle();
        Dialog asked = ShadowDialog.getLatestDialog();
        if (asked != null && asked.isShowing() && asked.findViewById(R.id.dialog_option0) != null) {
            asked.findViewById(R.id.dialog_option0).performClick();
            settle();
        }
    }

    /** Moves the local clock (the default time zone) so that it reads about the given hour now; undo with TimeZone.setDefault(null). */
    public static void localHour(int hour) {
        long offset = hour * 3600000L - Math.floorMod(System.currentTimeMillis(), 86400000L);
        offset += offset > 43200000L ? -86400000L : offset < -43200000L ? 86400000L : 0;
        java.util.TimeZone.setDefault(new java.util.SimpleTimeZone((int) offset, "Local"));
    }

    /** In the date picker dialog shown last, turns the wheels to the day of the given time (its time of day stays) and confirms. */
    public static void pickDate(long millis) throws InterruptedException {
        Dialog dialog = ShadowDialog.getLatestDialog();
        com.velnodex.myclock.Views.PersianEnglishDatePicker picker = dialog.findViewById(R.id.datePicker);
        com.velnodex.myclock.Utils.PersianEnglishCalender day = new com.velnodex.myclock.Utils.PersianEnglishCalender(dialog.getContext(), millis);
        com.velnodex.myclock.Utils.PersianEnglishCalender shown = picker.getDisplayPersianDate();
        shown.setPersianDate(day.getPersianYear(), day.getPersianMonth(), day.getPersianDay());
        picker.setDisplayPersianDate(shown);
        dialog.findViewById(R.id.positive_button).performClick();
        settle();
    }

    /** Clicks the row of the popup list shown last (a popup menu or a spinner's list) whose item matches. */
    public static void choosePopupItem(java.util.function.Predicate<Object> which) throws InterruptedException {
        settle();
        android.widget.ListView list = (android.widget.ListView) shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
                .getLatestPopupWindow().getContentView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (which.test(list.getAdapter().getItem(i))) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, list.getAdapter().getItemId(i));
                settle();
                return;
            }
        }
        throw new AssertionError("no such popup item");
    }

    /** Hands the result that a started activity set back to the activity that started it for a result. */
    public static void returnResult(Activity caller, Activity started) throws InterruptedException {
        shadowOf(caller).receiveResult(started.getIntent(), shadowOf(started).getResultCode(), shadowOf(started).getResultIntent());
        settle();
    }

    /** The text of the toast shown last. */
    public static String lastToast() {
        return String.valueOf(((android.widget.TextView) org.robolectric.shadows.ShadowToast.getLatestToast().getView()).getText());
    }

    /** The activity that the given one started last, built and shown. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName()))
            throw new AssertionError("expected " + type.getSimpleName() + " to start, got " + intent);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Clicks the screen's last view, where its layout puts the save button. */
    public static void commit(Activity activity) throws InterruptedException {
        ViewGroup root = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        root.getChildAt(root.getChildCount() - 1).performClick();
        settle();
    }
}

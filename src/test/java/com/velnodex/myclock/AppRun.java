package com.velnodex.myclock;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** Runs the program as a user would, for the start and the tests. */
public final class AppRun {
    private AppRun() {
    }

    /** A first start: MainActivity, the intro finished as it comes, then the home screen. */
    public static MainActivity firstStart() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        if (started != null && IntroActivity2.class.getName().equals(started.intent.getComponent().getClassName())) {
            IntroActivity2 intro = Robolectric.buildActivity(IntroActivity2.class, started.intent).setup().get();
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

    /** Hands the result that `done` finished with back to `from`, which started it for a result. */
    public static void returnResult(Activity from, Activity done) throws InterruptedException {
        shadowOf(from).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        settle();
    }

    /** The activity that the given one started last, built and shown. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName()))
            throw new AssertionError("expected " + type.getSimpleName() + " to start, got " + intent);
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}

/*
 * Follows the first start of the app. MainActivity opens the intro for a result, and the store
 * starts on day 0 with 50 coins. The intro requires a series before leaving its first slide, then
 * stores the general courses and those of the chosen series. After the intro the home screen runs
 * its tutorial, and a later start skips the intro and shows what was stored. A second test picks
 * English in the intro, which finishes it and restarts the app in that language.
 */
package com.velnodex.myclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.velnodex.myclock.Database.AllCourses;
import com.velnodex.myclock.Database.Coin;
import com.velnodex.myclock.Database.Course;
import com.velnodex.myclock.Database.GetDay;
import com.velnodex.myclock.Utils.LocaleHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;

/** Job 1: the first start — the store and 50 coins, the intro (series and language), then the home screen. */
@RunWith(RobolectricTestRunner.class)
public class FirstStartJobTest {

    @Test
    public void firstStartThenTheIntroAddsTheGeneralAndTheChosenSeriesCourses() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(IntroActivity2.class.getName(), started.intent.getComponent().getClassName());
        assertEquals("today is the start day", 0L, (long) GetDay.getDay());
        assertEquals("50", new Coin(main).roundCoin());

        // Builds the intro from the very intent MainActivity started, as the system would.
        IntroActivity2 intro = Robolectric.buildActivity(IntroActivity2.class, started.intent).setup().get();
        intro.findViewById(R.id.iv_intro_next).performClick();
        assertEquals("no series, no next slide", intro.getString(R.string.choose_ser), AppRun.lastToast());
        assertEquals(View.GONE, intro.findViewById(R.id.iv_intro_pre).getVisibility());
        // With a series chosen, four clicks reach the last slide, where the next arrow is hidden
        // and the finish button is used.
        intro.findViewById(R.id.ll_ser_tajrobi).performClick();
        for (int i = 0; i < 4; i++)
            intro.findViewById(R.id.iv_intro_next).performClick();
        assertEquals(View.GONE, intro.findViewById(R.id.iv_intro_next).getVisibility());
        intro.findViewById(R.id.tv_intro_finish).performClick();
        AppRun.settle();
        assertTrue(intro.isFinishing());
        // Each course is listed as its name and T1 value in stored order: four general and five
        // specialty courses, nine in all, as the next start counts.
        assertEquals("[" + intro.getString(R.string.course_persian) + " 43200, " + intro.getString(R.string.course_arabic) + " 48000, "
                + intro.getString(R.string.course_dini) + " 40800, " + intro.getString(R.string.course_english) + " 48000]", courses(false));
        assertEquals("[" + intro.getString(R.string.course_math) + " 94000, " + intro.getString(R.string.course_physic) + " 74000, "
                + intro.getString(R.string.course_chimistry) + " 60000, " + intro.getString(R.string.course_earth) + " 48000, "
                + intro.getString(R.string.course_zist) + " 43200]", courses(true));

        // Delivers a cancelled result for the intro to MainActivity; the home screen then loads
        // its coins and tutorial after settling.
        shadowOf(main).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
        main.onBackPressed();
        assertFalse("back before the home screen's tutorial is up closes nothing", main.isFinishing());
        AppRun.settle();
        assertEquals("50", ((TextView) main.findViewById(R.id.tv_coin)).getText().toString());
        assertEquals("the home screen's tutorial runs first", View.VISIBLE, main.findViewById(R.id.vi_fake_match_parent).getVisibility());
        AppRun.closeTutorial(main);
        assertEquals(View.VISIBLE, main.findViewById(R.id.noPlanErr).getVisibility());

        // The next start goes straight to the home screen with what was stored.
        MainActivity next = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppRun.settle();
        // This time no intro is started for a result.
        assertNull(shadowOf(next).getNextStartedActivityForResult());
        assertEquals(9, AllCourses.getAllCourses().size());
        assertEquals("50", ((TextView) next.findViewById(R.id.tv_coin)).getText().toString());
    }

    @Test
    public void choosingEnglishRestartsTheAppInEnglish() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        IntroActivity2 intro = Robolectric.buildActivity(IntroActivity2.class,
                shadowOf(main).getNextStartedActivityForResult().intent).setup().get();
        intro.findViewById(R.id.nc_language).performClick();
        // Chooses the popup item whose text is English; the stored language becomes en and the
        // intro finishes.
        AppRun.choosePopupItem("English"::equals);
        assertEquals("en", LocaleHelper.getLanguage(intro));
        assertTrue(intro.isFinishing());

        // The next started activity is a fresh MainActivity, which opens the intro again, now in
        // English, as its toast shows.
        MainActivity restarted = AppRun.next(intro, MainActivity.class);
        IntroActivity2 again = Robolectric.buildActivity(IntroActivity2.class,
                shadowOf(restarted).getNextStartedActivityForResult().intent).setup().get();
        again.findViewById(R.id.iv_intro_next).performClick();
        assertEquals("Choose a series", AppRun.lastToast());
    }

    private static String courses(boolean specialty) throws Exception {
        // Keeps the courses of one kind, general or specialty, in the order AllCourses returns
        // them, each as "name T1".
        ArrayList<String> out = new ArrayList<>();
        for (Course course : AllCourses.getAllCourses())
            if (course.isSpecialty() == specialty) out.add(course.getName() + " " + course.getT1());
        return out.toString();
    }
}

/*
 * Drives an answer sheet opened from a plan's details: timing and coin charges while tests are
 * answered, pausing, ending, then marking the key and the stored tallies. openSheet builds a new
 * course, a sheet of the given size and a plan for today, then walks through home, plan details
 * and the sheet screen. It keeps plan and sheetID so that the stored records can be read back
 * after a reload. run moves Robolectric's paused main looper forward in half-second steps and
 * draws the window after each step, so the clock's time and its redraw work advance together. The
 * other helpers tap rows, options and stars, and read the shown sum and the stored counts.
 */
package com.velnodex.myclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.content.Intent;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velnodex.myclock.Database.AllPlans;
import com.velnodex.myclock.Database.AllTestSheets;
import com.velnodex.myclock.Database.Coin;
import com.velnodex.myclock.Database.Course;
import com.velnodex.myclock.Database.DailyInformation;
import com.velnodex.myclock.Database.DailyInformationHandler;
import com.velnodex.myclock.Database.DatabaseAdapter;
import com.velnodex.myclock.Database.GetDay;
import com.velnodex.myclock.Database.Plan;
import com.velnodex.myclock.Database.SharedPrefManager;
import com.velnodex.myclock.TestSheet.TestActivity;
import com.velnodex.myclock.TestSheet.TestSheet;
import com.velnodex.myclock.Utils.Utils;
import com.jaygoo.widget.RangeSeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Job 11: an answer sheet taken on the clock from a plan's details, then checked against its key.
 * The TestSheet package is instrumented so that its clock's System.currentTimeMillis follows Robolectric's clock.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp", instrumentedPackages = "com.velnodex.myclock.TestSheet")
public class TestSheetJobTest {
    /**
     * Set by openSheet; used to read the logged time and the stored test counts.
     */
    private Plan plan;
    /**
     * The sheet's id, taken when it is created, so the sheet can be found again after a reload.
     */
    private int sheetID;

    @Test
    public void timedAnswersThenKeyScoreAndCounts() throws Exception {
        TestActivity test = openSheet(3);
        ListView list = test.findViewById(R.id.testContainer);
        assertEquals("Sheet A", ((TextView) test.findViewById(R.id.nameOfTestSheet)).getText().toString());
        assertEquals(3, list.getAdapter().getCount());

        start(test);
        // The balance is read after the start, so the only change measured is the charge from
        // running.
        float coins = coins(test);
        // After 62 s of running, one minute's charge of 60 × PAY_FOR_ONE_SECOND_PLAN has been
        // taken.
        run(test, 62_000);
        assertEquals("the first minute on a test is charged", coins - 60 * Coin.PAY_FOR_ONE_SECOND_PLAN, coins(test), 1e-5);
        // Test 1 is answered with option 2 after about a minute, then test 2 with option 3 after
        // another 20 s.
        option(list, 0, 2);
        run(test, 20_000);
        option(list, 1, 3);
        assertEquals("a quick answer's number turns green", test.getResources().getColor(R.color.green),
                ((TextView) row(list, 1).findViewById(R.id.numberOfTest)).getCurrentTextColor());
        // Test 3 is marked unanswered, so all three tests count as answered.
        row(list, 2).findViewById(R.id.noAnswer).performClick();
        AppRun.settle();
        // The shown total is read before pausing and ending, to compare with the time logged.
        int sum = sum(test);
        test.findViewById(R.id.pauseButton).performClick();

        end(test);
        int logged = 0;
        // The plan's time for today is summed over all its start entries, so a second log after
        // the pause would double it.
        for (DailyInformation.StartPlanTime time : DailyInformationHandler.getByDay(GetDay.getDay()).getStartPlanTimesByPlan(plan.getSelf_ID()))
            logged += time.getDuration();
        assertEquals("paused, then finished: the time is logged once", sum, logged);
        assertEquals(View.VISIBLE, test.findViewById(R.id.textForEndTest).getVisibility());
        assertEquals("3", ((TextView) test.findViewById(R.id.answeredTestCount)).getText().toString());
        // In checking mode the options set the key: test 1's key 2 matches its answer, test 2's
        // key 1 differs from its answer 3, and test 3 gets no key.
        option(list, 0, 2);
        option(list, 1, 1);
        AppRun.settle();
        // (3 - 1) / 9 is 0.222..., shown as 22%.
        assertEquals("one right, one wrong, one left of three: (3 - 1) / 9", "22%",
                ((TextView) test.findViewById(R.id.answeredPercent)).getText().toString());
        test.findViewById(R.id.backButton).performClick();
        AppRun.settle();

        // The database is reloaded so that the tallies come from storage.
        new DatabaseAdapter(RuntimeEnvironment.getApplication()).load();
        ArrayList<com.velnodex.myclock.TestSheet.Test> tests = AllTestSheets.getByID(sheetID).getTests();
        // The counts read seen, correct, wrong: test 1 is right, test 2 is wrong, and test 3 is
        // seen but neither.
        assertEquals("1 1 0", counts(tests.get(0)));
        assertEquals("1 0 1", counts(tests.get(1)));
        assertEquals("1 0 0", counts(tests.get(2)));
        Plan stored = AllPlans.getByID(plan.getSelf_ID());
        // All three answered tests go into the plan's test count, and the timed seconds go into
        // its test time.
        assertEquals(3, stored.getTestCounts());
        assertEquals(sum, stored.getTestTime());
    }

    @Test
    public void noCoinsNoStartPausedClockStandsEmptyBalancePauses() throws Exception {
        TestActivity test = openSheet(2);
        Coin coin = new Coin(test);
        coin.setCoin(0);
        // With a balance of 0 the start is refused: the start button stays and a Persian toast is
        // shown.
        test.findViewById(R.id.mainTestButton).performClick();
        AppRun.settle();
        assertEquals(View.VISIBLE, test.findViewById(R.id.mainTestButton).getVisibility());
        assertEquals("لطفا تراش خود را تیز کنید.", AppRun.lastToast());

        coin.setCoin(0.03f);
        start(test);
        run(test, 10_000);
        Button pause = test.findViewById(R.id.pauseButton);
        pause.performClick();
        // While paused, 30 s pass and the shown total does not change.
        int paused = sum(test);
        run(test, 30_000);
        assertEquals(paused, sum(test));
        pause.performClick();
        run(test, 10_000);
        // After resuming, 10 s add about 10 to the total; the delta of 1 allows for the
        // half-second steps.
        assertEquals(paused + 10, sum(test), 1);
        assertFalse(test.isPause());
        // By the end of this step, 10 + 10 + 45 = 65 s of running time have passed, beyond a full
        // minute.
        run(test, 45_000);
        assertTrue("a minute's charge empties the balance and pauses the test", test.isPause());
        assertEquals(test.getString(R.string.resumeTest), pause.getText().toString());
        // A resume tap with the balance empty still leaves the test paused 1 s later.
        pause.performClick();
        run(test, 1_000);
        assertTrue(test.isPause());
    }

    @Test
    public void starsKeptThenFilterAndSortPickAndOrderTests() throws Exception {
        TestActivity test = openSheet(12);
        ListView list = test.findViewById(R.id.testContainer);
        // On test 5, star 3 then star 2 leaves 2 stars; on test 11, star 1 tapped twice leaves 0.
        star(list, 4, 3);
        star(list, 4, 2);
        star(list, 7, 3);
        star(list, 10, 1);
        star(list, 10, 1);
        new DatabaseAdapter(RuntimeEnvironment.getApplication()).load();
        ArrayList<com.velnodex.myclock.TestSheet.Test> tests = AllTestSheets.getByID(sheetID).getTests();
        assertEquals("2 3 0", tests.get(4).getStarNum() + " " + tests.get(7).getStarNum() + " " + tests.get(10).getStarNum());

        test.findViewById(R.id.iv_test_filter).performClick();
        AppRun.settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText from = dialog.findViewById(R.id.leftEditBox), to = dialog.findViewById(R.id.rightEditBox);
        // An upper bound above the sheet's 12 tests is clamped to 12 at once.
        to.setText("30");
        assertEquals("12", to.getText().toString());
        from.setText("2");
        to.setText("11");
        ((RangeSeekBar) dialog.findViewById(R.id.testSteps)).setProgress(3);
        dialog.findViewById(R.id.sortingOptionsSpinner).performClick();
        AppRun.choosePopupItem(test.getString(R.string.option3)::equals);
        ViewGroup root = (ViewGroup) dialog.findViewById(R.id.testSteps).getParent();
        // The last child of the steps bar's parent applies the filter, as the list read below
        // shows.
        root.getChildAt(root.getChildCount() - 1).performClick();
        AppRun.settle();
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            shown.append(((TextView) row(list, i).findViewById(R.id.numberOfTest)).getText()).append(' ');
        // Test 8 has 3 stars and test 5 has 2; tests 2 and 11 have none and keep their order.
        assertEquals("tests 2, 5, 8, 11, most stars first", "8 - 5 - 2 - 11 - ", shown.toString());
    }

    @Test
    public void missingKeyWarnsAndAChangedKeyClearsPastTallies() throws Exception {
        TestActivity test = openSheet(2);
        ListView list = test.findViewById(R.id.testContainer);
        TextView percent = test.findViewById(R.id.answeredPercent);
        start(test);
        option(list, 0, 1);
        option(list, 1, 2);
        end(test);
        // Keying only test 1 leaves test 2 without a key, so the percent field shows the Persian
        // incomplete-marking warning instead of a score.
        option(list, 0, 1);
        AppRun.settle();
        assertEquals("\u26a0\ufe0f تصحیح ناقص", percent.getText().toString());
        option(list, 1, 2);
        AppRun.settle();
        // With both keys equal to both answers, the score is 100%.
        assertEquals("100%", percent.getText().toString());
        test.findViewById(R.id.backButton).performClick();
        AppRun.settle();

        start(test);
        option(list, 0, 3);
        end(test);
        // Setting test 1's key to 3 differs from the earlier key 1; the dialog this raises is
        // answered with its first option.
        option(list, 0, 3);
        AppRun.settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_option0).performClick();
        AppRun.settle();
        test.findViewById(R.id.backButton).performClick();
        AppRun.settle();
        // Seen is 2 for both rounds, but correct 1 and wrong 0 show that only the second round was
        // marked.
        assertEquals("the second round alone counts", "2 1 0", counts(AllTestSheets.getByID(sheetID).getTests().get(0)));
    }

    @Test
    public void sheetReopenedBeforeThePlansLoadGoesHome() throws Exception {
        // As when the process was ended on this screen: nothing is loaded yet.
        Field plans = AllPlans.class.getDeclaredField("plansHashMap");
        plans.setAccessible(true);
        // plansHashMap is static, so it is set with a null instance.
        plans.set(null, null);
        // With nothing loaded, the plan id in the extra cannot be found.
        TestActivity test = Robolectric.buildActivity(TestActivity.class, new Intent().putExtra(TestActivity.EXTRA_PLAN_ID, "1 1")).create().get();
        assertTrue(test.isFinishing());
        // Instead of showing the sheet, the screen finishes and starts an intent whose action is
        // exception.
        assertEquals("exception", shadowOf(test).getNextStartedActivity().getAction());
    }

    /** Home, a plan of today for a new course with a sheet of `size` tests, its details, then the sheet. */
    private TestActivity openSheet(int size) throws Exception {
        MainActivity main = AppRun.firstStart();
        AppRun.closeTutorial(main);
        Course course = new Course("Physics T", 2, 30_000, false);
        TestSheet sheet = new TestSheet("Sheet A", size);
        course.addTestSheet(sheet);
        // The id is kept so that tests can read the sheet back after a reload.
        sheetID = sheet.getSelf_ID();
        // A one-hour plan is added for today only, and the first id returned is that plan.
        String id = DailyInformationHandler.addPlanWithRepeating(new Plan(course, 3600, null, 0),
                new ArrayList<>(Collections.singletonList(GetDay.getDay()))).get(0);
        plan = AllPlans.getByID(id);
        main.openPlanDetails(plan);
        PlanDetailsActivity details = AppRun.next(main, PlanDetailsActivity.class);
        AppRun.closeTutorial(details);
        ((RecyclerView) details.findViewById(R.id.testSheetRecyclerView)).getChildAt(0).performClick();
        TestActivity test = AppRun.next(details, TestActivity.class);
        AppRun.closeTutorial(test);
        return test;
    }

    /** Starts the test; the first start's tutorial pauses it, so it is resumed after. */
    private static void start(TestActivity test) throws Exception {
        test.findViewById(R.id.mainTestButton).performClick();
        AppRun.closeTutorial(test);
        if (test.isPause())
            test.findViewById(R.id.pauseButton).performClick();
    }

    /** Lets time pass with the screen drawn every half second, as the clock redraws itself. */
    private static void run(Activity activity, long millis) {
        View root = activity.getWindow().getDecorView();
        // One bitmap the size of the window is reused for every draw.
        Canvas canvas = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        // The loop runs in 500 ms steps, so 62_000 is 124 steps, and a value that is not a
        // multiple of 500 runs up to the next multiple.
        for (long t = 0; t < millis; t += 500) {
            // idleFor moves the paused looper's clock forward 500 ms and runs whatever became due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            root.draw(canvas);
        }
    }

    /** Ends the running test: stop, then "finish" in the question. */
    private static void end(TestActivity test) throws Exception {
        test.findViewById(R.id.btn_stop_test).performClick();
        AppRun.settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_option0).performClick();
        // Ending may show a tutorial, which is closed so that checking can go on.
        AppRun.closeTutorial(test);
    }

    /** The total test time shown, in seconds. */
    private static int sum(TestActivity test) {
        // Utils turns the shown time text into seconds.
        return Utils.getTimeInSecondFromString(((TextView) test.findViewById(R.id.sumText)).getText().toString());
    }

    private static void star(ListView list, int position, int star) {
        ((ViewGroup) row(list, position).findViewById(R.id.stars)).getChildAt(star - 1).performClick();
    }

    /** The row of a test, scrolled into view when it is off the screen. */
    private static View row(ListView list, int position) {
        // Rows outside the visible window have no child view, so the list is scrolled to the row
        // and the looper idled to lay it out.
        if (position > list.getLastVisiblePosition() || position < list.getFirstVisiblePosition()) {
            list.setSelection(position);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Children are indexed from the first visible row, not by adapter position.
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    /** Taps option 1..4 of a row: the answer while testing, the key while checking. */
    private static void option(ListView list, int position, int option) {
        ((ViewGroup) row(list, position).findViewById(R.id.checkboxesContainer)).getChildAt(option - 1).performClick();
    }

    private static float coins(Activity activity) {
        // The balance is read from preferences, not from the screen.
        return new SharedPrefManager(activity).getFloat(SharedPrefManager.COIN);
    }

    private static String counts(com.velnodex.myclock.TestSheet.Test test) {
        // Gives seen, correct and wrong, separated by spaces.
        return test.getSeenNum() + " " + test.getCorrectNum() + " " + test.getWrongNum();
    }
}

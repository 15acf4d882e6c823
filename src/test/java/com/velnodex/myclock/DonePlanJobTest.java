/*
 * Drives the screen for logging an already finished study and test period through Robolectric,
 * from the home screen's add button via the add-plan screen, and checks what is stored, charged
 * and shown. Both tests run at the local hour set before each one, and the future-time checks
 * depend on it: a test period ending 12:30 is refused, while periods ending by 10:30 pass. The
 * private helpers click through the course sheet and the time-range dialog as a user would, then
 * read back texts and the stored periods.
 */
package com.velnodex.myclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.velnodex.myclock.Database.Coin;
import com.velnodex.myclock.Database.DailyInformation;
import com.velnodex.myclock.Database.DailyInformationHandler;
import com.velnodex.myclock.Database.GetDay;
import com.velnodex.myclock.Database.Plan;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Locale;
import java.util.TimeZone;

import nl.joery.timerangepicker.TimeRangePicker;

/** Job 5: a study and test period that already happened, logged from the add-plan screen (AddDonePlansActivity). */
@RunWith(RobolectricTestRunner.class)
public class DonePlanJobTest {
    /**
     * Milliseconds in a day, 24 × 60 × 60 × 1000, used to pick yesterday and tomorrow in the date
     * dialog.
     */
    private static final long DAY = 86400000L;

    @Before
    public void noon() {
        AppRun.localHour(12);
    }

    @After
    public void zone() {
        // Passing null restores the default zone Java started with, so a zone set during one test
        // does not carry into the next.
        TimeZone.setDefault(null);
    }

    @Test
    public void logsPastPeriodsAndChargesTheirPrice() throws Exception {
        MainActivity main = AppRun.firstStart();
        AppRun.closeTutorial(main);
        main.findViewById(R.id.btn_add).performClick();
        AddPlanActivity add = AppRun.next(main, AddPlanActivity.class);
        AddDonePlansActivity done = open(add);
        // The add-plan screen hands on the home screen's current date; the -1 fallback makes a
        // missing extra fail the check.
        assertEquals(main.currentDate.getTimeInMillis(), done.getIntent().getLongExtra(AddDonePlansActivity.EXTRA_TIME_IN_MILLIS, -1));
        String course = chooseCourse(done);
        // Given in minutes of the day: study runs 8:00 to 9:30 (90 minutes) and test runs 10:00 to
        // 10:30 (30 minutes), two hours in all.
        period(done, R.id.studyPeriodTime, 8 * 60, 9 * 60 + 30);
        period(done, R.id.testPeriodTime, 10 * 60, 10 * 60 + 30);
        ((EditText) done.findViewById(R.id.testCount)).setText("12");
        // For this two-hour plan the price line must read 4.0 coins; the balance check further
        // down then goes from a first start's 50 to 46.
        assertEquals(String.format(Locale.ENGLISH, done.getString(R.string.thisPlanDecreaseCoin), 4.0f),
                ((TextView) done.findViewById(R.id.tv_plan_price)).getText().toString());
        AppRun.commit(done);
        assertTrue(done.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(done).getResultCode());
        // Each finished screen's result is passed back by hand: the done-plan result also closes
        // the add-plan screen, and that result then reaches the home screen, whose coin text and
        // plan list are checked below.
        AppRun.returnResult(add, done);
        assertTrue("the add-plan screen closes with it", add.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        AppRun.returnResult(main, add);

        DailyInformation today = DailyInformationHandler.getToday();
        Plan plan = today.getPlans().get(0);
        assertEquals(course, plan.getCourse().getName());
        // The 7200 s total is the 5400 s of study plus the 1800 s of test.
        assertEquals(7200, plan.getDuration());
        assertEquals(5400, plan.getStudyTime());
        assertEquals(1800, plan.getTestTime());
        assertEquals(12, plan.getTestCounts());
        assertTrue(plan.isOver());
        // Sorted start+length pairs in seconds: 8:00 is 8 × 3600 = 28800 lasting 5400, and 10:00
        // is 36000 lasting 1800.
        assertEquals("[28800+5400, 36000+1800]", periods(today));
        assertEquals("46", ((TextView) main.findViewById(R.id.tv_coin)).getText().toString());
        ViewGroup rows = main.findViewById(R.id.todayPlanesContainer);
        assertEquals(1, rows.getChildCount());
        // The row's passed time shows the 7200 s total as hours and minutes.
        assertEquals("02:00", ((TextView) rows.getChildAt(0).findViewById(R.id.passedTime)).getText().toString());
    }

    @Test
    public void refusesOverlapsFutureTimesDaysOutOfRangeAndAShortBalance() throws Exception {
        MainActivity main = AppRun.firstStart();
        main.findViewById(R.id.btn_add).performClick();
        AddDonePlansActivity done = open(AppRun.next(main, AddPlanActivity.class));
        // With nothing chosen, the course is the first check to fail; after one is chosen, the
        // missing range is reported next.
        AppRun.commit(done);
        assertEquals(done.getString(R.string.dont_choose_course), AppRun.lastToast());
        chooseCourse(done);
        AppRun.commit(done);
        assertEquals(done.getString(R.string.dont_set_range), AppRun.lastToast());

        // 8:00–9:00 and 8:30–9:30 share half an hour, so both error lines show the same clash
        // message after a bullet.
        period(done, R.id.studyPeriodTime, 8 * 60, 9 * 60);
        period(done, R.id.testPeriodTime, 8 * 60 + 30, 9 * 60 + 30);
        String clash = "• " + done.getString(R.string.studing_testing_confilict);
        assertEquals(clash, text(done, R.id.tv_study_err));
        assertEquals(clash, text(done, R.id.tv_test_err));
        AppRun.commit(done);
        assertEquals(done.getString(R.string.fix_errors), AppRun.lastToast());
        // Moving the test to 11:00–12:30 clears the clash, but it ends after the current time, so
        // only the test line carries the future error.
        period(done, R.id.testPeriodTime, 11 * 60, 12 * 60 + 30);
        assertEquals("", text(done, R.id.tv_study_err));
        assertEquals("• " + done.getString(R.string.cantAddToFuture), text(done, R.id.tv_test_err));
        // 9:00–9:30 starts exactly where the study ends, which counts as no overlap.
        period(done, R.id.testPeriodTime, 9 * 60, 9 * 60 + 30);
        assertEquals("periods that only touch are fine", "", text(done, R.id.tv_test_err));

        TextView date = done.findViewById(R.id.tv_date);
        String shown = date.getText().toString();
        // Yesterday is before the install day of a first start and tomorrow is in the future; both
        // are refused with a toast, the dialog stays open and the shown date is unchanged.
        date.performClick();
        AppRun.pickDate(System.currentTimeMillis() - DAY);
        assertEquals(done.getString(R.string.access_to_before_install_date), AppRun.lastToast());
        AppRun.pickDate(System.currentTimeMillis() + DAY);
        assertEquals(done.getString(R.string.cantAddToFuture), AppRun.lastToast());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(shown, date.getText().toString());
        // Picking today raises no new toast, so the last toast is still the future warning from
        // the previous pick.
        AppRun.pickDate(System.currentTimeMillis());
        assertEquals("the install day is accepted", done.getString(R.string.cantAddToFuture), AppRun.lastToast());
        // This first save stores study 8:00–9:00 and test 9:00–9:30 for today.
        AppRun.commit(done);
        assertTrue(done.isFinishing());

        // A second period of the same day may not overlap the first; a short balance stops the save.
        main.findViewById(R.id.btn_add).performClick();
        done = open(AppRun.next(main, AddPlanActivity.class));
        chooseCourse(done);
        // Study 8:30–10:00 overlaps both stored periods, so its error names their bounds 08:00,
        // 09:00 and 09:30.
        period(done, R.id.studyPeriodTime, 8 * 60 + 30, 10 * 60);
        assertTrue(text(done, R.id.tv_study_err).contains("08:00") && text(done, R.id.tv_study_err).contains("09:00"));
        assertTrue(text(done, R.id.tv_study_err).contains("09:30"));
        AppRun.commit(done);
        assertEquals(done.getString(R.string.fix_errors), AppRun.lastToast());
        // 10:00–11:30 touches no stored period, and the error line is hidden.
        period(done, R.id.studyPeriodTime, 10 * 60, 11 * 60 + 30);
        assertEquals(View.GONE, done.findViewById(R.id.tv_study_err).getVisibility());
        // Two coins are too few for this plan, so commit keeps the screen open, shows the
        // out-of-coin dialog, adds no plan and leaves the balance at 2.
        new Coin(done).setCoin(2);
        AppRun.commit(done);
        assertFalse(done.isFinishing());
        assertEquals(done.getString(R.string.outOfCoinForTHisPlan),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_tittle)).getText().toString());
        assertEquals(1, DailyInformationHandler.getToday().getPlans().size());
        assertEquals("nothing charged", "2", new Coin(done).roundCoin());
    }

    private static AddDonePlansActivity open(AddPlanActivity add) {
        // The done-plan button on the add-plan screen starts the screen these tests work on.
        add.findViewById(R.id.btn_done_plan).performClick();
        return AppRun.next(add, AddDonePlansActivity.class);
    }

    private static String chooseCourse(Activity activity) throws Exception {
        // Picks the first course of the sheet and returns its shown name, which the first test
        // compares with the stored plan's course.
        activity.findViewById(R.id.btn_choose_course).performClick();
        AppRun.settle();
        ViewGroup courses = ShadowDialog.getLatestDialog().findViewById(R.id.ll_public_courses);
        courses.getChildAt(0).performClick();
        AppRun.settle();
        return ((TextView) courses.getChildAt(0)).getText().toString();
    }

    /** Opens the period's dialog, drags its two ends to the given minutes of the day and sets it. */
    private static void period(Activity activity, int button, int start, int end) throws Exception {
        activity.findViewById(button).performClick();
        AppRun.settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        TimeRangePicker picker = dialog.findViewById(R.id.picker);
        // Which end moves first depends on where the new start lies against the picker's current
        // end, so the first move never puts the start at or past the end the picker still holds.
        if (start < picker.getEndTimeMinutes()) {
            picker.setStartTimeMinutes(start);
            picker.setEndTimeMinutes(end);
        } else {
            picker.setEndTimeMinutes(end);
            picker.setStartTimeMinutes(start);
        }
        dialog.findViewById(R.id.setPeriod).performClick();
        AppRun.settle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String periods(DailyInformation day) {
        // Collects today's start times and lengths as "start+length" in seconds, sorted as strings
        // so the result does not depend on the order they are stored in.
        ArrayList<String> out = new ArrayList<>();
        for (DailyInformation.StartPlanTime time : day.getAllStartPlanTimes(org.robolectric.RuntimeEnvironment.getApplication()))
            out.add(time.getStartTimeInSecond() + "+" + time.getDuration());
        java.util.Collections.sort(out);
        return out.toString();
    }
}

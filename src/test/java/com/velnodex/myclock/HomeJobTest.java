/*
 * Exercises the home screen under Robolectric. Each test begins with AppRun.firstStart and closes
 * the tutorial, stores plans, study periods or cards directly through the database classes, then
 * rebuilds or clicks MainActivity and reads the resulting views. Drawing that is hard to inspect
 * is checked by drawing a view onto an anonymous Canvas subclass that records the colour of each
 * path, or the y of each circle, instead of painting. The local hour is set to noon before each
 * test and the default time zone is reset after it, so stepping by whole days gives stable
 * neighbouring days.
 */
package com.velnodex.myclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.velnodex.myclock.Database.AllCourses;
import com.velnodex.myclock.Database.AllPlans;
import com.velnodex.myclock.Database.Course;
import com.velnodex.myclock.Database.DailyInformationHandler;
import com.velnodex.myclock.Database.GetDay;
import com.velnodex.myclock.Database.Note;
import com.velnodex.myclock.Database.Plan;
import com.velnodex.myclock.Database.SharedPrefManager;
import com.velnodex.myclock.Views.WeeklyLineChart;
import com.velnodex.myclock.Utils.PersianEnglishCalender;
import com.velnodex.myclock.litner.LitnerBox_Back;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.TimeZone;

import ir.hamsaa.persiandatepicker.util.PersianCalendar;

/** Job 2: the home screen — the day's plans (daily, weekly, date strip, calendar), spiral clock, weekly chart, Leitner week, coins, goal. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobTest {
    /**
     * One day in milliseconds (24 × 3600 × 1000), used to step to yesterday, tomorrow and later
     * dates.
     */
    private static final long DAY = 86400000L;

    /**
     * Called before each test so that now plus or minus whole DAYs falls at midday of the
     * neighbouring days, far from any midnight boundary.
     */
    @Before
    public void noon() {
        AppRun.localHour(12);
    }

    /**
     * TimeZone.setDefault(null) makes the JVM fall back to its own default zone, undoing any zone
     * set during a test.
     */
    @After
    public void zone() {
        TimeZone.setDefault(null);
    }

    @Test
    public void homeShowsTheDaysStudyOnEachPart() throws Exception {
        MainActivity first = AppRun.firstStart();
        AppRun.closeTutorial(first);
        assertEquals(View.VISIBLE, first.findViewById(R.id.noPlanErr).getVisibility());
        assertEquals(View.VISIBLE, first.findViewById(R.id.noCardInThisWeekErr).getVisibility());
        // With no logged periods the clock draws only its track path.
        assertEquals("[track]", clockColors(null));

        // Half an hour studied from 08:00 today, as a logged period is stored, and one card in the box.
        Course course = AllCourses.getAllCourses().get(0);
        // A one-hour plan for today (offset 0); plan returns its generated id.
        String id = plan(course, 3600, 0);
        AllPlans.getByID(id).setStudyAndTestTime(1800, 0, false);
        // Logs half an hour (1800 s) starting at 08:00 (8 × 3600 = 28800 s into the day) in the
        // course's color1; this is what the clock and the chart read.
        DailyInformationHandler.addToDayStartPlans(id, DailyInformationHandler.getToday(), 8 * 3600, 1800, course.getColor1(first));
        LitnerBox_Back.addNote(new Note("card", new ArrayList<>(), new ArrayList<>(), course));

        // A new MainActivity is built after the data is stored, so its views are filled from that
        // data.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppRun.settle();
        ViewGroup rows = main.findViewById(R.id.todayPlanesContainer);
        assertEquals(1, rows.getChildCount());
        assertEquals(course.getName(), text(rows.getChildAt(0), R.id.courseName));
        // A 3600 s plan with 1800 s studied shows 00:30 passed, a duration of 01:00 and 00:30
        // remaining.
        assertEquals("00:30", text(rows.getChildAt(0), R.id.passedTime));
        assertEquals("01:00", text(rows.getChildAt(0), R.id.duration));
        assertEquals("00:30", text(main.getWindow().getDecorView(), R.id.tv_remained_time));
        // The clock now draws the track and then one path in color1 for the single logged period.
        assertEquals("[track, " + course.getColor1(main) + "]", clockColors(course));
        float[] y = chartCircles(main);
        // chartCircles returns the oldest day first, so index 6 is today and index 5 is yesterday;
        // today's 30 minutes put its point higher, which means a smaller y.
        assertTrue("today's point stands above yesterday's", y[6] < y[5]);
        assertEquals(1, ((ViewGroup) main.findViewById(R.id.containerForLitnerPreview)).getChildCount());
        assertEquals(View.GONE, main.findViewById(R.id.noCardInThisWeekErr).getVisibility());
        assertEquals("50", text(main.getWindow().getDecorView(), R.id.tv_coin));
        assertEquals(String.format(main.getString(R.string.plan_s), main.getString(R.string.today)), text(main.getWindow().getDecorView(), R.id.tv_today_plan));

        // With tomorrow shown, today's card preview is still titled with today.
        stripDay(main, System.currentTimeMillis() + DAY).performClick();
        ViewGroup cards = main.findViewById(R.id.containerForLitnerPreview);
        cards.getChildAt(0).performClick();
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivity(), android.app.Activity.RESULT_OK, null);
        AppRun.settle();
        PersianEnglishCalender today = new PersianEnglishCalender(main, System.currentTimeMillis());
        assertEquals(today.getPersianWeekDayName() + " " + today.getPersianDay() + " " + today.getPersianMonthName(), text(cards.getChildAt(0), R.id.cardDate));
    }

    @Test
    public void dateStripCalendarAndWeeklyViewRefuseDaysBeforeTheStart() throws Exception {
        MainActivity main = AppRun.firstStart();
        AppRun.closeTutorial(main);
        ArrayList<Course> courses = AllCourses.getAllCourses();
        plan(courses.get(0), 3600, 0);
        plan(courses.get(2), 1800, 1);
        long now = System.currentTimeMillis();
        ViewGroup rows = main.findViewById(R.id.todayPlanesContainer);
        TextView title = main.findViewById(R.id.tv_today_plan);

        // The refusal text embeds the install date in Persian short form; the strip and the
        // calendar are both expected to show it.
        String refused = String.format(main.getString(R.string.access_to_before_install_date_show_date), GetDay.getStartDate().getPersianShortDate());
        // Yesterday is before the install day, so the click only shows the toast.
        stripDay(main, now - DAY).performClick();
        AppRun.settle();
        assertEquals(refused, AppRun.lastToast());
        // Tomorrow is allowed and lists only the plan made with offset 1 for the third course,
        // under the "tomorrow" title.
        stripDay(main, now + DAY).performClick();
        AppRun.settle();
        assertEquals(1, rows.getChildCount());
        assertEquals(courses.get(2).getName(), text(rows.getChildAt(0), R.id.courseName));
        assertEquals(String.format(main.getString(R.string.plan_s), main.getString(R.string.tommarow)), title.getText().toString());

        // The install day itself is accepted in the calendar.
        main.findViewById(R.id.tv_date).performClick();
        AppRun.pickDate(now);
        assertEquals(String.format(main.getString(R.string.plan_s), main.getString(R.string.today)), title.getText().toString());

        // The calendar: a day before the start reopens it on the start day, which is accepted.
        main.findViewById(R.id.tv_date).performClick();
        // A date three days back is refused; the dialog that reopens on the start day is confirmed
        // with positive_button and shows today's single plan.
        AppRun.pickDate(now - 3 * DAY);
        assertEquals(refused, AppRun.lastToast());
        ShadowDialog.getLatestDialog().findViewById(R.id.positive_button).performClick();
        AppRun.settle();
        assertEquals(1, rows.getChildCount());
        assertEquals(courses.get(0).getName(), text(rows.getChildAt(0), R.id.courseName));
        assertEquals(String.format(main.getString(R.string.plan_s), main.getString(R.string.today)), title.getText().toString());

        // Weekly: days before the start are empty, today's column has its plan and an add button.
        ((ViewGroup) main.findViewById(R.id.segment_group_daily_weekly)).getChildAt(0).performClick();
        AppRun.settle();
        assertEquals(View.GONE, main.findViewById(R.id.btn_add).getVisibility());
        assertEquals(String.format(main.getString(R.string.plan_s), main.getString(R.string.thisWeek)), title.getText().toString());
        // DAY_OF_WEEK % 7 maps Saturday (7) to column 0 and Sunday (1) to column 1, so col is
        // today's position in the week row.
        int col = new PersianCalendar().get(Calendar.DAY_OF_WEEK) % 7;
        ViewGroup week = main.findViewById(R.id.ll_weekly_plans);
        // Columns before today come before the install day and hold exactly one child, so they
        // have no plan and no add button.
        for (int i = 0; i < col; i++)
            assertEquals(1, ((ViewGroup) week.getChildAt(i)).getChildCount());
        ViewGroup today = (ViewGroup) week.getChildAt(col);
        // Today's column holds three children: the plan at index 1 and the add button at index 2.
        assertEquals(3, today.getChildCount());
        assertEquals(courses.get(0).getName(), text(today.getChildAt(1), R.id.tv_course_name_weekly));
        today.getChildAt(2).performClick();
        Intent add = shadowOf(main).getNextStartedActivity();
        assertEquals(AddPlanActivity.class.getName(), add.getComponent().getClassName());
        // The add button starts AddPlanActivity with a timeMls that falls on today, compared
        // through GetDay.getDay.
        assertEquals(GetDay.getDay(), GetDay.getDay(add.getLongExtra("timeMls", -1)));
        // A long press opens a popup; mn_remove is chosen and the confirm dialog accepted, which
        // removes the plan from the column and from today's stored plans.
        today.getChildAt(1).performLongClick();
        AppRun.choosePopupItem(item -> ((android.view.MenuItem) item).getItemId() == R.id.mn_remove);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_option0).performClick();
        AppRun.settle();
        assertEquals(2, today.getChildCount());
        assertTrue(DailyInformationHandler.getToday().getPlans().isEmpty());

        ((ViewGroup) main.findViewById(R.id.segment_group_daily_weekly)).getChildAt(1).performClick();
        // Back in daily view (child 1), btn_add shows again, and with the plan removed the rows
        // are empty and noPlanErr is visible.
        AppRun.settle();
        assertEquals(View.VISIBLE, main.findViewById(R.id.btn_add).getVisibility());
        assertEquals(String.format(main.getString(R.string.plan_s), main.getString(R.string.today)), title.getText().toString());
        assertEquals(0, rows.getChildCount());
        assertEquals(View.VISIBLE, main.findViewById(R.id.noPlanErr).getVisibility());
    }

    @Test
    public void settingAGoalShowsItsCountdown() throws Exception {
        MainActivity main = AppRun.firstStart();
        AppRun.closeTutorial(main);
        // The pager with id tv has the goal text as page 0; the dots stay hidden until a goal is
        // set.
        ViewPager2 pager = main.findViewById(R.id.tv);
        TextView goal = (TextView) pageView(pager, 0);
        assertEquals(main.getString(R.string.tap_for_goal), goal.getText().toString());
        assertEquals(View.GONE, main.findViewById(R.id.dots).getVisibility());

        goal.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_goal_ok).performClick();
        // OK is refused with a toast when no date has been picked yet.
        assertEquals(main.getString(R.string.dont_set_goal_time), AppRun.lastToast());
        dialog.findViewById(R.id.btn_goal_date).performClick();
        AppRun.pickDate(System.currentTimeMillis());
        TimePicker time = dialog.findViewById(R.id.tp_goal_time);
        time.setHour(6);
        time.setMinute(0);
        ((EditText) dialog.findViewById(R.id.et_goal)).setText("Konkur");
        dialog.findViewById(R.id.btn_goal_ok).performClick();
        // 06:00 today is earlier than the noon set before the test, so OK is refused with
        // passedGoal.
        assertEquals("a time already passed", main.getString(R.string.passedGoal), AppRun.lastToast());
        dialog.findViewById(R.id.btn_goal_date).performClick();
        AppRun.pickDate(System.currentTimeMillis() + 10 * DAY);
        time.setHour(18);
        // Ten days ahead at 18:00 is accepted: the dialog closes and the title is stored under
        // GOAL_TITTLE.
        dialog.findViewById(R.id.btn_goal_ok).performClick();
        AppRun.settle();
        assertTrue(!dialog.isShowing());
        assertEquals("Konkur", new SharedPrefManager(main).getString(SharedPrefManager.GOAL_TITTLE));

        assertEquals(View.VISIBLE, main.findViewById(R.id.dots).getVisibility());
        assertEquals("Konkur", ((TextView) pageView(pager, 0)).getText().toString());
        pager.setCurrentItem(1, false);
        AppRun.settle();
        View countdown = pageView(pager, 1);
        // The months and days fields are compared as one list, so a failure shows both values.
        assertEquals(Arrays.asList("10", "5"), Arrays.asList(text(countdown, R.id.months), text(countdown, R.id.days)));
    }

    /**
     * Adds a plan of the given length in seconds to today plus day; the repeat list holds only
     * that one day, and the first returned id is the plan's.
     */
    private static String plan(Course course, int seconds, long day) {
        return DailyInformationHandler.addPlanWithRepeating(new Plan(course, seconds, null, 0),
                new ArrayList<>(Arrays.asList(GetDay.getDay() + day))).get(0);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The colours the spiral clock draws its paths in: the track, then each period. */
    private static String clockColors(Course course) {
        ArrayList<String> colors = new ArrayList<>();
        // The track is recognised by its veryLightGray paint; any other colour is recorded as its
        // integer value.
        int track = MainActivity.spiralClock.getContext().getResources().getColor(R.color.veryLightGray);
        // The overridden drawPath records each path's paint in draw order instead of painting, so
        // the list shows what spiralClock, a static field of MainActivity, would draw.
        MainActivity.spiralClock.draw(new Canvas(Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawPath(Path path, Paint paint) {
                colors.add(paint.getColor() == track ? "track" : String.valueOf(paint.getColor()));
            }
        });
        return colors.toString();
    }

    /** The y of the weekly chart's seven day points, oldest first (smaller is higher). */
    private static float[] chartCircles(MainActivity main) {
        // The chart view's first child wraps the WeeklyLineChart among other children; the loop
        // keeps the last WeeklyLineChart it finds.
        ViewGroup wrapper = (ViewGroup) ((ViewGroup) main.findViewById(R.id.chartView)).getChildAt(0);
        WeeklyLineChart chart = null;
        for (int i = 0; i < wrapper.getChildCount(); i++)
            if (wrapper.getChildAt(i) instanceof WeeklyLineChart) chart = (WeeklyLineChart) wrapper.getChildAt(i);
        float[] y = new float[7];
        int[] count = {0};
        // Only the first seven drawCircle calls are recorded, in draw order; count is an array so
        // the anonymous class can change it.
        chart.draw(new Canvas(Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawCircle(float cx, float cy, float radius, Paint paint) {
                if (count[0] < 7) y[count[0]++] = cy;
            }
        });
        return y;
    }

    /** The view of a clock pager page: page 0 is the goal's text, the others its countdown. */
    private static View pageView(ViewPager2 pager, int position) {
        // ViewPager2's first child is its RecyclerView; the holder is looked up by adapter
        // position and is null unless that page is laid out.
        RecyclerView.ViewHolder holder = ((RecyclerView) pager.getChildAt(0)).findViewHolderForAdapterPosition(position);
        ViewGroup frame = (ViewGroup) holder.itemView;
        // On page 0 the goal text is the last child of the page frame; other pages return the
        // whole frame.
        return position == 0 ? frame.getChildAt(frame.getChildCount() - 1) : frame;
    }

    private static View stripDay(MainActivity main, long millis) {
        // Searches only the laid-out strip cells for one whose visible date_number equals the
        // Persian day of millis, skipping hidden numbers.
        RecyclerView strip = main.findViewById(R.id.date_picker_recycler_view);
        String day = String.valueOf(new PersianCalendar(millis).getPersianDay());
        for (int i = 0; i < strip.getChildCount(); i++) {
            TextView number = strip.getChildAt(i).findViewById(R.id.date_number);
            if (number.getVisibility() == View.VISIBLE && number.getText().toString().equals(day))
                return strip.getChildAt(i);
        }
        // Fails the test when no visible cell shows that day.
        throw new AssertionError("no day " + day + " in the strip");
    }
}

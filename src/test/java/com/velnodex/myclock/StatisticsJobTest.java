/*
 * Checks the statistics screen: three summary rows, one bar per day, the day panel a bar tap
 * opens, the pie per course and the filter by course type and date range. open() fakes an install
 * two days earlier by moving START_DATE back, adds three plans on days 0 and 2, and then enters
 * statistics from home. Every figure asserted comes from those three plans. The other helpers read
 * bars, row text and day-panel values, or find dialog buttons by their text.
 */
package com.velnodex.myclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieDataSet;
import com.velnodex.myclock.Database.AllPlans;
import com.velnodex.myclock.Database.Course;
import com.velnodex.myclock.Database.DailyInformationHandler;
import com.velnodex.myclock.Database.DatabaseAdapter;
import com.velnodex.myclock.Database.GetDay;
import com.velnodex.myclock.Database.Plan;
import com.velnodex.myclock.Database.SharedPrefManager;
import com.velnodex.myclock.Views.BarView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.TreeMap;

/** Job 12: the statistics of studied plans, as bars per day, a pie per course, and their filter. */
@RunWith(RobolectricTestRunner.class)
public class StatisticsJobTest {
    /**
     * Milliseconds in one day, used to move the install date back.
     */
    private static final long DAY = 86_400_000L;
    /**
     * Set by open(); the pie test tells the specialty slice by its course's first color.
     */
    private Course general, specialty;

    @Test
    @Config(qualifiers = "w400dp-h780dp")
    public void barsPerDayTotalsDayOnTapAndPiePerCourse() throws Exception {
        StatisticsActivity stats = open();
        // Installed two days ago: days 0..2+15, 18 days; study 1 h + 0.5 h + 3 h, test 0.5 h and 20 tests.
        assertEquals("04:30(00:15)", text(stats, R.id.tv_row1));
        // Test time is 1800 s over 18 days, which is 100 s a day and shows as 00:01; the study row
        // above is 16200 s / 18 = 900 s, shown as 00:15.
        assertEquals("00:30(00:01)", text(stats, R.id.tv_row2));
        // 20 tests over 18 days is 1.11 a day.
        assertEquals("20(1.11)", text(stats, R.id.tv_row3));
        BarView before = bar(stats, 0), today = bar(stats, 2);
        // The bar's width is taken as the part of its total height that is not drawn for hours.
        int label = before.getLayoutParams().width;
        // Day 0 holds 1 h of study, and day 2 holds 0.5 h study, 0.5 h test and 3 h study, 4 h in
        // all, so its hour part is four times as tall.
        assertEquals("1 h then 1 h + 3 h stacked", 4 * (before.getTotalHeight() - label), today.getTotalHeight() - label);
        // Day 1 has no plans, so its bar is only the label-sized part.
        assertEquals(label, bar(stats, 1).getTotalHeight());
        // Each bar's top meets its hours on the axis: 0 lies a bar width above the axis's bottom, the 4 h scale half a bar width below its top.
        View axis = ((ViewGroup) ((ViewGroup) stats.findViewById(R.id.YAxis)).getChildAt(0)).getChildAt(0);
        int[] at = new int[2], top = new int[2];
        axis.getLocationInWindow(at);
        // Example: with the axis top at 100, a height of 500 and a label of 40, zero = 560 and
        // perHour = (560 - 100 - 20) / 4 = 110.
        float zero = at[1] + axis.getHeight() - label, perHour = (zero - at[1] - label / 2) / 4;
        before.getLocationInWindow(top);
        // Bar tops may be up to 3 px away from the computed hour line.
        assertEquals(zero - perHour, top[1], 3);
        today.getLocationInWindow(top);
        assertEquals(zero - 4 * perHour, top[1], 3);

        today.performClick();
        AppRun.settle();
        assertEquals(View.VISIBLE, stats.findViewById(R.id.infoParent).getVisibility());
        ViewGroup info = stats.findViewById(R.id.infoContainer);
        assertEquals("date, total and the day's two plans", 4, info.getChildCount());
        // Row 1 is the day's total, 4 h, the same as the bar.
        assertEquals("04:00", value(info, 1));

        stats.onBackPressed();
        stats.findViewById(R.id.iv_toggle_chart).performClick();
        AppRun.settle();
        // After the toggle, the pie is the first child of the chart area.
        PieChart chart = (PieChart) ((ViewGroup) stats.findViewById(R.id.YAxis)).getChildAt(0);
        Rect shown = new Rect();
        assertTrue(chart.getGlobalVisibleRect(shown));
        // A visible rect as tall as the chart means no part of the pie is clipped.
        assertEquals("the whole pie shows", chart.getHeight(), shown.height());
        PieDataSet pie = chart.getData().getDataSet();
        TreeMap<Float, String> slices = new TreeMap<>();
        // Empty slices are dropped and each kept slice is keyed by its seconds: general is 3600 +
        // 1800 + 1800 = 7200, and specialty is 10800.
        for (int i = 0; i < pie.getEntries().size(); i++)
            if (pie.getEntries().get(i).getValue() > 0)
                slices.put(pie.getEntries().get(i).getValue(), pie.getEntries().get(i).getLabel()
                        + (pie.getColor(i) == specialty.getColor1(stats) ? " specialty" : " general"));
        assertEquals("{7200.0=2.0 Hrs general, 10800.0=3.0 Hrs specialty}", slices.toString());
    }

    @Test
    public void courseTypeAndDateRangeFilter() throws Exception {
        StatisticsActivity stats = open();
        Dialog filter = openFilter(stats);
        ((CheckBox) filter.findViewById(R.id.cb_all_general_courses)).setChecked(false);
        ((CheckBox) filter.findViewById(R.id.cb_all_specialty_courses)).setChecked(false);
        // With both course types cleared, commit only shows the noCourseSelected toast and leaves
        // the dialog open.
        filter.findViewById(R.id.btn_commit_filter).performClick();
        AppRun.settle();
        assertEquals(stats.getString(R.string.noCourseSelected), AppRun.lastToast());
        assertTrue(filter.isShowing());

        ((CheckBox) filter.findViewById(R.id.cb_all_general_courses)).setChecked(true);
        filter.findViewById(R.id.btn_first_date).performClick();
        AppRun.settle();
        Dialog picker = ShadowDialog.getLatestDialog();
        // The date picker's buttons are found by their text, with button().
        button(picker.getWindow().getDecorView(), stats.getString(R.string.today)).performClick();
        button(picker.getWindow().getDecorView(), stats.getString(R.string.confirm)).performClick();
        filter.findViewById(R.id.btn_commit_filter).performClick();
        AppRun.settle();
        // Today to day 17, 16 days, general courses only: 0.5 h study, 0.5 h test.
        assertEquals("00:30(00:01)", text(stats, R.id.tv_row1));
        assertEquals("00:30(00:01)", text(stats, R.id.tv_row2));
        // With the range starting today, position 0 is today's bar.
        BarView today = bar(stats, 0);
        today.performClick();
        AppRun.settle();
        ViewGroup info = stats.findViewById(R.id.infoContainer);
        // The panel holds the date, the total and today's one general plan.
        assertEquals(3, info.getChildCount());
        // The general plan today is 0.5 h study plus 0.5 h test, which is 01:00.
        assertEquals("01:00", value(info, 1));
    }

    /** Installed two days ago: a general course studied on that day and today, a specialty one today; then statistics from home. */
    private StatisticsActivity open() throws Exception {
        MainActivity main = AppRun.firstStart();
        AppRun.closeTutorial(main);
        SharedPrefManager prefs = new SharedPrefManager(main);
        // Moving START_DATE back two days makes today day 2, so plans on days 0 and 2 fall two
        // days apart.
        prefs.putLong(SharedPrefManager.START_DATE, prefs.getLong(SharedPrefManager.START_DATE) - 2 * DAY);
        new DatabaseAdapter(RuntimeEnvironment.getApplication()).load();
        // The general course has false as its last argument and the specialty course true; the
        // filter's general checkbox keeps only the first.
        general = new Course("Gen X", 0, 30_000, false);
        specialty = new Course("Spec Y", 2, 30_000, true);
        plan(general, 0, 3600, 0, 0);
        plan(general, 2, 1800, 1800, 20);
        plan(specialty, 2, 10800, 0, 0);
        main.findViewById(R.id.ll_statistics).performClick();
        StatisticsActivity stats = AppRun.next(main, StatisticsActivity.class);
        AppRun.closeTutorial(stats);
        return stats;
    }

    private static void plan(Course course, long day, int study, int test, int tests) throws Exception {
        // A 4 h plan is added on one day only, and the first id returned is that plan.
        String id = DailyInformationHandler.addPlanWithRepeating(new Plan(course, 4 * 3600, null, 0),
                new ArrayList<>(Collections.singletonList(day))).get(0);
        Plan plan = AllPlans.getByID(id);
        // The study and test seconds are written straight into the stored plan rather than timed.
        plan.setStudyAndTestTime(study, test, false);
        plan.setTestCounts(tests);
    }

    private static Dialog openFilter(StatisticsActivity stats) throws Exception {
        stats.findViewById(R.id.iv_chart_filter).performClick();
        AppRun.settle();
        return ShadowDialog.getLatestDialog();
    }

    private static BarView bar(StatisticsActivity stats, int position) {
        // Each bar item wraps its BarView under the id bv.
        return ((ViewGroup) stats.getBarAt(position)).findViewById(R.id.bv);
    }

    private static String text(StatisticsActivity stats, int id) {
        return ((TextView) stats.findViewById(id)).getText().toString();
    }

    private static String value(ViewGroup info, int row) {
        // Each panel row has a label at child 0 and its value at child 1.
        return ((TextView) ((ViewGroup) info.getChildAt(row)).getChildAt(1)).getText().toString();
    }

    /**
     * Searches depth-first for a Button whose text equals the given text exactly, and returns null
     * if there is none.
     */
    private static Button button(View view, String text) {
        if (view instanceof Button && ((Button) view).getText().toString().equals(text))
            return (Button) view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = button(((ViewGroup) view).getChildAt(i), text);
                if (found != null)
                    return found;
            }
        return null;
    }
}

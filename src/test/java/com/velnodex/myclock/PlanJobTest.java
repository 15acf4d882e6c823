/*
 * Robolectric tests for plans added, edited and removed from the home screen through
 * AddPlanActivity and each row's long-press menu. The local hour is set to 10 before each test and
 * the default zone is restored after. Helpers click through the course picker, the duration dialog
 * with its number pickers and extra-time popup, and the remove question. daysWithPlans turns the
 * days holding a plan into offsets from a start day, which is how repeats and removals are
 * checked, and reload loads the database again through a new DatabaseAdapter.
 */
package com.velnodex.myclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.velnodex.myclock.Database.AllPlans;
import com.velnodex.myclock.Database.Course;
import com.velnodex.myclock.Database.DailyInformation;
import com.velnodex.myclock.Database.DailyInformationHandler;
import com.velnodex.myclock.Database.DatabaseAdapter;
import com.velnodex.myclock.Database.GetDay;
import com.velnodex.myclock.Database.Plan;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;

import ir.hamsaa.persiandatepicker.util.PersianCalendar;

/** Job 3 (and issue 7): a plan added with repeats from the home screen, edited and removed through its long-press menu. */
@RunWith(RobolectricTestRunner.class)
public class PlanJobTest {
    /**
     * One day in milliseconds, used to pick dates relative to now.
     */
    private static final long DAY = 86400000L;
    /**
     * The weekday buttons in order from Saturday to Friday, indexed by the week day computed in
     * the test.
     */
    private static final int[] WEEKDAYS = {R.id.iv_sat, R.id.iv_sun, R.id.iv_mon, R.id.iv_tue, R.id.iv_wen, R.id.iv_the, R.id.iv_fri};

    @Before
    public void morning() {
        AppRun.localHour(10);
    }

    @After
    public void zone() {
        TimeZone.setDefault(null);
    }

    @Test
    public void addWithRepeatThenEditAndRemoveFromHome() throws Exception {
        MainActivity main = AppRun.firstStart();
        AppRun.closeTutorial(main);
        main.findViewById(R.id.btn_add).performClick();
        AddPlanActivity add = AppRun.next(main, AddPlanActivity.class);
        Course course = chooseCourse(add);
        setDuration(add, 1, 30, "15 " + add.getString(R.string.minute));
        // Repeat on the weekdays one and three days after today, for two weeks.
        int weekDay = new PersianCalendar().get(Calendar.DAY_OF_WEEK) % 7;
        add.findViewById(R.id.btn_repeat).performClick();
        Dialog repeat = ShadowDialog.getLatestDialog();
        repeat.findViewById(WEEKDAYS[(weekDay + 1) % 7]).performClick();
        repeat.findViewById(WEEKDAYS[(weekDay + 3) % 7]).performClick();
        ((EditText) repeat.findViewById(R.id.et_numRepeat)).setText("2");
        repeat.findViewById(R.id.btn_repeat_confirm).performClick();
        add.findViewById(R.id.btn_check_list).performClick();
        editText(add.findViewById(R.id.CheckListContainer)).setText("solve 20");
        add.findViewById(R.id.btn_add_plan_confirm).performClick();
        assertTrue(add.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        AppRun.returnResult(main, add);

        long today = GetDay.getDay();
        // Today, plus the chosen weekdays one and three days later, plus the same weekdays a week
        // later, give the offsets 0, 1, 3, 8 and 10.
        assertEquals("[0, 1, 3, 8, 10]", daysWithPlans(today));
        Plan plan = DailyInformationHandler.getByDay(today).getPlans().get(0);
        String id = plan.getSelf_ID();
        assertEquals(course, plan.getCourse());
        // 1 h 30 min is 5400 s, and the "15 minute" extra time is 900 s.
        assertEquals(5400, plan.getDuration());
        assertEquals(900, plan.getExtraTime());
        assertEquals("{solve 20=false}", plan.getChecklists().toString());
        Plan copy = DailyInformationHandler.getByDay(today + 10).getPlans().get(0);
        // A repeated copy shares the first space-separated part of its id with today's plan.
        assertEquals(id.split(" ")[0], copy.getSelf_ID().split(" ")[0]);
        assertEquals(5400, copy.getDuration());
        ViewGroup rows = main.findViewById(R.id.todayPlanesContainer);
        assertEquals(1, rows.getChildCount());
        assertEquals(course.getName(), ((TextView) rows.getChildAt(0).findViewById(R.id.courseName)).getText().toString());

        // Edit: its own day and values are shown; the date and the repeat can't be changed.
        rows.getChildAt(0).performLongClick();
        // The edit menu item opens AddPlanActivity again, titled for editing.
        AppRun.choosePopupItem(item -> ((MenuItem) item).getItemId() == R.id.mn_edit);
        AddPlanActivity edit = AppRun.next(main, AddPlanActivity.class);
        assertEquals(edit.getString(R.string.edit_plan), ((TextView) edit.findViewById(R.id.tv_add_plan_tittle)).getText().toString());
        assertEquals("solve 20", editText(edit.findViewById(R.id.CheckListContainer)).getText().toString());
        assertFalse(edit.findViewById(R.id.tv_date).isEnabled());
        assertEquals(View.GONE, edit.findViewById(R.id.ll_repeating).getVisibility());
        // Editing to 2 h 0 min stores 7200 s while the extra time stays at 900 s; the plan keeps
        // its id.
        setDuration(edit, 2, 0, null);
        edit.findViewById(R.id.btn_add_plan_confirm).performClick();
        assertTrue(edit.isFinishing());
        AppRun.returnResult(main, edit);
        reload();
        assertEquals(7200, AllPlans.getByID(id).getDuration());
        assertEquals(900, AllPlans.getByID(id).getExtraTime());
        assertEquals(id, DailyInformationHandler.getByDay(today).getPlans().get(0).getSelf_ID());
        // Editing changes only this plan, so the copy tomorrow keeps 5400 s.
        assertEquals("the copies keep theirs", 5400, DailyInformationHandler.getByDay(today + 1).getPlans().get(0).getDuration());

        // Only a checklist item's text changed: back asks, and saving keeps it.
        rows.getChildAt(0).performLongClick();
        AppRun.choosePopupItem(item -> ((MenuItem) item).getItemId() == R.id.mn_edit);
        edit = AppRun.next(main, AddPlanActivity.class);
        editText(edit.findViewById(R.id.CheckListContainer)).setText("solve 30");
        // Back with an unsaved change shows a question instead of finishing, and option 0 there
        // saves the edit.
        edit.onBackPressed();
        AppRun.settle();
        assertFalse(edit.isFinishing());
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_option0).performClick();
        AppRun.returnResult(main, edit);
        assertEquals("{solve 30=false}", AllPlans.getByID(id).getChecklists().toString());

        // Remove today's only, then tomorrow's with its repeats.
        remove(rows.getChildAt(0), false);
        assertEquals("[1, 3, 8, 10]", daysWithPlans(today));
        assertEquals(View.VISIBLE, main.findViewById(R.id.noPlanErr).getVisibility());
        main.findViewById(R.id.tv_date).performClick();
        // Picking tomorrow in the date picker switches the home rows to tomorrow's single plan.
        AppRun.pickDate(System.currentTimeMillis() + DAY);
        assertEquals(1, rows.getChildCount());
        // Removing tomorrow's plan with its repeats clears the offsets 3, 8 and 10 as well, so no
        // day in the slice holds a plan.
        remove(rows.getChildAt(0), true);
        assertEquals(0, rows.getChildCount());
        reload();
        assertEquals("[]", daysWithPlans(today));
        assertNull(AllPlans.getByID(copy.getSelf_ID()));
    }

    @Test
    public void refusesMissingCourseOrDurationAndDaysBeforeTheStart() throws Exception {
        MainActivity main = AppRun.firstStart();
        main.findViewById(R.id.btn_add).performClick();
        AddPlanActivity add = AppRun.next(main, AddPlanActivity.class);
        // Confirming without a course is refused with a toast, and so is confirming without a
        // duration.
        add.findViewById(R.id.btn_add_plan_confirm).performClick();
        assertEquals(add.getString(R.string.dont_choose_course), AppRun.lastToast());
        chooseCourse(add);
        add.findViewById(R.id.btn_add_plan_confirm).performClick();
        assertEquals(add.getString(R.string.dont_set_duration), AppRun.lastToast());
        // A zero duration is refused and the duration dialog stays open.
        setDuration(add, 0, 0, null);
        assertEquals(add.getString(R.string.dont_set_duration), AppRun.lastToast());
        assertTrue("a zero duration keeps the dialog open", ShadowDialog.getLatestDialog().isShowing());
        // 45 minutes is stored as 2700 s, as the final check shows.
        setDuration(add, 0, 45, null);
        assertFalse(add.isFinishing());

        TextView date = add.findViewById(R.id.tv_date);
        String today = date.getText().toString();
        date.performClick();
        // A date before the start date is refused, the toast shows the start date, the shown date
        // stays unchanged and the picker opens again.
        AppRun.pickDate(System.currentTimeMillis() - DAY);
        assertEquals(String.format(add.getString(R.string.access_to_before_install_date_show_date),
                GetDay.getStartDate().getPersianShortDate()), AppRun.lastToast());
        assertEquals(today, date.getText().toString());
        assertTrue("the picker opens again", ShadowDialog.getLatestDialog().isShowing());
        // A date two days ahead is accepted, so the plan lands at offset 2.
        AppRun.pickDate(System.currentTimeMillis() + 2 * DAY);
        assertFalse(today.equals(date.getText().toString()));
        add.findViewById(R.id.btn_add_plan_confirm).performClick();
        assertTrue(add.isFinishing());
        reload();
        assertEquals("[2]", daysWithPlans(GetDay.getDay()));
        assertEquals(2700, DailyInformationHandler.getByDay(GetDay.getDay() + 2).getPlans().get(0).getDuration());
    }

    private static Course chooseCourse(Activity activity) throws Exception {
        activity.findViewById(R.id.btn_choose_course).performClick();
        AppRun.settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The picker's public list holds only non-specialty courses, so the expected course is
        // collected from AllCourses in the same order.
        ArrayList<Course> general = new ArrayList<>();
        for (Course course : com.velnodex.myclock.Database.AllCourses.getAllCourses())
            if (!course.isSpecialty()) general.add(course);
        ((ViewGroup) dialog.findViewById(R.id.ll_public_courses)).getChildAt(1).performClick();
        assertEquals(general.get(1).getName(), ((TextView) activity.findViewById(R.id.btn_choose_course)).getText().toString());
        return general.get(1);
    }

    private static void setDuration(Activity activity, int hours, int minutes, String extra) throws Exception {
        activity.findViewById(R.id.btn_duration).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((com.shawnlin.numberpicker.NumberPicker) dialog.findViewById(R.id.np_hours)).setValue(hours);
        ((com.shawnlin.numberpicker.NumberPicker) dialog.findViewById(R.id.np_minutes)).setValue(minutes);
        // A null extra leaves the extra-time popup untouched.
        if (extra != null) {
            dialog.findViewById(R.id.nc_extra).performClick();
            AppRun.choosePopupItem(extra::equals);
        }
        dialog.findViewById(R.id.btn_timePickerOK).performClick();
        AppRun.settle();
    }

    private static void remove(View row, boolean withRepeats) throws Exception {
        row.performLongClick();
        AppRun.choosePopupItem(item -> ((MenuItem) item).getItemId() == R.id.mn_remove);
        Dialog question = ShadowDialog.getLatestDialog();
        ((CheckBox) question.findViewById(R.id.dialog_checkbox)).setChecked(withRepeats);
        question.findViewById(R.id.dialog_option0).performClick();
        AppRun.settle();
    }

    /**
     * A depth-first search that returns the first EditText in the group, or null.
     */
    private static EditText editText(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof EditText) return (EditText) child;
            if (child instanceof ViewGroup) {
                EditText found = editText((ViewGroup) child);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The days (from the given one, three weeks on) that hold a plan, as offsets. */
    static String daysWithPlans(long from) {
        ArrayList<Long> days = new ArrayList<>();
        // getSlice covers from through from + 20, and each day holding a plan adds its day number
        // minus from.
        for (DailyInformation day : DailyInformationHandler.getSlice(from, from + 20))
            if (!day.getPlans().isEmpty()) days.add(day.getDayNum() - from);
        return days.toString();
    }

    static void reload() {
        // A new DatabaseAdapter loads the stored data again, so the checks that follow read what
        // was written.
        new DatabaseAdapter(RuntimeEnvironment.getApplication()).load();
    }
}

/*
 * Robolectric tests for the plan details screen, covering a plan added for today and opened from
 * its home row, with PlanService driven by a service controller. Study time passes by advancing
 * the main looper's clock through idle(). Shared fields hold the home activity, the service
 * controller and the plan. openPlan must run first in each test, tapStart creates the service
 * before the start tap, and systemStopsService plays the system's part after the service stopped
 * itself. notification() reads posted notifications: ID for the running study notice and FINISH_ID
 * for the notice posted when study ends or coins run out. Coins are read back from
 * SharedPrefManager.
 */
package com.velnodex.myclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.velnodex.myclock.Database.AllCourses;
import com.velnodex.myclock.Database.AllPlans;
import com.velnodex.myclock.Database.Coin;
import com.velnodex.myclock.Database.DailyInformation;
import com.velnodex.myclock.Database.DailyInformationHandler;
import com.velnodex.myclock.Database.GetDay;
import com.velnodex.myclock.Database.Note;
import com.velnodex.myclock.Database.Plan;
import com.velnodex.myclock.Database.SharedPrefManager;
import com.velnodex.myclock.ServicesAndReceivers.PlanService;
import com.velnodex.myclock.TestSheet.TestActivity;
import com.velnodex.myclock.Utils.Utils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.TimeZone;

/**
 * Job 4: plan details, timed study through PlanService and its notification, the checklist, the
 * course's cards and test sheets. The app's code is instrumented so that its System.currentTimeMillis
 * follows Robolectric's clock: idling the looper lets the study timer run.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.velnodex.myclock.")
public class PlanDetailsJobTest {
    /**
     * ID is the notification read while studying, and FINISH_ID the one read after the plan ends
     * or the coins run out.
     */
    private static final int ID = 101, FINISH_ID = 1003;
    private final Application app = RuntimeEnvironment.getApplication();
    private MainActivity main;
    /**
     * Set by tapStart or by a direct build; read by systemStopsService and by the cleanup after
     * each test.
     */
    private ServiceController<PlanService> service;
    /**
     * The stored plan fetched in openPlan; its passed time is read after each stop.
     */
    private Plan plan;

    /** The clock starts at the real time, read as 8 in the morning, so an hour of study stays in the day. */
    @Before
    public void realTime() {
        // Robolectric's clock starts at the real current time, so the app's currentTimeMillis and
        // the looper time move together from here.
        SystemClock.setCurrentTimeMillis(Instant.now().toEpochMilli());
        AppRun.localHour(8);
    }

    @After
    public void stopService() {
        // setDefault(null) restores the JVM's default time zone for the tests that follow.
        TimeZone.setDefault(null);
        // PlanService.planService is non-null while a service instance lives, so a service left
        // running by a test is destroyed here.
        if (PlanService.planService != null)
            service.destroy();
    }

    @Test
    public void studyHalfAnHourFromTheHomeScreen() throws Exception {
        // A one-hour plan with 600 s (ten minutes) of extra time and a single checklist item
        // "read".
        PlanDetailsActivity details = openPlan(3600, 600, "read");
        String course = plan.getCourse().getName();
        assertEquals(app.getString(R.string.study) + " " + course, text(details, R.id.tv_plan_details_tittle));

        tapStart(details);
        // Thirty minutes of looper time pass while the service counts.
        idle(Duration.ofMinutes(30));
        Notification shown = notification(ID);
        assertEquals(app.getString(R.string.studing) + " " + course, shown.extras.getCharSequence(Notification.EXTRA_TITLE));
        // After 1800 s the notification text reads "00:30", that is hours and minutes.
        assertEquals("00:30", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // Action 0 ends the study and action 1 toggles pause, matching the indexes the next test
        // sends.
        assertEquals(app.getString(R.string.end), shown.actions[0].title);
        assertEquals(app.getString(R.string.pause_play), shown.actions[1].title);
        assertEquals(app.getString(R.string.end), text(details, R.id.tv_play_or_pause_plan));

        // While studying, the same button reads End, so this click stops the study and the service
        // stops itself.
        details.findViewById(R.id.tv_play_or_pause_plan).performClick();
        systemStopsService();
        assertEquals(app.getString(R.string.start), text(details, R.id.tv_play_or_pause_plan));
        // The saved passed time is the full 1800 s counted.
        assertEquals(1800, plan.getPassedTime());
        details.onBackPressed();
        AppRun.returnResult(main, details);
        // The home screen shows 49 coins after half an hour, from the 50 that a first start holds
        // in the coin test below.
        assertEquals("49", text(main, R.id.tv_coin));
        View row = ((ViewGroup) main.findViewById(R.id.todayPlanesContainer)).getChildAt(0);
        // The home row shows the plan's passed time as 00:30.
        assertEquals("00:30", ((TextView) row.findViewById(R.id.passedTime)).getText().toString());

        // A start for a plan that is gone leaves no service behind.
        service = Robolectric.buildService(PlanService.class, new Intent(app, PlanService.class).putExtra("planID", "0 9")).create().startCommand(0, 1);
        // The service stops itself when the planID names no plan.
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
    }

    @Test
    public void notificationPausesResumesAndEnds() throws Exception {
        // No extra time here, so the one-hour duration is never reached in the 20 minutes this
        // test runs.
        PlanDetailsActivity details = openPlan(3600, 0, "read");
        tapStart(details);
        idle(Duration.ofMinutes(10));
        // Action 1 is pause/play; two seconds of idling let the pending intent reach the service.
        notification(ID).actions[1].actionIntent.send();
        idle(Duration.ofSeconds(2));
        assertTrue(PlanService.planService.isPause());
        // Pausing after 10 minutes keeps 600 s.
        assertEquals(600, plan.getPassedTime());
        assertTrue(notification(ID).extras.getCharSequence(Notification.EXTRA_TITLE).toString()
                .endsWith(app.getString(R.string.paused)));
        assertEquals("the screen follows the pause", app.getString(R.string.start), text(details, R.id.tv_play_or_pause_plan));
        // Twenty paused minutes pass and the count stays at 600.
        idle(Duration.ofMinutes(20));
        assertEquals("no time counts while paused", 600, plan.getPassedTime());

        // Resuming and running 10 more minutes brings the total to 1200 s before action 0 ends the
        // study.
        notification(ID).actions[1].actionIntent.send();
        idle(Duration.ofMinutes(10));
        assertEquals(app.getString(R.string.end), text(details, R.id.tv_play_or_pause_plan));
        notification(ID).actions[0].actionIntent.send();
        idle(Duration.ofSeconds(1));
        systemStopsService();
        assertEquals(1200, plan.getPassedTime());
        assertNull(notification(ID));
        assertNull("ending from the notification tells nothing more", notification(FINISH_ID));
        // The start time preference is set to -1 once the study ends.
        assertEquals(-1L, (long) new SharedPrefManager(app).getLong("startPlanTime", 0));
        List<DailyInformation.StartPlanTime> drawn = DailyInformationHandler.getToday().getAllStartPlanTimes(app);
        // The pause splits the study into two periods of 600 s each, one before it and one after.
        assertEquals("two periods on the clock", 2, drawn.size());
        assertEquals(600, drawn.get(0).getDuration());
        assertEquals(600, drawn.get(1).getDuration());
        // 1200 s of running time are paid for at Coin.PAY_FOR_ONE_SECOND_PLAN each, starting from
        // 50 coins; paused time costs nothing.
        assertEquals(50 - 1200 * Coin.PAY_FOR_ONE_SECOND_PLAN, coin(), 0.001);
    }

    @Test
    public void extraTimeFollowsTheDurationThenThePlanEnds() throws Exception {
        // A plan of 1200 s duration with 600 s of extra time.
        PlanDetailsActivity details = openPlan(1200, 600, "read");
        tapStart(details);
        // After 25 minutes (1500 s) the study is past the 1200 s duration, so the plan is on extra
        // time.
        idle(Duration.ofMinutes(25));
        assertTrue(plan.isOnExtraTime());
        assertTrue(notification(ID).extras.getCharSequence(Notification.EXTRA_TITLE).toString()
                .endsWith(app.getString(R.string.p_extra_time_p)));
        // The progress bar's maximum becomes 1200 + 600 = 1800 s.
        assertEquals("the bar now runs to the end of extra time", 1800, notification(ID).extras.getInt(Notification.EXTRA_PROGRESS_MAX));

        // Ten more minutes would reach 2100 s, but the study stops at 1800 s, the end of the extra
        // time.
        idle(Duration.ofMinutes(10));
        assertEquals("study stops at duration plus extra time", 1800, plan.getPassedTime());
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        // The finish notification names the plan's course and gives 1800 s as HH:MM:SS.
        Notification end = notification(FINISH_ID);
        assertEquals(app.getString(R.string.plan_ended), end.extras.getCharSequence(Notification.EXTRA_TITLE));
        assertEquals(plan.getCourse().getName() + ": " + Utils.convertTimeInSecondToHHMMSS(1800, true),
                end.extras.getCharSequence(Notification.EXTRA_TEXT));
        // The bottom panel with the start button is hidden once the plan has ended.
        assertEquals(View.GONE, details.findViewById(R.id.crd_bottom_panel).getVisibility());
        // 1800 s of study leaves 49 coins, as in the first test.
        assertEquals(49, coin(), 0.001);
    }

    @Test
    public void coinsGateStartRunOutAndAreFreeAfterFourHours() throws Exception {
        // A five-hour plan, long enough that neither the coin run-out nor the four-hour case is
        // cut off by the duration.
        PlanDetailsActivity details = openPlan(5 * 3600, 0, "read");
        // With zero coins a tap starts no service and shows a dialog instead, which is dismissed
        // before the next step.
        new Coin(app).setCoin(0);
        details.findViewById(R.id.tv_play_or_pause_plan).performClick();
        assertNull("no study without coins", shadowOf(app).getNextStartedService());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();

        // 0.55 coins do not last the 20 idle minutes.
        new Coin(app).setCoin(0.55f);
        tapStart(details);
        idle(Duration.ofMinutes(20));
        // 1020 s is 17 whole minutes, so the stop falls on a minute boundary.
        assertEquals("stopped at the first minute the coins did not cover", 1020, plan.getPassedTime());
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        // The finish notification reports the plan as paused, with the coin-out text.
        assertEquals(app.getString(R.string.plan_paused), notification(FINISH_ID).extras.getCharSequence(Notification.EXTRA_TITLE));
        assertEquals(app.getString(R.string.coinOutNotificationText), notification(FINISH_ID).extras.getCharSequence(Notification.EXTRA_TEXT));
        assertTrue(coin() <= 0);
        systemStopsService();

        // The plan's times are reset through setStudyAndTestTime, with 4 * 3600 as the first
        // value, before the second run.
        plan.setStudyAndTestTime(4 * 3600, 0, false);
        // One coin is given; if study past four hours cost coins, it would fall below 1.
        new Coin(app).setCoin(1);
        tapStart(details);
        idle(Duration.ofMinutes(30));
        details.findViewById(R.id.tv_play_or_pause_plan).performClick();
        systemStopsService();
        // 30 minutes are added to the 4 * 3600 s, giving 16200 s.
        assertEquals(4 * 3600 + 1800, plan.getPassedTime());
        assertEquals("after four hours of the day study is free", 1, coin(), 0.001);
    }

    @Test
    public void checklistStateIsSaved() throws Exception {
        PlanDetailsActivity details = openPlan(3600, 0, "read");
        // Finds the checklist row's TextView by its text "read".
        TextView item = findText(details.findViewById(R.id.checkListContainer), "read");
        item.performClick();
        // The checkbox is the first child of the same row, so clicking the text checks the box and
        // strikes the text through.
        CheckBox box = (CheckBox) ((ViewGroup) item.getParent()).getChildAt(0);
        assertTrue(box.isChecked());
        assertTrue((item.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        CourseJobTest.reload();
        // The checked state is stored, as the check after reload shows.
        assertEquals(Boolean.TRUE, AllPlans.getByID(plan.getSelf_ID()).getChecklists().get("read"));

        // The add icon opens a dialog whose confirm button appends the typed item to the
        // checklist.
        details.findViewById(R.id.add_check_list_ic).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_add_to_checklist)).setText("solve");
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_addToChecklist).performClick();
        idle(Duration.ofSeconds(1));
        assertNotNull(findText(details.findViewById(R.id.checkListContainer), "solve"));

        CourseJobTest.reload();
        // A new checklist item is stored unchecked.
        assertEquals(Boolean.FALSE, AllPlans.getByID(plan.getSelf_ID()).getChecklists().get("solve"));
    }

    @Test
    public void courseCardsAndTestSheetsAddSearchAndOpenStopsTheTimer() throws Exception {
        PlanDetailsActivity details = openPlan(3600, 0, "read");
        // The add icon opens the card add screen, and the saved card belongs to the plan's course.
        details.findViewById(R.id.add_flash_card_ic).performClick();
        ActivityAddFlashcard add = AppRun.next(details, ActivityAddFlashcard.class);
        ((EditText) add.findViewById(R.id.et_flashcard_text)).setText("Q");
        Note card = FlashcardJobTest.save(add, 0, true);
        AppRun.returnResult(details, add);
        assertEquals(plan.getCourse().getSelf_ID(), card.getCourse().getSelf_ID());
        // The plan screen lists the one new card.
        assertEquals(1, ((RecyclerView) details.findViewById(R.id.flashCardRecyclerView)).getAdapter().getItemCount());

        // The no-test-sheet message is shown until a sheet exists.
        assertEquals(View.VISIBLE, details.findViewById(R.id.no_testSheet_err).getVisibility());
        details.findViewById(R.id.add_test_sheet_ic).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_test_sheet_tittle)).setText("Chapter 1");
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_test_sheet_size)).setText("40");
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_test_sheet_confirm).performClick();
        idle(Duration.ofSeconds(1));
        RecyclerView sheets = details.findViewById(R.id.testSheetRecyclerView);
        assertEquals(1, sheets.getAdapter().getItemCount());
        assertEquals(View.GONE, details.findViewById(R.id.no_testSheet_err).getVisibility());
        assertEquals("Chapter 1", plan.getCourse().getTestSheets().get(0).getTitle());

        SearchView search = details.findViewById(R.id.testSheetSearchView);
        // A query that matches no sheet empties the list, and clearing the query shows the sheet
        // again.
        search.setQuery("chapter 2", false);
        idle(Duration.ofSeconds(1));
        assertEquals(0, sheets.getAdapter().getItemCount());
        search.setQuery("", false);
        idle(Duration.ofSeconds(1));
        assertEquals(1, sheets.getAdapter().getItemCount());

        // Starting a timer and then opening a sheet after five minutes stops the study with 300 s
        // saved.
        tapStart(details);
        idle(Duration.ofMinutes(5));
        sheets.findViewHolderForAdapterPosition(0).itemView.performClick();
        systemStopsService();
        assertEquals("studying stops with the saved time", 300, plan.getPassedTime());
        // The sheet opens TestActivity, carrying the plan id and the sheet's id as extras.
        Intent test = shadowOf(details).getNextStartedActivity();
        assertEquals(TestActivity.class.getName(), test.getComponent().getClassName());
        assertEquals(plan.getSelf_ID(), test.getStringExtra("planID"));
        assertEquals(plan.getCourse().getTestSheets().get(0).getSelf_ID(), test.getIntExtra("testSheet", -1));
    }

    /** A first start, a plan of today added as AddPlanActivity adds it, then its row on the home screen tapped. */
    private PlanDetailsActivity openPlan(int duration, int extraTime, String item) throws Exception {
        main = AppRun.firstStart();
        AppRun.closeTutorial(main);
        // A LinkedHashMap of one item set to false, the unchecked state.
        LinkedHashMap<String, Boolean> checklist = new LinkedHashMap<>();
        checklist.put(item, false);
        // addPlanWithRepeating takes the plan and a list holding only today and returns the new
        // ids; the first is today's plan.
        String id = DailyInformationHandler.addPlanWithRepeating(new Plan(AllCourses.getAllCourses().get(0), duration, checklist, extraTime),
                new ArrayList<>(Collections.singletonList(GetDay.getDay()))).get(0);
        plan = AllPlans.getByID(id);
        // resetPlans redraws today's rows so the new plan has a row to tap.
        main.resetPlans();
        ((ViewGroup) main.findViewById(R.id.todayPlanesContainer)).getChildAt(0).performClick();
        // The row click starts the details screen for a result with PLAN_DETAIL_REQUEST; the test
        // builds that activity from the started intent itself.
        ShadowActivity.IntentForResult opened = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(MainActivity.PLAN_DETAIL_REQUEST, opened.requestCode);
        PlanDetailsActivity details = Robolectric.buildActivity(PlanDetailsActivity.class, opened.intent).setup().get();
        AppRun.closeTutorial(details);
        return details;
    }

    /**
     * Taps start and lets the system run the service it asked for. The service is created before the
     * tap: the screen waits for it on the main looper, which the controller would otherwise idle forever.
     */
    private void tapStart(PlanDetailsActivity details) {
        service = Robolectric.buildService(PlanService.class).create();
        details.findViewById(R.id.tv_play_or_pause_plan).performClick();
        // The intent the screen started is handed to the already created service, whose
        // startCommand begins the study.
        service.withIntent(shadowOf(app).getNextStartedService()).startCommand(0, 1);
    }

    /** The system destroys the service once it stopped itself. */
    private void systemStopsService() {
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        service.destroy();
        // Destroying the service clears the static PlanService.planService.
        assertNull(PlanService.planService);
    }

    private static void idle(Duration time) {
        // idleFor moves the main looper's clock forward and runs each task that falls due, which
        // is what lets the study timer tick.
        shadowOf(Looper.getMainLooper()).idleFor(time);
    }

    private Notification notification(int id) {
        // Returns null when no notification with this id is posted, which the assertNull checks
        // rely on.
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(id);
    }

    private float coin() {
        // Reads the coin balance from the shared preferences under SharedPrefManager.COIN.
        return new SharedPrefManager(app).getFloat(SharedPrefManager.COIN);
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * A depth-first search that returns the first TextView whose text equals the given string, or
     * null.
     */
    private static TextView findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()))
            return (TextView) view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null)
                    return found;
            }
        return null;
    }
}

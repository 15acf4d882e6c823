/*
 * Checks what the data classes keep when written through DatabaseAdapter and read back by a new
 * adapter. Before each test a fresh adapter goes into the static MainActivity.databaseAdapter,
 * gets a start date and is loaded; reload replaces it the same way without setStartDate, as a new
 * start of the app would. Making a course, note, sheet or plan is enough to store it and give it
 * an id, as the reads after reload show, and the tests find them again through the static lookups
 * AllCourses, AllNotes, AllPlans, AllTestSheets and DailyInformationHandler. The cases are
 * persistence, id counters after a reload, plan time running into extra time with its coin charge,
 * removing a note, and replacing a course's sheets.
 */
package com.velnodex.myclock.Database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.velnodex.myclock.MainActivity;
import com.velnodex.myclock.TestSheet.TestSheet;
import com.velnodex.myclock.litner.LitnerBox_Back;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

/** Issue 5: what the data classes keep through DatabaseAdapter on SQLite. */
@RunWith(RobolectricTestRunner.class)
public class DataRulesTest {
    private final Context ctx = RuntimeEnvironment.getApplication();

    @Before
    public void start() {
        MainActivity.databaseAdapter = new DatabaseAdapter(ctx);
        // setStartDate is called only here, on the first adapter of each test.
        MainActivity.databaseAdapter.setStartDate();
        MainActivity.databaseAdapter.load();
    }

    /** A new adapter reading what the last one stored, as a new start of the app does. */
    private void reload() {
        MainActivity.databaseAdapter = new DatabaseAdapter(ctx);
        MainActivity.databaseAdapter.load();
    }

    private static Note note(String title, Course course) {
        // A one-part note: a single type byte of 2, passed on as it stands, and one text; it is
        // also added to the course.
        Note note = new Note(title, new ArrayList<>(Collections.singletonList((byte) 2)),
                new ArrayList<>(Collections.singletonList("text of " + title)), course);
        course.addNote(note);
        return note;
    }

    /**
     * Turns varargs into the ArrayList<Long> of days that addPlanWithRepeating takes.
     */
    private static ArrayList<Long> days(long... days) {
        ArrayList<Long> list = new ArrayList<>();
        for (long day : days) list.add(day);
        return list;
    }

    @Test
    public void writtenDataIsThereAfterANewLoad() throws Exception {
        Course course = new Course("X", 0, 60000, false);
        Note note = note("t", course);
        // One plan of 3600 s with 600 s of extra time on day 2; the call returns one plan id for
        // each day.
        String planID = DailyInformationHandler.addPlanWithRepeating(new Plan(course, 3600, null, 600), days(2)).get(0);
        reload();

        Course read = AllCourses.getCourseByName("X");
        assertEquals(course.getSelf_ID(), read.getSelf_ID());
        assertEquals(60000, read.getT1());
        assertEquals("t", AllNotes.getByID(note.getSelf_ID()).getTitle());
        assertEquals(Collections.singletonList("text of t"), AllNotes.getByID(note.getSelf_ID()).getData());
        assertEquals(Collections.singletonList(note), read.getNotes());
        Plan plan = AllPlans.getByID(planID);
        assertEquals(3600, plan.getDuration());
        assertEquals(600, plan.getExtraTime());
        assertEquals(read, plan.getCourse());
        // The day's record for day 2 lists the plan read back after the reload.
        assertEquals(Collections.singletonList(plan), DailyInformationHandler.getByDay(2L).getPlans());
    }

    @Test
    public void idsCountOnAfterAReload() throws Exception {
        Course first = new Course("A", 0, 60000, false, new ArrayList<>(Collections.singletonList(new TestSheet("S", 5))));
        Note firstNote = note("n", first);
        int firstSheet = first.getTestSheets().get(0).getSelf_ID();
        ArrayList<String> planIDs = DailyInformationHandler.addPlanWithRepeating(new Plan(first, 60, null, 0), days(0, 1, 2));
        // A plan id is "group day": a group number, a space, then the day, so three days share one
        // group, e.g. "4 0", "4 1", "4 2".
        String group = planIDs.get(0).split(" ")[0];
        assertEquals(Arrays.asList(group + " 0", group + " 1", group + " 2"), planIDs);
        reload();

        Course second = new Course("B", 1, 60000, true);
        // Counters go on from the stored values after a reload: the next course, note and sheet
        // each get the last id plus 1.
        assertEquals(first.getSelf_ID() + 1, second.getSelf_ID());
        assertEquals(firstNote.getSelf_ID() + 1, note("m", second).getSelf_ID());
        TestSheet sheet = new TestSheet("T", 3);
        second.addTestSheet(sheet);
        assertEquals(firstSheet + 1, sheet.getSelf_ID());
        String next = DailyInformationHandler.addPlanWithRepeating(new Plan(second, 60, null, 0), days(0)).get(0);
        // The next plan takes the next group: after group 4 it is "5 0".
        assertEquals((Integer.parseInt(group) + 1) + " 0", next);
    }

    @Test
    public void studyTimeRunsIntoExtraTimeAndChargesCoin() throws Exception {
        Coin coin = new Coin(ctx);
        coin.setCoin(50);
        Course course = new Course("X", 0, 60000, false);
        Plan plan = AllPlans.getByID(DailyInformationHandler.addPlanWithRepeating(new Plan(course, 3600, null, 600), days(0)).get(0));

        // The result reads "state_seconds": state 0 while in the planned 3600 s; 1800 s are
        // charged at PAY_FOR_ONE_SECOND_PLAN each.
        assertEquals("0_1800", plan.increaseStudyTimeAndUpdateCoin(ctx, 0, 1800));
        assertEquals(50 - 1800 * Coin.PAY_FOR_ONE_SECOND_PLAN, new SharedPrefManager(ctx).getFloat(SharedPrefManager.COIN), 1e-4);
        assertFalse(plan.isOnExtraTime());
        // The second 1800 s reach 3600, so the state is 1 and the plan is on its extra time.
        assertEquals("1_1800", plan.increaseStudyTimeAndUpdateCoin(ctx, 0, 1800));
        assertTrue(plan.isOnExtraTime());
        // 1000 s are asked for but only 600 s of extra time remain, so 600 count, the state is 2
        // and the plan is over: 3600 + 600 = 4200 passed.
        assertEquals("2_600", plan.increaseStudyTimeAndUpdateCoin(ctx, 0, 1000));
        assertTrue(plan.isOver());
        assertFalse(plan.isOnExtraTime());
        assertEquals(4200, plan.getPassedTime());
        reload();
        assertEquals(4200, AllPlans.getByID(plan.getSelf_ID()).getStudyTime());
        assertEquals(50 - 4200 * Coin.PAY_FOR_ONE_SECOND_PLAN, new SharedPrefManager(ctx).getFloat(SharedPrefManager.COIN), 1e-4);

        // With 0.1 coin the next plan answers state -1, with the full 3600 s in the result.
        new Coin(ctx).setCoin(0.1f);
        Plan poor = AllPlans.getByID(DailyInformationHandler.addPlanWithRepeating(new Plan(course, 7200, null, 0), days(0)).get(0));
        assertEquals("-1_3600", poor.increaseStudyTimeAndUpdateCoin(ctx, 0, 3600));
    }

    @Test
    public void removingANoteTakesItOutOfItsCourseAndTheBoxes() throws Exception {
        // The boxes are read before any note is added to them.
        LitnerBox_Back.readAndShiftBoxes(ctx);
        Course course = new Course("X", 0, 60000, false);
        Note gone = note("gone", course), kept = note("kept", course);
        LitnerBox_Back.addNote(gone);
        LitnerBox_Back.addNote(kept);
        // Marking the note seen today means removal must also clear it from today's seen ids,
        // checked after the reload.
        gone.seen();

        AllNotes.removeByNote(gone);
        assertEquals(Collections.singletonList(kept), course.getNotes());
        assertEquals(LitnerBox_Back.NOT_IN_BOXES, (int) LitnerBox_Back.getNoteStatus(gone));
        assertNotEquals(LitnerBox_Back.NOT_IN_BOXES, (int) LitnerBox_Back.getNoteStatus(kept));
        // Box 0 keeps only the kept note's id.
        assertEquals(Collections.singletonList(kept.getSelf_ID()), MainActivity.databaseAdapter.getBox(0));
        reload();
        assertNull(AllNotes.getByID(gone.getSelf_ID()));
        assertEquals(Collections.singletonList(kept), AllCourses.getByID(course.getSelf_ID()).getNotes());
        assertTrue(DailyInformationHandler.getToday().getTodaySeenNoteIDs().isEmpty());
    }

    @Test
    public void aCourseChangeDropsTheSheetsLeftOut() throws Exception {
        TestSheet a = new TestSheet("A", 5);
        Course course = new Course("X", 0, 60000, false, new ArrayList<>(Collections.singletonList(a)));
        int aID = a.getSelf_ID();
        TestSheet b = new TestSheet("B", 10);
        // The new list leaves A out, so A is dropped from the store, and B gets an id and the
        // course.
        course.changeCourse("Y", 2, 90000, true, new ArrayList<>(Collections.singletonList(b)));

        assertNull(AllTestSheets.getByID(aID));
        assertEquals(Collections.singletonList(b), course.getTestSheets());
        assertNotEquals(-1, b.getSelf_ID());
        assertEquals(course, b.getCourse());
        // A title set after the change is stored without another save call, as the reload shows.
        b.setTitle("C");
        reload();
        Course read = AllCourses.getByID(course.getSelf_ID());
        assertEquals("Y", read.getName());
        assertNull(AllTestSheets.getByID(aID));
        assertEquals(1, read.getTestSheets().size());
        TestSheet readB = read.getTestSheets().get(0);
        assertEquals(b.getSelf_ID(), readB.getSelf_ID());
        assertEquals("C", readB.getTitle());
        assertEquals(10, readB.getSize());
        assertEquals(read, readB.getCourse());
    }
}

/*
 * Hands out increasing integer IDs for courses, plans, notes and test sheets. Counters are read
 * from MainActivity.databaseAdapter when the class first loads. Each allocation bumps the cached
 * counter and writes it back at once.
 */
package com.velnodex.myclock.Database;

import com.velnodex.myclock.MainActivity;

public class MaxID {
    /**
     * Keys passed to the adapter to choose which stored counter to read or update.
     */
    public static final int COURSE_MAX_ID=1 , PLAN_MAX_ID=2 , NOTE_MAX_ID = 3,TEST_SHEET_MAX_ID = 4;
    public static int courseMaxID=-1, noteMaxID=-1 , planMaxID=-1 ,  testSheetMaxID=-1;

    static {
        load();
    }

    public static void load(){
        courseMaxID = MainActivity.databaseAdapter.getMaxID(COURSE_MAX_ID);
        planMaxID = MainActivity.databaseAdapter.getMaxID(PLAN_MAX_ID);
        noteMaxID = MainActivity.databaseAdapter.getMaxID(NOTE_MAX_ID);
        testSheetMaxID = MainActivity.databaseAdapter.getMaxID(TEST_SHEET_MAX_ID);
    }

    /**
     * Returns the stored maximum plus one and saves that value, so the next call returns one more.
     */
    public static int courseMaxID(){
        courseMaxID++;
        MainActivity.databaseAdapter.updateMaxID(COURSE_MAX_ID, courseMaxID);
        return courseMaxID;
    }

    public static int planMaxID(){
        planMaxID++;
        MainActivity.databaseAdapter.updateMaxID(PLAN_MAX_ID, planMaxID);
        return planMaxID;
    }

    public static int noteMaxID(){
        noteMaxID++;
        MainActivity.databaseAdapter.updateMaxID(NOTE_MAX_ID, noteMaxID);
        return noteMaxID;
    }

    public static int testSheetMaxID(){
        testSheetMaxID++;
        MainActivity.databaseAdapter.updateMaxID(TEST_SHEET_MAX_ID, testSheetMaxID);
        return testSheetMaxID;
    }
}

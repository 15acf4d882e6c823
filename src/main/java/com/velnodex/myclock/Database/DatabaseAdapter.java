/*
 * Opens one writable SQLite database and keeps each record type in its own table, keyed by its ID
 * written as text. Writes use replace-on-conflict, so adding and updating a record are the same
 * call. load runs once to read every table into the static holders, after the start date and
 * MaxID, and then restores the coin and settings from preferences. The holders write changes back
 * through the package-private put and remove methods. Boxes, max IDs and the last seen day are
 * read one row or preference at a time on demand.
 */
package com.velnodex.myclock.Database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velnodex.myclock.TestSheet.TestSheet;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import ir.hamsaa.persiandatepicker.util.PersianCalendar;

/**
 * SQLite store of the app's records. Every table holds rows of (id, data) where data is the Gson
 * JSON of one record; the start date, the last seen day, coin and settings live in preferences.
 */
public class DatabaseAdapter {
    private static final String DAYS = "days", COURSES = "courses", PLANS = "plans", NOTES = "notes",
            TEST_SHEETS = "testSheets", BOXES = "boxes", MAX_IDS = "maxIDs";
    private final Context context;
    private final SQLiteDatabase db;
    private final Gson gson = new Gson();

    public DatabaseAdapter(Context context) {
        // Keeps the application context, which outlives any single activity that creates the
        // adapter.
        this.context = context.getApplicationContext();
        db = new Helper(this.context).getWritableDatabase();
    }

    private static class Helper extends SQLiteOpenHelper {
        Helper(Context context) {
            // Schema version 1; onUpgrade has no steps.
            super(context, "myclock.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // All seven tables share the same two columns; TEXT ids hold both integer and string
            // keys.
            for (String table : new String[]{DAYS, COURSES, PLANS, NOTES, TEST_SHEETS, BOXES, MAX_IDS})
                db.execSQL("CREATE TABLE " + table + " (id TEXT PRIMARY KEY, data TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }

    /**
     * True until the intro has been finished, so an intro left halfway starts over.
     */
    public boolean isFirstTime() {
        return !new SharedPrefManager(context).getBoolean(SharedPrefManager.INTRO_FINISH);
    }

    /**
     * Starts at 00:00 of the install day, so every check against the start accepts that whole day.
     */
    public void setStartDate() {
        PersianCalendar start = new PersianCalendar();
        // Clears the hour, minute and second, and the next line clears milliseconds, leaving
        // midnight of today.
        start.set(start.get(Calendar.YEAR), start.get(Calendar.MONTH), start.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
        start.set(Calendar.MILLISECOND, 0);
        GetDay.setStartDate(start, context);
    }

    /**
     * Reads everything stored into the static holders. Courses come before test sheets are used,
     * and notes and plans resolve their course by id when asked.
     */
    public void load() {
        GetDay.loadStartDate(context);
        MaxID.load();

        HashMap<Long, DailyInformation> days = new HashMap<>();
        // Records are keyed by the ID inside their own JSON, not by the row's id column.
        for (DailyInformation day : readAll(DAYS, DailyInformation.class))
            days.put(day.getDayNum(), day);
        DailyInformationHandler.load(days);

        HashMap<Integer, Course> courses = new HashMap<>();
        for (Course course : readAll(COURSES, Course.class))
            courses.put(course.getSelf_ID(), course);
        AllCourses.load(courses);

        HashMap<String, Plan> plans = new HashMap<>();
        for (Plan plan : readAll(PLANS, Plan.class))
            plans.put(plan.getSelf_ID(), plan);
        AllPlans.load(plans);

        HashMap<Integer, Note> notes = new HashMap<>();
        for (Note note : readAll(NOTES, Note.class))
            notes.put(note.getSelf_ID(), note);
        AllNotes.load(notes);

        AllTestSheets.load();

        SharedPrefManager sharedPrefManager = new SharedPrefManager(context);
        Coin coin = new Coin(context);
        coin.setCoin(sharedPrefManager.getFloat(SharedPrefManager.COIN));
        coin.setActivated(sharedPrefManager.getBoolean(SharedPrefManager.ACTIVATED), false);
        new Setting(context).load();
    }

    public void addDay(int day, DailyInformation dailyInformation) {
        put(DAYS, day, dailyInformation);
    }

    public void updateDay(int day, DailyInformation dailyInformation) {
        put(DAYS, day, dailyInformation);
    }

    /**
     * -1 for a type that was never stored, so MaxID hands out 0 first.
     */
    public int getMaxID(int type) {
        String data = read(MAX_IDS, type);
        // The value is stored as the JSON of an int, which is plain digits, so parseInt reads it
        // back.
        return data == null ? -1 : Integer.parseInt(data);
    }

    public void updateMaxID(int type, int maxID) {
        put(MAX_IDS, type, maxID);
    }

    public void addTestSheet(int id, TestSheet testSheet) {
        put(TEST_SHEETS, id, testSheet);
    }

    public void updateTestSheet(int id, TestSheet testSheet) {
        put(TEST_SHEETS, id, testSheet);
    }

    public void removeTestSheet(int id) {
        remove(TEST_SHEETS, id);
    }

    public HashMap<Integer, TestSheet> getTestSheet() {
        HashMap<Integer, TestSheet> testSheets = new HashMap<>();
        for (TestSheet testSheet : readAll(TEST_SHEETS, TestSheet.class))
            testSheets.put(testSheet.getSelf_ID(), testSheet);
        return testSheets;
    }

    /**
     * Note ids of Leitner box index (0 to 34); empty when the box was never written.
     */
    public ArrayList<Integer> getBox(int index) {
        String data = read(BOXES, index);
        if (data == null) return new ArrayList<>();
        // The TypeToken carries the generic list type, which Gson cannot get from ArrayList.class
        // alone.
        return gson.fromJson(data, new TypeToken<ArrayList<Integer>>() {
        }.getType());
    }

    public void updateBox(int index, ArrayList<Integer> noteIDs) {
        put(BOXES, index, noteIDs);
    }

    public void setLastSeen(Long day) {
        new SharedPrefManager(context).putLong(SharedPrefManager.LAST_SEEN, day);
    }

    public Long getLastSeen() {
        return new SharedPrefManager(context).getLong(SharedPrefManager.LAST_SEEN);
    }

    void putCourse(Course course) {
        put(COURSES, course.getSelf_ID(), course);
    }

    void putPlan(Plan plan) {
        put(PLANS, plan.getSelf_ID(), plan);
    }

    void removePlan(String id) {
        remove(PLANS, id);
    }

    void putNote(Note note) {
        put(NOTES, note.getSelf_ID(), note);
    }

    void removeNote(int id) {
        remove(NOTES, id);
    }

    private void put(String table, Object id, Object record) {
        ContentValues values = new ContentValues();
        // String.valueOf lets integer and string IDs share the TEXT column; CONFLICT_REPLACE
        // overwrites any row with the same id.
        values.put("id", String.valueOf(id));
        values.put("data", gson.toJson(record));
        db.insertWithOnConflict(table, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    private void remove(String table, Object id) {
        // The id is passed as a bound argument, not joined into the SQL text.
        db.delete(table, "id = ?", new String[]{String.valueOf(id)});
    }

    private String read(String table, Object id) {
        try (Cursor cursor = db.query(table, new String[]{"data"}, "id = ?",
                new String[]{String.valueOf(id)}, null, null, null)) {
            // Null when no row has this id; the try block closes the cursor either way.
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }

    private <T> ArrayList<T> readAll(String table, Class<T> type) {
        ArrayList<T> records = new ArrayList<>();
        // No ORDER BY is given, so rows come back in no set order; callers key them by ID.
        try (Cursor cursor = db.query(table, new String[]{"data"}, null, null, null, null, null)) {
            while (cursor.moveToNext())
                records.add(gson.fromJson(cursor.getString(0), type));
        }
        return records;
    }
}

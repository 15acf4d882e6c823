/*
 * Typed wrapper over one private SharedPreferences file, addressed by the key constants declared
 * here. Every put and get opens the same named file through the stored Context, so separate
 * instances share data and need no setup beyond construction. Writes go through apply, which
 * updates the in-memory copy at once and saves to disk in the background, so a get right after a
 * put sees the new value. The static keyToType map records the value type for some keys.
 */
package com.velnodex.myclock.Database;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

public class SharedPrefManager {
    /**
     * Name of the preferences file; changing it makes all saved values look missing.
     */
    private static final String SHARED_PREF_NAME = "HowYoDoingBabe";
    private final Context mCtx;

    /**
     * Key strings. Renaming a value leaves the data already saved under the old key unreachable,
     * and each key should keep the one type it was first written with.
     */
    public static final String START_DATE = "startDate"; //long
    public static final String LAST_SEEN = "lastSeen"; //long
    public static final String GOAL_TIME = "timeGoal"; //long
    public static final String HOUR_OF_REMINDER = "hourOfReminder";
    public static final String MINUTE_OF_REMINDER = "minuteOfReminder";
    public static final String ADS_LIST_KEY = "adList";
    public static final String FEEDS_QUEUE_KEY = "feedqueue";
    public static final String REED_FEEDS_KEY = "feedids";
    public static final String IS_SHOW_PROGRESS_ON = "showProgress"; //Boolean
    public static final String IS_NOTE_REMINDER_ON = "noteReminder";
    public static final String USAGE = "usage"; //Integer
    public static final String COIN = "coin";

    public static final String USE_INDEXES = "useIndexes"; //String

    public static final String LAST_SHARPEN_PRICE = "lastsharpenprice";
    public static final String LAST_COIN_PRICE = "lastcoinPrice";
    public static final String FILE_READ_NUM = "fileReadNum"; //int
    public static final String AD_LAST_TIME_IN_MILLIS = "adTime";
    public static final String LAST_NOTIFY_AD = "lastNotifyAd";
    public static final String LAST_UPDATE_CHECK_TIME = "lastupdatecheck";


    public static final String ALWAYS_DO_THIS = "always";
    public static final String LANGUAGE = "language";
    public static final String ACTIVATED = "active";
    public static final String UPDATING_SQL_3 = "sql3...";
    public static final String INTRO_FINISH = "introFinish";

    public static final String GOAL_TITTLE = "goal"; // String
    public static final String SENTENCES = "sentences"; // String

    public static final String TUTORIAL = "seeTutorial";

    public static final String SETTING_ANIMATIONS = "animations";
    public static final String SETTING_REMIND_ADS = "remindAds";


    public static final String STUDYING_PLAN_ID = "studyingPlanId";
    public static final String STUDYING_PLAN_START = "startPlanTime";


    /**
     * Type labels used as the values in keyToType.
     */
    static final String TYPE_INT = "Integer";
    static final String TYPE_LONG = "Long";
    static final String TYPE_STRING = "String";
    static final String TYPE_BOOL = "Boolean";


    /**
     * Key-to-type lookup, filled once by the static block when the class loads. Keys not put here,
     * such as the boolean ones, have no entry, so a lookup returns null.
     */
    static final HashMap<String, String> keyToType = new HashMap<>();

    //  ============== map key to value type ==========================
    static {

        keyToType.put(START_DATE, TYPE_LONG);
        keyToType.put(LAST_SEEN, TYPE_LONG);
        keyToType.put(GOAL_TIME, TYPE_LONG);

        keyToType.put(USAGE, TYPE_INT);
        keyToType.put(FILE_READ_NUM, TYPE_INT);

        keyToType.put(USE_INDEXES, TYPE_STRING);
        keyToType.put(GOAL_TITTLE, TYPE_STRING);
        keyToType.put(SENTENCES, TYPE_STRING);
        // A literal key with no matching constant is also recorded as a string.
        keyToType.put("Hello Sharpener", TYPE_STRING);


    }

    public SharedPrefManager(Context mCtx) {
        // Only the Context is kept; the preferences object is looked up on every call.
        this.mCtx = mCtx;

    }

    // ~~~~~~~~~~~INT~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~

    public void putInt(String KEY, int value) {
        // Mode 0 is Context.MODE_PRIVATE, so only this app can read the file.
        SharedPreferences prefs = mCtx.getSharedPreferences(SHARED_PREF_NAME, 0);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(KEY, value);
        editor.apply();

    }


    public Integer getInt(String KEY) {
        SharedPreferences prefs = mCtx.getSharedPreferences(SHARED_PREF_NAME, 0);
        // A missing key returns -1, so a stored -1 cannot be told apart from no value. Reading a
        // key that was saved with another type throws ClassCastException.
        return prefs.getInt(KEY, -1);
    }
    public Integer getInt(String KEY,int defaultValue) {
        SharedPreferences prefs = mCtx.getSharedPreferences(SHARED_PREF_NAME, 0);
        return prefs.getInt(KEY, defaultValue);
    }


    //~~~~~~~~~~~~STRING~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~

    public void putString(String KEY, String value) {
        SharedPreferences prefs = mCtx.getSharedPreferences(SHARED_PREF_NAME, 0);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(KEY, value);
        editor.apply();

    }


    public String getString(String KEY) {

        // Missing keys yield null here, so callers must check for it.
        return getString(KEY, null);

    }
    public String getString(String KEY,String defaultAnswer) {
        SharedPreferences prefs = mCtx.getSharedPreferences(SHARED_PREF_NAME, 0);
        return prefs.getString(KEY, defaultAnswer);
    }

    //~~~~~~~~~~~~BOOL ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~

    public void putBoolean(String KEY, Boolean value) {
        SharedPreferences prefs = mCtx.getSharedPreferences(SHARED_PREF_NAME, 0);
        SharedPreferences.Editor editor = prefs.edit();
        // value is unboxed here, so a null Boolean throws NullPointerException; putLong and
        // putFloat behave the same way.
        editor.putBoolean(KEY, value);
        editor.apply();

    }


    public Boolean getBoolean(String KEY) {
        // Missing keys read as false.
        return getBoolean(KEY, false);
    }

    public Boolean getBoolean(String KEY, boolean defaultValue) {
        SharedPreferences prefs = mCtx.getSharedPreferences(SHARED_PREF_NAME, 0);
        return prefs.getBoolean(KEY, defaultValue);
    }

    //~~~~~~~~~~~~~~~~~~LONG~~~~~~~~~~~~~~~~~~~~~~~~~~~~~
    public void putLong(String KEY, Long value) {
        SharedPreferences prefs = mCtx.getSharedPreferences(SHARED_PREF_NAME, 0);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(KEY, value);
        editor.apply();

    }


    public Long getLong(String KEY) {

        SharedPreferences prefs = mCtx.getSharedPreferences(SHARED_PREF_NAME, 0);
        // A missing key returns -1, boxed into a Long.
        Long value = prefs.getLong(KEY, -1);
        return value;
    }
    public Long getLong(String KEY,long defaultValue) {

        SharedPreferences prefs = mCtx.getSharedPreferences(SHARED_PREF_NAME, 0);
        Long value = prefs.getLong(KEY, defaultValue);
        return value;
    }


//FLOAT ********************************

    public void putFloat(String KEY, Float value) {
        SharedPreferences prefs = mCtx.getSharedPreferences(SHARED_PREF_NAME, 0);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putFloat(KEY, value);
        editor.apply();

    }


    public Float getFloat(String KEY) {

        SharedPreferences prefs = mCtx.getSharedPreferences(SHARED_PREF_NAME, 0);
        // A missing key returns -1.0f.
        Float value = prefs.getFloat(KEY, -1);
        return value;
    }



}

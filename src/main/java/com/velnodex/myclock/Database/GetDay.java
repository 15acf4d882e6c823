/*
 * Numbers days relative to a stored start date, converts between day numbers and timestamps, and
 * works out Saturday-to-Friday week bounds. The start date is held in a static field that
 * loadStartDate fills from SharedPrefManager and setStartDate replaces and saves there. One of
 * these must run before any method that reads startDate. Day numbers come from numDaysBetween
 * through dayMinusStart and go back to times through DayToMillisTime.
 */
package com.velnodex.myclock.Database;

import android.content.Context;
import android.util.Log;

import com.velnodex.myclock.Utils.PersianEnglishCalender;

import java.util.Calendar;

import ir.hamsaa.persiandatepicker.util.PersianCalendar;

public class GetDay{

    /**
     * Origin for day numbering, shared by every conversion here; it stays null until loadStartDate
     * or setStartDate runs.
     */
    private static PersianCalendar startDate ;

    static void loadStartDate(Context context) {
        SharedPrefManager manager = new SharedPrefManager(context);
        startDate = new PersianCalendar(manager.getLong("startDate"));
        Log.d("StartDate", "loadStartDate  " + startDate.getPersianShortDateTime());
    }

    public static PersianEnglishCalender getFirstDayOfWeek(Context context, PersianCalendar persianCalendar){
        return dayToPersianCalender(context , getFirstDayOfWeekNum(persianCalendar));
    }

    /**
     * Returns the day number of the Saturday that starts the given date's week; a Monday
     * (DAY_OF_WEEK 2) with day number 20 gives 18.
     */
    public static long getFirstDayOfWeekNum(PersianCalendar persianCalendar){
        int numberOfDay = persianCalendar.get(Calendar.DAY_OF_WEEK);
        // Saturday is Calendar's 7; mapping it to 0 makes Saturday the week start.
        if(numberOfDay==7)
            numberOfDay=0;
        return (getDay(persianCalendar ))- numberOfDay;
    }

    public static PersianEnglishCalender getLastDayOfWeek(Context context, PersianCalendar persianCalendar){
        int numberOfDay = persianCalendar.get(Calendar.DAY_OF_WEEK);
        if(numberOfDay==7)
            numberOfDay=0;
        // Adding 6 past the week start lands on Friday; that Monday gives 20 + 6 - 2 = 24.
        return dayToPersianCalender(context , (getDay(persianCalendar) + 6 - numberOfDay));
    }

    /**
     * Replaces the in-memory origin and saves it as millis under the same key loadStartDate reads.
     */
    static void setStartDate(PersianCalendar persianCalendar, Context context ) {
        startDate = persianCalendar;
        SharedPrefManager sharedPrefManager = new SharedPrefManager(context);
        sharedPrefManager.putLong("startDate",persianCalendar.getTimeInMillis());
        sharedPrefManager.putLong("startDate",persianCalendar.getTimeInMillis());
        Log.d("StartDate", "setStartDate  "+ persianCalendar.getPersianShortDateTime());

    }

    public static PersianCalendar getStartDate() {
        return startDate;
    }

    public static Long getDay() {
        return dayMinusStart(System.currentTimeMillis());
    }

    public static Long getDay(long time) {
        return dayMinusStart(time);
    }

    public static Long getDay(PersianCalendar persianCalendar) {
        return dayMinusStart(persianCalendar.getTimeInMillis());
    }

    public static Long DayToMillisTime(Long day){
        // Works on a copy so startDate is not moved; the result keeps startDate's time of day.
        PersianCalendar c = new PersianCalendar(startDate.getTimeInMillis());
        // Adding to DAY_OF_WEEK shifts by whole days, and negative day numbers step back before
        // the start.
        c.add(Calendar.DAY_OF_WEEK , day.intValue());
        return c.getTimeInMillis();
    }

    public static PersianEnglishCalender dayToPersianCalender(Context context ,Long day){
        return new PersianEnglishCalender(context , DayToMillisTime(day));
    }

    private static Long dayMinusStart(long timeMiliS  ){
        return numDaysBetween(startDate.getTimeInMillis(),  timeMiliS);
    }

    public static int getMonthByDay(Long nowDay){
        return new PersianCalendar(DayToMillisTime(nowDay)).getPersianMonth();
    }

    /**
     * Counts calendar days from millis1 to millis2, positive when millis2 is later and negative
     * when earlier.
     */
    public static long numDaysBetween(long millis1, long millis2) {
        PersianCalendar c1 = new PersianCalendar();
        int sign;
        // millis1 always ends up holding the later time
        if (millis2 < millis1) {
            sign = -1;
        } else {
            sign = 1;
            long temp;
            temp = millis2;
            millis2 = millis1;
            millis1 = temp;
        }
        c1.setTimeInMillis(millis1);
        int startYear = c1.get(Calendar.YEAR);
        int days = 0;
        // Day-of-year of the later time minus that of the earlier time, plus the lengths of the
        // years in between.
        days += c1.get(Calendar.DAY_OF_YEAR);
        c1.setTimeInMillis(millis2);
        days -= c1.get(Calendar.DAY_OF_YEAR);

        // Example: earlier at day 10 of a 365-day year, later at day 5 of the next year, gives 5 -
        // 10 + 365 = 360.
        while(c1.get(Calendar.YEAR)<startYear){
            days += c1.getActualMaximum(Calendar.DAY_OF_YEAR);
            c1.add(Calendar.YEAR , 1);
        }

        return days* sign;
    }

    public static int calcPassedSecondsFrom0Clock() {
        PersianCalendar persianCalendar = new PersianCalendar();
        //set this time to 0 for get this date with 0:0:0 hour
        persianCalendar.set(persianCalendar.get(PersianCalendar.YEAR ), persianCalendar.get(PersianCalendar.MONTH), persianCalendar.get(PersianCalendar.DATE)
                , 0 , 0 , 0 );
        //seconds elapsed since midnight
        return (int) ((System.currentTimeMillis() -persianCalendar.getTimeInMillis())/1000);
    }

}

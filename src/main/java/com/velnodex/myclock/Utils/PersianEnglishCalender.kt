/*
 * Extends the Persian calendar so its long date strings and month and weekday names follow the app
 * language: Persian names when LocaleHelper reports Persian, otherwise transliterated month names
 * and English weekday names. Each name getter rereads the held Context, so the language is checked
 * per call, not fixed at construction. The companion offers the same month names without an
 * instance, indexed from zero.
 */
package com.velnodex.myclock.Utils

import android.content.Context

import ir.hamsaa.persiandatepicker.util.PersianCalendar
import ir.hamsaa.persiandatepicker.util.PersianCalendarConstants

import java.util.Calendar

class PersianEnglishCalender : PersianCalendar {

    val context: Context

    /**
     * Without millis the calendar starts at the current moment.
     */
    constructor(context: Context, millis: Long = System.currentTimeMillis()) : super(millis) {
        this.context = context
    }

    constructor(context: Context, persianCalendar: PersianCalendar) : this(context, persianCalendar.timeInMillis)


    override fun getPersianLongDate(): String {
        return "$persianWeekDayName  $persianDay  $persianMonthName  $persianYear"
    }

    override fun getPersianLongDateAndTime(): String {
        // Time parts are not zero-padded, so 9:05:03 prints as 9:5:3.
        return persianLongDate + "  " + get(Calendar.HOUR_OF_DAY) + ":" + get(Calendar.MINUTE) + ":" + get(Calendar.SECOND)
    }

    override fun getPersianMonthName(): String {
        return if (LocaleHelper.isPersian(context)) {
            // persianMonth runs from 1, so Farvardin (1) reads index 0.
            PersianCalendarConstants.persianMonthNames[persianMonth - 1]
        } else {
            englishMonthNames[persianMonth - 1]
        }
    }

    override fun getPersianWeekDayName(): String {
        val daysArrays = if (LocaleHelper.isPersian(context)) PersianCalendarConstants.persianWeekDays else englishWeekdayNames

        // Both name arrays begin with Saturday, so each Calendar constant is matched by name; in
        // java.util.Calendar SATURDAY is 7 and SUNDAY is 1.
        return when (get(DAY_OF_WEEK)) {
            SATURDAY -> daysArrays[0]
            SUNDAY -> daysArrays[1]
            MONDAY -> daysArrays[2]
            TUESDAY -> daysArrays[3]
            WEDNESDAY -> daysArrays[4]
            THURSDAY -> daysArrays[5]
            FRIDAY -> daysArrays[6]
            else -> daysArrays[6]
        }
    }


    companion object {
        private val englishWeekdayNames = arrayOf("Saturday", "Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday")


        private val englishMonthNames = arrayOf(
                "Farvardin", "Ordibehesht", "Khordad", "Tir", "Mordad", "Shahrivar",
                "Mehr", "Aban", "Azar", "Day", "Bahman", "Esfand")


        private fun isPersian(context: Context): Boolean {
            return LocaleHelper.isPersian(context)
        }

        /**
         * Unlike the instance getter, month is zero-based here: 0 gives the first month name.
         */
        fun getMonthName(context: Context, month: Int): String {
            return if (isPersian(context)) {
                PersianCalendarConstants.persianMonthNames[month]
            } else {
                englishMonthNames[month]
            }
        }

        fun getMonthArray(context: Context): Array<String> {
            return if (isPersian(context)) {
                PersianCalendarConstants.persianMonthNames
            } else {
                englishMonthNames
            }
        }
    }
}

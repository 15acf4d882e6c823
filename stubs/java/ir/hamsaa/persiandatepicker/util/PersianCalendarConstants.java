// Stand-in for ir.hamsaa.persiandatepicker (not served by the registry): Persian month and weekday names.
package ir.hamsaa.persiandatepicker.util;

public class PersianCalendarConstants {
    public static final String[] persianMonthNames = {"فروردین", "اردیبهشت", "خرداد", "تیر", "مرداد", "شهریور",
            "مهر", "آبان", "آذر", "دی", "بهمن", "اسفند"};

    /** Starts at Saturday, the first day of the Persian week. */
    public static final String[] persianWeekDays = {"شنبه", "یکشنبه", "دوشنبه", "سه‌شنبه", "چهارشنبه", "پنجشنبه", "جمعه"};
}

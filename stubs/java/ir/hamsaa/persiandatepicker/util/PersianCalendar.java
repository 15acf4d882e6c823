// Stand-in for ir.hamsaa.persiandatepicker (not served by the registry): a GregorianCalendar that reads and sets Persian (Jalali) dates by the 33-year-cycle arithmetic with break years.
package ir.hamsaa.persiandatepicker.util;

import java.util.GregorianCalendar;
import java.util.Locale;

public class PersianCalendar extends GregorianCalendar {
    /** Years where the Jalali leap cycle restarts (Borkowski's table). */
    private static final int[] BREAKS = {-61, 9, 38, 199, 426, 686, 756, 818, 1111, 1181, 1210, 1635, 2060,
            2097, 2192, 2262, 2324, 2394, 2456, 3178};

    public PersianCalendar() {
    }

    public PersianCalendar(long millis) {
        setTimeInMillis(millis);
    }

    /** Month is 1-based (Farvardin = 1); days outside the month roll into the neighbouring ones. Time of day is kept. */
    public void setPersianDate(int year, int month, int day) {
        add(DATE, j2d(year, month, day) - g2d(get(YEAR), get(MONTH) + 1, get(DAY_OF_MONTH)));
    }

    public void addPersianDate(int field, int amount) {
        if (field != YEAR && field != MONTH) {
            add(field, amount);
            return;
        }
        int[] p = toPersian();
        int months = p[0] * 12 + p[1] - 1 + (field == YEAR ? amount * 12 : amount);
        int y = Math.floorDiv(months, 12), m = Math.floorMod(months, 12) + 1;
        int length = m < 12 ? j2d(y, m + 1, 1) - j2d(y, m, 1) : j2d(y + 1, 1, 1) - j2d(y, 12, 1);
        setPersianDate(y, m, Math.min(p[2], length));
    }

    public int getPersianYear() {
        return toPersian()[0];
    }

    public int getPersianMonth() {
        return toPersian()[1];
    }

    public int getPersianDay() {
        return toPersian()[2];
    }

    public String getPersianMonthName() {
        return PersianCalendarConstants.persianMonthNames[getPersianMonth() - 1];
    }

    public String getPersianWeekDayName() {
        return PersianCalendarConstants.persianWeekDays[get(DAY_OF_WEEK) % 7];
    }

    public String getPersianLongDate() {
        return getPersianWeekDayName() + "  " + getPersianDay() + "  " + getPersianMonthName() + "  " + getPersianYear();
    }

    public String getPersianLongDateAndTime() {
        return getPersianLongDate() + "  " + get(HOUR_OF_DAY) + ":" + get(MINUTE) + ":" + get(SECOND);
    }

    public String getPersianShortDate() {
        int[] p = toPersian();
        return String.format(Locale.US, "%d/%02d/%02d", p[0], p[1], p[2]);
    }

    public String getPersianShortDateTime() {
        return getPersianShortDate() + String.format(Locale.US, " %02d:%02d:%02d", get(HOUR_OF_DAY), get(MINUTE), get(SECOND));
    }

    /** {year, month 1..12, day} of this calendar's date. */
    private int[] toPersian() {
        int gy = get(YEAR), jy = gy - 621;
        int[] r = jalCal(jy);
        int k = g2d(gy, get(MONTH) + 1, get(DAY_OF_MONTH)) - g2d(gy, 3, r[2]);
        if (k >= 0) {
            if (k <= 185) return new int[]{jy, 1 + k / 31, k % 31 + 1};
            k -= 186;
        } else {
            jy--;
            k += r[0] == 1 ? 180 : 179;
        }
        return new int[]{jy, 7 + k / 30, k % 30 + 1};
    }

    /** Julian day number of a Persian date. */
    private static int j2d(int jy, int jm, int jd) {
        int[] r = jalCal(jy);
        return g2d(r[1], 3, r[2]) + (jm - 1) * 31 - jm / 7 * (jm - 7) + jd - 1;
    }

    /** Julian day number of a Gregorian date (month 1..12). */
    private static int g2d(int gy, int gm, int gd) {
        int d = (gy + (gm - 8) / 6 + 100100) * 1461 / 4 + (153 * ((gm + 9) % 12) + 2) / 5 + gd - 34840408;
        return d - (gy + 100100 + (gm - 8) / 6) / 100 * 3 / 4 + 752;
    }

    /** For Persian year jy: {years since the last leap year (0 = leap), Gregorian year of its start, March day of its start}. */
    private static int[] jalCal(int jy) {
        int gy = jy + 621, leapJ = -14, jp = BREAKS[0], jump = 0;
        for (int i = 1; i < BREAKS.length; i++) {
            int jm = BREAKS[i];
            jump = jm - jp;
            if (jy < jm) break;
            leapJ += jump / 33 * 8 + jump % 33 / 4;
            jp = jm;
        }
        int n = jy - jp;
        leapJ += n / 33 * 8 + (n % 33 + 3) / 4;
        if (jump % 33 == 4 && jump - n == 4) leapJ++;
        int leapG = gy / 4 - (gy / 100 + 1) * 3 / 4 - 150;
        if (jump - n < 6) n = n - jump + (jump + 4) / 33 * 33;
        int leap = ((n + 1) % 33 - 1) % 4;
        return new int[]{leap == -1 ? 4 : leap, gy, 20 + leapJ - leapG};
    }
}

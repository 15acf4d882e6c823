/*
 * Seeds the built-in course sets for each requested series. For every index passed in, it creates
 * a fixed list of Course objects whose names come from string resources. Each Course is
 * constructed and not kept here, so whatever the creation achieves happens inside the Course
 * constructor. Indexes are handled in the order given, and a repeated index creates its courses
 * again.
 */
package com.velnodex.myclock.Database;

import android.content.Context;

import com.velnodex.myclock.R;

public class SeriesCourses {

    /**
     * Series indexes accepted by addSeriesCourses; any other value matches no case and adds
     * nothing.
     */
    static public final int OMUMI = 0;
    static public final int ENSANI = 1;
    static public final int RIAZI = 2;
    static public final int TAJROBI = 3;


   /**
    * Varargs, so a call with no indexes does nothing. The math and physics names appear in more
    * than one series, so passing RIAZI and TAJROBI together creates each of them twice.
    */
   public static void addSeriesCourses(Context context, int... indexes) {
        for (int i : indexes) {
            switch (i) {
                case OMUMI:

                    new Course(context.getString(R.string.course_persian), 0, 43200, false);
                    new Course(context.getString(R.string.course_arabic), 4, 48000, false);
                    // The third argument is written as a sum and comes to 40800.
                    new Course(context.getString(R.string.course_dini), 5, 33600 + 7200, false);
                    new Course(context.getString(R.string.course_english), 1, 48000, false);

                    break;

                case ENSANI:

                    new Course(context.getString(R.string.course_persian_specific), 11, 60000, true);
                    new Course(context.getString(R.string.course_arabic_specefic), 12, 60000, true);
                    new Course(context.getString(R.string.course_math), 2, 75000, true);
                    new Course(context.getString(R.string.course_economy), 3, 40000, true);
                    new Course(context.getString(R.string.course_history), 13, 50000, true);
                    new Course(context.getString(R.string.course_olum), 7, 45000, true);
                    new Course(context.getString(R.string.course_logic), 8, 60000, true);
                    new Course(context.getString(R.string.course_ravan), 9, 45000, true);
                    break;
                case RIAZI:

                    new Course(context.getString(R.string.course_math), 2, 92727, true);
                    new Course(context.getString(R.string.course_physic), 3, 73333, true);
                    new Course(context.getString(R.string.course_chimistry), 6, 60000, true);
                    break;
                case TAJROBI:

                    new Course(context.getString(R.string.course_math), 2, 94000, true);
                    new Course(context.getString(R.string.course_physic), 3, 74000, true);
                    new Course(context.getString(R.string.course_chimistry), 13, 60000, true);
                    new Course(context.getString(R.string.course_earth), 7, 48000, true);
                    new Course(context.getString(R.string.course_zist), 8, 43200, true);
                    break;
            }
        }
    }


}

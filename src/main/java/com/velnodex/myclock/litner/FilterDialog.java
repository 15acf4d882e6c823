/*
 * Keeps one checked flag per course, in the order getAllCourses returned them, and gives the
 * dialog a clone of it. Ticks change only the clone. Confirming with at least one course copies
 * the clone back into checked and passes the picked courses to the activity; cancel or an empty
 * choice leaves checked as it was.
 */
package com.velnodex.myclock.litner;

import android.app.AlertDialog;

import com.velnodex.myclock.Database.AllCourses;
import com.velnodex.myclock.Database.Course;
import com.velnodex.myclock.Dialogs.Toast;
import com.velnodex.myclock.Exceptions.DatabaseException;
import com.velnodex.myclock.R;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Lets the user pick the courses whose cards today's review shows (all at first). On confirm the
 * review is rebuilt with the picked courses; the picks stay for the next opening.
 */
public class FilterDialog {
    private final SeeTodayCardsActivity activity;
    private final ArrayList<Course> courses;
    private final boolean[] checked;

    public FilterDialog(SeeTodayCardsActivity activity) throws DatabaseException {
        this.activity = activity;
        // Courses are read once, so a course added later is not listed until a new FilterDialog is
        // made.
        courses = AllCourses.getAllCourses();
        checked = new boolean[courses.size()];
        Arrays.fill(checked, true);
    }

    public void showDialog() {
        String[] names = new String[courses.size()];
        for (int i = 0; i < names.length; i++)
            names[i] = courses.get(i).getName();
        boolean[] picks = checked.clone();
        new AlertDialog.Builder(activity)
                .setTitle(R.string.select)
                .setMultiChoiceItems(names, picks, (dialog, which, isChecked) -> picks[which] = isChecked)
                .setPositiveButton(R.string.confirm, (dialog, which) -> {
                    ArrayList<Course> selected = new ArrayList<>();
                    for (int i = 0; i < picks.length; i++)
                        if (picks[i])
                            selected.add(courses.get(i));
                    if (selected.isEmpty()) {
                        // The dialog closes anyway, since the positive button dismisses it, and
                        // the earlier choice is kept.
                        Toast.makeText(activity, activity.getString(R.string.noCourseSelected), 0, 2).show();
                        return;
                    }
                    System.arraycopy(picks, 0, checked, 0, picks.length);
                    activity.updateAllNotes(selected);
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }
}

package com.velnodex.myclock.Dialogs;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.velnodex.myclock.AddCourseActivity;
import com.velnodex.myclock.Database.AllCourses;
import com.velnodex.myclock.Database.Course;
import com.velnodex.myclock.Exceptions.DatabaseException;
import com.velnodex.myclock.R;
import com.velnodex.myclock.Utils.Utils;
import com.velnodex.myclock.databinding.ChooseCourseDialogBinding;

/**
 * Bottom sheet with one button per course, general and specialty courses apart. A tap chooses the
 * course (shown on button, if one is given) and closes the sheet; in edit mode it opens the course
 * in AddCourseActivity instead. iv_add_course opens AddCourseActivity for a new course. The buttons
 * are built again on every start, so added or renamed courses show.
 */
public class ChooseCourseDialog extends MyDialog {
    private final Button button;
    private final Activity activity;
    private final ChooseCourseDialogBinding binding;
    private final boolean editMode;
    private Course course;
    private boolean complete;

    public ChooseCourseDialog(Button button, Activity activity, LinearLayout dialogLayout, int layoutId) {
        this(button, activity, dialogLayout, layoutId, false);
    }

    public ChooseCourseDialog(Button button, Activity activity, LinearLayout dialogLayout, int layoutId, boolean editMode) {
        this.button = button;
        this.activity = activity;
        this.editMode = editMode;
        binding = ChooseCourseDialogBinding.bind(dialogLayout);
        buildRoundedSheet(activity, dialogLayout);
        if (editMode)
            binding.tbChooseCourseDialog.setTitle(R.string.edit_course);
        binding.ivAddCourse.setOnClickListener(v -> {
            dialog.dismiss();
            activity.startActivity(new Intent(activity, AddCourseActivity.class));
        });
    }

    public void setCoursesButtons() throws DatabaseException {
        binding.llPublicCourses.removeAllViews();
        binding.llSpecialtyCourses.removeAllViews();
        for (Course c : AllCourses.getAllCourses()) {
            Button courseButton = new Button(activity);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.setMargins(Utils.dp2px(activity, 10), Utils.dp2px(activity, 4), Utils.dp2px(activity, 10), Utils.dp2px(activity, 4));
            courseButton.setLayoutParams(lp);
            courseButton.setText(c.getName());
            courseButton.setTextColor(Color.WHITE);
            courseButton.setBackground(Utils.setTint(activity, R.drawable.button3_colorize, c.getColor1(activity)));
            courseButton.setOnClickListener(v -> choose(c));
            (c.isSpecialty() ? binding.llSpecialtyCourses : binding.llPublicCourses).addView(courseButton);
        }
        binding.tvPublic.setVisibility(binding.llPublicCourses.getChildCount() > 0 ? View.VISIBLE : View.GONE);
        binding.llSTvAndCourses.setVisibility(binding.llSpecialtyCourses.getChildCount() > 0 ? View.VISIBLE : View.GONE);
    }

    private void choose(Course c) {
        if (editMode) {
            activity.startActivity(new Intent(activity, AddCourseActivity.class).putExtra("courseID", c.getSelf_ID()));
        } else {
            course = c;
            complete = true;
            if (button != null)
                button.setText(c.getName());
        }
        dialog.dismiss();
    }

    /**
     * Shows the sheet. Without a button to show it, the previous choice is cleared first, so
     * getCourse is null when the sheet closes without one.
     */
    public void start() {
        if (button == null) {
            course = null;
            complete = false;
        }
        try {
            setCoursesButtons();
        } catch (DatabaseException e) {
            Log.e("DatabaseException", "start: ", e);
        }
        showDialog();
    }

    public Course getCourse() {
        return course;
    }

    public boolean isComplete() {
        return complete;
    }
}

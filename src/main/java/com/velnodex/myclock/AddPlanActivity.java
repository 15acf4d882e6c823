/*
 * Lets the user pick a course, a duration with optional extra minutes, a day, weekly repeats and
 * checklist items, then either stores a new plan on each resulting day or rewrites an existing
 * plan's fields. onCreate wires dialogs that each write into shared fields (theDate, duration,
 * extraTime, repeatDays, repeatWeeks) and set isChanged. commit reads those fields and validates
 * them, then hands a new plan and the day list from getPlanDays to DailyInformationHandler, or
 * mutates editPlan directly. A planId extra selects edit mode, which locks the date, repeat and
 * done-plan controls. A back press with pending changes goes through a question dialog that can
 * call commit.
 */
package com.velnodex.myclock;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.core.content.res.ResourcesCompat;

import com.velnodex.myclock.Database.AllPlans;
import com.velnodex.myclock.Database.Course;
import com.velnodex.myclock.Database.DailyInformationHandler;
import com.velnodex.myclock.Database.GetDay;
import com.velnodex.myclock.Database.Plan;
import com.velnodex.myclock.Dialogs.ChooseCourseDialog;
import com.velnodex.myclock.Dialogs.MyDialog;
import com.velnodex.myclock.Dialogs.PersianEnglishDatePickerDialog;
import com.velnodex.myclock.Dialogs.QuestionDialog;
import com.velnodex.myclock.Dialogs.Toast;
import com.velnodex.myclock.Exceptions.DatabaseException;
import com.velnodex.myclock.Utils.PersianEnglishCalender;
import com.velnodex.myclock.Utils.Utils;
import com.velnodex.myclock.Views.CheckListView;
import com.velnodex.myclock.databinding.ActivityAddPlanBinding;
import com.velnodex.myclock.databinding.DurationDialogBinding;
import com.velnodex.myclock.databinding.RepeatLayoutBinding;

import ir.hamsaa.persiandatepicker.Listener;
import ir.hamsaa.persiandatepicker.util.PersianCalendar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;

/**
 * Adds a plan to the day given as "timeMls" (today without it), repeated on the chosen weekdays
 * for the chosen number of weeks. With "planId" it edits that plan in place instead.
 */
public class AddPlanActivity extends ToolbarActivity {

    /**
     * Request code for AddDonePlansActivity, matched again in onActivityResult.
     */
    private static final int ADD_DONE_PLAN_REQUEST = 1;
    /**
     * Extra-time choices in minutes, in display order; setDurationDialog copies them into
     * extraMinutes before adding any plan-specific value.
     */
    private static final int[] EXTRA_MINUTES = {0, 5, 10, 15, 20, 30, 45, 60};

    private ActivityAddPlanBinding binding;
    private DurationDialogBinding durationBinding;
    private RepeatLayoutBinding repeatBinding;
    private Dialog durationDialog, repeatDialog;
    private ChooseCourseDialog chooseCourseDialog;
    private PersianEnglishDatePickerDialog datePickerDialog;
    /**
     * The day the plan goes on. It is replaced on each accepted date pick and read by getPlanDays,
     * commit and the done-plan button.
     */
    private PersianEnglishCalender theDate;
    private Plan editPlan;
    /**
     * Set by every confirmed dialog and every checklist change; onBackPressed reads it to decide
     * whether to ask before leaving.
     */
    private boolean isChanged = false;

    // both in seconds
    private int duration, extraTime;
    /**
     * extraMinutes and extraLabels are parallel lists: extraLabels[i] is the label for
     * extraMinutes[i], which is how a selected label maps back to minutes.
     */
    private final ArrayList<Integer> extraMinutes = new ArrayList<>();
    private final ArrayList<String> extraLabels = new ArrayList<>();

    // Indexed from Saturday, which is Calendar.DAY_OF_WEEK % 7. No repeat while repeatWeeks is 0.
    private final boolean[] repeatDays = new boolean[7];
    /**
     * Working copy for the repeat dialog. It is copied into repeatDays only on confirm and filled
     * from repeatDays when the dialog opens, so closing the dialog without confirming keeps the
     * last confirmed choice.
     */
    private final boolean[] chosenDays = new boolean[7];
    /**
     * Uses the same Saturday-first index as repeatDays and chosenDays.
     */
    private Button[] dayButtons;
    private int repeatWeeks = 0;

    private CheckListView checkListView;
    /**
     * checkListRows and checkListTexts are parallel: each row adds one entry to both, and
     * removeCheckListRow removes the same index from both.
     */
    private final ArrayList<View> checkListRows = new ArrayList<>();
    private final ArrayList<EditText> checkListTexts = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        binding = ActivityAddPlanBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        super.onCreate(savedInstanceState);

        LinearLayout chooseCourseView = (LinearLayout) getLayoutInflater().inflate(R.layout.choose_course_dialog, null);
        chooseCourseDialog = new ChooseCourseDialog(binding.btnChooseCourse, this, chooseCourseView, R.layout.choose_course_dialog);
        // If the courses cannot be read, the activity closes before any other view is wired.
        try {
            chooseCourseDialog.setCoursesButtons();
        } catch (DatabaseException e) {
            Log.e("DatabaseException", "AddPlanActivity: ", e);
            finish();
            return;
        }
        binding.btnChooseCourse.setOnClickListener(v -> chooseCourseDialog.start());

        // A planId extra means edit mode; without it a new plan is built.
        String planId = getIntent().getStringExtra("planId");
        if (planId != null) {
            try {
                editPlan = AllPlans.getByID(planId);
            } catch (DatabaseException e) {
                Log.e("DatabaseException", "AddPlanActivity: ", e);
                finish();
                return;
            }
            // Must be set before setDurationDialog runs, because that method builds the
            // extra-minute choices once and adds this plan's extraTime / 60 if it is not already a
            // choice.
            duration = editPlan.getDuration();
            extraTime = editPlan.getExtraTime();
        }

        // Defaults to the current time when the caller passes no timeMls.
        theDate = new PersianEnglishCalender(this, getIntent().getLongExtra("timeMls", System.currentTimeMillis()));
        showDate();
        // The picker opens on theDate, so theDate has to be built first.
        setDatePicker();
        binding.tvDate.setOnClickListener(v -> datePickerDialog.show());

        setDurationDialog();
        setRepeatDialog();

        // The CheckListView calls removeCheckListRow with the remove button that was pressed.
        checkListView = new CheckListView(this, this::removeCheckListRow);
        // Stays hidden until a row exists; addCheckListRow shows it, and removeCheckListRow hides
        // it again when the last row goes.
        binding.ivHideShowChecks.setVisibility(View.INVISIBLE);
        binding.btnCheckList.setOnClickListener(v -> {
            // Collapsed rows are shown again first, so the new row lands after them.
            if (!checkListRows.isEmpty() && binding.CheckListContainer.getChildCount() == 0)
                AddCourseActivity.hideShowViews(this, binding.ivHideShowChecks, binding.CheckListContainer, checkListRows);
            addCheckListRow("");
            // The row just added owns the last EditText in checkListTexts, so that one gets focus.
            checkListTexts.get(checkListTexts.size() - 1).requestFocus();
            isChanged = true;
        });
        binding.ivHideShowChecks.setOnClickListener(v ->
                AddCourseActivity.hideShowViews(this, v, binding.CheckListContainer, checkListRows));

        // Passes the chosen day's time; the result is handled in onActivityResult.
        binding.btnDonePlan.setOnClickListener(v -> startActivityForResult(new Intent(this, AddDonePlansActivity.class)
                .putExtra(AddDonePlansActivity.EXTRA_TIME_IN_MILLIS, theDate.getTimeInMillis()), ADD_DONE_PLAN_REQUEST));
        binding.btnAddPlanConfirm.setOnClickListener(v -> commit());

        if (editPlan != null) {
            binding.tvAddPlanTittle.setText(R.string.edit_plan);
            MyDialog.setViewSelected(binding.btnChooseCourse, editPlan.getCourse().getName());
            showDuration();
            // Rows follow the key order of the plan's checklist map, the same order
            // checkListEdited compares against.
            for (String item : editPlan.getChecklists().keySet()) addCheckListRow(item);
            // The plan keeps its day and is not repeated; its time already spent stays with it.
            binding.tvDate.setEnabled(false);
            binding.llRepeating.setVisibility(View.GONE);
            binding.btnDonePlan.setVisibility(View.GONE);
        }
    }

    private void setDatePicker() {
        // Years up to three Persian years after the start date's year can be chosen.
        datePickerDialog = new PersianEnglishDatePickerDialog(this)
                .setPositiveButtonString(getString(R.string.confirm))
                .setNegativeButton(getString(R.string.cancel)).setTodayButton(getString(R.string.today))
                .setTodayButtonVisible(true).setMaxYear(GetDay.getStartDate().getPersianYear() + 3)
                .setInitDate(theDate).setActionTextColor(Color.GRAY).setShowInBottomSheet(true)
                .setTitleType(2)
                .setTitleColor(getResources().getColor(R.color.backTittle))
                .setTypeFace(ResourcesCompat.getFont(this, R.font.vazir))
                .setPickerBackgroundColor(getResources().getColor(R.color.peach))
                .setActionTextColor(getResources().getColor(R.color.backTittle))
                .setListener(new Listener() {
                    @Override
                    public void onDateSelected(PersianCalendar persianCalendar) {
                        // A day before the start date reopens the picker on the last accepted date.
                        if (checkDate(persianCalendar)) {
                            // Built from the picker's result so the Persian and Gregorian fields
                            // stay in step.
                            theDate = new PersianEnglishCalender(AddPlanActivity.this, persianCalendar);
                            showDate();
                            isChanged = true;
                            // The next opening of the picker starts on the newly chosen day.
                            datePickerDialog.setInitDate(theDate);
                        } else {
                            datePickerDialog.setInitDate(theDate);
                            datePickerDialog.show();
                        }
                    }

                    @Override
                    public void onDismissed() {
                    }
                });
    }

    private void showDate() {
        // Persian day, month name and year; Locale.ENGLISH makes %d print Western digits.
        binding.tvDate.setText(String.format(Locale.ENGLISH, "%d %s %d",
                theDate.getPersianDay(), theDate.getPersianMonthName(), theDate.getPersianYear()));
    }

    /**
     * Days before the start date (day 0) have no place to keep a plan.
     */
    private boolean checkDate(PersianCalendar date) {
        // A negative day number means the date falls before the start date.
        if (GetDay.getDay(date) < 0) {
            Toast.makeText(this, String.format(getString(R.string.access_to_before_install_date_show_date),
                    GetDay.getStartDate().getPersianShortDate()), 0, 2).show();
            return false;
        }
        return true;
    }

    private void setDurationDialog() {
        durationBinding = DurationDialogBinding.inflate(getLayoutInflater());
        durationDialog = MyDialog.getAlertDialog(this, durationBinding.getRoot());
        // Hours run 0 to 23 and minutes 0 to 59, so the longest duration is 23:59.
        durationBinding.npHours.setMinValue(0);
        durationBinding.npHours.setMaxValue(23);
        durationBinding.npMinutes.setMinValue(0);
        durationBinding.npMinutes.setMaxValue(59);

        // setDurationDialog runs once from onCreate; these lists are appended to and never
        // cleared.
        for (int minutes : EXTRA_MINUTES) extraMinutes.add(minutes);
        // An edited plan's own extra time is offered even when it is not one of the usual ones.
        if (!extraMinutes.contains(extraTime / 60)) extraMinutes.add(extraTime / 60);
        // Labels are built after the extra entry so the two lists keep matching indexes; an
        // extraTime of 1500 s adds 25 at index 8, and its label is also at index 8.
        for (int minutes : extraMinutes) extraLabels.add(minutes + " " + getString(R.string.minute));
        durationBinding.ncExtra.attachDataSource(extraLabels);

        durationBinding.tbDurationDialog.setNavigationOnClickListener(v -> durationDialog.dismiss());
        durationBinding.btnTimePickerOK.setOnClickListener(v -> {
            // Seconds from the pickers; for example, 1 h 30 min gives 3600 + 1800 = 5400.
            int newDuration = durationBinding.npHours.getValue() * 3600 + durationBinding.npMinutes.getValue() * 60;
            // A zero duration is refused: the dialog stays open and the stored duration is
            // unchanged.
            if (newDuration == 0) {
                Toast.makeText(this, getString(R.string.dont_set_duration), 0, 2).show();
                return;
            }
            duration = newDuration;
            // indexOf returns -1 when the selected label is not in the list, and Math.max maps
            // that to index 0, the first choice.
            int index = extraLabels.indexOf(durationBinding.ncExtra.getSelectedItem());
            extraTime = extraMinutes.get(Math.max(index, 0)) * 60;
            isChanged = true;
            showDuration();
            durationDialog.dismiss();
        });
        binding.btnDuration.setOnClickListener(v -> {
            // Reopening shows the current values: 5400 s gives 1 hour and 5400 % 3600 / 60 = 30
            // minutes. A new plan starts at 0:00.
            durationBinding.npHours.setValue(duration / 3600);
            durationBinding.npMinutes.setValue(duration % 3600 / 60);
            // For a new plan extraTime is 0, which selects the 0-minute entry.
            durationBinding.ncExtra.setSelectedIndex(extraMinutes.indexOf(extraTime / 60));
            durationDialog.show();
        });
    }

    private void showDuration() {
        String text = Utils.convertTimeInSecondToHHMM(duration);
        if (extraTime > 0)
            text += " + " + extraLabels.get(extraMinutes.indexOf(extraTime / 60));
        MyDialog.setViewSelected(binding.btnDuration, text);
    }

    private void setRepeatDialog() {
        repeatBinding = RepeatLayoutBinding.inflate(getLayoutInflater());
        repeatDialog = MyDialog.getAlertDialog(this, repeatBinding.getRoot());
        // Button order matches the Saturday-first index used by repeatDays.
        dayButtons = new Button[]{repeatBinding.ivSat, repeatBinding.ivSun, repeatBinding.ivMon,
                repeatBinding.ivTue, repeatBinding.ivWen, repeatBinding.ivThe, repeatBinding.ivFri};
        for (int i = 0; i < 7; i++) {
            // Copied so that each lambda captures its own effectively final index.
            int day = i;
            dayButtons[i].setOnClickListener(v -> {
                chosenDays[day] = !chosenDays[day];
                showChosenDays();
            });
        }
        repeatBinding.cbAllDays.setOnClickListener(v -> {
            Arrays.fill(chosenDays, repeatBinding.cbAllDays.isChecked());
            showChosenDays();
        });
        repeatBinding.tbDurationDialog.setNavigationOnClickListener(v -> repeatDialog.dismiss());
        repeatBinding.btnRepeatConfirm.setOnClickListener(v -> {
            String count = repeatBinding.etNumRepeat.getText().toString();
            // An empty count means one week; chosen days with a count of 3 give repeatWeeks 3.
            int weeks = count.isEmpty() ? 1 : Integer.parseInt(count);
            System.arraycopy(chosenDays, 0, repeatDays, 0, 7);
            boolean anyDay = false;
            for (boolean chosen : repeatDays) anyDay |= chosen;
            // With no day chosen, repeating is switched off even if a count was entered.
            repeatWeeks = anyDay ? weeks : 0;
            isChanged = true;
            showRepeat();
            repeatDialog.dismiss();
        });

        binding.btnRepeat.setOnClickListener(v -> {
            System.arraycopy(repeatDays, 0, chosenDays, 0, 7);
            // The count field is left blank when no repeat is set.
            repeatBinding.etNumRepeat.setText(repeatWeeks > 0 ? String.valueOf(repeatWeeks) : "");
            showChosenDays();
            repeatDialog.show();
        });
        binding.ivRemoveRepeat.setOnClickListener(v -> {
            Arrays.fill(repeatDays, false);
            repeatWeeks = 0;
            showRepeat();
        });
        // Shows the initial no-repeat state, with the remove icon hidden.
        showRepeat();
    }

    private void showChosenDays() {
        boolean all = true;
        for (int i = 0; i < 7; i++) {
            dayButtons[i].setBackgroundResource(chosenDays[i] ? R.drawable.button3 : R.drawable.button4);
            all &= chosenDays[i];
        }
        // The all-days box is checked only while all seven days are on.
        repeatBinding.cbAllDays.setChecked(all);
    }

    private void showRepeat() {
        if (repeatWeeks > 0) {
            StringBuilder text = new StringBuilder();
            for (int i = 0; i < 7; i++) {
                if (!repeatDays[i]) continue;
                if (text.length() > 0) text.append(" ");
                text.append(dayButtons[i].getText());
            }
            // The chosen days' button labels, joined by spaces, followed by × and the number of
            // weeks.
            text.append(" × ").append(repeatWeeks);
            MyDialog.setViewSelected(binding.btnRepeat, text.toString());
            binding.ivRemoveRepeat.setVisibility(View.VISIBLE);
        } else {
            MyDialog.setButtonUnSelected(binding.btnRepeat);
            binding.ivRemoveRepeat.setVisibility(View.GONE);
        }
    }

    /**
     * The chosen day, then each later day of the next repeatWeeks weeks that falls on a chosen
     * weekday.
     */
    private ArrayList<Long> getPlanDays() {
        ArrayList<Long> days = new ArrayList<>();
        long firstDay = GetDay.getDay(theDate);
        // DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7, so % 7 gives Saturday 0, Sunday 1 …
        // Friday 6, matching repeatDays.
        int firstWeekDay = theDate.get(Calendar.DAY_OF_WEEK) % 7;
        days.add(firstDay);
        // i starts at 1, so the chosen day is added only once, and it is always included even when
        // its weekday is not ticked. With repeatWeeks 0 the loop does not run. Example: the chosen
        // day is a Saturday (0), repeatWeeks is 1 and only Monday (2) is ticked, so i = 2 adds
        // firstDay + 2.
        for (int i = 1; i < 7 * repeatWeeks; i++) {
            if (repeatDays[(firstWeekDay + i) % 7]) days.add(firstDay + i);
        }
        return days;
    }

    private void addCheckListRow(String text) {
        // The EditText is fetched right after its row is made, so both lists get this row's
        // entries at the same index.
        View row = checkListView.getCheckList(text);
        checkListRows.add(row);
        checkListTexts.add(checkListView.getEditText());
        binding.CheckListContainer.addView(row);
        binding.ivHideShowChecks.setVisibility(View.VISIBLE);
        MyDialog.setViewSelected(binding.btnCheckList);
    }

    private void removeCheckListRow(View removeButton) {
        // The remove button's tag holds its row, which gives the shared index into both lists.
        View row = (View) removeButton.getTag();
        int index = checkListRows.indexOf(row);
        checkListRows.remove(index);
        checkListTexts.remove(index);
        binding.CheckListContainer.removeView(row);
        isChanged = true;
        if (checkListRows.isEmpty()) {
            binding.ivHideShowChecks.setVisibility(View.INVISIBLE);
            MyDialog.setButtonUnSelected(binding.btnCheckList);
        }
    }

    private boolean checkListEdited() {
        // A new plan has no stored checklist to compare against.
        if (editPlan == null) return false;
        ArrayList<String> items = new ArrayList<>();
        for (EditText editText : checkListTexts) items.add(editText.getText().toString());
        // Compares raw texts, untrimmed and including blank rows, in order with the plan's keys,
        // so an added empty row or a reordering counts as an edit.
        return !items.equals(new ArrayList<>(editPlan.getChecklists().keySet()));
    }

    private void commit() {
        // Takes the course chosen in the dialog; otherwise an edited plan keeps its course. A new
        // plan with no choice gets null and is refused.
        Course course = chooseCourseDialog.isComplete() ? chooseCourseDialog.getCourse()
                : editPlan == null ? null : editPlan.getCourse();
        if (course == null) {
            Toast.makeText(this, getString(R.string.dont_choose_course), 0, 2).show();
            return;
        }
        if (duration == 0) {
            Toast.makeText(this, getString(R.string.dont_set_duration), 0, 2).show();
            return;
        }
        // Only new plans recheck the date, since an edited plan's date control is disabled.
        if (editPlan == null && !checkDate(theDate)) return;

        // Empty rows are dropped; items an edited plan already had keep their check.
        LinkedHashMap<String, Boolean> checklists = new LinkedHashMap<>();
        for (EditText editText : checkListTexts) {
            String item = editText.getText().toString().trim();
            if (item.isEmpty()) continue;
            // A key that the edited plan had as checked stays true; new items and all items of a
            // new plan start false. Texts that match after trimming collapse into one key.
            checklists.put(item, editPlan != null && Boolean.TRUE.equals(editPlan.getChecklists().get(item)));
        }

        if (editPlan == null) {
            Plan plan = new Plan(course, duration, checklists, extraTime);
            // One plan object is passed together with every day from getPlanDays.
            DailyInformationHandler.addPlanWithRepeating(plan, getPlanDays());
            Toast.makeText(this, getString(R.string.planAddedSuccesfully), 0, 3).show();
        } else {
            HashMap<String, Boolean> planChecklists = editPlan.getChecklists();
            // The plan's own map is cleared and refilled rather than replaced; the setters below
            // apply the remaining fields.
            planChecklists.clear();
            planChecklists.putAll(checklists);
            editPlan.setCourse(course);
            editPlan.setExtraTime(extraTime);
            editPlan.setDuration(duration);
        }
        // RESULT_OK tells the caller to refresh what it shows.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A plan logged there is on that day now; the caller refreshes it.
        if (requestCode == ADD_DONE_PLAN_REQUEST && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Leaves without asking only when no flag is set, no course was picked and the checklist
        // texts match the stored plan.
        if (!isChanged && !chooseCourseDialog.isComplete() && !checkListEdited()) {
            super.onBackPressed();
            return;
        }
        // Option 0 saves (staying here if that fails), 1 discards, 2 only closes the question.
        new QuestionDialog(this)
                .setQuestion(getString(editPlan == null ? R.string.saveThisPlan : R.string.applyChanges))
                .setOptions(1)
                .setOnOptionSelectListener((which, dialog, checked) -> {
                    dialog.dismiss();
                    // commit returns without finishing when validation fails, so the user stays on
                    // the form.
                    if (which == 0) commit();
                    else if (which == 1) finish();
                }).build().show();
    }
}

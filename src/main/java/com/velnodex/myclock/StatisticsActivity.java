/*
 * Shows a date range of study records as a scrollable daily bar chart or as a pie chart of time
 * per course, together with the range's totals and daily averages. onCreate loads a 31-day slice
 * around today, builds the bar chart, builds the filter dialog and fills the totals panel. The
 * filter dialog edits firstDay, lastDay and the selected courses. Committing it reloads
 * _DailyInformation, rebuilds _Courses and redraws whichever chart mode is active. Tapping a bar
 * opens a sliding info panel for that day, and a tutorial path draws the same views from randomly
 * generated plans instead of stored data.
 */
package com.velnodex.myclock;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Dimension;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.widget.CompoundButtonCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.hanks.htextview.base.HTextView;
import com.velnodex.myclock.Database.AllCourses;
import com.velnodex.myclock.Database.Course;
import com.velnodex.myclock.Database.DailyInformation;
import com.velnodex.myclock.Database.DailyInformationHandler;
import com.velnodex.myclock.Database.GetDay;
import com.velnodex.myclock.Database.Plan;
import com.velnodex.myclock.Database.Setting;
import com.velnodex.myclock.Dialogs.MyDialog;
import com.velnodex.myclock.Dialogs.Toast;
import com.velnodex.myclock.Exceptions.DatabaseException;
import com.velnodex.myclock.Helper.Bar;
import com.velnodex.myclock.Utils.PersianEnglishCalender;
import com.velnodex.myclock.Utils.Utils;
import com.velnodex.myclock.Views.BarView;
import com.velnodex.myclock.Views.GraphValuesView;
import com.velnodex.myclock.Views.StatDialogViews;
import com.velnodex.myclock.Views.XYAxisView;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import ir.hamsaa.persiandatepicker.Listener;
import ir.hamsaa.persiandatepicker.PersianDatePickerDialog;
import ir.hamsaa.persiandatepicker.util.PersianCalendar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.concurrent.atomic.AtomicLong;

public class StatisticsActivity extends ToolbarActivity {

    /**
     * Reused by getScreenWidth and getScreenHeight, which refill it from the default display on
     * every call.
     */
    private DisplayMetrics displayMetrics = new DisplayMetrics();
    private ArrayList<BarView> barViews = new ArrayList<>();
    private Rect scrollBounds = new Rect();

    /**
     * One-based month numbers read by updateMonthTextView; -1 in secondMonth means only one month
     * name is shown.
     */
    private int firstMonth = -1;
    private int secondMonth = -1;
    /**
     * barCount is how many bars calcBarWidth fits across the screen width.
     */
    private int start = 0, end = -1, barCount = 10;
    /**
     * Y-axis scale in whole hours. calcHeightPerBar or drawFakeGraph sets it, and the axis view
     * built afterwards reads it, so it must be set before the axis is built.
     */
    private int max_hour;
    /**
     * Gap between bars relative to bar width, used both in the bar-width formula and in the item
     * decoration spacing.
     */
    private float barSpaceRatio = 1.3f;

    /**
     * Range bounds as day numbers, shared by the date-picker listeners, the commit button,
     * calculateAvg and syncFilterDialog. The pickers write to them as soon as a date is chosen,
     * even before the filter is committed.
     */
    private AtomicLong lastDay;
    private AtomicLong firstDay;
    private HTextView monthTextView;
    private ViewGroup filterLayout;
    private LinearLayout row1, row2, row3, YAxis, infoContainer, infoParent;
    /**
     * Days of the current range, reloaded only when onCreate runs or a filter is committed.
     */
    private ArrayList<DailyInformation> _DailyInformation;
    /**
     * Courses currently included in charts, totals and the info panel.
     */
    private HashSet<Course> _Courses;
    private LinearLayoutManager manager;
    private RecyclerView graphRecycler;
    private PersianDatePickerDialog _PersianDatePickerDialog;
    private ScrollView infoScroll;
    private Setting setting;
    private boolean infoIsShowing = false;
    private Handler h = new Handler();
    private boolean hasBeenDrawn = false;
    // false means we are in pieChart mode :D
    private boolean isChartLinearNow = true;
    private Dialog _FilterDialog;
    Animation pop_up;

    // Tutorial
    private Tutorial tutorial;
    // a boolean specifying if current situation is tutorial or not
    private boolean inTutorial;

    /**
     * Runs once after a bar adapter is set. It starts the month-label loop, removes itself so it
     * does not fire on every frame, and returns false so the pending frame is skipped.
     */
    ViewTreeObserver.OnPreDrawListener preDrawListener = new ViewTreeObserver.OnPreDrawListener() {
        @Override
        public boolean onPreDraw() {
            h.post(runnable);
            graphRecycler.getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
            return false;
        }
    };

    /**
     * Reads the day of each visible bar from the tag on its first child and collects the distinct
     * month indices. It then shows the highest one, or the highest two joined by " / ", and
     * reposts itself every 300 ms until cleanLastGraph or onDestroy removes it.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {

            ArrayList<Integer> monthsIndex = new ArrayList<>();
            for (int i = manager.findFirstVisibleItemPosition(); i <= manager.findLastVisibleItemPosition(); i++) {
                LinearLayout layout = (LinearLayout) manager.findViewByPosition(i);
                DailyInformation information = (DailyInformation) layout.getChildAt(0).getTag();
                // getMonthByDay gives a one-based month, so it is decremented to index the array
                // from getMonthNames.
                int monthNum = GetDay.getMonthByDay(information.getDayNum());
                monthNum--;
                if (!monthsIndex.contains(monthNum))
                    monthsIndex.add(monthNum);
            }
            // Sorted in descending order, so with two months in view the higher month index comes
            // first, e.g. indices 3 and 2 show name[3] / name[2].
            Collections.sort(monthsIndex, Collections.<Integer>reverseOrder());

            String monthsStr;
            if (monthsIndex.size() == 1)
                monthsStr = getMonthNames()[monthsIndex.get(0)] + " ";
            else
                monthsStr = getMonthNames()[monthsIndex.get(0)] + " / " + getMonthNames()[monthsIndex.get(1)] + " ";
            // Calling animateText only when the label differs keeps the 300 ms loop from
            // restarting the text animation on every tick.
            if (!monthTextView.getText().equals(monthsStr))
                monthTextView.animateText(monthsStr);
            h.postDelayed(this, 300);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so the base activity's setup runs with these
        // views already inflated.
        setContentView(R.layout.activity_statistics);
        super.onCreate(savedInstanceState);
        Tutorial.setFakeViewIfInTutorial(this, "STATISTICS");
        setting = new Setting(this);
        try {
            long dayNum = GetDay.getDay();
            // Initial range is today minus 15 through today plus 15. The lower bound goes through
            // checkDay, and the upper bound is used as is.
            firstDay = new AtomicLong(DailyInformationHandler.checkDay(dayNum - 15));
            lastDay = new AtomicLong(dayNum + 15);
            _DailyInformation = DailyInformationHandler.getSlice(firstDay.get(), lastDay.get());

            SlidingUpPanelLayout mLayout = findViewById(R.id.sliding_layout);
            mLayout.setFadeOnClickListener(view -> mLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED));
            infoScroll = (ScrollView) findViewById(R.id.infoScroll);

            row1 = findViewById(R.id.row1);
            row2 = findViewById(R.id.row2);
            row3 = findViewById(R.id.row3);

            YAxis = (LinearLayout) findViewById(R.id.YAxis);
            monthTextView = findViewById(R.id.month_text);
            monthTextView.setTypeface(ResourcesCompat.getFont(this, R.font.vazir));

            infoParent = (LinearLayout) findViewById(R.id.infoParent);
            infoContainer = (LinearLayout) findViewById(R.id.infoContainer);

            manager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
            graphRecycler = findViewById(R.id.graphRecycler);
            graphRecycler.setLayoutManager(manager);
            graphRecycler.setHasFixedSize(true);

            RelativeLayout.LayoutParams YAxisParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            // The 150 dp bottom margin keeps the Y-axis area above the bottom of the parent
            // layout.
            YAxisParam.setMargins(0, 0, 0, Utils.dp2px(this, 150));
            YAxis.setLayoutParams(YAxisParam);
            _Courses = new HashSet<>(AllCourses.getAllCourses());
            // drawGraph must run before calculateAvg and the tutorial check, because it fills the
            // legend rows and sets max_hour.
            drawGraph();
            setFilterDialog();
            calculateAvg();
            // finding if its an appropriate time to start tutorial or not
            tutorial = new Tutorial(this, "STATISTICS");
            // The tutorial starts on its own only the first time; later it opens through
            // startTutorial from a view click.
            if (!tutorial.hasAlreadyShown()) {
                startTutorial(null);
            }
        } catch (DatabaseException e) {
            Log.e("DatabaseException", "onCreate: ", e);
            startActivity(new Intent(this, MainActivity.class).setAction("exception"));
            finish();
        }
    }

    /**
     * Returns to the real bar chart and closes the info panel. In pie mode toggleChart redraws the
     * bars; otherwise drawGraph redraws them directly, replacing whatever the chart showed before.
     */
    public void setNormalMode() {
        if (!isChartLinearNow()) {
            toggleChart(null);
        } else {
            drawGraph();
        }

        hideInfoDialog();
    }

    /**
     * Builds the filter dialog once. It makes one checkbox per course, all checked at first and
     * sorted into general or specialty containers. The two selected lists mirror those checkboxes
     * through listeners, and the "all" boxes cascade to their children.
     */
    private void setFilterDialog() throws DatabaseException {
        setCalender();
        filterLayout = (ViewGroup) getLayoutInflater().inflate(R.layout.statistics_filter, null);
        _FilterDialog = MyDialog.getAlertDialog(this, filterLayout);
        LinearLayout generalCourses = filterLayout.findViewById(R.id.ll_general_courses_cbs),
                specialtyCourses = filterLayout.findViewById(R.id.ll_specialty_courses_cbs);
        CheckBox allGeneralCourses = filterLayout.findViewById(R.id.cb_all_general_courses),
                allSpecialtyCourses = filterLayout.findViewById(R.id.cb_all_specialty_courses);

        ArrayList<Course> courses = AllCourses.getAllCourses();
        // The selected lists only change inside checkbox listeners. The commit button reads them,
        // and syncFilterDialog updates them indirectly by setting checkbox states.
        final ArrayList<Course> selectedGeneralCourses = new ArrayList<>();
        final ArrayList<Course> selectedSpecialtyCourses = new ArrayList<>();
        for (Course course : courses) {
            CheckBox temp = new CheckBox(this);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.setMargins(0, 0, 0, Utils.dp2px(this, 6));
            temp.setLayoutParams(lp);
            temp.setText(course.getName());
            temp.setGravity(Gravity.START);
            temp.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
            temp.setTypeface(ResourcesCompat.getFont(this, R.font.vazir));
            temp.setTextSize(Dimension.SP, 14);
            temp.setTextColor(getResources().getColor(R.color.grayTextColor));
            // The course is kept in the tag so the shared listeners and setCheckBoxesCheck can map
            // a box back to its course.
            temp.setTag(course);
            temp.setChecked(true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                temp.setButtonTintList(getColorStateList(R.color.grayTextColor));
            } else {
                CompoundButtonCompat.setButtonTintList(temp, ColorStateList.valueOf(getResources().getColor(R.color.grayTextColor)));
            }

            if (course.isSpecialty()) {
                specialtyCourses.addView(temp);
                selectedSpecialtyCourses.add(course);
            } else {
                selectedGeneralCourses.add(course);
                generalCourses.addView(temp);
            }

            // Checking a box adds its course and ticks the matching "all" box once every child is
            // selected. Unchecking removes the course first and then unticks "all". Because of
            // that order, the "all" listener sees size equal to childCount minus one and does not
            // clear the other boxes.
            temp.setOnCheckedChangeListener((buttonView, isChecked) -> {
                Course course1 = (Course) buttonView.getTag();
                if (isChecked) {
                    if (!course1.isSpecialty()) {
                        selectedGeneralCourses.add(course1);
                        if (selectedGeneralCourses.size() == generalCourses.getChildCount()) {
                            allGeneralCourses.setChecked(true);
                        }
                    } else {
                        selectedSpecialtyCourses.add(course1);
                        if (selectedSpecialtyCourses.size() == specialtyCourses.getChildCount()) {
                            allSpecialtyCourses.setChecked(true);
                        }
                    }
                    buttonView.setTextColor(getResources().getColor(R.color.grayTextColor));
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        buttonView.setButtonTintList(getColorStateList(R.color.grayTextColor));
                    } else {
                        CompoundButtonCompat.setButtonTintList(buttonView, ColorStateList.valueOf(getResources().getColor(R.color.grayTextColor)));
                    }
                } else {
                    if (!course1.isSpecialty()) {
                        selectedGeneralCourses.remove(course1);
                        allGeneralCourses.setChecked(false);
                    } else {
                        selectedSpecialtyCourses.remove(course1);
                        allSpecialtyCourses.setChecked(false);
                    }
                    buttonView.setTextColor(getResources().getColor(R.color.Gray));
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        buttonView.setButtonTintList(getColorStateList(R.color.Gray));
                    } else {
                        CompoundButtonCompat.setButtonTintList(buttonView, ColorStateList.valueOf(getResources().getColor(R.color.Gray)));
                    }
                }
            });
        }
        // These are set before the "all" listener is attached, so this first check does not
        // cascade to the children.
        allGeneralCourses.setChecked(true);
        allSpecialtyCourses.setChecked(true);
        // The Boolean tag tells the shared listener which group a box controls: false for general,
        // true for specialty.
        allGeneralCourses.setTag(false);
        allSpecialtyCourses.setTag(true);
        // Checking "all" ticks every child, and each child's own listener adds its course; boxes
        // that are already checked fire no change, so nothing is added twice. Unchecking clears
        // the children only when all of them were selected. This separates a user unticking "all"
        // from the automatic untick caused by clearing a single child.
        CompoundButton.OnCheckedChangeListener onCheckedChangeListener = (buttonView, isChecked) -> {
            boolean isSpecialty = (boolean) buttonView.getTag();
            LinearLayout selectedContainer = specialtyCourses;
            ArrayList<Course> selected = selectedSpecialtyCourses;
            if (!isSpecialty) {
                selectedContainer = generalCourses;
                selected = selectedGeneralCourses;
            }
            if (isChecked) {
                for (int i = 0; i < selectedContainer.getChildCount(); i++) {
                    ((CheckBox) selectedContainer.getChildAt(i)).setChecked(true);
                }
                buttonView.setTextColor(getResources().getColor(R.color.grayTextColor));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    buttonView.setButtonTintList(getColorStateList(R.color.grayTextColor));
                } else {
                    CompoundButtonCompat.setButtonTintList(buttonView, ColorStateList.valueOf(getResources().getColor(R.color.grayTextColor)));
                }
            } else {
                if (selected.size() == selectedContainer.getChildCount()) {
                    for (int i = 0; i < selectedContainer.getChildCount(); i++) {
                        ((CheckBox) selectedContainer.getChildAt(i)).setChecked(false);
                    }
                }
                buttonView.setTextColor(getResources().getColor(R.color.Gray));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    buttonView.setButtonTintList(getColorStateList(R.color.Gray));
                } else {
                    CompoundButtonCompat.setButtonTintList(buttonView, ColorStateList.valueOf(getResources().getColor(R.color.Gray)));
                }
            }
        };
        allGeneralCourses.setOnCheckedChangeListener(onCheckedChangeListener);
        allSpecialtyCourses.setOnCheckedChangeListener(onCheckedChangeListener);
        final Button btnFirstDate = filterLayout.findViewById(R.id.btn_first_date);
        // The buttons start with the initial range dates; syncFilterDialog refreshes them each
        // time the dialog opens.
        PersianCalendar firstPerCal = GetDay.dayToPersianCalender(this, firstDay.get());
        btnFirstDate.setText(firstPerCal.getPersianShortDate());
        final Button btnLastDate = filterLayout.findViewById(R.id.btn_last_date);
        PersianCalendar lastPerCal = GetDay.dayToPersianCalender(this, lastDay.get());
        btnLastDate.setText(lastPerCal.getPersianShortDate());

        // The one shared picker is given a fresh start date and listener on each click, so the
        // first-date and last-date buttons never keep each other's callbacks.
        btnFirstDate.setOnClickListener(view -> {

            _PersianDatePickerDialog.setInitDate(GetDay.dayToPersianCalender(this, firstDay.get()), true)
                    .setListener(new Listener() {
                        @Override
                        public void onDateSelected(PersianCalendar persianCalendar) {
                            long tempDay = GetDay.getDay(persianCalendar);
                            // Catching case when user has selected a date before the installation date
                            if (tempDay < 0) {
                                Toast.makeText(StatisticsActivity.this, getString(R.string.access_to_before_install_date),
                                        0, 2).show();
                                _PersianDatePickerDialog.setInitDate(GetDay.getStartDate()).show();
                            } else {
                                btnFirstDate.setText(persianCalendar.getPersianShortDate());
                                firstDay.set(tempDay);
                            }
                        }

                        @Override
                        public void onDismissed() {

                        }
                    })
                    .show();

        });

        // Same flow as the first-date button but writes lastDay.
        btnLastDate.setOnClickListener(view -> {

            _PersianDatePickerDialog.setInitDate(GetDay.dayToPersianCalender(this, lastDay.get()), true)
                    .setListener(new Listener() {
                        @Override
                        public void onDateSelected(PersianCalendar persianCalendar) {
                            long tempDay = GetDay.getDay(persianCalendar);
                            // Catching case when user has selected a date before the installation date
                            if (tempDay < 0) {
                                Toast.makeText(StatisticsActivity.this, getString(R.string.access_to_before_install_date),
                                        0, 2).show();
                                _PersianDatePickerDialog.setInitDate(GetDay.getStartDate()).show();
                            } else {
                                btnLastDate.setText(persianCalendar.getPersianShortDate());
                                lastDay.set(tempDay);
                            }
                        }

                        @Override
                        public void onDismissed() {
                        }
                    })
                    .show();
        });

        Button fireFilter = filterLayout.findViewById(R.id.btn_commit_filter);
        fireFilter.setOnClickListener(view -> {
            // Validation keeps the dialog open. An empty course selection only shows a toast. A
            // reversed range shows a toast and moves lastDay onto firstDay, so the next commit is
            // a valid one-day range.
            boolean isCourseSelected = (selectedSpecialtyCourses.size() + selectedGeneralCourses.size()) > 0;
            if ((firstDay.get() > lastDay.get()) || (!isCourseSelected)) {
                if (!isCourseSelected) {
                    Toast.makeText(this, getString(R.string.noCourseSelected), 0, 2).show();
                } else {
                    Toast.makeText(this, getString(R.string.rangeError), 0, 2).show();
                    lastDay.set(firstDay.get());
                    PersianCalendar tempCalendar = GetDay.dayToPersianCalender(this, lastDay.get());
                    btnLastDate.setText(tempCalendar.getPersianShortDate());
                }
            } else {
                // On success the slice is reloaded and _Courses is rebuilt as the union of both
                // selected lists, then the active chart mode is redrawn.
                _DailyInformation = DailyInformationHandler.getSlice(firstDay.get(), lastDay.get());
                _Courses = new HashSet<>(selectedGeneralCourses);
                _Courses.addAll(selectedSpecialtyCourses);
                if (isChartLinearNow) {
                    drawGraph();
                } else {
                    try {
                        drawCircularGraph();
                    } catch (DatabaseException e) {
                        // If the pie chart fails, the dialog is dismissed before the activity
                        // finishes, and the early return skips calculateAvg.
                        _FilterDialog.dismiss();
                        Log.e("DatabaseException", "drawCircularGraph: ", e);
                        startActivity(new Intent(this, MainActivity.class).setAction("exception"));
                        finish();
                        return;
                    }
                }
                _FilterDialog.dismiss();
                try {
                    calculateAvg();
                } catch (DatabaseException e) {
                    Log.e("DatabaseException", "onCreate: ", e);
                    startActivity(new Intent(this, MainActivity.class).setAction("exception"));
                    finish();
                }
            }
        });
    }

    /**
     * Resets the dialog to the current state: the date buttons show firstDay and lastDay, and each
     * checkbox is set from _Courses. Those changes fire the checkbox listeners, which bring the
     * selected lists back in line.
     */
    private void syncFilterDialog() {
        final Button btnFirstDate = filterLayout.findViewById(R.id.btn_first_date);
        PersianCalendar firstPerCal = GetDay.dayToPersianCalender(this, firstDay.get());
        btnFirstDate.setText(firstPerCal.getPersianShortDate());
        final Button btnLastDate = filterLayout.findViewById(R.id.btn_last_date);
        PersianCalendar lastPerCal = GetDay.dayToPersianCalender(this, lastDay.get());
        btnLastDate.setText(lastPerCal.getPersianShortDate());

        LinearLayout specialtyCourses = filterLayout.findViewById(R.id.ll_specialty_courses_cbs),
                generalCourses = filterLayout.findViewById(R.id.ll_general_courses_cbs);
        setCheckBoxesCheck(specialtyCourses);
        setCheckBoxesCheck(generalCourses);

    }

    private void setCheckBoxesCheck(ViewGroup layout) {
        for (int i = 0; i < layout.getChildCount(); i++) {
            CheckBox checkBox = (CheckBox) layout.getChildAt(i);
            Course course = (Course) checkBox.getTag();
            checkBox.setChecked(_Courses.contains(course));
        }
    }

    /**
     * Fills the totals panel for _DailyInformation filtered by _Courses and shows the same range
     * summary as a toast. Each row is a total followed by the average per day, where the number of
     * days counts both ends. For example, days 100 to 130 give 31, and 45 tests show as
     * "45(1.45)".
     */
    private void calculateAvg() throws DatabaseException {
        DailyInformationHandler.TotalTimeAndTestCounts totalTimeAndTestCounts =
                DailyInformationHandler.getFilteredTotalTimeOfDays(_DailyInformation, _Courses);
        PersianCalendar first = GetDay.dayToPersianCalender(this, firstDay.get());
        PersianCalendar last = GetDay.dayToPersianCalender(this, lastDay.get());
        String isAllCourses = "";
        // The "all courses" note is appended only when the selection size equals the total course
        // count.
        if (_Courses.size() == AllCourses.getAllCourses().size())
            isAllCourses = " " + getString(R.string.p_all_courses_p);
        int numberOfDays = (int) (lastDay.get() - firstDay.get() + 1);
        String firstString = String.format(getString(R.string.statices_range),
                first.getPersianShortDate(), last.getPersianShortDate(), numberOfDays),
                secondString = String.format(getString(R.string.count_of_courses_s_s), "" + _Courses.size()
                        , isAllCourses),
                toastString = firstString + secondString;
        ForegroundColorSpan gray = new ForegroundColorSpan(getResources().getColor(R.color.Gray));
        ForegroundColorSpan gray2 = new ForegroundColorSpan(getResources().getColor(R.color.Gray));
        SpannableString spannableString = new SpannableString(toastString);
        // Each of the two sentences is grayed from its start up to and including its first colon.
        // The second span is offset by firstString.length() because the two strings are joined.
        spannableString.setSpan(gray, 0, firstString.indexOf(":") + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(gray2, firstString.length(), firstString.length() + secondString.indexOf(":") + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ((TextView) findViewById(R.id.tv_total_times_tittle))
                .setText(spannableString);
        ((TextView) findViewById(R.id.tv_row1))
                .setText(timeToString(totalTimeAndTestCounts.getStudyTime()) + "(" + timeToString(totalTimeAndTestCounts.getStudyTime() / numberOfDays) + ")");
        ((TextView) findViewById(R.id.tv_row2))
                .setText(timeToString(totalTimeAndTestCounts.getTestTime()) + "(" + timeToString(totalTimeAndTestCounts.getTestTime() / numberOfDays) + ")");
        ((TextView) findViewById(R.id.tv_row3))
                .setText(totalTimeAndTestCounts.getTestCounts() + String.format(Locale.ENGLISH, "(%.2f)", (float) totalTimeAndTestCounts.getTestCounts() / numberOfDays));
        showToastAboutFilter(toastString);
    }

    /**
     * Formats seconds as zero-padded hours and minutes, dropping leftover seconds. For example,
     * 3725 s is 62 minutes, which gives 1 hour and "01:02". Hours are not capped at 24.
     */
    private String timeToString(long seconds) {
        long allMinutes = seconds / 60;
        long hours = allMinutes / 60;
        return String.format(Locale.ENGLISH, "%02d:%02d", hours, allMinutes - hours * 60);
    }

    /**
     * Configures the one Persian date picker shared by both date buttons; each button supplies its
     * own start date and listener on click.
     */
    private void setCalender() {
        _PersianDatePickerDialog = new PersianDatePickerDialog(this)
                .setPositiveButtonString(getString(R.string.confirm))
                .setNegativeButton(getString(R.string.cancel))
                .setTodayButton(getString(R.string.today))
                .setTodayButtonVisible(true)
                .setActionTextColor(Color.GRAY)
                .setShowInBottomSheet(true)
                .setTitleType(2)
                .setTitleColor(getResources().getColor(R.color.backTittle))
                .setTypeFace(ResourcesCompat.getFont(this, R.font.vazir))
                .setPickerBackgroundColor(getResources().getColor(R.color.peach))
                .setActionTextColor(getResources().getColor(R.color.backTittle));
    }

    /**
     * Switches between bar and pie modes. A null view means the call came from code, so the
     * toolbar icon is looked up. The flag flips only after a successful draw, and the icon always
     * shows the mode you would switch to.
     */
    public void toggleChart(View view) {
        if (view == null) {
            view = findViewById(R.id.iv_toggle_chart);
        }
        if (isChartLinearNow) {
            try {
                drawCircularGraph();
                ((ImageView) view).setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_bar_chart));
            } catch (DatabaseException e) {
                Log.e("DatabaseException", "toggleChart: ", e);
                startActivity(new Intent(this, MainActivity.class).setAction("exception"));
                finish();
                return;
            }
        } else {
            drawGraph();
            ((ImageView) view).setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_pie_chart));
        }
        isChartLinearNow = !isChartLinearNow;
    }

    public boolean isChartLinearNow() {
        return isChartLinearNow;
    }

    /**
     * Replaces the chart area with a pie chart of passed time per selected course, sized to the
     * screen width minus a bar width on each side. The month label is hidden because a pie has no
     * day axis.
     */
    private void drawCircularGraph() throws DatabaseException {
        cleanLastGraph();
        monthTextView.setVisibility(View.GONE);
        monthTextView.animateText(monthTextView.getText());
        addTitles(_Courses);
        List<PieEntry> entries = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();

        HashMap<Course, Integer> coursesTimes = new HashMap<>();
        for (Course course : _Courses) {
            coursesTimes.put(course, 0);
        }

        // The "no information" text shows only when no selected course has any positive passed
        // time, even if plans exist.
        boolean empty = true;
        for (DailyInformation dailyInformation : _DailyInformation) {
            for (Plan plan : dailyInformation.getPlans()) {
                Course course = plan.getCourse();
                if (coursesTimes.containsKey(course)) {
                    int duration = plan.getPassedTime();
                    coursesTimes.put(course, coursesTimes.get(course) + duration);
                    if (duration > 0)
                        empty = false;
                }
            }
        }

        if (inTutorial) {
            for (Course course : AllCourses.getAllCourses()) {
                int entryFloatValue;
                // In tutorial mode each course gets a random whole value from 3 to 10; values
                // below 3 are rerolled so every slice is clearly visible.
                for (entryFloatValue = (int) (Math.random() * 10 + 1); entryFloatValue < 3; ) {
                    entryFloatValue = (int) (Math.random() * 10 + 1);
                }
                PieEntry pieEntry = new PieEntry(entryFloatValue, entryFloatValue + " Hrs");
                entries.add(pieEntry);
                colors.add(course.getColor1(StatisticsActivity.this));
            }
            findViewById(R.id.tv_no_information).setVisibility(View.GONE);

        } else {
            for (Course course : coursesTimes.keySet()) {
                // Slice labels are hours truncated to one decimal. For example, 5430 s is 1.508
                // hours, which becomes 15 tenths and the label "1.5 Hrs".
                PieEntry pieEntry = new PieEntry(coursesTimes.get(course), ((int) ((coursesTimes.get(course) / 3600f) * 10f)) / 10.0 + " Hrs");
                entries.add(pieEntry);
                colors.add(course.getColor1(StatisticsActivity.this));
            }
            findViewById(R.id.tv_no_information).setVisibility(empty ? View.VISIBLE : View.GONE);
        }

        PieDataSet dataSet = new PieDataSet(entries, "");
        dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        dataSet.setColors(colors);
        dataSet.setSliceSpace(3f);
        dataSet.setSelectionShift(0f);
        PieData data = new PieData(dataSet);

        int sideSpace = calcBarWidth();
        PieChart pieChart = new PieChart(this);
        pieChart.setData(data);
        pieChart.setUsePercentValues(false);
        pieChart.getDescription().setEnabled(false);
        pieChart.animateY(1400, Easing.EaseInOutExpo);
        pieChart.setEntryLabelColor(Color.WHITE);
        pieChart.setEntryLabelTextSize(12f);
        // Values are hidden and the legend is off, so the only text on the slices is the entry
        // label set above.
        pieChart.getData().setDrawValues(false);
        pieChart.setTransparentCircleRadius(75f);
        pieChart.setHoleRadius(70f);
        pieChart.getLegend().setEnabled(false);
        // Height equals screen width and the left margin is a bar width, giving a square area with
        // equal side gaps.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(getScreenWidth() - 2 * sideSpace, getScreenWidth());
        lp.setMargins(sideSpace, 0, 0, 0);
        YAxis.addView(pieChart, lp);
    }

    private void showToastAboutFilter(String text) {
        Toast.makeText(this, text, 1, 4).show();
    }

    /**
     * Builds one BarData per day, with a stacked bar for each plan of a selected course measured
     * in hours. It then sets a new adapter, arms the month-label loop and rebuilds the Y axis from
     * max_hour. It also clears the tutorial flag, so this always shows real data.
     */
    void drawGraph() {
        inTutorial = false;
        cleanLastGraph();
        monthTextView.setVisibility(View.VISIBLE);
        int width = calcBarWidth();
        ArrayList<BarData> barDatas = new ArrayList<>();
        // calcHeightPerBar also sets max_hour, which the axis view at the end of this method
        // depends on.
        int heightPerHour = calcHeightPerBar(_DailyInformation, _Courses);
        addTitles(_Courses);

        boolean empty = true;
        for (DailyInformation dailyInformation : _DailyInformation) {
            ArrayList<Bar> barss = new ArrayList<>();
            for (Plan plan : dailyInformation.getPlans()) {
                if (_Courses.contains(plan.getCourse())) {
                    int duration = plan.getPassedTime();
                    Bar bar = new Bar(duration / 3600f, plan.getCourse().getColor1(StatisticsActivity.this));
                    barss.add(bar);
                    // Here any matching plan counts as data, even one with zero passed time,
                    // unlike the positive-duration check in drawCircularGraph.
                    empty = false;
                }
            }
            long dayNum = dailyInformation.getDayNum();
            PersianCalendar persianCalendar = new PersianCalendar(GetDay.DayToMillisTime(dayNum));
            BarData barData = new BarData(barss, width, heightPerHour, 20, persianCalendar.getPersianDay(), dailyInformation);
            barDatas.add(barData);
        }
        // The spacing decoration is added only once, because every redraw reuses the same
        // RecyclerView. barSpaceRatio is cast to int before multiplying, so with 1.3 the factor is
        // 1 and the spacing is width / 2.
        if (graphRecycler.getItemDecorationCount() == 0)
            graphRecycler.addItemDecoration(
                    new MyItemDecoration(width * (int) barSpaceRatio / 2)
            );
        MyListAdapter adapter = new MyListAdapter(barDatas);
        graphRecycler.setAdapter(adapter);
        // The listener starts the month-label loop after the new bars are laid out, when visible
        // positions can be read.
        graphRecycler.getViewTreeObserver().addOnPreDrawListener(preDrawListener);

        YAxis.removeAllViews();
        YAxis.addView(new XYAxisView(this, (max_hour * heightPerHour), calcBarWidth(), calcBarWidth(), max_hour).getWrappedView());
        findViewById(R.id.tv_no_information).setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    public void hideInfoDialog() {
        infoIsShowing = false;
        infoParent.setVisibility(View.GONE);
    }

    /**
     * Draws the tutorial bar chart from generated plans with a fixed 6-hour scale. Each plan gets
     * a random 45 to 75 minutes, from 2700 to 4499 seconds. The map must have keys 0 to size - 1,
     * which also serve as day numbers and labels shifted by one. Unlike drawGraph, this does not
     * start the month-label loop.
     */
    public void drawFakeGraph(HashMap<Integer, List<Plan>> fakePlans) {
        inTutorial = true;
        cleanLastGraph();
        monthTextView.setVisibility(View.VISIBLE);
        int width = calcBarWidth();
        ArrayList<BarData> barDatas = new ArrayList<>();
        float maxHeight = getScreenHeight() * .5f - calcBarWidth() * 2;
        max_hour = 6 * 3600;
        // 6 * 3600 seconds divided by 3600 and rounded up gives a 6-hour axis.
        max_hour = (int) Math.ceil(max_hour / 3600.0);
        int heightPerHour = (int) (maxHeight / (float) max_hour);
        addTitles(_Courses);
        // adding bars
        Random random = new Random(System.currentTimeMillis());
        for (int i = 0; i < fakePlans.size(); i++) {
            ArrayList<Bar> bars = new ArrayList<>();
            List<Plan> plans = fakePlans.get(i);
            for (int j = 0; j < plans.size(); j++) {
                int time = (45 * 60) + random.nextInt(30 * 60);
                Bar bar = new Bar(time / (float) 3600, plans.get(j).getCourse().getColor1(StatisticsActivity.this));
                bars.add(bar);
            }
            DailyInformation dailyInformation = new DailyInformation(i + 1L);
            BarData barData = new BarData(bars, width, heightPerHour, 20, i + 1, dailyInformation);
            barDatas.add(barData);
        }
        if (graphRecycler.getItemDecorationCount() == 0)
            graphRecycler.addItemDecoration(
                    new MyItemDecoration(width * (int) barSpaceRatio / 2)
            );
        MyListAdapter adapter = new MyListAdapter(barDatas);
        graphRecycler.setAdapter(adapter);

        YAxis.removeAllViews();

        YAxis.addView(new XYAxisView(this, (max_hour * heightPerHour), calcBarWidth(), calcBarWidth(), max_hour).getWrappedView());
        // The tutorial overlay is resized to the axis height so it covers exactly the plotted
        // area.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) findViewById(R.id.vi_statistics_fake).getLayoutParams();
        layoutParams.height = max_hour * heightPerHour;
        findViewById(R.id.tv_no_information).setVisibility(View.GONE);
    }

    /**
     * Stops the month-label loop and empties the bar list, the chart area and the three legend
     * rows, so either chart can be drawn from a blank state.
     */
    private void cleanLastGraph() {
        h.removeCallbacks(runnable);
        graphRecycler.setAdapter(new MyListAdapter(new ArrayList<>()));
        YAxis.removeAllViews();
        row1.removeAllViews();
        row2.removeAllViews();
        row3.removeAllViews();
    }

    private String[] getMonthNames() {
        return PersianEnglishCalender.Companion.getMonthArray(this);
    }

    /**
     * Adds each course's name and color to the legend rows in turn, so with 7 courses the rows
     * hold 3, 2 and 2. HashSet order decides which course lands in which row.
     */
    private void addTitles(HashSet<Course> courses) {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(Utils.dp2px(this, 150),
                Utils.dp2px(this, 30));
        lp.setMargins(Utils.dp2px(this, 5), Utils.dp2px(this, 5), Utils.dp2px(this, 5), Utils.dp2px(this, 5));
        int i = 0;
        LinearLayout[] rows = new LinearLayout[]{row1, row2, row3};
        for (Course c : courses)
            rows[(i++) % 3].addView(GraphValuesView.getView(this, c.getName(), c.getColor1(this))
                    , lp);
    }

    /**
     * Fits barCount bars plus their gaps across the screen: width divided by barCount times (1 +
     * barSpaceRatio). With 1080 px this is 1080 / 23, giving 46 px.
     */
    private int calcBarWidth() {
        float screenWidth = getScreenWidth();
        return (int) (screenWidth / (barCount + barCount * barSpaceRatio));
    }

    /**
     * Sets max_hour to the largest daily total of the chosen courses, with at least 4 hours,
     * rounded up to whole hours. It returns the half-screen chart height, minus two bar widths,
     * divided by that. For example, a 1920 px screen and 46 px bars give 868 px, and a 5.5 h
     * maximum rounds to 6, giving 144 px per hour.
     */
    private int calcHeightPerBar(ArrayList<DailyInformation> dailyInformations, HashSet<Course> chosenCourses) {
        float maxHeight = getScreenHeight() * .5f - calcBarWidth() * 2;
        max_hour = 4 * 3600;
        for (DailyInformation dailyInformation :
                dailyInformations) {
            max_hour = Math.max(max_hour, dailyInformation.getTotalHours(chosenCourses));
        }
        max_hour = (int) Math.ceil(max_hour / 3600.0);
        return (int) (maxHeight / (float) max_hour);
    }

    private int getScreenWidth() {
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.widthPixels;
    }

    private int getScreenHeight() {
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.heightPixels;
    }

    /**
     * Months are one-based here, so 1 is subtracted to index the name array.
     */
    private void updateMonthTextView() {
        if (secondMonth == -1) {
            monthTextView.setText(getMonthNames()[firstMonth - 1]);
        } else {
            monthTextView.setText(String.format("%s / %s", getMonthNames()[firstMonth - 1],
                    getMonthNames()[secondMonth - 1]));
        }
    }

    /**
     * Hides whichever view was clicked and clears the flag that onBackPressed checks.
     */
    public void dialogClicked(View view) {
        view.setVisibility(View.GONE);
        infoIsShowing = false;
    }

    /**
     * Fills the info panel for one day: a date row, a total row, then one row per plan of a
     * selected course. The total counts only those plans and is formatted by timeToString.
     */
    private void setInfoDialog(DailyInformation dailyInformation) {
        infoContainer.removeAllViews();
        // Plan views take the screen width minus 120 dp with half that as height, keeping a 2:1
        // shape.
        int layoutWidth = getScreenWidth() - Utils.dp2px(this, 120), layoutHeight = layoutWidth / 2;
        LinearLayout.LayoutParams imageParam = new LinearLayout.LayoutParams(layoutWidth, layoutHeight);
        imageParam.setMargins(Utils.dp2px(this, 10), Utils.dp2px(this, 5), Utils.dp2px(this, 10), Utils.dp2px(this, 5));

        ViewGroup temp = (ViewGroup) getLayoutInflater().inflate(R.layout.statistics_info, null);
        ViewGroup temp2 = (ViewGroup) getLayoutInflater().inflate(R.layout.statistics_info, null);
        ((TextView) temp.getChildAt(0)).setText(R.string.date_);
        PersianCalendar persianCalendar = GetDay.dayToPersianCalender(this, dailyInformation.getDayNum());
        ((TextView) temp.getChildAt(1)).setText(persianCalendar.getPersianLongDate());
        ((TextView) temp2.getChildAt(0)).setText(R.string.total_sum_);
        LinearLayout.LayoutParams dialogParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        dialogParam.setMargins(Utils.dp2px(this, 10), Utils.dp2px(this, 5), Utils.dp2px(this, 10), Utils.dp2px(this, 5));
        infoContainer.addView(temp, dialogParam);
        infoContainer.addView(temp2, dialogParam);
        int totalHours = 0;
        for (Plan plan : dailyInformation.getPlans()) {
            if (_Courses.contains(plan.getCourse())) {
                totalHours += plan.getPassedTime();
                StatDialogViews statDialogViews = new StatDialogViews(this, plan, layoutWidth, false);
                infoContainer.addView(statDialogViews, imageParam);
            }
        }

        ((TextView) temp2.getChildAt(1)).setText(timeToString(totalHours));

        showDialog();
    }

    /**
     * Tutorial version of setInfoDialog. It shows the first day of the current Persian month and
     * includes every given plan without filtering by course.
     */
    public void setFakeInfoDialog(List<Plan> plans) {
        infoContainer.removeAllViews();
        int layoutWidth = getScreenWidth() - Utils.dp2px(this, 120), layoutHeight = layoutWidth / 2;
        LinearLayout.LayoutParams imageParam = new LinearLayout.LayoutParams(layoutWidth, layoutHeight);
        imageParam.setMargins(Utils.dp2px(this, 10), Utils.dp2px(this, 5), Utils.dp2px(this, 10), Utils.dp2px(this, 5));

        ViewGroup temp = (ViewGroup) getLayoutInflater().inflate(R.layout.statistics_info, null);
        ViewGroup temp2 = (ViewGroup) getLayoutInflater().inflate(R.layout.statistics_info, null);
        ((TextView) temp.getChildAt(0)).setText(R.string.date_);
        PersianCalendar persianCalendar = new PersianCalendar();
        persianCalendar.setPersianDate(persianCalendar.getPersianYear(), persianCalendar.getPersianMonth(), 1);
        ((TextView) temp.getChildAt(1)).setText(persianCalendar.getPersianShortDate());
        ((TextView) temp2.getChildAt(0)).setText(R.string.total_sum_);
        int totalHours = 0;
        LinearLayout.LayoutParams dialogParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        dialogParam.setMargins(Utils.dp2px(this, 10), Utils.dp2px(this, 5), Utils.dp2px(this, 10), Utils.dp2px(this, 5));
        infoContainer.addView(temp, dialogParam);
        infoContainer.addView(temp2, dialogParam);

        for (Plan plan : plans) {
            totalHours += plan.getPassedTime();
            StatDialogViews statDialogViews = new StatDialogViews(this, plan, layoutWidth, true);
            infoContainer.addView(statDialogViews, imageParam);
        }

        ((TextView) temp2.getChildAt(1)).setText(timeToString(totalHours));
        showDialog();
    }

    /**
     * Enters tutorial mode, creating the Tutorial if onCreate has not, and switches to the bar
     * chart first because the tutorial targets the chart layout.
     */
    public void startTutorial(View view) {
        inTutorial = true;
        if (tutorial == null) {
            tutorial = new Tutorial(this, "STATISTICS");
        }

        if (!isChartLinearNow)
            toggleChart(null);

        // showing the tutorial dialog
        tutorial.setTutorialMode(findViewById(R.id.chart_layout), true);
    }

    /**
     * Back presses are handled in priority order: first close the tutorial, then close the info
     * panel, and only then leave the activity.
     */
    @Override
    public void onBackPressed() {
        // if the Activity is in tutorial mode then pressing back should close the dialog
        if (inTutorial) {
            tutorial.getCloseOnclick().onClick(findViewById(R.id.iv_close));
        } else if (infoIsShowing) {
            hideInfoDialog();
        } else
            super.onBackPressed();
    }

    /**
     * Shows the info panel and sets the flag onBackPressed relies on; the pop-up animation plays
     * only when the animations setting is on.
     */
    private void showDialog() {
        pop_up = AnimationUtils.loadAnimation(this, R.anim.pop_up_animation);
        infoParent.setVisibility(View.VISIBLE);
        infoIsShowing = true;
        if (setting.isAnimations()) {
            infoScroll.startAnimation(pop_up);
        }
    }

    /**
     * Feeds BarData to the bar RecyclerView. One shared click listener opens the info panel for
     * the DailyInformation stored in the tapped bar's tag.
     */
    class MyListAdapter extends RecyclerView.Adapter<MyListAdapter.ViewHolder> {
        private ArrayList<BarData> barData;
        private View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setInfoDialog((DailyInformation) v.getTag());
            }
        };

        public MyListAdapter(ArrayList<BarData> barData) {
            this.barData = barData;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(StatisticsActivity.this).inflate(R.layout.bar_view, parent, false);
            return new ViewHolder(view);
        }

        /**
         * The tag is set on every bind because recycled views keep the previous day's tag. The
         * animation runs on every bind, so bars scrolled back into view pop again.
         */
        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            BarData bd = barData.get(position);
            holder.barView.update(bd.getBars(), bd.getWidth(), bd.getHeightPerHour(), bd.getRadiusDP(), bd.getDayOfMonth());
            holder.barView.setOnClickListener(listener);
            holder.barView.setTag(bd.dailyInformation);
            holder.animate();
        }

        @Override
        public int getItemCount() {
            return barData.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            public BarView barView;

            public ViewHolder(View itemView) {
                super(itemView);
                barView = itemView.findViewById(R.id.bv);
            }

            private void animate() {
                Animation animation = AnimationUtils.loadAnimation(StatisticsActivity.this, R.anim.pop_up_animation);
                if (setting.isAnimations()) {
                    barView.startAnimation(animation);
                }
            }
        }
    }

    /**
     * Stops the 300 ms month-label loop so the handler no longer runs it after the activity is
     * gone.
     */
    @Override
    protected void onDestroy() {
        h.removeCallbacks(runnable);
        super.onDestroy();
    }

    /**
     * Syncs the dialog to the applied filter before showing it, so edits from an earlier dialog
     * that was not committed are discarded.
     */
    public void filter(View view) {
        // sync dialog views with _Courses
        syncFilterDialog();
        _FilterDialog.show();
    }

    /**
     * Returns null for positions that are not laid out at the moment, as LinearLayoutManager does.
     */
    public View getBarAt(int position) {
        return manager.findViewByPosition(position);
    }

    /**
     * Holds everything one bar needs. width and heightPerHour are in pixels, and dayOfMonth is the
     * label under the bar. The DailyInformation becomes the click tag that opens the info panel.
     */
    static class BarData {
        private ArrayList<Bar> bars;
        private int width;
        private int heightPerHour;
        private int radiusDP;
        private int dayOfMonth;
        private DailyInformation dailyInformation;

        public BarData(ArrayList<Bar> bars, int width, int heightPerHour, int radiusDP, int dayOfMonth, DailyInformation dailyInformation) {
            this.bars = bars;
            this.width = width;
            this.heightPerHour = heightPerHour;
            this.radiusDP = radiusDP;
            this.dayOfMonth = dayOfMonth;
            this.dailyInformation = dailyInformation;
        }

        public ArrayList<Bar> getBars() {
            return bars;
        }

        public int getWidth() {
            return width;
        }

        public int getHeightPerHour() {
            return heightPerHour;
        }

        public int getRadiusDP() {
            return radiusDP;
        }

        public int getDayOfMonth() {
            return dayOfMonth;
        }

        public DailyInformation getDailyInformation() {
            return dailyInformation;
        }
    }
}

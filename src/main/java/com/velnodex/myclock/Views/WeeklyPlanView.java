/*
 * Builds a seven-column view of one week's plans inside the activity's todayPlanesContainer. The
 * constructor inflates the column layout once. createAndShow clears each column down to its title,
 * fills each day's column with a card per plan, adds a "+" button for days from today on, and
 * reattaches the layout. goTo moves date by a week or replaces it, then rebuilds. Tapping a card
 * opens that plan's details; a long press opens an edit/remove menu that starts AddPlanActivity or
 * deletes the plan, then refreshes the week, the weekly chart and the clock.
 */
package com.velnodex.myclock.Views;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.ContextCompat;

import com.velnodex.myclock.AddPlanActivity;
import com.velnodex.myclock.Database.DailyInformation;
import com.velnodex.myclock.Database.DailyInformationHandler;
import com.velnodex.myclock.Database.GetDay;
import com.velnodex.myclock.Database.Plan;
import com.velnodex.myclock.Dialogs.QuestionDialog;
import com.velnodex.myclock.MainActivity;
import com.velnodex.myclock.R;
import com.velnodex.myclock.Utils.PersianEnglishCalender;
import com.velnodex.myclock.Utils.Utils;

import ir.hamsaa.persiandatepicker.util.PersianCalendar;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class WeeklyPlanView {
    MainActivity activity;
    PersianCalendar date;
    LinearLayout todayPlansContainer;
    /**
     * Indexed 0 to 6 by a day's offset from the first day of the week.
     */
    LinearLayout[] columns;
    ViewGroup allColumnsScroll;

    /**
     * goTo(int) compares its argument against these three values; any other value just rebuilds
     * the same week.
     */
    public static int CURRENT_WEEK = 0;
    public static int NEXT_WEEK = 1;
    public static int PREV_WEEK = -1;

    public WeeklyPlanView(MainActivity activity, PersianCalendar date) {
        this.activity = activity;
        this.date = date;
        todayPlansContainer = activity.findViewById(R.id.todayPlanesContainer);
        // Inflated once with no parent and reused on every rebuild, being detached and reattached
        // each time.
        allColumnsScroll = (ViewGroup) activity.getLayoutInflater().inflate(R.layout.weekly_plans_layout, null);
        columns = new LinearLayout[]{
                ((LinearLayout) allColumnsScroll.findViewById(R.id.ll_weekly_plans_col1)),
                (LinearLayout) allColumnsScroll.findViewById(R.id.ll_weekly_plans_col2),
                (LinearLayout) allColumnsScroll.findViewById(R.id.ll_weekly_plans_col3),
                (LinearLayout) allColumnsScroll.findViewById(R.id.ll_weekly_plans_col4),
                (LinearLayout) allColumnsScroll.findViewById(R.id.ll_weekly_plans_col5),
                (LinearLayout) allColumnsScroll.findViewById(R.id.ll_weekly_plans_col6),
                (LinearLayout) allColumnsScroll.findViewById(R.id.ll_weekly_plans_col7),
        };
    }

    private void reset() {
        // Detaches allColumnsScroll first, because createAndShow adds it back and a view can have
        // only one parent.
        removeAllViewsOfContainer();
        for (LinearLayout col : columns) {
            // Assumes each column's first child is its title header; it is kept while the plan
            // cards and buttons are removed.
            View title = col.getChildAt(0);
            col.removeAllViews();
            col.addView(title);
        }
    }

    public void removeAllViewsOfContainer() {
        todayPlansContainer.removeAllViews();
    }

    public void createAndShow() {
        reset();
        // Days are GetDay day numbers and the loop steps one per day, so the week covers
        // firstDayOfWeek to firstDayOfWeek + 6.
        long toDay = GetDay.getDay();
        long firstDayOfWeek = GetDay.getFirstDayOfWeekNum(date);
        long available_day = firstDayOfWeek;
        while (available_day < firstDayOfWeek + 7) {
            // Negative day numbers are skipped, leaving those columns with only their title.
            if (available_day >= 0) {
                int col = (int) (available_day - firstDayOfWeek);
                DailyInformation day_info = DailyInformationHandler.getByDay(available_day);
                PersianEnglishCalender dateToPersianCalender = GetDay.dayToPersianCalender(activity, available_day);
                for (Plan plan : day_info.getPlans()) {
                    View v = getPlanOverView(plan);
                    // Copies the loop variable because the lambda needs an effectively final
                    // value.
                    long temp = available_day;
                    v.setOnClickListener(view -> {
                        // Switches the activity to the card's own day before opening the plan's
                        // details.
                        activity.changeCurrentDate(GetDay.dayToPersianCalender(activity, temp));
                        activity.openPlanDetails(plan);
                    });
                    v.setOnLongClickListener(view -> {
                        showPopup(v, dateToPersianCalender, col, plan);
                        return true;
                    });
                    columns[col].addView(v);
                }
                // Only today and later days get an add button; its click passes that day's time in
                // milliseconds as "timeMls".
                if (available_day >= toDay) {
                    Button button = getAddButton();
                    button.setOnClickListener(view -> activity.startAddPlanActivityForResult(new Intent(activity, AddPlanActivity.class).putExtra("timeMls", dateToPersianCalender.getTimeInMillis())));
                    columns[col].addView(button);
                }
            }
            available_day++;
        }
        // Resets the horizontal scroll so that a rebuilt week starts at its first column.
        allColumnsScroll.setScrollX(0);
        todayPlansContainer.addView(allColumnsScroll);
    }

    private Button getAddButton() {
        Button button = new Button(activity);
        LinearLayout.LayoutParams layoutParams = getLayoutParams();
        // getLayoutParams returns a new object on each call, so this height change affects only
        // the button.
        layoutParams.height = Utils.dp2px(activity, 40);
        button.setLayoutParams(layoutParams);
        button.setTextColor(ContextCompat.getColor(activity, R.color.Gray2));
        button.setBackground(activity.getResources().getDrawable(R.drawable.ripple_light_gray_bac_gray_struck));
        button.setText("+");
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        button.setGravity(Gravity.CENTER);
        return button;
    }


    public void goTo(PersianCalendar date) {
        this.date = date;
        createAndShow();
    }

    public void goTo(int dif) {
        if (dif == NEXT_WEEK) {
            // 604800000 ms is seven days. This changes in place the calendar object held in date,
            // which is the one given to the constructor or to the last goTo(PersianCalendar).
            date.setTimeInMillis(date.getTimeInMillis() + 604800000);
        } else if (dif == PREV_WEEK) {
            date.setTimeInMillis(date.getTimeInMillis() - 604800000);
        } else if (dif == CURRENT_WEEK) {
            // Replaces the reference rather than changing the object, so any earlier calendar is
            // left as it was.
            date = new PersianCalendar();
        }
        createAndShow();
    }


    View getPlanOverView(Plan plan) {
        View planView = activity.getLayoutInflater().inflate(R.layout.plan_overview_weekly, null);
        TextView course_name = planView.findViewById(R.id.tv_course_name_weekly);
        course_name.setText(plan.getCourse().getName());
        TextView plan_duration = planView.findViewById(R.id.tv_duration_weekly);
        // Shows the remaining time, duration minus passed time, formatted by
        // Utils.convertTimeInSecondToHHMM.
        plan_duration.setText(Utils.convertTimeInSecondToHHMM(plan.getDuration() - plan.getPassedTime()));
        planView.setBackgroundTintList(ColorStateList.valueOf(plan.getCourse().getColor1(activity)));
        planView.setLayoutParams(getLayoutParams());
        return planView;
    }

    private LinearLayout.LayoutParams getLayoutParams() {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Margins are 5 dp on the left, top and right and zero at the bottom, so stacked cards are
        // spaced by their top margins alone.
        layoutParams.setMargins(Utils.dp2px(activity, 5), Utils.dp2px(activity, 5), Utils.dp2px(activity, 5), 0);
        return layoutParams;
    }


    private void showPopup(View anchor, PersianCalendar dateToPersianCalender, int col, Plan plan) {
        int theme;
        theme = R.style.popupMenuStyle;
        // context should be AppCompatActivity or a ContextThemeWrapper of your Activity with applied PopupMenuStyle style.
        Context wrapper = new ContextThemeWrapper(activity, theme);
        PopupMenu popupMenu = new PopupMenu(wrapper, anchor);
        // Must run before show() so that the menu's icons are displayed.
        setForceShowIcon(popupMenu);
        popupMenu.getMenuInflater().inflate(R.menu.menu_remove_edit, popupMenu.getMenu());
        popupMenu.show();
        popupMenu.setOnMenuItemClickListener(menuItem -> {

            switch (menuItem.getItemId()) {
                case R.id.mn_edit:
                    // Edit reopens AddPlanActivity with the plan's id and that day's time.
                    activity.startAddPlanActivityForResult(new Intent(activity, AddPlanActivity.class).putExtra("planId", plan.getSelf_ID()).putExtra("timeMls", dateToPersianCalender.getTimeInMillis()));
                    break;
                case R.id.mn_remove:
                    QuestionDialog.OnOptionSelectListener onOptionSelectListener = (which, where, checked) -> {
                        // Only option 0 removes anything, but every selection dismisses the
                        // dialog.
                        if (which == 0) {
                            if (checked) {
                                // With the checkbox ticked, the plan is removed along with its
                                // repeats. The week is rebuilt in full only when the process-end
                                // listener fires, since columns other than this one may change.
                                DailyInformationHandler.removePlanWithRepeating(plan, GetDay.getDay(dateToPersianCalender), activity).setOnProcessEndListener(() -> {
                                    createAndShow();
                                    activity.updateWeeklyChart();
                                    activity.drawStartPlanTimeToClock(dateToPersianCalender);
                                });
                            } else {
                                // A single-day removal drops just this card's view instead of
                                // rebuilding the week.
                                DailyInformationHandler.removePlanFromDay(GetDay.getDay(dateToPersianCalender), plan, false);
                                columns[col].removeView(anchor);
                                activity.updateWeeklyChart();
                                activity.drawStartPlanTimeToClock(dateToPersianCalender);
                            }
                        }
                        where.dismiss();
                    };

                    new QuestionDialog(activity)
                            .setQuestion(String.format(activity.getString(R.string.planDelete), plan.getCourse().getName(), dateToPersianCalender.getPersianShortDate()))
                            .setOptions(0)
                            .setOnOptionSelectListener(onOptionSelectListener)
                            .setCheckBox(activity.getString(R.string.deleteWithRepeat))
                            .setImportantOption(0)
                            .build()
                            .show();
                    break;
            }
            // Returning false reports the item click as not consumed.
            return false;
        });
    }

    /**
     * Searches only the fields declared by the popup's runtime class for one named mPopup, then
     * calls the public setForceShowIcon(true) on the object it holds. Any failure, including a
     * missing field or method, is caught and printed, and the menu still opens as built.
     */
    private void setForceShowIcon(PopupMenu popupMenu) {
        try {
            Field[] fields = popupMenu.getClass().getDeclaredFields();
            for (Field field : fields) {
                if ("mPopup".equals(field.getName())) {
                    field.setAccessible(true);
                    Object menuPopupHelper = field.get(popupMenu);
                    Class<?> classPopupHelper = Class.forName(menuPopupHelper
                            .getClass().getName());
                    Method setForceIcons = classPopupHelper.getMethod(
                            "setForceShowIcon", boolean.class);
                    setForceIcons.invoke(menuPopupHelper, true);
                    break;
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

}

// Stand-in for ir.hamsaa.persiandatepicker (not served by the registry): a dialog with year, month and day wheels that reports the chosen Persian date.
package ir.hamsaa.persiandatepicker;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import ir.hamsaa.persiandatepicker.util.PersianCalendar;
import ir.hamsaa.persiandatepicker.util.PersianCalendarConstants;
import ir.hamsaa.persiandatepicker.util.PersianHelper;
import ir.hamsaa.persiandatepicker.view.PersianNumberPicker;

public class PersianDatePickerDialog {
    public static Typeface typeFace;

    private final Context context;
    private String positive = "تایید", negative = "انصراف", today = "امروز";
    private boolean todayVisible, bottomSheet, forceInitDate;
    private int actionColor = Color.GRAY, titleColor = Color.BLACK, pickerColor, titleType;
    private PersianCalendar initDate;
    private Listener listener;

    public PersianDatePickerDialog(Context context) {
        this.context = context;
    }

    public PersianDatePickerDialog setPositiveButtonString(String text) {
        positive = text;
        return this;
    }

    public PersianDatePickerDialog setNegativeButton(String text) {
        negative = text;
        return this;
    }

    public PersianDatePickerDialog setTodayButton(String text) {
        today = text;
        return this;
    }

    public PersianDatePickerDialog setTodayButtonVisible(boolean visible) {
        todayVisible = visible;
        return this;
    }

    public PersianDatePickerDialog setActionTextColor(int color) {
        actionColor = color;
        return this;
    }

    public PersianDatePickerDialog setShowInBottomSheet(boolean inBottomSheet) {
        bottomSheet = inBottomSheet;
        return this;
    }

    /** 0 no title, 1 day month year in Persian digits, 2 weekday day month year. */
    public PersianDatePickerDialog setTitleType(int type) {
        titleType = type;
        return this;
    }

    public PersianDatePickerDialog setTitleColor(int color) {
        titleColor = color;
        return this;
    }

    public PersianDatePickerDialog setTypeFace(Typeface typeface) {
        typeFace = typeface;
        return this;
    }

    public PersianDatePickerDialog setPickerBackgroundColor(int color) {
        pickerColor = color;
        return this;
    }

    public PersianDatePickerDialog setInitDate(PersianCalendar date) {
        return setInitDate(date, false);
    }

    /** Years run 1300..1500; with force a date outside them widens the range, otherwise it is clamped. */
    public PersianDatePickerDialog setInitDate(PersianCalendar date, boolean force) {
        initDate = date;
        forceInitDate = force;
        return this;
    }

    public PersianDatePickerDialog setListener(Listener listener) {
        this.listener = listener;
        return this;
    }

    public void show() {
        PersianCalendar date = new PersianCalendar(initDate == null ? System.currentTimeMillis() : initDate.getTimeInMillis());
        int year = date.getPersianYear();
        LinearLayout root = new LinearLayout(context), wheels = new LinearLayout(context), actions = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        TextView title = new TextView(context);
        title.setTextColor(titleColor);
        title.setTextSize(18);
        title.setGravity(Gravity.CENTER);
        title.setPadding(0, 24, 0, 24);
        title.setVisibility(titleType == 0 ? View.GONE : View.VISIBLE);
        PersianNumberPicker yearPicker = new PersianNumberPicker(context), monthPicker = new PersianNumberPicker(context),
                dayPicker = new PersianNumberPicker(context);
        // In this stub the year wheel is fixed at 1300 to 1500 and widens only for a forced init
        // date. The library also offers setMinYear and setMaxYear, which this stub lacks.
        yearPicker.setMinValue(forceInitDate ? Math.min(1300, year) : 1300);
        yearPicker.setMaxValue(forceInitDate ? Math.max(1500, year) : 1500);
        monthPicker.setMinValue(1);
        monthPicker.setMaxValue(12);
        monthPicker.setDisplayedValues(PersianCalendarConstants.persianMonthNames);
        dayPicker.setMinValue(1);
        if (pickerColor != 0) wheels.setBackgroundColor(pickerColor);
        for (NumberPicker picker : new NumberPicker[]{yearPicker, monthPicker, dayPicker})
            wheels.addView(picker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        NumberPicker.OnValueChangeListener onChange = (picker, oldValue, newValue) -> {
            int y = yearPicker.getValue(), m = monthPicker.getValue();
            PersianCalendar nextMonth = new PersianCalendar(date.getTimeInMillis());
            nextMonth.setPersianDate(y, m, 1);
            nextMonth.addPersianDate(PersianCalendar.MONTH, 1);
            nextMonth.add(PersianCalendar.DATE, -1);
            dayPicker.setMaxValue(nextMonth.getPersianDay());
            date.setPersianDate(y, m, dayPicker.getValue());
            String text = date.getPersianDay() + " " + date.getPersianMonthName() + " " + date.getPersianYear();
            title.setText(titleType == 1 ? PersianHelper.toPersianNumber(text) : date.getPersianWeekDayName() + " " + text);
        };
        Runnable showDate = () -> {
            yearPicker.setValue(date.getPersianYear());
            monthPicker.setValue(date.getPersianMonth());
            dayPicker.setMaxValue(31);
            dayPicker.setValue(date.getPersianDay());
            onChange.onValueChange(yearPicker, 0, 0);
        };
        showDate.run();
        for (NumberPicker picker : new NumberPicker[]{yearPicker, monthPicker, dayPicker})
            picker.setOnValueChangedListener(onChange);
        Button ok = new Button(context), cancel = new Button(context), todayButton = new Button(context);
        ok.setText(positive);
        cancel.setText(negative);
        todayButton.setText(today);
        todayButton.setVisibility(todayVisible ? View.VISIBLE : View.GONE);
        for (Button button : new Button[]{ok, cancel, todayButton}) {
            button.setTextColor(actionColor);
            button.setBackgroundColor(Color.TRANSPARENT);
            if (typeFace != null) button.setTypeface(typeFace);
            actions.addView(button);
        }
        if (typeFace != null) title.setTypeface(typeFace);
        root.addView(title);
        root.addView(wheels);
        root.addView(actions);
        Dialog dialog;
        if (bottomSheet) {
            dialog = new BottomSheetDialog(context);
            dialog.setContentView(root);
        } else {
            dialog = new AlertDialog.Builder(context).setView(root).create();
        }
        ok.setOnClickListener(v -> {
            if (listener != null) listener.onDateSelected(new PersianCalendar(date.getTimeInMillis()));
            dialog.dismiss();
        });
        cancel.setOnClickListener(v -> {
            if (listener != null) listener.onDismissed();
            dialog.dismiss();
        });
        todayButton.setOnClickListener(v -> {
            date.setTimeInMillis(System.currentTimeMillis());
            showDate.run();
        });
        dialog.show();
    }
}

/*
 * The three NumberPickers and displayDate are kept in step in both directions. A user's scroll
 * goes through onPickerChanged, which rebuilds displayDate from the picker values, refreshes the
 * Gregorian line and tells the listener. Setters go the other way: they change displayDate or the
 * year bounds, then push everything back into the pickers through updatePickers.
 * NumberPicker.setValue does not fire the value-change listener, so changes made from code never
 * reach onDateChangedListener.
 */
package com.velnodex.myclock.Views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.velnodex.myclock.Utils.PersianEnglishCalender;
import com.velnodex.myclock.databinding.PeDatePickerBinding;

import ir.hamsaa.persiandatepicker.util.PersianCalendar;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Year, month and day pickers of the Persian calendar, with the Gregorian date of the choice shown
 * beneath them. Months are 1-based, as in PersianCalendar.
 */
public class PersianEnglishDatePicker extends LinearLayout {

    public interface OnDateChangedListener {
        void onDateChanged(int newYear, int newMonth, int newDay);
    }

    private PeDatePickerBinding binding;
    private PersianEnglishCalender displayDate;
    private int minYear, maxYear;
    private OnDateChangedListener onDateChangedListener;

    public PersianEnglishDatePicker(Context context) {
        super(context);
        init(context);
    }

    public PersianEnglishDatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PersianEnglishDatePicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        binding = PeDatePickerBinding.inflate(LayoutInflater.from(context), this, true);
        displayDate = new PersianEnglishCalender(context, System.currentTimeMillis());
        // By default the span is the current Persian year plus or minus ten; setMinYear and
        // setMaxYear replace either end.
        minYear = displayDate.getPersianYear() - 10;
        maxYear = displayDate.getPersianYear() + 10;

        binding.monthNumberPicker.setMinValue(1);
        binding.monthNumberPicker.setMaxValue(12);
        // The name at index 0 is shown for month 1, and so on up to 12.
        binding.monthNumberPicker.setDisplayedValues(PersianEnglishCalender.Companion.getMonthArray(context));
        binding.dayNumberPicker.setMinValue(1);
        // The year list stops at its ends instead of wrapping from the last year back to the
        // first.
        binding.yearNumberPicker.setWrapSelectorWheel(false);

        // One listener serves all three pickers: whichever moved, the date is rebuilt from all of
        // them.
        NumberPicker.OnValueChangeListener listener = (picker, oldVal, newVal) -> onPickerChanged();
        binding.yearNumberPicker.setOnValueChangedListener(listener);
        binding.monthNumberPicker.setOnValueChangedListener(listener);
        binding.dayNumberPicker.setOnValueChangedListener(listener);
        // Runs after the ranges and the listener are set, so the pickers start on today's date.
        updatePickers();
    }

    private void onPickerChanged() {
        int year = binding.yearNumberPicker.getValue();
        int month = binding.monthNumberPicker.getValue();
        // A shorter month pulls the day back to its last day.
        binding.dayNumberPicker.setMaxValue(daysOfMonth(year, month));
        // Read after setMaxValue, so the value already reflects any clamp: day 31 of month 6,
        // moved to month 7, comes back as 30.
        int day = binding.dayNumberPicker.getValue();
        displayDate.setPersianDate(year, month, day);
        updateDescription();
        if (onDateChangedListener != null)
            onDateChangedListener.onDateChanged(year, month, day);
    }

    /**
     * The year range always takes in the displayed year, so a date outside minYear..maxYear is
     * shown as it is.
     */
    private void updatePickers() {
        int year = displayDate.getPersianYear();
        // The bounds are set before setValue because NumberPicker clamps a value to its current
        // range.
        binding.yearNumberPicker.setMinValue(Math.min(minYear, year));
        binding.yearNumberPicker.setMaxValue(Math.max(maxYear, year));
        binding.yearNumberPicker.setValue(year);
        binding.monthNumberPicker.setValue(displayDate.getPersianMonth());
        // The day's maximum is set for the new month before the day itself; with an old maximum of
        // 30, day 31 would be clamped.
        binding.dayNumberPicker.setMaxValue(daysOfMonth(year, displayDate.getPersianMonth()));
        binding.dayNumberPicker.setValue(displayDate.getPersianDay());
        updateDescription();
    }

    private void updateDescription() {
        binding.descriptionTextView.setText(
                new SimpleDateFormat("d MMMM yyyy", Locale.ENGLISH).format(displayDate.getTime()));
    }

    /**
     * The first six months have 31 days and the next five 30. Esfand has 29 or, in a leap year, 30,
     * read as the days between its first day and the next Farvardin 1.
     */
    private static int daysOfMonth(int year, int month) {
        if (month <= 6) return 31;
        if (month <= 11) return 30;
        PersianCalendar calendar = new PersianCalendar();
        calendar.setPersianDate(year, 12, 1);
        long esfandFirst = calendar.getTimeInMillis();
        calendar.setPersianDate(year + 1, 1, 1);
        // Rounding absorbs any clock shift of under half a day between the two instants: 30 days
        // less one hour gives 29.96, which still counts as 30.
        return Math.round((calendar.getTimeInMillis() - esfandFirst) / 86400000f);
    }

    public void setBackgroundDrawable(int drawableRes) {
        setBackgroundResource(drawableRes);
    }

    public void setMaxYear(int maxYear) {
        this.maxYear = maxYear;
        // updatePickers widens the range again to keep the displayed year, so the date itself does
        // not move.
        updatePickers();
    }

    public void setMinYear(int minYear) {
        this.minYear = minYear;
        updatePickers();
    }

    public void setDisplayPersianDate(PersianEnglishCalender date) {
        // Built anew from the millis, so later changes to the caller's object don't reach the
        // picker.
        displayDate = new PersianEnglishCalender(getContext(), date.getTimeInMillis());
        updatePickers();
    }

    public void setDisplayDate(Date date) {
        setDisplayPersianDate(new PersianEnglishCalender(getContext(), date.getTime()));
    }

    /**
     * A copy, so callers may change it without moving the pickers.
     */
    public PersianEnglishCalender getDisplayPersianDate() {
        return new PersianEnglishCalender(getContext(), displayDate.getTimeInMillis());
    }

    public void setTypeFace(Typeface typeFace) {
        binding.descriptionTextView.setTypeface(typeFace);
        setTypeFace(binding.yearNumberPicker, typeFace);
        setTypeFace(binding.monthNumberPicker, typeFace);
        setTypeFace(binding.dayNumberPicker, typeFace);
    }

    // A NumberPicker shows its current value in a child text field.
    private static void setTypeFace(ViewGroup picker, Typeface typeFace) {
        for (int i = 0; i < picker.getChildCount(); i++) {
            if (picker.getChildAt(i) instanceof TextView)
                ((TextView) picker.getChildAt(i)).setTypeface(typeFace);
        }
    }

    public void setOnDateChangedListener(OnDateChangedListener onDateChangedListener) {
        // Replaces any earlier listener; null stops notifications.
        this.onDateChangedListener = onDateChangedListener;
    }
}

/*
 * Builds and shows a Persian date picker dialog from settings collected through chained setters,
 * each of which stores one value and returns the same builder. show() inflates the picker layout
 * and applies colours, typeface, year bounds and the initial date to the PersianEnglishDatePicker.
 * It then hosts the view in either a BottomSheetDialog or an AlertDialog. The title text is driven
 * by pCalendar, which tracks the picker's displayed date through the picker's change listener and
 * is redrawn by updateView according to titleType. The positive and negative buttons report to the
 * Listener and dismiss, while the today button moves the picker to the current date.
 */
package com.velnodex.myclock.Dialogs;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.velnodex.myclock.R;
import com.velnodex.myclock.Utils.PersianEnglishCalender;
import com.velnodex.myclock.Views.PersianEnglishDatePicker;

import ir.hamsaa.persiandatepicker.Listener;
import ir.hamsaa.persiandatepicker.PersianDatePickerDialog;
import ir.hamsaa.persiandatepicker.util.PersianCalendar;
import ir.hamsaa.persiandatepicker.util.PersianHelper;

import java.util.Date;

public class PersianEnglishDatePickerDialog {

    /**
     * Values for setTitleType, read by updateView; NO_TITLE never sets the title text and only
     * changes its bottom margin.
     */
    public static final int NO_TITLE = 0;
    public static final int DAY_MONTH_YEAR = 1;
    public static final int WEEKDAY_DAY_MONTH_YEAR = 2;

    /**
     * Marker for setMaxYear and setMinYear that show() replaces with the current Persian year; 0,
     * the default, applies no bound, and so does any other non-positive value.
     */
    public static final int THIS_YEAR = -1;

    /**
     * Source of the title fields: show() first builds it from the current time, then replaces it
     * with the value returned by the picker's getDisplayPersianDate, which the change listener
     * then updates in place.
     */
    private PersianEnglishCalender pCalendar;
    private Context context;

    /**
     * Default label for the positive button, replaced by setPositiveButtonString or
     * setPositiveButtonResource.
     */
    private String positiveButtonString = "تایید";
    private String negativeButtonString = "انصراف";
    private int actionColor;
    private int backgroundColor;
    private int titleColor;
    private boolean cancelable;
    private Listener listener;
    /**
     * 0 means no bound; a THIS_YEAR value is resolved in show() and written back here, so a
     * builder shown again keeps the resolved year.
     */
    private int maxYear = 0;
    private int minYear = 0;
    /**
     * Defaults to the moment the builder is created; setInitDate may store null, which makes
     * show() skip the initial-date step.
     */
    private PersianCalendar initDate = new PersianCalendar();
    private String todayButtonString = "امروز";
    private boolean todayButtonVisibility = false;
    /**
     * The default 0 equals NO_TITLE.
     */
    private int titleType = 0;
    private boolean showInBottomSheet;
    /**
     * Either value 0 means unset; in show() a set colour wins over a set drawable.
     */
    private int pickerBackgroundColor;
    private int pickerBackgroundDrawable;
    /**
     * When true, an initial date whose year falls outside minYear or maxYear is still displayed.
     */
    private boolean forceMode;

    public PersianEnglishDatePickerDialog(Context context) {
        this.actionColor = Color.GRAY;
        this.backgroundColor = Color.WHITE;
        this.titleColor = Color.parseColor("#111111");
        this.cancelable = true;
        this.context = context;
    }

    public PersianEnglishDatePickerDialog setListener(Listener listener) {
        this.listener = listener;
        return this;
    }

    public PersianEnglishDatePickerDialog setMaxYear(int year) {
        this.maxYear = year;
        return this;
    }

    public PersianEnglishDatePickerDialog setTypeFace(Typeface typeFace) {
        // Stored in a static field of the library's PersianDatePickerDialog, so it is shared with
        // every other builder and dialog in the process.
        PersianDatePickerDialog.typeFace = typeFace;
        return this;
    }

    public PersianEnglishDatePickerDialog setMinYear(int year) {
        this.minYear = year;
        return this;
    }

    public PersianEnglishDatePickerDialog setInitDate(PersianCalendar date) {
        return setInitDate(date, false);
    }

    /**
     * forcePlace becomes forceMode, which lets show() display a date outside the year bounds
     * instead of skipping it.
     */
    public PersianEnglishDatePickerDialog setInitDate(PersianCalendar date, boolean forcePlace) {
        this.forceMode = forcePlace;
        this.initDate = date;
        return this;
    }

    public PersianEnglishDatePickerDialog setPositiveButtonString(String positiveOnly) {
        this.positiveButtonString = positiveOnly;
        return this;
    }

    public PersianEnglishDatePickerDialog setPositiveButtonResource(int positiveOnly) {
        // The string resource is resolved at once through the stored context, not when the dialog
        // is shown.
        this.positiveButtonString = context.getString(positiveOnly);
        return this;
    }

    public PersianEnglishDatePickerDialog setTodayButtonVisible(boolean todayButtonVisibility) {
        this.todayButtonVisibility = todayButtonVisibility;
        return this;
    }

    public PersianEnglishDatePickerDialog setTodayButton(String todayButtonString) {
        this.todayButtonString = todayButtonString;
        return this;
    }

    public PersianEnglishDatePickerDialog setTodayButtonResource(int todayButtonString) {
        this.todayButtonString = context.getString(todayButtonString);
        return this;
    }

    public PersianEnglishDatePickerDialog setNegativeButton(String negativeButtonString) {
        this.negativeButtonString = negativeButtonString;
        return this;
    }

    public PersianEnglishDatePickerDialog setNegativeButtonResource(int negativeButtonString) {
        this.negativeButtonString = context.getString(negativeButtonString);
        return this;
    }

    public PersianEnglishDatePickerDialog setActionTextColor(int actionTextColor) {
        this.actionColor = actionTextColor;
        return this;
    }

    public PersianEnglishDatePickerDialog setActionTextColorResource(int actionTextColor) {
        // Resolves the colour resource to an ARGB value now; setActionTextColor takes an ARGB
        // value directly.
        this.actionColor = ContextCompat.getColor(context, actionTextColor);
        return this;
    }

    public PersianEnglishDatePickerDialog setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public PersianEnglishDatePickerDialog setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        return this;
    }

    public PersianEnglishDatePickerDialog setTitleColor(int titleColor) {
        this.titleColor = titleColor;
        return this;
    }

    public PersianEnglishDatePickerDialog setPickerBackgroundColor(int pickerBackgroundColor) {
        this.pickerBackgroundColor = pickerBackgroundColor;
        return this;
    }

    public PersianEnglishDatePickerDialog setPickerBackgroundDrawable(int pickerBackgroundDrawable) {
        this.pickerBackgroundDrawable = pickerBackgroundDrawable;
        return this;
    }

    public PersianEnglishDatePickerDialog setTitleType(int titleType) {
        this.titleType = titleType;
        return this;
    }

    public PersianEnglishDatePickerDialog setShowInBottomSheet(boolean bottomSheet) {

        this.showInBottomSheet = bottomSheet;
        return this;
    }

    public void show() {

        // Seeded with the current time so that THIS_YEAR can resolve to the present Persian year
        // before the picker's own date is read.
        pCalendar = new PersianEnglishCalender(context, System.currentTimeMillis());

        final View dailogView = View.inflate(context, R.layout.persian_englsh_date_picker, null);
        final PersianEnglishDatePicker datePicker = dailogView.findViewById(R.id.datePicker);
        final TextView dateText = dailogView.findViewById(R.id.dateText);
        final AppCompatButton buttonP = dailogView.findViewById(R.id.positive_button);
        final AppCompatButton buttonN = dailogView.findViewById(R.id.negative_button);
        final AppCompatButton today_button = dailogView.findViewById(R.id.today_button);
        final LinearLayout container = dailogView.findViewById(R.id.container);

        container.setBackgroundColor(backgroundColor);
        dateText.setTextColor(titleColor);

        // A non-zero colour takes precedence; the drawable is applied only when no colour was set.
        if (pickerBackgroundColor != 0) {
            datePicker.setBackgroundColor(pickerBackgroundColor);
        } else if (pickerBackgroundDrawable != 0) {
            datePicker.setBackgroundDrawable(pickerBackgroundDrawable);
        }
        // Positive years apply directly; THIS_YEAR is replaced by the current Persian year, e.g.
        // 1402, and stored back so the range check below and the today button see 1402 rather than
        // -1.
        if (maxYear > 0) {
            datePicker.setMaxYear(maxYear);
        } else if (maxYear == THIS_YEAR) {
            maxYear = pCalendar.getPersianYear();
            datePicker.setMaxYear(pCalendar.getPersianYear());
        }

        if (minYear > 0) {
            datePicker.setMinYear(minYear);
        } else if (minYear == THIS_YEAR) {
            minYear = pCalendar.getPersianYear();
            datePicker.setMinYear(pCalendar.getPersianYear());
        }

        if (initDate != null) {
            int year = initDate.getPersianYear();
            // Out of range here means a year above a positive maxYear or below a positive minYear
            // as they stand after resolution. For example, with both set to THIS_YEAR resolved to
            // 1402, only 1402 passes.
            if ((maxYear > 0 && year > maxYear) || (minYear > 0 && year < minYear)) {
                Log.e("PERSIAN CALENDAR", "init year is more/less than minYear/maxYear");
                // Outside the range the date is applied only in force mode; otherwise the picker
                // keeps the date it already had.
                if (forceMode) {
                    datePicker.setDisplayPersianDate(new PersianEnglishCalender(context, initDate));
                }
            } else {
                datePicker.setDisplayPersianDate(new PersianEnglishCalender(context, initDate));
            }
        }
        // Read from the shared static field, so a typeface set on PersianDatePickerDialog by other
        // code also applies here.
        if (PersianDatePickerDialog.typeFace != null) {
            dateText.setTypeface(PersianDatePickerDialog.typeFace);
            buttonP.setTypeface(PersianDatePickerDialog.typeFace);
            buttonN.setTypeface(PersianDatePickerDialog.typeFace);
            today_button.setTypeface(PersianDatePickerDialog.typeFace);
            datePicker.setTypeFace(PersianDatePickerDialog.typeFace);
        }
        buttonP.setTextColor(actionColor);
        buttonN.setTextColor(actionColor);
        today_button.setTextColor(actionColor);

        buttonP.setText(positiveButtonString);
        buttonN.setText(negativeButtonString);
        today_button.setText(todayButtonString);

        // Only switches the button on; when false, its visibility is left as the layout defines
        // it.
        if (todayButtonVisibility)
            today_button.setVisibility(View.VISIBLE);

        // Read after the bounds and initial date are applied, so the first title matches the date
        // the picker actually shows.
        pCalendar = datePicker.getDisplayPersianDate();

        updateView(dateText);

        datePicker.setOnDateChangedListener(new PersianEnglishDatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(int newYear, int newMonth, int newDay) {
                // Keeps pCalendar in step with the picker so updateView formats the newly chosen
                // date.
                pCalendar.setPersianDate(newYear, newMonth, newDay);
                updateView(dateText);
            }
        });

        final AppCompatDialog dialog;

        // The bottom sheet takes the view and the cancelable flag through separate calls and is
        // created explicitly, while the AlertDialog builder chains both.
        if (showInBottomSheet) {
            dialog = new BottomSheetDialog(context);

            ((BottomSheetDialog) dialog).setContentView(dailogView);
            dialog.setCancelable(cancelable);
            dialog.create();
        } else {

            dialog = new AlertDialog.Builder(context).setView(dailogView).setCancelable(cancelable).create();
        }

        // Only this button calls onDismissed; closing the dialog by back press or outside touch
        // reaches no listener from this code.
        buttonN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onDismissed();
                }
                dialog.dismiss();
            }
        });
        buttonP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // Reports the picker's current date, not pCalendar.
                    listener.onDateSelected(datePicker.getDisplayPersianDate());
                }
                dialog.dismiss();
            }
        });

        today_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // After jumping to today, positive bounds, including a THIS_YEAR already resolved
                // in show(), are applied to the picker again.
                datePicker.setDisplayDate(new Date());
                if (maxYear > 0) {
                    datePicker.setMaxYear(maxYear);
                }

                if (minYear > 0) {
                    datePicker.setMinYear(minYear);
                }

                pCalendar = datePicker.getDisplayPersianDate();
                // The title refreshes 100 ms after the click, using the pCalendar read just above.
                dateText.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        updateView(dateText);
                    }
                }, 100);
            }
        });
        dialog.show();
    }

    /**
     * Writes pCalendar into the title in the format selected by titleType.
     */
    private void updateView(TextView textView) {
        switch (titleType) {
            case NO_TITLE:
                // Only adds a 30-pixel bottom margin; no text is set, so the title keeps whatever
                // text it had.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) textView.getLayoutParams();
                params.setMargins(0, 0, 0, 30);
                textView.setLayoutParams(params);
                break;
            case DAY_MONTH_YEAR:
                // Day, month name and year separated by spaces, with the whole string's digits
                // converted to Persian numerals by PersianHelper.
                textView.setText(PersianHelper.toPersianNumber(pCalendar.getPersianDay() + " " + pCalendar.getPersianMonthName() + " " + pCalendar.getPersianYear()));
                break;
            case WEEKDAY_DAY_MONTH_YEAR:
                // Same fields prefixed by the weekday name, but the digits are left unconverted.
                textView.setText(pCalendar.getPersianWeekDayName() + " " + pCalendar.getPersianDay() + " " + pCalendar.getPersianMonthName() + " " + pCalendar.getPersianYear());
                break;
            default:
                // Reached for any titleType other than 0, 1 or 2; the title is left unchanged.
                Log.d("PersianPickerDialog", "never should be here");
                break;
        }
    }
}

/*
 * Feeds a horizontal week strip. The constructor builds a window of seven-day periods around the
 * week that contains a given date, with a null placeholder row before each week whose first day
 * has a new month name. Week rows show their first and last day numbers, and header rows show the
 * month name. The selected week is tracked by object identity: tapping another week passes a
 * calendar at that week's first day to MainActivity.changeWeeklyPlans, and only a true result
 * moves the highlight.
 */
package com.velnodex.myclock.Planning;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velnodex.myclock.MainActivity;
import com.velnodex.myclock.R;
import com.velnodex.myclock.Utils.PersianEnglishCalender;

import ir.hamsaa.persiandatepicker.util.PersianCalendar;

import java.util.ArrayList;
import java.util.Calendar;

public class DatesAdapterWeekly extends RecyclerView.Adapter<DatesAdapterWeekly.ViewHolder> {

    /**
     * Week rows in display order. Null entries are month header rows, and a header's name sits in
     * monthLabels at the index k where monthLabelsPositions.get(k) equals the row.
     */
    private final ArrayList<WeekPeriod> weekPeriods;
    private final ArrayList<String> monthLabels;
    private final ArrayList<Integer> monthLabelsPositions;
    /**
     * Compared by reference in bind and in the click handler, so it must be one of the WeekPeriod
     * objects in weekPeriods.
     */
    private WeekPeriod currentSelectedWeek;
    private MainActivity context;
    private LinearLayoutManager dateLayoutManager;
    private ImageView monthIv;

    public DatesAdapterWeekly(MainActivity context, PersianCalendar persianCalendar, int backWeeksCount, ImageView monthIv, LinearLayoutManager dateLayoutManager) {
        this.dateLayoutManager = dateLayoutManager;
        this.monthIv = monthIv;
        this.context = context;
        this.weekPeriods = new ArrayList<>();
        this.monthLabels = new ArrayList<>();
        this.monthLabelsPositions = new ArrayList<>();
        // DAY_OF_WEEK modulo 7 maps the value 7 to 0 and keeps 1 to 6. The result is the number of
        // days to step back from the given date to its week's first day; for example, a value of 3
        // means the week began three days earlier.
        int offsetValue = persianCalendar.get(PersianCalendar.DAY_OF_WEEK)%7;
        // Start of the given date's week, used only to find which of the built periods becomes the
        // selection.
        PersianCalendar currentSelectedDayCalendar = new PersianCalendar();
        currentSelectedDayCalendar.setPersianDate(
                persianCalendar.getPersianYear(),
                persianCalendar.getPersianMonth(),
                persianCalendar.getPersianDay()-offsetValue);
        String lastMonth = "";
        // Builds backWeeksCount*2+1 weeks centred on the given week. For example, backWeeksCount 2
        // and offsetValue 3 give week i=0 spanning days -17 to -11 from the given date, i=2
        // spanning -3 to +3 (the given week) and i=4 spanning +11 to +17.
        for(int i = 0 ; i < backWeeksCount*2+1 ; i++)
        {
            // Both ends are fresh calendars reset to the given date and then shifted, so each
            // offset is counted from that date rather than from the previous week.
            PersianEnglishCalender firstCalendar = new PersianEnglishCalender(context,System.currentTimeMillis());
            firstCalendar.setPersianDate(persianCalendar.getPersianYear(),
                    persianCalendar.getPersianMonth(),
                    persianCalendar.getPersianDay());
            firstCalendar.addPersianDate(Calendar.DAY_OF_YEAR, 7*i-7*backWeeksCount-offsetValue);
            PersianEnglishCalender lastCalendar = new PersianEnglishCalender(context,System.currentTimeMillis());
            lastCalendar.setPersianDate(persianCalendar.getPersianYear(),
                    persianCalendar.getPersianMonth(),
                    persianCalendar.getPersianDay());
            // Six days after the first day, closing the seven-day period.
            lastCalendar.addPersianDate(Calendar.DAY_OF_YEAR, 7*i+6-7*backWeeksCount-offsetValue);
            // The header test uses the week's first day, so a week that starts in one month and
            // ends in the next sits under the earlier month.
            if(!lastMonth.equals(firstCalendar.getPersianMonthName()))
            {
                lastMonth = firstCalendar.getPersianMonthName();
                monthLabels.add(lastMonth);
                monthLabelsPositions.add(this.weekPeriods.size());
                weekPeriods.add(null);
            }
            WeekPeriod freshWeekPeriod = new WeekPeriod(firstCalendar,lastCalendar);
            // Matches on the month and day of the first day only; the last week whose start has
            // that month and day becomes the selection.
            if(currentSelectedDayCalendar.getPersianMonth() == firstCalendar.getPersianMonth() && currentSelectedDayCalendar.getPersianDay()== firstCalendar.getPersianDay())
                currentSelectedWeek = freshWeekPeriod;
            weekPeriods.add(freshWeekPeriod);
        }
        // Scrolls so the row just before the selected week is the first visible one.
        dateLayoutManager.scrollToPosition(weekPeriods.indexOf(currentSelectedWeek)-1);

    }

    /**
     * Pairs the two calendars bounding one week. They are read for the row label and for the click
     * handler's start time.
     */
    private class WeekPeriod {
        PersianCalendar firstDay;
        PersianCalendar lastDay;
        public WeekPeriod(PersianCalendar mFirstDay, PersianCalendar mLastDay) {
            this.firstDay = mFirstDay;
            this.lastDay = mLastDay;
        }
    }

    @Override
    public DatesAdapterWeekly.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View dateView = LayoutInflater.from(parent.getContext()).inflate(R.layout.date_picker_item_week, parent, false);
        DatesAdapterWeekly.ViewHolder ViewHolder = new DatesAdapterWeekly.ViewHolder(dateView);
        return ViewHolder;
    }

    @Override
    public void onBindViewHolder(DatesAdapterWeekly.ViewHolder holder, int position) {
        holder.bind(position);

    }

    @Override
    public int getItemCount() {
        return weekPeriods.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        View dateView;
        TextView dateNumber;

        ViewHolder(View dateView) {
            super(dateView);
            this.dateView = dateView;
            dateNumber = dateView.findViewById(R.id.date_number);
        }

        /**
         * Rows are recycled, so both branches set text, text colour, background and click listener
         * to keep a previous binding from showing through.
         */
        public void bind(final int position) {
            WeekPeriod currentWeekPeriod = null;
            if(position<weekPeriods.size())
                currentWeekPeriod =  weekPeriods.get(position);
            if(currentWeekPeriod==null)
            {
                // The header label comes from the index of this row in monthLabelsPositions.
                // Clearing the listener keeps headers unselectable.
                dateNumber.setText(monthLabels.get(monthLabelsPositions.indexOf(position)));
                dateNumber.setTextColor(Color.BLACK);
                itemView.setOnClickListener(null);
                itemView.setBackgroundColor(context.getResources().getColor(R.color.glass_color));
                return;
            }
            itemView.setBackgroundColor(Color.TRANSPARENT);
            // Only day numbers are shown, so a period from the 29th to the 4th of the next month
            // reads "29 - 4".
            String displayString = currentWeekPeriod.firstDay.getPersianDay()+" - "+currentWeekPeriod.lastDay.getPersianDay();
            dateNumber.setText(displayString);
            // Identity comparison with currentSelectedWeek decides the highlight colour.
            if(currentWeekPeriod==currentSelectedWeek) {
                int selectedColor = context.getResources().getColor(R.color.blue_main);
                dateNumber.setTextColor(selectedColor);
            }
            else {
                dateNumber.setTextColor(Color.BLACK);
            }
            WeekPeriod clickedWeekPeriod = currentWeekPeriod;
            itemView.setOnClickListener(v -> {
                if(clickedWeekPeriod == currentSelectedWeek)
                    return;
                // The host receives a new PersianCalendar at the week's first day and decides
                // whether to switch. On false, nothing here changes.
                boolean changable = context.changeWeeklyPlans(new PersianCalendar(clickedWeekPeriod.firstDay.getTimeInMillis()));
                if(changable)
                {
                    // The old row is redrawn before currentSelectedWeek moves, so both the
                    // previous and the new rows repaint with the right colour.
                    notifyItemChanged(weekPeriods.indexOf(currentSelectedWeek));
                    currentSelectedWeek = clickedWeekPeriod;
                    notifyItemChanged(weekPeriods.indexOf(currentSelectedWeek));
                }
            });
        }
    }


}

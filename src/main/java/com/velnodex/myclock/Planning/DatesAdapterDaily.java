/*
 * Feeds a horizontal day strip. The constructor lays out a window of consecutive days centred on a
 * given date and puts a null placeholder row ahead of each new month. bind draws placeholders as
 * month headers and draws days as a weekday name plus a day number. The selected day is tracked by
 * object identity: tapping another day asks MainActivity.changePlanesWithDate whether to switch,
 * and only on true are the old and new rows redrawn and the strip scrolled. refreshMonthText
 * copies the month and year of the first visible day row into a separate header view.
 */
package com.velnodex.myclock.Planning;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velnodex.myclock.MainActivity;
import com.velnodex.myclock.R;
import com.velnodex.myclock.Utils.PersianEnglishCalender;

import ir.hamsaa.persiandatepicker.util.PersianCalendar;

import java.util.ArrayList;
import java.util.Calendar;

public class DatesAdapterDaily extends RecyclerView.Adapter<DatesAdapterDaily.ViewHolder> {

    /**
     * Day rows in display order. A null entry marks a month header row, whose text is found
     * through the two lists below.
     */
    private final ArrayList<PersianCalendar> days ;
    /**
     * Parallel lists: monthLabels.get(k) is the month name shown at list index
     * monthLabelsPositions.get(k).
     */
    private final ArrayList<String> monthLabels;
    private final ArrayList<Integer> monthLabelsPositions;
    /**
     * Compared by reference in bind and in the click handler, so it must be one of the objects
     * stored in days.
     */
    private PersianCalendar currentSelectedDay;
    private MainActivity context;
    private LinearLayoutManager dateLayoutManager;
    private View monthTv;

    public DatesAdapterDaily(MainActivity context, PersianEnglishCalender calendar, int backDaysCount, View monthTv, LinearLayoutManager dateLayoutManager) {
        this.dateLayoutManager = dateLayoutManager;
        this.monthTv = monthTv;
        this.context= context;
        days = new ArrayList<>();
        monthLabels = new ArrayList<>();
        monthLabelsPositions = new ArrayList<>();
        // Month name of the previous day; a header row is inserted whenever the next day's name
        // differs from it.
        String lastMonth = "";
        // Builds backDaysCount*2+1 days, from backDaysCount days before the given date to as many
        // after. For example, backDaysCount 3 gives offsets -3 to +3, and a month change between
        // offsets 0 and +1 yields a header, four days, a header and three days: nine rows in all.
        for(int i = 0 ; i < backDaysCount*2+1 ; i++)
        {
            // Each day gets a fresh calendar reset to the given date before shifting, so every day
            // is an independent object and its offset is counted from the given date.
            PersianEnglishCalender freshCalendar = new PersianEnglishCalender(context,System.currentTimeMillis());
            freshCalendar.setPersianDate(calendar.getPersianYear(),
                    calendar.getPersianMonth(),
                    calendar.getPersianDay());
            freshCalendar.addPersianDate(Calendar.DAY_OF_YEAR, i-backDaysCount);
            if(!lastMonth.equals(freshCalendar.getPersianMonthName()))
            {
                lastMonth = freshCalendar.getPersianMonthName();
                monthLabels.add(lastMonth);
                // Records the header's index before the null is appended, so the stored position
                // is exactly the placeholder's row.
                monthLabelsPositions.add(days.size());
                days.add(null);
            }
            // Matches on Persian month and day only, so the last day in the window with the given
            // date's month and day becomes the selection.
            if(calendar.getPersianMonth() == freshCalendar.getPersianMonth() && calendar.getPersianDay() == freshCalendar.getPersianDay())
                currentSelectedDay = freshCalendar;
            days.add(freshCalendar);
        }
        // Scrolls so the row just before the selected day is the first visible one, leaving one
        // row ahead of it.
        dateLayoutManager.scrollToPosition(days.indexOf(currentSelectedDay)-1);
    }

    @Override
    public DatesAdapterDaily.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View dateView = LayoutInflater.from(parent.getContext()).inflate(R.layout.date_picker_item_day, parent, false);
        DatesAdapterDaily.ViewHolder ViewHolder = new DatesAdapterDaily.ViewHolder(dateView);
        return ViewHolder;
    }

    @Override
    public void onBindViewHolder(DatesAdapterDaily.ViewHolder holder, int position) {
        holder.bind(position);

    }

    @Override
    public int getItemCount() {
        return days.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        View dateView;
        TextView dateNumber;
        TextView dateText;

        ViewHolder(View dateView) {
            super(dateView);
            this.dateView = dateView;
            dateNumber = dateView.findViewById(R.id.date_number);
            dateText = dateView.findViewById(R.id.date_text);
        }

        /**
         * Rows are recycled, so each branch resets the visibility, background, text colour and
         * click listener it touches.
         */
        public void bind(final int position) {
            PersianCalendar currentDay = null;
            if(position<days.size())
                currentDay =  days.get(position);
            if(currentDay==null)
            {
                // The header's label is found by looking up this row index in
                // monthLabelsPositions. Clearing the listener keeps headers from being selectable.
                dateText.setText(monthLabels.get(monthLabelsPositions.indexOf(position)));
                dateNumber.setVisibility(View.GONE);
                itemView.setOnClickListener(null);
                itemView.setBackgroundColor(context.getResources().getColor(R.color.glass_color));
                dateText.setTextColor(Color.BLACK);
                return;
            }
            itemView.setBackgroundColor(Color.TRANSPARENT);
            dateNumber.setVisibility(View.VISIBLE);
            dateText.setText(currentDay.getPersianWeekDayName());
            dateNumber.setText(""+currentDay.getPersianDay());
            // Identity comparison: only the exact object held in currentSelectedDay is
            // highlighted.
            if(currentDay==currentSelectedDay) {
                int selectedColor = context.getResources().getColor(R.color.blue_main);
                dateText.setTextColor(selectedColor);
                dateNumber.setTextColor(selectedColor);
            }
            else {
                dateText.setTextColor(Color.BLACK);
                dateNumber.setTextColor(Color.BLACK);
            }
            PersianCalendar clickedDay = currentDay;
            // The host decides whether the switch happens; a false result leaves the highlight and
            // scroll position unchanged.
            itemView.setOnClickListener(v -> {
                if(clickedDay == currentSelectedDay)
                    return;
                boolean changable = context.changePlanesWithDate(new PersianEnglishCalender(context,clickedDay.getTimeInMillis()));
                if(changable)
                {
                    // Redraws the previous selection first, while currentSelectedDay still points
                    // to it, and then the newly selected row.
                    notifyItemChanged(days.indexOf(currentSelectedDay));
                    currentSelectedDay = clickedDay;
                    notifyItemChanged(days.indexOf(currentSelectedDay));
                    dateLayoutManager.scrollToPosition(days.indexOf(currentSelectedDay)-1);
                }
            });
        }
    }

    public void refreshMonthText() {
        // findFirstVisibleItemPosition returns RecyclerView.NO_POSITION (-1) when nothing is laid
        // out. The firstPos>0 check rejects that value and also index 0. A header row at the first
        // visible position leaves the header text as it was.
        int firstPos = dateLayoutManager.findFirstVisibleItemPosition();
        if (firstPos>0 && firstPos<days.size())
        {
            PersianCalendar firstCal = days.get(firstPos);
            if (firstCal!=null)
            {
                String tempMonthName = firstCal.getPersianMonthName();
                String tempYearName = ""+ firstCal.getPersianYear();
                ((TextView)monthTv.findViewById(R.id.date_text)).setText(tempMonthName);
                ((TextView)monthTv.findViewById(R.id.date_number)).setText(tempYearName);
            }
        }
    }
}

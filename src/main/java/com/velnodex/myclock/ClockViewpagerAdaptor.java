/*
 * Supplies viewCount pages for a RecyclerView, presumably inside a pager. Page 0 shows the goal
 * text in a TextView built in code, and every other page shows a day, hour and minute countdown.
 * The goal end time is fixed once in the constructor. Each holder's countdown Runnable recomputes
 * the remaining minutes from it, refreshes its labels, and reposts itself every minute. Binding,
 * attaching and detaching a holder each cancel its pending Runnable before deciding whether to
 * start it again, so at most one chain runs per holder.
 */
package com.velnodex.myclock;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velnodex.myclock.Utils.Utils;

public class ClockViewpagerAdaptor extends RecyclerView.Adapter <ClockViewpagerAdaptor.ViewHolder>{

    /**
     * Shared by all holders, and setTextSetting may replace it with a truncated copy; a second
     * truncation of that copy yields the same 34-character result.
     */
    private String goalText;
    /**
     * Base size in sp; setTextSetting subtracts 2 or 3 from it for longer goal texts.
     */
    private int textSizeForGoal = 16;
    private Context context;
    /**
     * Indexes into the five-entry title array built in setTimer, which is ordered year, month,
     * day, hour, minute.
     */
    private static final int YEAR = 0;
    private static final int MONTH = 1;
    private static final int DAY = 2;
    private static final int HOUR = 3;
    private static final int MINUTE = 4;
    private Thread goalThread;
    /**
     * Shared by every holder and overwritten by each countdown run, so all pages read the same
     * value.
     */
    private long timeUntilGoalInMinute;
    /**
     * Absolute wall-clock end; for example, 90 minutes gives now plus 5,400,000 ms.
     */
    private long goalEndTimeMillis;
    private int viewCount;
    private Typeface typeface;

    ClockViewpagerAdaptor(Context context, String goalText, long timeUntilGoalInMinute, Typeface typeface, int viewCount) {

        this.context = context;
        this.goalText = goalText;
        this.timeUntilGoalInMinute = timeUntilGoalInMinute;
        this.goalEndTimeMillis = System.currentTimeMillis() + timeUntilGoalInMinute * 60000;
        this.typeface = typeface;
        this.viewCount=viewCount;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // The inflated root must be a FrameLayout, because the ViewHolder constructor casts
        // itemView to one.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.viewpager_for_clock, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        holder.onBound(position);

    }

    @Override
    public void onViewAttachedToWindow(@NonNull ViewHolder holder) {
        // Only countdown pages tick; removing before posting keeps a re-attached holder from
        // running two chains.
        if (holder.timeUntilGoal.getVisibility() == View.VISIBLE) {
            holder.handler.removeCallbacks(holder.countdown);
            holder.handler.post(holder.countdown);
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull ViewHolder holder) {
        // Stops the per-minute reposting while the page is off screen.
        holder.handler.removeCallbacks(holder.countdown);
    }

    @Override
    public int getItemCount() {
        return viewCount;
    }

    /**
     * Holds one page and switches between goal mode and countdown mode on each bind.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout  timeUntilGoal;
        TextView number1, number2, number3, tittleText1;
        TextView tittleText2, tittleText3;
        TextView goal;
        FrameLayout frameLayout;
        FrameLayout.LayoutParams layoutParams;
        /**
         * Created with no looper argument, so it is bound to the thread creating the holder, which
         * is the main thread for adapter callbacks.
         */
        final Handler handler = new Handler();
        final Runnable countdown = new Runnable() {
            @Override
            public void run() {
                // timeUntilGoalInMinute is shared by all holders. Each run recomputes it from
                // the goal end time, rounded up to whole minutes, and stops rescheduling once
                // it reaches zero or the page is no longer attached to a window.
                timeUntilGoalInMinute = (goalEndTimeMillis - System.currentTimeMillis() + 59999) / 60000;
                setTimer();
                if(timeUntilGoalInMinute > 0 && itemView.getWindowToken() != null) {
                    handler.postDelayed(this, 60000);
                }
            }
        };

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            frameLayout = (FrameLayout) itemView;
            // The goal view lives outside the inflated layout and is added or removed on each
            // bind.
            goal = new TextView(context);
            // Assumes the adapter's context is a MainActivity; any other context throws
            // ClassCastException on click.
            goal.setOnClickListener(v -> {
                ((MainActivity)context).openDialogForGoalDetails(null);
            });
            layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            layoutParams.topMargin = Utils.dp2px(context,20);
            layoutParams.setMarginStart(Utils.dp2px(context,15));
            layoutParams.setMarginEnd(Utils.dp2px(context,15));
            findView();
            setTextSetting();
        }

        public void onBound(int position) {
            // A recycled holder may still have a countdown queued from its previous position.
            handler.removeCallbacks(countdown);
            if( position == 0 ){
                timeUntilGoal.setVisibility(View.GONE);
                // Android throws if a view that already has a parent is added again, so a rebind
                // of page 0 skips the add.
                if (goal.getParent() == null) {
                    frameLayout.addView(goal, layoutParams);
                }
            } else {
                timeUntilGoal.setVisibility(View.VISIBLE);
                // Detaches the goal text if a previous page-0 bind added it to this recycled
                // holder.
                frameLayout.removeView(goal);
                // Runs the first tick right away instead of waiting a minute.
                handler.post(countdown);
            }
        }

        private void setTimer() {
            // Left at zero in the expired branch, so the page shows 0 days, 0 hours and 0 minutes.
            int[] timers = new int[3];
            String[] labels = new String[3];
            String[] tittle = new String[]{
                    context.getString(R.string.year),
                    context.getString(R.string.month),
                    context.getString(R.string.day),
                    context.getString(R.string.hour),
                    context.getString(R.string.minute)};

            /**
               if the goal time has passed, the labels are shown with zero values
            **/
            if(timeUntilGoalInMinute <= 0) {
                labels[0] = tittle[DAY];
                labels[1] = tittle[HOUR];
                labels[2] = tittle[MINUTE];

            } else {
                // Example: 1530 minutes gives 1 day, 25 total hours, and so 1 hour after removing
                // the day.
                int goalTimeInDay = (int) (timeUntilGoalInMinute / 60 / 24);
                int goalTimeInHour = (int) (timeUntilGoalInMinute / 60);
                int hours = goalTimeInHour - (goalTimeInDay * 24);
                // The remainder after days and hours; for 1530 this is 1530 minus 60 minus 1440,
                // which is 30.
                int minute = (int)timeUntilGoalInMinute - (hours * 60) - (goalTimeInDay * 24 * 60);
                Log.d("setTimer", "setTimer: "+ goalTimeInDay + " " + hours + " " + minute);
                labels[0] = tittle[DAY];timers[0] = goalTimeInDay;
                labels[1] = tittle[HOUR];timers[1] = hours;
                labels[2] = tittle[MINUTE];timers[2] = minute;
                Log.d("GoalTime", " day: " + timers[0] + " hour: " + timers[1] + " minute: " + timers[2]);
            }


            // Both branches use the day, hour and minute titles, so only the numbers differ.
            tittleText1.setText(labels[0]);
            tittleText2.setText(labels[1]);
            tittleText3.setText(labels[2]);

            number1.setText(timers[0] + "");
            number2.setText(timers[1] + "");
            number3.setText(timers[2] + "");

        }


        private void findView() {
            // number1 to number3 and tittleText1 to tittleText3 receive the day, hour and minute
            // columns filled by setTimer.
            timeUntilGoal = frameLayout.findViewById(R.id.timesUntilGoal);
            number1 = frameLayout.findViewById(R.id.months);
            number2 = frameLayout.findViewById(R.id.days);
            number3 = frameLayout.findViewById(R.id.hours);
            tittleText1 = frameLayout.findViewById(R.id.text1);
            tittleText2 = frameLayout.findViewById(R.id.text2);
            tittleText3 =  frameLayout.findViewById(R.id.text3);
        }

        private void setTextSetting() {
            //set Goal Text size
            goal.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            // With the base of 16, fewer than 12 characters gives 16sp, 12 to 19 gives 14sp, and
            // 20 or more gives 13sp.
            if( goalText.length() < 12 ) {
                goal.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeForGoal);
            } else if( goalText.length() < 20 ) {
                goal.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeForGoal - 2);
            } else if( goalText.length() < 30 ) {
                goal.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeForGoal - 3);
            } else {
                goal.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeForGoal - 3);
                // The branch guarantees at least 30 characters, so substring cannot go out of
                // range.
                goalText = goalText.substring(0, 30);
                goalText = goalText.concat(" ...");
            }

            goal.setText(goalText);
            goal.setMaxLines(3);
            // A single-page adapter draws the goal in the faded colour; otherwise it uses
            // DarkLight.
            if (viewCount == 1) {
                goal.setTextColor(context.getResources().getColor(R.color.fadeTextColor));
            } else {
                goal.setTextColor(context.getResources().getColor(R.color.DarkLight));
            }
            goal.setTypeface(typeface);
            goal.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
            //Set the countDown time text Size (14sp)
            number1.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
            number2.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
            number3.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
            tittleText1.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
            tittleText2.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
            tittleText3.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
        }

    }

}

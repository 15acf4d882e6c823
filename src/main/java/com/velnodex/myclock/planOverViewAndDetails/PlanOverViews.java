/*
 * Shows one day's plans as tinted rows with progress bars inside a card, either collapsed to the
 * first two rows or expanded to all of them. The constructor and reset load the day's plans and
 * reverse them, then fill the container through create or build. Both add rows through
 * addToLayout, which inflates each one with getView. open and close add or remove rows from index
 * 2 upward, so both rely on the first two rows already being present. isOpen, set from outside
 * through setOpen, tells build and the delete flow which layout to rebuild.
 */
package com.velnodex.myclock.planOverViewAndDetails;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.cardview.widget.CardView;
import androidx.core.graphics.drawable.DrawableCompat;

import com.sasank.roundedhorizontalprogress.RoundedHorizontalProgressBar;
import com.velnodex.myclock.AddPlanActivity;
import com.velnodex.myclock.Database.Course;
import com.velnodex.myclock.Database.DailyInformationHandler;
import com.velnodex.myclock.Database.GetDay;
import com.velnodex.myclock.Database.Plan;
import com.velnodex.myclock.Dialogs.PopUpMenu;
import com.velnodex.myclock.Dialogs.QuestionDialog;
import com.velnodex.myclock.MainActivity;
import com.velnodex.myclock.R;
import com.velnodex.myclock.Utils.OnProcessEnd;
import com.velnodex.myclock.Utils.Process;
import com.velnodex.myclock.Utils.Utils;

import ir.hamsaa.persiandatepicker.util.PersianCalendar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PlanOverViews {

    private CardView planesCardView;
    private PersianCalendar todayDate;
    /**
     * Rows in the container line up with this list by index when they are built by create, build
     * or open, which is what close and the index-based adds rely on.
     */
    private ArrayList<Plan> todayPlans;
    private MainActivity context;
    private LinearLayout todayPlanesContainer;
    private boolean needMoreButton, isOpen;
    private ImageView more;
    private TextView error;

    public PlanOverViews(MainActivity context, PersianCalendar today, CardView planesCardView,
                         ImageView diMore, TextView error) {

        this.context = context;

        todayDate = today;

        todayPlans = DailyInformationHandler.
                getByDay(GetDay.getDay(today)).getPlans();

        // Reversed so rows appear in the opposite order from getPlans; the first two entries after
        // reversal are the ones shown when collapsed.
        Collections.reverse(todayPlans);

        this.planesCardView = planesCardView;

        todayPlanesContainer = planesCardView.findViewById(R.id.todayPlanesContainer);

        isOpen = false;

        more = diMore;
        this.error = error;
        // The visibility checks run before create so the error text and the more arrow match the
        // list even when it is empty and no row is added.
        checkErrorMessage();
        checkMoreButton();
        create();
    }

    public void setOpen(boolean b)
    {
        isOpen = b;
    }

    /**
     * The plan is stored as the view tag so the popup actions can read it back from the pressed
     * view; with fade the bar fills from 0 to the passed seconds over 2000 ms, otherwise it is set
     * at once.
     */
    private View getView(Plan plan, boolean fade)
    {
        LayoutInflater inflater = LayoutInflater.from(context);
        LinearLayout view = (LinearLayout) inflater.inflate(R.layout.plan_overview, null, false);

        Course course = plan.getCourse();
        TextView courseName = view.findViewById(R.id.courseName);
        TextView passedTime = view.findViewById(R.id.passedTime);
        TextView duration = view.findViewById(R.id.duration);

        int pssTime = plan.getPassedTime();
        int dur = plan.getDuration();
        String cn = course.getName();
        String passTimeStr = timeFormat(pssTime);
        String dStr = timeFormat(dur);

        courseName.setText(cn);
        passedTime.setText(passTimeStr);
        duration.setText(dStr);

        RoundedHorizontalProgressBar progressbar = view.findViewById(R.id.progressbar);
        progressbar.setProgressColors(course.getColor2(context), Color.WHITE);


        if(fade)
        {
            progressbar.setMax(dur);
            progressbar.animateProgress(2000, 0, pssTime);
        }
        else
        {
            progressbar.setMax(dur);
            progressbar.setProgress(pssTime);
        }

        Drawable backResource = AppCompatResources.getDrawable(context,
                R.drawable.background_for_course_overview);
        // mutate gives this row its own drawable state, so tinting it does not recolor other views
        // loaded from the same resource.
        Drawable wrappedBackground = DrawableCompat.wrap(backResource.mutate());
        DrawableCompat.setTint(wrappedBackground, course.getColor1(context));

        view.setBackground(wrappedBackground);

        view.setOnClickListener(v -> context.openPlanDetails(plan));

        view.setTag(plan);

        view.setOnLongClickListener(v -> {
            PopUpMenu.showPopup(context, view,
                    item -> {
                        switch (item.getItemId()) {
                            case R.id.mn_edit: {
                                Intent intent = new Intent(context, AddPlanActivity.class);
                                intent.putExtra("planId", ((Plan) v.getTag()).getSelf_ID());
                                intent.putExtra("timeMls", todayDate.getTimeInMillis());
                                context.startChangePlanActivityForResult(intent);
                                break;
                            }
                            case R.id.mn_remove:
                                removePlan(v);
                                break;
                        }
                        return false;
                    });
            // Returning true consumes the long press, so the click listener does not also open the
            // plan details.
            return true;
        });

        return view;

    }

    /**
     * The single-day delete runs directly and returns null, which the caller treats as already
     * finished; deleting with repeats returns a Process whose end the caller waits for.
     */
    private Process removePlan(Plan plan, boolean deleteRepeats)
    {
        if (deleteRepeats) {
            return DailyInformationHandler.
                    removePlanWithRepeating(plan, GetDay.getDay(todayDate), context);
        }
        else {
            DailyInformationHandler.removePlanFromDay(GetDay.getDay(todayDate), plan, false);
            restart();
        }
        return null;
    }

    /**
     * Appends the row at the end of the container, so indexes must be added in increasing order.
     * When not instant, rows slide in from the left for even i and from the right for odd i, e.g.
     * i = 2 left and i = 3 right.
     */
    public void addToLayout(int i, boolean instantly)
    {
        checkMoreButton();
        checkErrorMessage();

        Animation leftAnim = AnimationUtils.loadAnimation(context, R.anim.slide_left_enter);
        Animation rightAnim = AnimationUtils.loadAnimation(context, R.anim.slide_right_enter);

        int height = Utils.dp2px(context, 80);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT, height);
        params.setMargins(Utils.dp2px(context, 20), Utils.dp2px(context, 5),
                Utils.dp2px(context, 20), Utils.dp2px(context, 5));

        Plan plan = todayPlans.get(i);
        boolean fade;
        if(instantly) fade = false;
        else fade = true;
        View view = getView(plan, fade);

        todayPlanesContainer.addView(view, params);

        if(instantly) return;
        if (i % 2 == 0) view.startAnimation(leftAnim);
        else view.startAnimation(rightAnim);
    }

    /**
     * Adds plans 0 and 1, or fewer when the list is shorter, and returns at once on an empty list.
     */
    public void create()
    {
        for (int i = 0; i < 2 ; i++) {
            if(i > todayPlans.size()-1) {
                return;
            }
            addToLayout(i, true);
        }

    }

    /**
     * Appends plans from index 2 onward with animation; this expects only the first two rows to be
     * present, otherwise rows would repeat.
     */
    public void open()
    {
        more.setRotation(180);
        for (int i = 2; i < todayPlans.size(); i++) {
            addToLayout(i, false);
        }

    }

    /**
     * Slides out every row from index 2 and removes them once the last row's animation ends. With
     * 5 rows, end = 4: rows 2 and 4 slide left, row 3 slides right, and row 4's lastAnim triggers
     * removal of rows 4, 3 and 2. With two rows or fewer the loop never runs and nothing is
     * removed.
     */
    public void close()
    {
        more.setRotation(0);
        final int end = todayPlanesContainer.getChildCount() - 1;
        Animation anim1 = AnimationUtils.loadAnimation(context, R.anim.slide_left_exit);
        Animation anim2 = AnimationUtils.loadAnimation(context, R.anim.slide_right_exit);
        Animation lastAnim;
        if(end % 2 == 0) lastAnim = AnimationUtils.
                loadAnimation(context, R.anim.slide_left_exit);
        else lastAnim = AnimationUtils.
                loadAnimation(context, R.anim.slide_right_exit);

        for (int i = 2; i < todayPlanesContainer.getChildCount(); i++) {
            View child = todayPlanesContainer.getChildAt(i);
            if (i % 2 == 0) {
                child.startAnimation(anim1);
            } else child.startAnimation(anim2);
            // The last row gets its own Animation instance, so only one end callback performs the
            // removal.
            if(i == end) child.startAnimation(lastAnim);
            lastAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The removal is posted to run after the callback returns; counting down from
                    // end to 2 keeps the remaining indexes valid while views are removed.
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            for (int i = end; i > 1; i--) {
                                todayPlanesContainer.removeViewAt(i);
                            }
                        }
                    });
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
        MainActivity.increaseCoinDialog.autoShowDialog();
    }

    private void checkMoreButton() {
        // The collapsed view already shows two rows, so the more arrow is only needed from three
        // plans upward.
        needMoreButton = todayPlans.size() >= 3;
        if(needMoreButton) more.setVisibility(View.VISIBLE);
        else more.setVisibility(View.GONE);
    }

    private void checkErrorMessage() {
        boolean visible = todayPlans.size() == 0;
        if (visible)
        {
            error.setVisibility(View.VISIBLE);
        }
        else error.setVisibility(View.GONE);
    }

    public void reset(PersianCalendar Date)
    {
        todayPlanesContainer.removeAllViews();
        todayDate = Date;

        todayPlans = DailyInformationHandler.
                getByDay(GetDay.getDay(Date).longValue()).getPlans();

        Collections.reverse( todayPlans );

        build();

    }

    /**
     * Expects an empty container and does not clear it. When open it adds every plan; otherwise it
     * adds at most two, e.g. one plan adds only index 0 and none adds nothing.
     */
    public void build()
    {
        if (isOpen) {
            for (int i = 0; i < todayPlans.size(); i++) {
                addToLayout(i, true);
            }
            checkErrorMessage();
            checkMoreButton();
        }
        else
        {
            checkErrorMessage();
            checkMoreButton();

            if(todayPlans.size() < 2) {
                if(todayPlans.size() == 0) return;
                addToLayout(0, true);
            }
            else {
                for (int i = 0; i < 2; i++) {
                    addToLayout(i, true);
                }
            }
        }
    }

    /**
     * Shows the given plans without animation and leaves todayPlans, isOpen and the more arrow
     * untouched, though the rows keep the normal click and long-click actions.
     */
    public void fakeMode(List<Plan> plans)
    {
        todayPlanesContainer.removeAllViews();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT,
                Utils.dp2px(context, 80));
        params.setMargins(Utils.dp2px(context, 20), Utils.dp2px(context, 5),
                Utils.dp2px(context, 20), Utils.dp2px(context, 5));
        error.setVisibility(View.GONE);

        for(Plan plan: plans)
        {
            View view = getView(plan, false);
            todayPlanesContainer.addView(view, params);
        }
    }

    public boolean isNeedMoreButton()
    {
        return needMoreButton;
    }

    /**
     * Drops leftover seconds and does not wrap hours: 3725 gives hr 1 and 125 remaining, so mn is
     * 2 and the result is "01:02"; 360000 gives "100:00".
     */
    private String timeFormat(int seconds) {
        int hr = (int)seconds/3600;
        int rem;
        String hh = ((hr < 10)?("0"):("")) + Integer.toString(hr);
        rem = seconds%3600;
        int mn = (int) rem/60;
        String mm = ((mn >= 10)?(""):("0")) + Integer.toString(mn);
        return hh+":"+mm;
    }

    /**
     * The checkbox state decides whether repeats are deleted too. Only option 0 deletes, and the
     * dialog is dismissed for any option.
     */
    private void removePlan(View v)
    {
        Plan plan = (Plan) v.getTag();

        QuestionDialog.OnOptionSelectListener listener = (option, dialog, isChecked) -> {
            if (option == 0)
            {
                todayPlans.remove(plan);
                Process process = removePlan(plan, isChecked);

                // Runs after the storage deletion. It refreshes MainActivity's chart, total time
                // and clock, then rebuilds the rows; the final reset rebuilds again from storage.
                OnProcessEnd onProcessEnd = () -> {
                    context.updateWeeklyChart();
                    context.resetTotalPassedTime();
                    context.drawStartPlanTimeToClock(todayDate);
                    checkErrorMessage();
                    checkMoreButton();
                    ((ViewGroup)v.getParent()).removeAllViews();
                    if(isOpen)
                    {
                        for (int i = 0; i < todayPlans.size(); i++) {
                            addToLayout(i, true);
                            more.setRotation(180);
                        }
                    }
                    else
                    {
                        if(todayPlans.size() < 2) {
                            if (!(todayPlans.size() == 0)) addToLayout(0, true);
                        }
                        else {
                            for (int i = 0; i < 2; i++) {
                                addToLayout(i, true);
                            }
                        }
                        more.setRotation(0);

                    }
                    reset(todayDate);

                };
                // A null Process means the deletion already finished, so the refresh runs right
                // away.
                if (process != null) process.setOnProcessEndListener(onProcessEnd);
                else onProcessEnd.onEnd();
            }
            dialog.dismiss();
        };

        QuestionDialog questionDialog = new QuestionDialog(context);
        String question = context.getString(R.string.planDelete);
        question = String.format(question, plan.getCourse().getName(),
                todayDate.getPersianShortDate());
        questionDialog.
                setQuestion(question).
                setOptions(0).
                setOnOptionSelectListener(listener).
                setCheckBox(context.getString(R.string.deleteWithRepeat)).
                setImportantOption(0).
                build().
                show();

    }

    private void restart() {}
}

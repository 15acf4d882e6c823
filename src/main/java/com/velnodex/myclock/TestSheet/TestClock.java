/*
 * Draws a circular arc whose length is the average time per answered question divided by a target
 * total, and it redraws about every 100 ms while running. Each frame measures elapsed time
 * excluding pauses, checks the coin balance, fires a once-per-minute callback, and updates the
 * current and total time text. It also recolors the arc and timer by comparing times with two
 * thresholds. The static testInAvg list is filled by the adapter and read here, and the view works
 * only when built through the constructor that takes the activity and views.
 */
package com.velnodex.myclock.TestSheet;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.velnodex.myclock.Database.Coin;

import java.util.ArrayList;

public class TestClock extends View {

    private Paint coloredBar ,shadow;
    private int[] colors;
    private float rad,center;
    private long wastedTime,pauseStartingTime,avg,timeForTextView,startingTime;
    private Handler handler;
    private TextView timerTextView,sumTimeTextView;
    private long[] expectedTime;
    /**
     * isInit delays sizing until the first draw, when getWidth returns the laid-out width.
     */
    private boolean timerIsOn,timerIsPause,lastTime = false,isInit = false;
    /**
     * Shared static list of answered tests. The adapter adds to it and calAvgAndSumTime sums their
     * times.
     */
    static ArrayList<Test> testInAvg = new ArrayList<>();
    TestActivity context;

    public TestClock(Context context, AttributeSet attributeSet,int defStyle){
        super(context,attributeSet,defStyle);
    }

    public TestClock(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    /**
     * colors must hold at least three color resource ids, and expectedTimes must hold at least
     * three values: two color thresholds and a target used as the full circle.
     */
    public TestClock(TestActivity context, int colors[], int width, long[] expectedTimes, TextView timerTextView, TextView sumTimeTextView) {
        super(context);

        setFirstDetails(context,colors,width,expectedTimes,timerTextView,sumTimeTextView);
    }

    private void setFirstDetails(TestActivity context, int[] colors, int width, long[] expectedTimes, TextView timerTextView, TextView sumTimeTextView) {
        // Software rendering is set because BlurMaskFilter, used for the shadow, has no effect
        // under hardware acceleration.
        setLayerType(View.LAYER_TYPE_SOFTWARE,null);
        coloredBar = new Paint();
        coloredBar.setStyle(Paint.Style.STROKE);
        coloredBar.setStrokeWidth(width);
        coloredBar.setAntiAlias(true);

        shadow = new Paint();
        shadow.setStyle(Paint.Style.STROKE);
        shadow.setStrokeWidth(width);
        shadow.setMaskFilter(new BlurMaskFilter(15, BlurMaskFilter.Blur.NORMAL));
        shadow.setAntiAlias(true );

        this.timerTextView = timerTextView;
        this.sumTimeTextView = sumTimeTextView;
        this.expectedTime = expectedTimes;
        this.colors = colors;
        this.context = context;
    }
    private void init() {
        isInit = true;
        // The radius is 26/30 of half the width, leaving room for the stroke. A width of 600 gives
        // center 300 and radius 260.
        center = (float) getWidth() / 2;
        float x = center / 30;
        rad = x * 26;
        handler = new Handler();

        runnable = new Runnable() {
            public void run() {
                if(timerIsOn)
                        invalidate();
            }
        };
    }

    private Runnable runnable;


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if(!isInit)
            init();
        if(timerIsOn){
            float angle = calProgress();

            canvas.drawArc(center - rad, center - rad, center + rad, center + rad, (float) -90, angle * 360f, false, coloredBar);
            canvas.drawArc(center - rad , center - rad, center + rad, center + rad , (float) -90, angle * 360f, false, shadow);
            // Each running frame schedules the next redraw in 100 ms. Pausing stops the chain
            // because the runnable and onDraw both check timerIsOn.
            handler.postDelayed(runnable,100);
        }
    }

    public void startTimer() {
        if (timerIsPause) {
            timerIsOn = true;
            timerIsPause = false;
            // Resuming adds the pause length to wastedTime. Starting at 0, pausing at 10 s and
            // resuming at 15 s gives 5000, so elapsed time at 20 s is 15000 ms.
            wastedTime += (System.currentTimeMillis() - pauseStartingTime);
            invalidate();
        } else {
            timerIsOn = true;
            // A fresh start resets startingTime but keeps wastedTime from earlier pauses.
            startingTime = System.currentTimeMillis();
            invalidate();
        }
    }

    public void pauseTimer() {
        timerIsOn = false;
        timerIsPause = true;
        pauseStartingTime = System.currentTimeMillis();
    }


    boolean oneMin =false;
    /**
     * Runs on every frame, so the coin check and the warnings are evaluated about ten times a
     * second while running.
     */
    private float calProgress() {
        Coin coin = new Coin(context);
        long timePassed = (System.currentTimeMillis() - startingTime) - wastedTime;
        boolean coinIsFinish = false;
        if (!coin.isCoinGreaterThan(0f)) {
            coinIsFinish = true;
            context.buyCoinWarning();
            context.pauseTest(null);
        }

        long one_min = 60000;
        long mili_secs = timePassed % one_min;
        // The flag fires oneMinute once in the last second of each elapsed minute and is cleared
        // in the first second of the next. For example, 59100 ms fires it and 60200 ms resets it.
        // The 100 ms frame rate lands in both windows.
        if (mili_secs > (one_min - 1000) && oneMin == false) {
            oneMin = true;
            context.oneMinute();
            if(!coin.isCoinGreaterThanOrEqual(10f) && !coinIsFinish)
            context.lowCoinWarning();
        } else {
            if (mili_secs < 1000 && oneMin == true)
                oneMin = false;
        }




        timeForTextView = timePassed;
        setTimeForEachTest();
        calAvgAndSumTime();
        int colorIndex = setIndexOfCurrentState(avg);
        setColor(colorIndex);
        // The arc fraction is the average over the target. An average of 40000 with a target of
        // 120000 draws a third of the circle, 120 degrees from the top.
        return (float) avg / (float) expectedTime[2];
    }
    public static String getTimeText(long time) {
        long min = (time / 60000);
        long sec = (time / 1000) % 60;
        long cen = (time / 10) % 100;
        return (min < 10 ? "0" + min : Long.toString(min)) + " : " + (sec < 10 ? "0" + sec : Long.toString(sec)) + " : " + (cen < 10 ? "0" + cen : Long.toString(cen));
    }

    public long getTimeForTextView(){
        return timeForTextView;
    }
    /**
     * The total is the saved times of answered tests plus the running time, and the count includes
     * the running question. Times of 30000 and 50000 with 40000 running give a sum of 120000 and
     * an average of 40000.
     */
    private void calAvgAndSumTime() {

        avg = 0;
        long sum = 0;
        for (int i = 0; i < testInAvg.size(); i++) {
            sum += (testInAvg.get(i).getTime());
        }
        sum += timeForTextView;
        setSumInTextView(sum);
        long num = 1;
        num += testInAvg.size();
        avg = sum / num;

    }


    /**
     * Same threshold rule as in Test: above expectedTime[1] gives 2, above expectedTime[0] gives
     * 1, otherwise 0, and the result indexes colors.
     */
    private int setIndexOfCurrentState(Long time) {
        if (time > expectedTime[1])
            return 2;
        else if (time > expectedTime[0])
            return 1;
        else
            return 0;
    }

    private void setSumInTextView(long sumTime) {

        String time = getTimeText(sumTime);
        sumTimeTextView.setText(time);
    }
    private void setTimeForEachTest() {
        int index = setIndexOfCurrentState(timeForTextView);
        timerTextView.setTextColor(context.getResources().getColor(colors[index]));
        String time = getTimeText(timeForTextView);
        timerTextView.setText(time);
    }

    private void setColor(int stateIndex){
        coloredBar.setColor(context.getResources().getColor(colors[stateIndex]));
        shadow.setColor(context.getResources().getColor(colors[stateIndex]));
    }
}

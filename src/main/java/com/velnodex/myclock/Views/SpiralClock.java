package com.velnodex.myclock.Views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.velnodex.myclock.R;
import com.velnodex.myclock.Utils.Utils;

import java.util.ArrayList;

/**
 * A 24-hour dial drawn as a spiral of two turns: the inner turn holds 0 to 12 o'clock and the outer
 * turn 12 to 24, with 12 o'clock at the top. Each study period is drawn along the spiral in its
 * course color.
 */
public class SpiralClock extends View {

    private static final int SECONDS_OF_DAY = 24 * 60 * 60;
    private static final int SECONDS_OF_TURN = SECONDS_OF_DAY / 2;
    // Points are placed every 5 minutes along the spiral.
    private static final int STEP = 5 * 60;

    private final ArrayList<int[]> plans = new ArrayList<>();
    private Paint trackPaint, planPaint;
    private float cx, cy, innerRadius, outerRadius;

    public SpiralClock(Context context) {
        super(context);
        init(context);
    }

    public SpiralClock(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SpiralClock(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
        trackPaint.setStrokeWidth(Utils.dp2px(context, 4));
        trackPaint.setColor(context.getResources().getColor(R.color.veryLightGray));

        planPaint = new Paint(trackPaint);
        planPaint.setStrokeWidth(Utils.dp2px(context, 8));
    }

    public void restClock() {
        plans.clear();
    }

    /**
     * Periods running past midnight are cut at 24:00.
     */
    public void drawPlanOnClock(int startSecondOfDay, int durationSeconds, int color) {
        plans.add(new int[]{startSecondOfDay, durationSeconds, color});
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight());
        cx = getWidth() / 2f;
        cy = getHeight() / 2f;
        outerRadius = size / 2f - planPaint.getStrokeWidth();
        innerRadius = outerRadius * 0.7f;

        canvas.drawPath(spiral(0, SECONDS_OF_DAY), trackPaint);
        for (int[] plan : plans) {
            int start = Math.max(0, plan[0]);
            int end = Math.min(SECONDS_OF_DAY, plan[0] + plan[1]);
            if (end <= start) continue;
            planPaint.setColor(plan[2]);
            canvas.drawPath(spiral(start, end), planPaint);
        }
    }

    private Path spiral(int from, int to) {
        Path path = new Path();
        for (int t = from; ; t = Math.min(t + STEP, to)) {
            // The radius grows evenly over the day; the angle makes a full turn every 12 hours.
            float radius = innerRadius + (outerRadius - innerRadius) * t / SECONDS_OF_DAY;
            double angle = 2 * Math.PI * t / SECONDS_OF_TURN - Math.PI / 2;
            float x = cx + (float) (radius * Math.cos(angle));
            float y = cy + (float) (radius * Math.sin(angle));
            if (t == from) path.moveTo(x, y);
            else path.lineTo(x, y);
            if (t == to) break;
        }
        return path;
    }
}

// Stand-in for com.github.mikephil.charting (not served by the registry): draws a PieData as a ring of slices with labels, a hole, an optional legend; animates in and lifts a touched slice.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.ComponentBase;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.util.List;
import java.util.Locale;

public class PieChart extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG), text = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final float density = getResources().getDisplayMetrics().density;
    private final ComponentBase description = new ComponentBase(), legend = new ComponentBase();
    private PieData data;
    private boolean usePercentValues;
    private int entryLabelColor = Color.WHITE, highlighted = -1;
    private float entryLabelTextSize = 13, holeRadius = 50, transparentCircleRadius = 55, phase = 1;

    public PieChart(Context context) {
        this(context, null);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        text.setTextAlign(Paint.Align.CENTER);
    }

    public void setData(PieData data) {
        this.data = data;
        invalidate();
    }

    public PieData getData() {
        return data;
    }

    /**
     * onDraw never reads the description returned here, so nothing is drawn for it even while it
     * is enabled, unlike MPAndroidChart, which draws its description text in a corner of the
     * chart.
     */
    public ComponentBase getDescription() {
        return description;
    }

    public ComponentBase getLegend() {
        return legend;
    }

    public void setUsePercentValues(boolean usePercentValues) {
        this.usePercentValues = usePercentValues;
    }

    public void setEntryLabelColor(int color) {
        entryLabelColor = color;
    }

    /** In dp. */
    public void setEntryLabelTextSize(float size) {
        entryLabelTextSize = size;
    }

    /** Percent of the pie's radius. */
    public void setHoleRadius(float percent) {
        holeRadius = percent;
    }

    public void setTransparentCircleRadius(float percent) {
        transparentCircleRadius = percent;
    }

    /** Grows the slices from nothing to their full angles. */
    public void animateY(int durationMillis, Easing.EasingFunction easing) {
        ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
        animator.setDuration(durationMillis);
        animator.setInterpolator(easing);
        animator.addUpdateListener(a -> {
            phase = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    private float total() {
        float sum = 0;
        for (PieEntry entry : data.getDataSet().getEntries()) sum += entry.getValue();
        return sum;
    }

    private float legendHeight() {
        return legend.isEnabled() && data != null ? data.getDataSet().getEntries().size() * 16 * density : 0;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the lift of a finger is handled, so dragging never turns the pie here, unlike
        // MPAndroidChart, where turning the pie by touch is on by default.
        if (data == null || event.getActionMasked() != MotionEvent.ACTION_UP) return true;
        float dx = event.getX() - oval.centerX(), dy = event.getY() - oval.centerY(), total = total();
        double distance = Math.hypot(dx, dy);
        float angle = ((float) Math.toDegrees(Math.atan2(dy, dx)) + 450) % 360, start = 0;
        int touched = -1;
        List<PieEntry> entries = data.getDataSet().getEntries();
        for (int i = 0; i < entries.size() && total > 0 && distance <= oval.width() / 2 && distance >= oval.width() / 2 * holeRadius / 100; i++) {
            start += entries.get(i).getValue() / total * 360;
            if (angle < start) {
                touched = i;
                break;
            }
        }
        highlighted = touched == highlighted ? -1 : touched;
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With no data this stub draws nothing, whereas MPAndroidChart shows its no-data text in
        // the empty chart.
        if (data == null) return;
        PieDataSet set = data.getDataSet();
        List<PieEntry> entries = set.getEntries();
        float shift = set.getSelectionShift() * density, outside = set.getYValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE ? 24 * density : 0;
        float radius = Math.min(getWidth(), getHeight() - legendHeight()) / 2f - shift - outside, cx = getWidth() / 2f, cy = (getHeight() - legendHeight()) / 2f;
        float total = total(), gap = (float) Math.toDegrees(set.getSliceSpace() * density / Math.max(radius, 1));
        if (radius <= 0) return;
        for (int pass = 0; pass < 2 && total > 0; pass++) {
            float start = 270;
            for (int i = 0; i < entries.size(); i++) {
                float value = entries.get(i).getValue(), sweep = value / total * 360 * phase, mid = (float) Math.toRadians(start + sweep / 2);
                start += sweep;
                if (pass == 0) {
                    float r = radius + (i == highlighted ? shift : 0);
                    oval.set(cx - r, cy - r, cx + r, cy + r);
                    paint.setColor(set.getColor(i));
                    if (sweep > gap) canvas.drawArc(oval, start - sweep + gap / 2, sweep - gap, true, paint);
                    continue;
                }
                if (value <= 0) continue;
                float labelR = radius * (1 + holeRadius / 100) / 2, valueR = outside > 0 ? radius + outside / 2 : labelR;
                text.setTextSize(entryLabelTextSize * density);
                text.setColor(entryLabelColor);
                canvas.drawText(entries.get(i).getLabel(), cx + labelR * (float) Math.cos(mid), cy + labelR * (float) Math.sin(mid), text);
                if (!data.isDrawValuesEnabled()) continue;
                text.setColor(outside > 0 ? Color.DKGRAY : entryLabelColor);
                String shown = usePercentValues ? String.format(Locale.US, "%.1f %%", value / total * 100) : String.valueOf(value);
                canvas.drawText(shown, cx + valueR * (float) Math.cos(mid), cy + valueR * (float) Math.sin(mid) + (outside > 0 ? 0 : text.getTextSize()), text);
            }
            if (pass > 0) break;
            paint.setColor(Color.WHITE);
            paint.setAlpha(100);
            canvas.drawCircle(cx, cy, radius * transparentCircleRadius / 100, paint);
            paint.setAlpha(255);
            canvas.drawCircle(cx, cy, radius * holeRadius / 100, paint);
        }
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        if (!legend.isEnabled()) return;
        text.setTextAlign(Paint.Align.LEFT);
        text.setTextSize(12 * density);
        text.setColor(Color.DKGRAY);
        for (int i = 0; i < entries.size(); i++) {
            float y = getHeight() - legendHeight() + i * 16 * density;
            paint.setColor(set.getColor(i));
            canvas.drawRect(8 * density, y + 3 * density, 18 * density, y + 13 * density, paint);
            canvas.drawText(entries.get(i).getLabel(), 24 * density, y + 12 * density, text);
        }
        text.setTextAlign(Paint.Align.CENTER);
    }
}

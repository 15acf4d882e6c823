// Stand-in for com.jaygoo.widget RangeSeekBar (not served by the registry): a slider with two thumbs (one once setProgress(value) is used) that shows the dragged value above its thumb.
package com.jaygoo.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.text.DecimalFormat;

public class RangeSeekBar extends View {
    private final SeekBar left = new SeekBar(), right = new SeekBar();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bubble = new RectF();
    private final float density = getResources().getDisplayMetrics().density, thumb = 10 * density, indicator = 28 * density;
    private float min = 0, max = 100;
    private boolean single;
    private int progressColor = Color.rgb(33, 150, 243);
    private DecimalFormat format = new DecimalFormat("0.0");
    private SeekBar dragged;
    private OnRangeChangedListener listener;

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    /**
     * XML attributes such as rsb_min, rsb_max, rsb_mode or rsb_progress_color are not read in this
     * stub, unlike the library, which sets range, mode and colors from the layout; here only the
     * setters change them.
     */
    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        right.progress = max;
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * density);
    }

    public SeekBar getLeftSeekBar() {
        return left;
    }

    public SeekBar getRightSeekBar() {
        return right;
    }

    public void setProgressColor(int color) {
        progressColor = color;
        invalidate();
    }

    public void setIndicatorTextDecimalFormat(String pattern) {
        format = new DecimalFormat(pattern);
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        this.listener = listener;
    }

    /**
     * No range check in this stub: max at or below min is accepted and x then places every value
     * at the track's start, while the library throws IllegalArgumentException for such a range.
     */
    public void setRange(float min, float max) {
        this.min = min;
        this.max = max;
        setProgress(left.progress, right.progress);
    }

    /** A single value makes this a one-thumb bar. */
    public void setProgress(float value) {
        // In this stub a single-value call switches the bar to one thumb for good; the library
        // keeps its mode apart, set by rsb_mode or setSeekBarMode, and this call only moves the
        // left thumb.
        single = true;
        setProgress(value, max);
    }

    public void setProgress(float leftValue, float rightValue) {
        update(leftValue, rightValue, false);
    }

    private void update(float leftValue, float rightValue, boolean fromUser) {
        right.progress = Math.max(min, Math.min(max, rightValue));
        left.progress = Math.max(min, Math.min(right.progress, leftValue));
        invalidate();
        if (listener != null) listener.onRangeChanged(this, left.progress, right.progress, fromUser);
    }

    private float x(float value) {
        float start = getPaddingLeft() + thumb, width = getWidth() - getPaddingRight() - thumb - start;
        return max > min ? start + width * (value - min) / (max - min) : start;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (indicator + thumb * 3) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        float value = min + (max - min) * (event.getX() - x(min)) / Math.max(1, x(max) - x(min));
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                float toLeft = Math.abs(value - left.progress), toRight = Math.abs(value - right.progress);
                dragged = single || toLeft < toRight || toLeft == toRight && value < left.progress ? left : right;
                if (listener != null) listener.onStartTrackingTouch(this, dragged == left);
                // the touch-down point moves the thumb too
            case MotionEvent.ACTION_MOVE:
                if (dragged == left) update(value, right.progress, true);
                else if (dragged == right) update(left.progress, Math.max(value, left.progress), true);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragged != null && listener != null) listener.onStopTrackingTouch(this, dragged == left);
                dragged = null;
                invalidate();
                return true;
        }
        return false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() - getPaddingBottom() - thumb * 1.5f;
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(thumb / 2);
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(x(min), y, x(max), y, paint);
        paint.setColor(progressColor);
        canvas.drawLine(x(single ? min : left.progress), y, x(single ? left.progress : right.progress), y, paint);
        for (SeekBar bar : single ? new SeekBar[]{left} : new SeekBar[]{left, right}) {
            float cx = x(bar.progress);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.WHITE);
            canvas.drawCircle(cx, y, thumb, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(density * 2);
            paint.setColor(progressColor);
            canvas.drawCircle(cx, y, thumb, paint);
            paint.setStyle(Paint.Style.FILL);
            if (bar != dragged) continue;
            String text = format.format(bar.progress);
            float w = Math.max(indicator, paint.measureText(text) + 12 * density);
            bubble.set(cx - w / 2, y - thumb * 1.5f - indicator, cx + w / 2, y - thumb * 1.5f);
            paint.setColor(bar.indicatorBackgroundColor);
            canvas.drawRoundRect(bubble, 6 * density, 6 * density, paint);
            paint.setColor(Color.WHITE);
            canvas.drawText(text, cx, bubble.centerY() - (paint.descent() + paint.ascent()) / 2, paint);
        }
    }
}

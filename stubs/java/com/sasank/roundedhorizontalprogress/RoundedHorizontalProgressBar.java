// Stand-in for com.sasank.roundedhorizontalprogress (not served by the registry): a horizontal progress bar drawn as rounded bars, with animated progress.
package com.sasank.roundedhorizontalprogress;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class RoundedHorizontalProgressBar extends ProgressBar {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int progressColor = Color.rgb(76, 175, 80), backgroundColor = Color.rgb(224, 224, 224);

    public RoundedHorizontalProgressBar(Context context) {
        this(context, null);
    }

    public RoundedHorizontalProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        setIndeterminate(false);
    }

    public void setProgressColors(int backgroundColor, int progressColor) {
        this.backgroundColor = backgroundColor;
        this.progressColor = progressColor;
        invalidate();
    }

    public void animateProgress(int duration, int from, int to) {
        ObjectAnimator animator = ObjectAnimator.ofInt(this, "progress", from, to);
        animator.setDuration(duration);
        animator.start();
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        float left = getPaddingLeft(), top = getPaddingTop(), right = getWidth() - getPaddingRight(), bottom = getHeight() - getPaddingBottom();
        float radius = (bottom - top) / 2;
        rect.set(left, top, right, bottom);
        paint.setColor(backgroundColor);
        canvas.drawRoundRect(rect, radius, radius, paint);
        int max = getMax();
        if (max <= 0 || getProgress() <= 0) return;
        float width = (right - left) * Math.min(getProgress(), max) / max;
        if (getLayoutDirection() == LAYOUT_DIRECTION_RTL) rect.left = right - width;
        else rect.right = left + width;
        paint.setColor(progressColor);
        canvas.drawRoundRect(rect, radius, radius, paint);
    }
}

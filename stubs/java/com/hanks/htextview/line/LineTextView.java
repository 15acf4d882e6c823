// Stand-in for com.hanks.htextview (not served by the registry): shows new text while a frame of lines sweeps in around it.
package com.hanks.htextview.line;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.hanks.htextview.base.HTextView;

public class LineTextView extends HTextView {

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float progress = 1f;
    private ValueAnimator animator;

    public LineTextView(Context context) {
        this(context, null);
    }

    public LineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    @Override
    public void animateText(CharSequence text) {
        setText(text);
        if (animator != null) animator.cancel();
        animator = ValueAnimator.ofFloat(0f, 1f).setDuration(800);
        animator.addUpdateListener(a -> {
            progress = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth(), h = getHeight(), s = linePaint.getStrokeWidth() / 2;
        linePaint.setColor(getCurrentTextColor());
        // top and bottom lines grow from opposite corners, the sides grow from the other ends
        canvas.drawLine(0, s, w * progress, s, linePaint);
        canvas.drawLine(w, h - s, w - w * progress, h - s, linePaint);
        canvas.drawLine(s, h, s, h - h * progress, linePaint);
        canvas.drawLine(w - s, 0, w - s, h * progress, linePaint);
    }
}

// Stand-in for com.addisonelliott.segmentedbutton (not served by the registry): a row of buttons with a sliding selection; a tap or setPosition selects one and tells the listener.
package com.addisonelliott.segmentedbutton;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class SegmentedButtonGroup extends LinearLayout {

    public interface OnPositionChangedListener {
        void onPositionChanged(int position);
    }

    private final Paint selectorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnPositionChangedListener onPositionChangedListener;
    private int position = -1;
    private float selectorPosition;
    private ValueAnimator animator;

    public SegmentedButtonGroup(Context context) {
        this(context, null);
    }

    public SegmentedButtonGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.colorAccent});
        selectorPaint.setColor(a.getColor(0, 0xFF3F51B5));
        a.recycle();
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        child.setOnClickListener(v -> setPosition(indexOfChild(v), true));
    }

    public void setOnPositionChangedListener(OnPositionChangedListener onPositionChangedListener) {
        this.onPositionChangedListener = onPositionChangedListener;
    }

    public void setPosition(int position, boolean animate) {
        if (position == this.position || position < 0 || position >= getChildCount()) return;
        if (animator != null) animator.cancel();
        if (animate && this.position >= 0) {
            animator = ValueAnimator.ofFloat(selectorPosition, position).setDuration(300);
            animator.addUpdateListener(a -> {
                selectorPosition = (float) a.getAnimatedValue();
                invalidate();
            });
            animator.start();
        } else {
            selectorPosition = position;
            invalidate();
        }
        this.position = position;
        for (int i = 0; i < getChildCount(); i++) getChildAt(i).setSelected(i == position);
        if (onPositionChangedListener != null) onPositionChangedListener.onPositionChanged(position);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (position >= 0 && getChildCount() > 0) {
            int from = (int) Math.floor(selectorPosition), to = Math.min(from + 1, getChildCount() - 1);
            float f = selectorPosition - from;
            View a = getChildAt(from), b = getChildAt(to);
            float left = a.getLeft() + (b.getLeft() - a.getLeft()) * f;
            float right = a.getRight() + (b.getRight() - a.getRight()) * f;
            float r = getHeight() / 2f;
            canvas.drawRoundRect(left, 0, right, getHeight(), r, r, selectorPaint);
        }
        super.dispatchDraw(canvas);
    }
}

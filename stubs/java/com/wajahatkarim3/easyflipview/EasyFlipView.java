// Stand-in for com.wajahatkarim3.easyflipview (not served by the registry): a frame whose first child is the back side and second child the front side, flipped with a rotation.
package com.wajahatkarim3.easyflipview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class EasyFlipView extends FrameLayout {
    public enum FlipState {FRONT_SIDE, BACK_SIDE}

    public interface OnFlipAnimationListener {
        void onViewFlipCompleted(EasyFlipView easyFlipView, FlipState newCurrentSide);
    }

    private static final int HALF_FLIP_MS = 200;
    private FlipState state = FlipState.FRONT_SIDE;
    private OnFlipAnimationListener listener;

    public EasyFlipView(Context context) {
        this(context, null);
    }

    /**
     * Unlike the library, this stub reads none of its own XML attributes, such as flip duration or
     * flip on touch; attrs only reach FrameLayout, and a flip always runs as two fixed 200 ms
     * halves.
     */
    public EasyFlipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setCameraDistance(8000 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        showSide();
    }

    public boolean isBackSide() {
        return state == FlipState.BACK_SIDE;
    }

    public void setOnFlipListener(OnFlipAnimationListener listener) {
        this.listener = listener;
    }

    /** The side changes at once; the views swap at the half turn and the listener hears at the end. */
    public void flipTheView(boolean withAnimation) {
        if (getChildCount() < 2) return;
        state = isBackSide() ? FlipState.FRONT_SIDE : FlipState.BACK_SIDE;
        if (!withAnimation) {
            showSide();
            flipCompleted();
            return;
        }
        ObjectAnimator out = ObjectAnimator.ofFloat(this, View.ROTATION_Y, 0, 90), in = ObjectAnimator.ofFloat(this, View.ROTATION_Y, -90, 0);
        out.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                showSide();
            }
        });
        in.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                flipCompleted();
            }
        });
        AnimatorSet flip = new AnimatorSet();
        flip.playSequentially(out, in);
        flip.setDuration(HALF_FLIP_MS);
        flip.start();
    }

    private void flipCompleted() {
        if (listener != null) listener.onViewFlipCompleted(this, state);
    }

    private void showSide() {
        if (getChildCount() < 2) return;
        getChildAt(0).setVisibility(isBackSide() ? View.VISIBLE : View.GONE);
        getChildAt(1).setVisibility(isBackSide() ? View.GONE : View.VISIBLE);
    }
}

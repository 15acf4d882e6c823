// Stand-in for me.toptas.fancyshowcase (not served by the registry): dims the activity except a circle or rounded rectangle around a target view, shows a custom view over it, and closes on a tap.
package me.toptas.fancyshowcase;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import me.toptas.fancyshowcase.listener.DismissListener;
import me.toptas.fancyshowcase.listener.OnViewInflateListener;

public class FancyShowCaseView extends FrameLayout {
    private final Activity activity;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path hole = new Path();
    private View focus;
    private int layout, delay;
    private OnViewInflateListener inflateListener;
    private double radiusFactor = 1;
    private FocusShape shape = FocusShape.CIRCLE;
    private DismissListener dismissListener;

    private FancyShowCaseView(Activity activity) {
        super(activity);
        this.activity = activity;
        paint.setColor(0xBB000000);
        setWillNotDraw(false);
        setClickable(true);
        // Any tap closes the showcase here. The library's closeOnTouch option, which can turn this
        // off, does not exist in this stub.
        setOnClickListener(v -> hide());
    }

    public void show() {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        decor.postDelayed(() -> {
            if (activity.isFinishing() || getParent() != null) return;
            if (layout != 0) {
                View custom = LayoutInflater.from(activity).inflate(layout, this, false);
                addView(custom);
                if (inflateListener != null) inflateListener.onViewInflated(custom);
            }
            decor.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }, delay);
    }

    /** Removes the showcase and tells the dismiss listener; does nothing once it is gone. */
    public void hide() {
        if (getParent() == null) return;
        ((ViewGroup) getParent()).removeView(this);
        // This stub always passes a null id and never calls onSkipped. In the library, the id is
        // the one given to showOnce, and onSkipped is called when that showcase was already seen.
        if (dismissListener != null) dismissListener.onDismiss(null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        hole.reset();
        if (focus != null && focus.isShown()) {
            int[] target = new int[2], self = new int[2];
            focus.getLocationInWindow(target);
            getLocationInWindow(self);
            float left = target[0] - self[0], top = target[1] - self[1], w = focus.getWidth(), h = focus.getHeight();
            if (shape == FocusShape.CIRCLE) {
                hole.addCircle(left + w / 2, top + h / 2, (float) (Math.hypot(w, h) / 2 * radiusFactor), Path.Direction.CW);
            } else {
                float pad = 8 * getResources().getDisplayMetrics().density;
                hole.addRoundRect(left - pad, top - pad, left + w + pad, top + h + pad, pad * 2, pad * 2, Path.Direction.CW);
            }
        }
        hole.setFillType(Path.FillType.INVERSE_WINDING);
        canvas.drawPath(hole, paint);
    }

    public static class Builder {
        private final FancyShowCaseView view;

        public Builder(Activity activity) {
            view = new FancyShowCaseView(activity);
        }

        public Builder focusOn(View target) {
            view.focus = target;
            return this;
        }

        public Builder customView(int layoutResource, OnViewInflateListener listener) {
            view.layout = layoutResource;
            view.inflateListener = listener;
            return this;
        }

        public Builder focusCircleRadiusFactor(double factor) {
            view.radiusFactor = factor;
            return this;
        }

        public Builder delay(int delayMillis) {
            view.delay = delayMillis;
            return this;
        }

        public Builder focusShape(FocusShape shape) {
            view.shape = shape;
            return this;
        }

        public Builder dismissListener(DismissListener listener) {
            view.dismissListener = listener;
            return this;
        }

        public FancyShowCaseView build() {
            return view;
        }
    }
}

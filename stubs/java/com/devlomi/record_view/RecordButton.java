// Stand-in for com.devlomi.record_view (not served by the registry): a microphone button; holding it records, sliding away cancels, releasing finishes.
package com.devlomi.record_view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

public class RecordButton extends AppCompatImageView {
    private RecordView recordView;

    public RecordButton(Context context) {
        this(context, null);
    }

    public RecordButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getDrawable() == null) setImageDrawable(new MicDrawable());
    }

    public void setRecordView(RecordView recordView) {
        this.recordView = recordView;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (recordView == null || !isEnabled()) return super.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                recordView.start();
                break;
            case MotionEvent.ACTION_MOVE:
                recordView.slide(event.getX() - getWidth() / 2f);
                break;
            case MotionEvent.ACTION_UP:
                recordView.finish();
                break;
            case MotionEvent.ACTION_CANCEL:
                recordView.cancel();
                break;
        }
        return true;
    }

    /** A microphone: a capsule, its holder arc and stand, drawn in the paint the color filter tints. */
    private static class MicDrawable extends Drawable {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF r = new RectF();

        @Override
        public void draw(Canvas canvas) {
            float s = Math.min(getBounds().width(), getBounds().height()) * 0.6f, cx = getBounds().exactCenterX(), top = getBounds().exactCenterY() - s / 2;
            paint.setStyle(Paint.Style.FILL);
            r.set(cx - s * 0.18f, top, cx + s * 0.18f, top + s * 0.62f);
            canvas.drawRoundRect(r, s * 0.18f, s * 0.18f, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(s * 0.08f);
            r.set(cx - s * 0.32f, top + s * 0.15f, cx + s * 0.32f, top + s * 0.78f);
            canvas.drawArc(r, 0, 180, false, paint);
            canvas.drawLine(cx, top + s * 0.78f, cx, top + s, paint);
            canvas.drawLine(cx - s * 0.2f, top + s, cx + s * 0.2f, top + s, paint);
        }

        @Override
        public int getIntrinsicWidth() {
            return 96;
        }

        @Override
        public int getIntrinsicHeight() {
            return 96;
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
            invalidateSelf();
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}

// Stand-in for com.devlomi.record_view (not served by the registry): shows the running record time and slide-to-cancel arrows while its RecordButton is held, and reports the gesture.
package com.devlomi.record_view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.util.Locale;

public class RecordView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnRecordListener listener;
    private boolean soundEnabled = true, recording;
    private long startTime;
    private float slide;

    public RecordView(Context context) {
        this(context, null);
    }

    public RecordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
    }

    public void setOnRecordListener(OnRecordListener listener) {
        this.listener = listener;
    }

    public void setSoundEnabled(boolean soundEnabled) {
        this.soundEnabled = soundEnabled;
    }

    void start() {
        recording = true;
        slide = 0;
        startTime = SystemClock.elapsedRealtime();
        beep();
        invalidate();
        if (listener != null) listener.onStart();
    }

    /** dx is the finger's offset from the button's centre; a third of this view's width toward its start cancels. */
    void slide(float dx) {
        if (!recording) return;
        slide = Math.max(0, getLayoutDirection() == LAYOUT_DIRECTION_RTL ? dx : -dx);
        if (slide > getWidth() / 3f) cancel();
        else invalidate();
    }

    void cancel() {
        if (!recording) return;
        stop();
        if (listener != null) listener.onCancel();
    }

    void finish() {
        if (!recording) return;
        long time = stop();
        beep();
        if (listener == null) return;
        if (time < 1000) listener.onLessThanSecond();
        else listener.onFinish(time);
    }

    private long stop() {
        recording = false;
        invalidate();
        return SystemClock.elapsedRealtime() - startTime;
    }

    /**
     * This stub sounds a short system tone through ToneGenerator at start and finish, unlike the
     * library, which plays its own sound files (replaceable through its setCustomSounds); here an
     * early release gets the same tone as a normal finish.
     */
    private void beep() {
        if (!soundEnabled) return;
        ToneGenerator tone = new ToneGenerator(AudioManager.STREAM_NOTIFICATION, 60);
        tone.startTone(ToneGenerator.TONE_PROP_BEEP, 100);
        postDelayed(tone::release, 200);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!recording) return;
        long seconds = (SystemClock.elapsedRealtime() - startTime) / 1000;
        float h = getHeight(), r = paint.getTextSize() / 3, y = h / 2 - (paint.descent() + paint.ascent()) / 2;
        boolean rtl = getLayoutDirection() == LAYOUT_DIRECTION_RTL;
        String time = String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60), arrows = rtl ? "› › ›" : "‹ ‹ ‹";
        float timeWidth = paint.measureText(time), dotX = rtl ? getWidth() - r * 3 : r * 3;
        paint.setColor(seconds % 2 == 0 ? Color.RED : Color.rgb(255, 138, 128));
        canvas.drawCircle(dotX, h / 2, r, paint);
        paint.setColor(Color.DKGRAY);
        canvas.drawText(time, rtl ? dotX - r * 2 - timeWidth : dotX + r * 2, y, paint);
        float arrowsX = (getWidth() - paint.measureText(arrows)) / 2 + (rtl ? slide : -slide);
        paint.setColor(Color.GRAY);
        canvas.drawText(arrows, arrowsX, y, paint);
        postInvalidateDelayed(500);
    }
}

// Stand-in for com.github.angads25.toggle (not served by the registry): a pill switch showing its knob and the on or off label; a tap flips it.
package com.github.angads25.toggle.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.angads25.toggle.model.ToggleableView;

/**
 * XML attributes such as on, textOn or colorOn are not read in this stub, unlike the library,
 * which applies them from the layout; only the setters change them here.
 */
public class LabeledSwitch extends ToggleableView {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final float density;
    private String labelOn = "ON", labelOff = "OFF";
    private int colorOn = Color.parseColor("#3F51B5"), colorOff = Color.WHITE, colorBorder = colorOn;

    public LabeledSwitch(Context context) {
        this(context, null);
    }

    public LabeledSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setLabelOn(String labelOn) { this.labelOn = labelOn; invalidate(); }

    public void setLabelOff(String labelOff) { this.labelOff = labelOff; invalidate(); }

    public void setTypeface(Typeface typeface) { paint.setTypeface(typeface); invalidate(); }

    public void setColorOn(int colorOn) { this.colorOn = colorOn; invalidate(); }

    public void setColorOff(int colorOff) { this.colorOff = colorOff; invalidate(); }

    public void setColorBorder(int colorBorder) { this.colorBorder = colorBorder; invalidate(); }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize((int) (100 * density), widthMeasureSpec),
                resolveSize((int) (36 * density), heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        if (event.getAction() == MotionEvent.ACTION_UP) performClick();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight(), b = 2 * density, r = h / 2;
        int back = isOn ? colorOn : colorOff, front = isOn ? colorOff : colorOn;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(colorBorder);
        rect.set(0, 0, w, h);
        canvas.drawRoundRect(rect, r, r, paint);
        paint.setColor(back);
        rect.inset(b, b);
        canvas.drawRoundRect(rect, r - b, r - b, paint);
        paint.setColor(front);
        // The knob is drawn straight at its end position; the library slides it across with an
        // animation when the state flips.
        float knob = r - 2 * b, knobX = isOn ? w - r : r;
        canvas.drawCircle(knobX, r, knob, paint);
        float textX = isOn ? (w - 2 * r) / 2 : r * 2 + (w - 2 * r) / 2;
        canvas.drawText(isOn ? labelOn : labelOff, textX, r - (paint.descent() + paint.ascent()) / 2, paint);
    }
}

/*
 * Draws one vertical column of stacked coloured bars with the day-of-month number printed in a
 * band beneath them. update() rebuilds the list of rectangle and paint pairs from the Bar list,
 * sets up the text paint, works out the total height and the label position, resizes the view and
 * asks for a redraw. onDraw() only paints from that stored state, so it shows nothing but a white
 * background and a 0 label until update() has run.
 */
package com.velnodex.myclock.Views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;
import android.widget.LinearLayout;

import com.velnodex.myclock.Helper.Bar;

import java.util.ArrayList;

public class BarView extends View {

    private Context mContext;

    private int textX;
    private int textY;
    private int totalHeight;
    private int dayOfMonth;

    private int radiusDP = 20;
    private Paint textPaint = new Paint();

    /**
     * One entry per bar, stacked top to bottom, paired with the paint carrying that bar's colour.
     */
    private ArrayList<Pair<RectF, Paint>> rectangles = new ArrayList<>();


    public BarView(Context context) {
        super(context);
        mContext = context;
    }

    public BarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public BarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }

    /**
     * Each bar is HourScale pixels tall per hour, stacked from y = 0. For example, bars of 2 and
     * 1.5 hours with HourScale 10 give rectangles 0..20 and 20..35, then 30 more pixels for the
     * label when barDP is 30.
     */
    public void update(ArrayList<Bar> bars, int barDP, int HourScale, int radiusDp, int dayOfMonth){
        this.radiusDP = radiusDp;
        this.dayOfMonth = dayOfMonth;
        rectangles.clear();
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        textPaint.setColor(Color.DKGRAY);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setStrokeWidth(5);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(barDP*2/3.0f);
        textPaint.setAntiAlias(true);

        int h = 0;
        for(Bar bar : bars){
            Paint paint = new Paint();
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(bar.getColor());
            paint.setAntiAlias(true);

            RectF rect = new RectF(0,h,
                    barDP,
                    h+bar.getHours()*(float) HourScale);
            // The next bar starts at the truncated bottom, so fractional pixels are dropped at
            // each step.
            h = (int) rect.bottom;

            rectangles.add(new Pair<>(rect, paint));
        }
        h += barDP; // room for the day label


        textX = barDP/2;
        // Puts the text baseline two-thirds of the way down the label band: with h = 65 and barDP
        // = 30 this gives 65 - 30 + 20 = 55.
        textY = h - barDP + barDP*2/3;

        totalHeight = h;
        // The view sizes itself to barDP wide and the full stacked height, so its parent must
        // accept LinearLayout params.
        setLayoutParams(new LinearLayout.LayoutParams(barDP, h));
        invalidate();
    }

    public int getTotalHeight() {
        return totalHeight;
    }

    public int getDayOfMonth() {
        return dayOfMonth;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.drawColor(Color.WHITE);

        for(int i = 0; i < rectangles.size(); i++){
            RectF rect = rectangles.get(i).first;
            Paint paint = rectangles.get(i).second;

            // Only the first (top) bar is rounded. Its lower half is redrawn square, so just its
            // top corners stay round. With an empty list only the label is drawn.
            if(i==0){
                // rounded top
                canvas.drawRoundRect(rect, radiusDP, radiusDP, paint);

                // square off the lower half of the rounded rectangle
                canvas.drawRect(rect.left, rect.top+(rect.bottom-rect.top)/2.0f, rect.right, rect.bottom, paint);
            }
            else {
                canvas.drawRect(rect, paint);
            }
        }

        canvas.drawText(dayOfMonth+"", textX, textY, textPaint);
    }
}

/*
 * Draws a vertical hour axis: labels from 0 at the bottom to hours at the top in a left column of
 * the given width, one horizontal grid line per drawn label across the rest of the view, and a
 * white gradient over the label column. Only the five-argument constructor sets the sizes and
 * paints. getWrappedView wraps the view in a LinearLayout tall enough for the axis plus its
 * margins. onDraw always draws both end labels and fills in between by recursive bisection,
 * stopping wherever labels would overlap.
 */
package com.velnodex.myclock.Views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.velnodex.myclock.R;

public class XYAxisView extends View {

    int totalHeight, numberHeight;
    int hours;
    int width;
    RectF gradientRect = new RectF();
    Paint num_Paint = new Paint();
    Paint paint = new Paint();
    Paint narrowLine = new Paint();
    Paint gradientPaint = new Paint();
    int possibleHeight;
    Shader shader;
    Context context;


    public XYAxisView(Context context) {
        super(context);
    }

    public XYAxisView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XYAxisView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public XYAxisView(Context context, int totalHeight, int numberHeight, int width, int hours) {
        super(context);
        this.totalHeight = totalHeight;
        this.numberHeight = numberHeight;
        this.hours = hours;
        this.width = width;
        this.context = context;
        // Pixels per hour step, used for overlap checks. hours must be above 0 or this divides by
        // zero.
        possibleHeight = totalHeight / hours;

        num_Paint.setColor(Color.DKGRAY);
        // Sizes the digits to half of numberHeight.
        setTextSizeForHeight(num_Paint, numberHeight / 2, "1");
        num_Paint.setTextAlign(Paint.Align.CENTER);
        num_Paint.setAntiAlias(true);

        paint.setColor(Color.DKGRAY);
        paint.setStrokeWidth(4);
        paint.setAntiAlias(true);

        narrowLine.setAntiAlias(true);
        // narrowLine keeps the default stroke width of 0, which Android draws as a one-pixel
        // hairline.
        narrowLine.setColor(Color.argb(50, 78, 78, 78));

        // Shades from R.color.transparent at x = 1.5 × width to white at x = width, with clamping.
        // Everything left of width is therefore white, and everything beyond 1.5 × width takes the
        // transparent colour.
        shader = new LinearGradient(3 * width / 2, 0, width, 0, getResources().getColor(R.color.transparent), Color.WHITE, Shader.TileMode.CLAMP);
        gradientPaint.setShader(shader);
        gradientRect = new RectF(0, 0, width * 2, totalHeight + 3 * width / 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Drawn first so that the labels and lines land on top of it.
        canvas.drawRect(gradientRect, gradientPaint);
        drawNumbers(canvas, 0);
        drawNumbers(canvas, hours);
        recurseForNumbers(canvas, 0, hours);
        // The axis line runs at x = width from just above the top label row down to the bottom
        // label row.
        canvas.drawLine(width, width / 2 - 4, width, totalHeight + width / 2, paint);
    }

    // Draws labels by bisecting the range as long as they don't overlap
    private void recurseForNumbers(Canvas canvas, int low, int high) {
        // Adjacent or equal hours have no value between them to label.
        if (high - low <= 1)
            return;
        // mid rounds up. Example with hours 8, totalHeight 400 (50 px per hour) and numberHeight
        // 60: 4 is drawn, then 2 and 6. The values 1, 3, 5 and 7 would sit only 50 px from a
        // neighbour, which is under 60, so they are skipped, leaving labels 0, 2, 4, 6 and 8.
        int mid = (high + low + 1) / 2;
        boolean l = isIntersecting(low, mid);
        boolean h = isIntersecting(mid, high);
        if (l || h) {
            return;
        }
        drawNumbers(canvas, mid);
        recurseForNumbers(canvas, low, mid);
        recurseForNumbers(canvas, mid, high);
    }

    public View getWrappedView() {
        LinearLayout linearLayout = new LinearLayout(context);
        // The extra 1.5 × width leaves width / 2 above the top label and width below the bottom
        // one.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, totalHeight + 3 * width / 2);
        linearLayout.addView(this, layoutParams);
        return linearLayout;
    }

    private void setTextSizeForHeight(Paint paint, float desiredHeight,
                                      String text) {

        // Pick a reasonably large value for the test.
        final float testTextSize = 48f;
        paint.setTextSize(testTextSize);
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);

        // Calculate the desired size as a proportion of our testTextSize.
        float desiredTextSize = testTextSize * desiredHeight / bounds.height();

        // Set the paint for that size.
        paint.setTextSize(desiredTextSize);
    }

    private boolean isIntersecting(int l, int h) {
        // The pixel gap is estimated from possibleHeight, which integer division has already
        // truncated.
        return (Math.abs(l - h)) * possibleHeight < numberHeight;
    }

    private void drawNumbers(Canvas canvas, int index) {
        String text = "" + index;
        // Maps index 0 to the bottom and hours to the top, shifted down by a width / 2 margin.
        // Adding numberHeight / 4, half the digit height, lowers the baseline so the digit is
        // centred on its row.
        canvas.drawText(text, width / 2, (totalHeight * (hours - index) / hours + width / 2) + numberHeight / 4, num_Paint);
        drawLines(canvas, index);
    }

    private void drawLines(Canvas canvas, int index) {
        // The bottom line, for index 0, uses the thick paint and every other label's line uses the
        // hairline; all of them run from x = width to the view's full width.
        if (index == 0) {
            canvas.drawLine(width, totalHeight * (hours - index) / hours + width / 2 - 2, getWidth(), totalHeight * (hours - index) / hours + width / 2 - 2, paint);
        } else {
            canvas.drawLine(width, totalHeight * (hours - index) / hours + width / 2 - 2, getWidth(), totalHeight * (hours - index) / hours + width / 2 - 2, narrowLine);
        }
    }
}

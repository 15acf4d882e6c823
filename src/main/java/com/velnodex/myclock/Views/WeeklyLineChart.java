/*
 * Draws one week's values as a custom View: a seven-point line chart, a horizontal reference line
 * taken from an eighth value with a vertical text label, and a marker with a caption under the
 * last point. getWrappedView must run before anything is drawn. It derives every size from the
 * width given to the two-argument constructor, converts the raw values to pixel y positions in
 * circlesY, prepares the paints, and wraps the view in a LinearLayout sized to the chart. onDraw
 * then reads circlesY and those sizes and draws the reference line, the caption, the connecting
 * lines and the circles, in that order.
 */
package com.velnodex.myclock.Views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.res.ResourcesCompat;

import com.velnodex.myclock.Database.DailyInformationHandler;
import com.velnodex.myclock.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class WeeklyLineChart extends View {
    public WeeklyLineChart(Context context) {
        super(context);
    }

    private Context context;
    /**
     * While false, onDraw returns at once, so it never reads circlesY or the sizes before
     * getWrappedView has filled them.
     */
    private boolean ShouldBeDrawn = false;
    private int width;
    private int totalHeight;
    private int circleWidth;
    private int chartHeight;
    private int leftSpace;

    private int EMROOZWidth;
    private int EMROOZHeight;
    private String EMROOZString;

    private int MIANGINWidth;
    private int MIANGINHeight;
    private String MIANGINString;

    /**
     * Holds one pixel y per entry, where smaller means higher: indices 0 to 6 are the chart points
     * by column, and index 7 is the height of the horizontal reference line.
     */
    private List<Integer> circlesY = new ArrayList<>();
    private Paint alphaLinePaint = new Paint();
    private Paint thickLinePaint = new Paint();
    private Paint EMROOZPaint = new Paint();
    private Paint MIANGINPaint = new Paint();
    private Paint circlePaint = new Paint();
    private Paint holePaint = new Paint();
    private Path MIANGINPath = new Path();
    private Rect bounds = new Rect();


    /**
     * The only constructor that sets context and the two label strings, both of which
     * getWrappedView and onDraw rely on.
     */
    public WeeklyLineChart(Context context, int width) {
        super(context);
        this.context = context;
        this.width = width;
        EMROOZString = context.getString(R.string.today);
        MIANGINString = context.getString(R.string.avg);
    }

    public WeeklyLineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WeeklyLineChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!ShouldBeDrawn)
            return;

        // Reference lines come first, then connecting lines, then circles, so each later layer
        // paints over the ends of the earlier ones.
        drawAverage(canvas);
        drawToday(canvas);
        drawLines(canvas);
        drawCircles(canvas);
    }

    private void drawToday(Canvas canvas) {
        // Runs from the last point (column 6) down to the bottom edge, chartHeight + circleWidth,
        // which is where zero-valued points sit.
        canvas.drawLine(getXOfCol(6), circlesY.get(6), getXOfCol(6), chartHeight + circleWidth, alphaLinePaint);
        // EMROOZWidth also serves as the baseline offset below the bottom edge, and totalHeight
        // reserves exactly that much space; Align.CENTER centres the text on the column.
        canvas.drawText(EMROOZString, getXOfCol(6), chartHeight + circleWidth + EMROOZWidth, EMROOZPaint);
    }

    private void drawAverage(Canvas canvas) {
        canvas.drawLine(leftSpace - circleWidth, circlesY.get(7), width - circleWidth, circlesY.get(7), alphaLinePaint);
        MIANGINPath.reset();
        // Keep the vertical "average" label inside the chart area
        int PathY = circlesY.get(7) - circleWidth < MIANGINWidth / 2 ? circleWidth + MIANGINWidth
                : (chartHeight + circleWidth) - circlesY.get(7) < MIANGINWidth / 2 ? chartHeight + circleWidth
                : circlesY.get(7) + MIANGINWidth / 2;
        // The path runs upward from PathY over MIANGINWidth pixels, so the label is drawn rotated
        // and reads bottom to top near the left edge. Example with circleWidth 20, MIANGINWidth 40
        // and the line at y 30: 30 - 20 = 10 is under 20, so PathY is 60 and the label spans 60 to
        // 20 rather than rising above the chart.
        MIANGINPath.moveTo(1.2f * circleWidth, PathY);
        MIANGINPath.lineTo(1.2f * circleWidth, PathY - MIANGINWidth);
        canvas.drawTextOnPath(MIANGINString, MIANGINPath, 0, 0, MIANGINPaint);
    }

    private void drawLines(Canvas canvas) {
        // Six segments join consecutive columns, and segment i runs from column i - 1 to column i.
        for (int i = 1; i <= 6; i++) {
            canvas.drawLine(getXOfCol(i - 1), circlesY.get(i - 1), getXOfCol(i), circlesY.get(i), thickLinePaint);
        }
    }

    private void drawCircles(Canvas canvas) {
        for (int i = 0; i <= 6; i++) {
            // The first pass fills full-size discs. The second pass draws white discs at 4/5 of
            // the radius, leaving a ring of circleWidth / 10, e.g. radii 10 and 8 when circleWidth
            // is 20.
            canvas.drawCircle(getXOfCol(i), circlesY.get(i), circleWidth / 2f, circlePaint);
        }
        for (int i = 0; i <= 6; i++) {
            canvas.drawCircle(getXOfCol(i), circlesY.get(i), circleWidth / 2f * 4 / 5, holePaint);
        }
    }

    public View getWrappedView(boolean testMode) {
        ShouldBeDrawn = true;
        // Every size scales from width. With width 700: circleWidth 20, chartHeight 200, leftSpace
        // 60. Integer division makes circleWidth 0 for widths under 35.
        circleWidth = width / 35;
        chartHeight = circleWidth * 10;
        leftSpace = circleWidth * 3;

        // Must follow the size assignments, because the conversion uses chartHeight and
        // circleWidth.
        circlesY = calculateSizePerDay(testMode);

        thickLinePaint.setStrokeWidth(circleWidth / 9f);
        thickLinePaint.setColor(getResources().getColor(R.color.blue_main));
        thickLinePaint.setAntiAlias(true);

        holePaint.setColor(Color.WHITE);
        holePaint.setAntiAlias(true);

        alphaLinePaint.setStrokeWidth(circleWidth / 9f);
        alphaLinePaint.setColor(Color.parseColor("#92BBFF"));
        alphaLinePaint.setAntiAlias(true);

        circlePaint.setStrokeWidth(circleWidth / 4.5f);
        circlePaint.setColor(getResources().getColor(R.color.blue_main));
        circlePaint.setAntiAlias(true);

        EMROOZWidth = circleWidth * 2;
        EMROOZPaint.setColor(getResources().getColor(R.color.blue_main));
        EMROOZPaint.setTypeface(ResourcesCompat.getFont(context, R.font.vazir));
        // Scales the caption so that it measures EMROOZWidth pixels wide.
        setTextSizeForWidth(EMROOZPaint, EMROOZWidth, EMROOZString);
        EMROOZPaint.getTextBounds(EMROOZString, 0, EMROOZString.length(), bounds);
        EMROOZHeight = bounds.height();
        EMROOZPaint.setAntiAlias(true);
        EMROOZPaint.setTextAlign(Paint.Align.CENTER);

        MIANGINHeight = (int) (1.2f * circleWidth);
        MIANGINPaint.setColor(getResources().getColor(R.color.blue_main));
        MIANGINPaint.setTypeface(ResourcesCompat.getFont(context, R.font.vazir));
        // The label is sized by height. Its resulting length becomes MIANGINWidth, which
        // drawAverage uses as the vertical extent of the rotated text.
        setTextSizeForHeight(MIANGINPaint, MIANGINHeight, MIANGINString);
        MIANGINPaint.getTextBounds(MIANGINString, 0, MIANGINString.length(), bounds);
        MIANGINWidth = bounds.width();
        MIANGINPaint.setAntiAlias(true);

        // Chart, one circleWidth of margin above and below, and the caption space; with width 700
        // this is 200 + 40 + 40 = 280.
        totalHeight = chartHeight + (2 * circleWidth) + EMROOZWidth;

        // Requests a redraw so that the newly computed state is shown.
        invalidate();
        LinearLayout linearLayout = new LinearLayout(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, totalHeight);
        linearLayout.addView(this, layoutParams);
        return linearLayout;
    }

    /**
     * Text width grows linearly with text size, so a single measurement at 48 gives the needed
     * size. Example: 96 px wide at 48 with a desired 40 gives 48 × 40 / 96 = 20. An empty string
     * measures zero wide, and the float division then yields infinity.
     */
    private void setTextSizeForWidth(Paint paint, float desiredWidth,
                                     String text) {

        // Pick a reasonably large value for the test.
        final float testTextSize = 48f;
        paint.setTextSize(testTextSize);
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);

        // Calculate the desired size as a proportion of our testTextSize.
        float desiredTextSize = testTextSize * desiredWidth / bounds.width();

        // Set the paint for that size.
        paint.setTextSize(desiredTextSize);
    }

    /**
     * Same proportional scaling as setTextSizeForWidth, but matched to the measured height of the
     * text.
     */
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

    private List<Integer> calculateSizePerDay(boolean testMode) {
        List<Integer> sizes;
        // Test mode supplies eight fixed values, matching the eight entries that drawing reads.
        if (!testMode)
            sizes = DailyInformationHandler.getPassedTimeInThisWeek();
        else
            sizes = Arrays.asList(20, 30, 45, 25, 33, 40, 56, 34);

        // sizeMax starts at 0, so if every value is zero or negative it stays 0 and the zero
        // branch below is taken.
        int sizeMax = 0;
        for (int size : sizes)
            sizeMax = Math.max(sizeMax, size);

        // Values are replaced in place: the largest maps to the top at circleWidth, and zero maps
        // to chartHeight + circleWidth. With the test data and width 700, the maximum 56 maps to
        // 20, and 20 maps to 200 - 71 + 20 = 149 after integer division. A maximum of 0 sends
        // every entry to the bottom and skips the division.
        for (int i = 0; i < sizes.size(); i++) {
            if (sizeMax == 0)
                sizes.set(i, chartHeight + circleWidth);
            else
                sizes.set(i, chartHeight - (sizes.get(i) * chartHeight / sizeMax) + circleWidth);
        }
        return sizes;
    }

    /**
     * Spreads columns 0 to 6 evenly, with the first centre at leftSpace + circleWidth / 2 and the
     * last at width - circleWidth. With width 700 this is 70 + 610 × col / 6, so column 6 lands at
     * 680.
     */
    private float getXOfCol(int col) {
        return leftSpace + circleWidth / 2f + (width - leftSpace - circleWidth * 3 / 2f) * col / 6f;
    }
}

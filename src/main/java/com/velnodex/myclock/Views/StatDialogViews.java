/*
 * Draws a fixed card summarising one plan: a rounded background, the course name on the right, a
 * colored strip along the right edge, a vertical divider, and four rows that pair a label with a
 * formatted value. The constructor that takes a plan does the work up front. It formats the
 * values, takes colors from the course, fits the name text to a fifth of the width and the label
 * text to 9% of the height, and precomputes x positions. onDraw then only places shapes and text
 * at fractions of the width and height, on a card twice as wide as it is tall.
 */
package com.velnodex.myclock.Views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;

import com.velnodex.myclock.Database.Course;
import com.velnodex.myclock.Database.Plan;
import com.velnodex.myclock.R;

public class StatDialogViews extends View {


    /**
     * Field initializers run after the View super constructor, so getContext() is already set
     * here.
     */
    private String totalString = getContext().getString(R.string.total_time);
    private String testString = getContext().getString(R.string.test_time);
    private String testCountsString = getContext().getString(R.string.number_of_tests);
    private String readString = getContext().getString(R.string.study_time);
    private String name, totalHours, testHours, readHours, testCounts;


    /**
     * attrHeight is filled by setTextSizeForHeight and pushes each text row down by one text
     * height in onDraw.
     */
    private float attrHeight, nameX, nameY, totalX, testCountsX, readX, testX;
    private int width, height, radiusDP;

    private Paint namePaint = new Paint();
    private Paint attrPaint = new Paint();
    private Paint backgroundPaint = new Paint();
    private Paint barPaint = new Paint();
    private Paint  linePaint = new Paint();

    public StatDialogViews(Context context) {
        super(context);
    }

    public StatDialogViews(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StatDialogViews(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    public StatDialogViews(Context context, Plan plan, int width, boolean notOpened) {
        super(context);
        totalHours = minToHour(plan.getPassedTime());
        testHours = minToHour(plan.getTestTime());
        int testNum = plan.getTestCounts();
        readHours = minToHour(plan.getStudyTime());
        // A count of -1 is shown as the unknown text rather than as a number.
        testCounts = testNum == -1 ? context.getString(R.string.testCounts_unknown) : testNum + "";
        // Height is half the width and the corner radius a tenth of the height, both in integer
        // pixels: a width of 1000 gives height 500 and radius 50.
        this.width = width; height = width / 2; radiusDP = height / 10;

        Course course = plan.getCourse();
        name = course.getName();
        // The color array needs at least three entries: index 0 for the text and the right strip,
        // 1 for the divider, 2 for the background.
        int[] colors = course.getColors(getContext());
        int textColor = colors[0]; int backgroundColor = colors[2]; int lineColor = colors[1];

        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setColor(backgroundColor);

        barPaint.setAntiAlias(true);
        barPaint.setColor(colors[0]);

        linePaint.setColor(lineColor);
        linePaint.setStrokeWidth(5f);
        linePaint.setAntiAlias(true);

        namePaint.setAntiAlias(true);
        namePaint.setTypeface(ResourcesCompat.getFont(context, R.font.vazir));
        namePaint.setColor(textColor);
        namePaint.setStyle(Paint.Style.FILL);
        namePaint.setTextAlign(Paint.Align.CENTER);
        // The name is centered on 75% of the width, midway between the divider at 60% and the
        // strip that starts at 90%.
        nameX = 75f * width / 100f;
        setTextSizeForWidth(namePaint, width / 5f, name);
        Rect bounds = new Rect();
        namePaint.getTextBounds(this.name, 0, this.name.length(), bounds);
        // The baseline sits half the measured text height below the middle, so the glyphs land
        // roughly centered vertically.
        nameY = height / 2f + bounds.height() / 2f;



        attrPaint.setAntiAlias(true);
        attrPaint.setColor(textColor);
        attrPaint.setTypeface(ResourcesCompat.getFont(context, R.font.vazir));
        attrPaint.setTextAlign(Paint.Align.CENTER);
        attrPaint.setStyle(Paint.Style.FILL);
        // All four labels share one size, fitted so the study-time label is 9% of the height tall.
        setTextSizeForHeight(attrPaint, (9f * height/ 10f) / 10f, readString);

        attrPaint.getTextBounds(totalString, 0, totalString.length(), bounds);
        // With CENTER alignment, drawing at 55% minus half the label width puts the label's right
        // edge at 55%, just left of the divider at 60%; the three labels below use the same rule.
        totalX = 55f * width / 100f - bounds.width() / 2f;

        attrPaint.getTextBounds(readString, 0, readString.length(), bounds);
        readX = 55f * width / 100f - bounds.width() / 2f;

        attrPaint.getTextBounds(testString, 0, testString.length(), bounds);
        testX = 55f * width / 100f - bounds.width() / 2f;


        attrPaint.getTextBounds(testCountsString, 0, testCountsString.length(), bounds);
        testCountsX = 55f * width / 100f - bounds.width() / 2f;


        invalidate();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        float x0 = 0f, y0 = 0;
        float x2 = width, y2 = height;

        canvas.drawRoundRect(x0, y0, x2, y2, radiusDP, radiusDP, backgroundPaint);
        canvas.drawText(name, nameX, nameY, namePaint);

        canvas.drawRoundRect((int)(9f * width / 10f), y0, x2, y2, radiusDP, radiusDP, barPaint);

        canvas.drawLine(6f * width / 10f, 1f * height / 11f, 6f * width / 10f, 10f * height / 11f, linePaint);

        // Rows start at 1, 3.833, 6.667 and 9.5 twelfths of the height, about 2.83 twelfths apart,
        // and each is pushed down by attrHeight to give a baseline; with height 500 and attrHeight
        // 45, the first baseline is at about 86.7.
        float lineInterval = height / 12f;

        float posY1 = lineInterval + attrHeight;
        float posY2 = 3.833f * lineInterval + attrHeight;
        float posY3 = 6.667f * lineInterval + attrHeight;
        float posY4 = 9.5f * lineInterval + attrHeight;

        // Alignment is reset to CENTER on every draw because the values below switch the shared
        // paint to LEFT.
        attrPaint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(totalString, totalX, posY1, attrPaint);
        canvas.drawText(readString , readX , posY2, attrPaint);
        canvas.drawText(testString , testX, posY3, attrPaint);
        canvas.drawText(testCountsString, testCountsX, posY4, attrPaint);

        attrPaint.setTextAlign(Paint.Align.LEFT);
        // Values are left aligned at 5% of the width, on the other side of the divider from their
        // labels.
        canvas.drawText(totalHours, 5f * width / 100f, posY1, attrPaint);
        canvas.drawText(readHours, 5f * width / 100f, posY2, attrPaint);
        canvas.drawText(testHours, 5f * width / 100f, posY3, attrPaint);
        canvas.drawText(testCounts, 5f * width / 100f, posY4, attrPaint);

    }
    /**
     * Scales linearly from a 48 px trial size so the text's measured width equals desiredWidth;
     * text 240 wide at size 48 with a desired width of 200 gives size 40.
     */
    private void setTextSizeForWidth(Paint paint, float desiredWidth,
                                    String text) {

        // Measure the text at a fixed test size first.
        final float testTextSize = 48f;
        paint.setTextSize(testTextSize);
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);

        // Calculate the desired size as a proportion of our testTextSize.
        float desiredSize = testTextSize * desiredWidth / bounds.width();

        paint.setTextSize(desiredSize);
    }

    /**
     * Uses the same linear scaling against height, from a trial size of 58, and stores
     * desiredHeight in attrHeight for the row offsets; a desired 45 with text 40 tall at 58 gives
     * 65.25.
     */
    private void setTextSizeForHeight(Paint paint, float desiredHeight,
                                      String text) {

        // Measure the text at a fixed test size first.
        final float testTextSize = 58f;
        paint.setTextSize(testTextSize);
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);

        // Calculate the desired size as a proportion of our testTextSize.
        float desiredSize = testTextSize * desiredHeight / bounds.height();
        this.attrHeight = desiredHeight;
        paint.setTextSize(desiredSize);
    }

    /**
     * Divides by 60 into whole units, then splits those into groups of 60 and a remainder padded
     * to two digits: 7500 gives 125, which prints as "2:05".
     */
    private String minToHour(int min) {
        String result = "";
        int totalHour = min / 60;
        int hour = totalHour / 60;
        int minutes = totalHour % 60;
        result += hour + ":" + (minutes < 10 ? "0" : "") + minutes;
        return result;
    }
}

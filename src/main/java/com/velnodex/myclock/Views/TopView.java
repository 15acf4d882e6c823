/*
 * Paints a decorative header: a dark block across the upper part with a large rounded corner, and
 * a white block below it whose top left corner stays rounded over the dark fill. The constructors
 * call init before layout, and onDraw calls it once more on its first pass. Width and height
 * therefore hold the size measured at that first draw.
 */
package com.velnodex.myclock.Views;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.velnodex.myclock.R;
import com.velnodex.myclock.Utils.Utils;

public class TopView extends View {

    private Paint mainPaint, mainPaint2, shadowPaint;
    private Context context;

    private boolean init = false;

    private float height, width;

    private BlurMaskFilter blurMaskFilter;

    public TopView(Context context) {
        super(context);
        init(context);
    }

    public TopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TopView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context){
        mainPaint = new Paint();
        mainPaint2 = new Paint();
        shadowPaint = new Paint();
        shadowPaint.setAntiAlias(true);
        mainPaint.setAntiAlias(true);
        mainPaint2.setAntiAlias(true);
        this.context = context;
        height = getHeight();
        width = getWidth();

        int color = context.getResources().getColor(R.color.DarkLight);
        mainPaint.setColor(color);
        mainPaint2.setColor(getResources().getColor(android.R.color.white));

        shadowPaint.setColor(color);
        // The shadow alpha becomes 70% of the color's own alpha, truncated, so an opaque 255
        // becomes 178.
        shadowPaint.setAlpha(((int)((float) shadowPaint.getAlpha() * 70f / 100)));

        // A software layer is used because blur mask filters are not applied under hardware
        // acceleration.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        blurMaskFilter = new BlurMaskFilter(Utils.dp2px(context, 6), BlurMaskFilter.Blur.NORMAL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Size is only known once laid out, so re-init on the first draw.
        if(!init){
            init(context);
            init = true;
        }

        canvas.drawRoundRect(0, 0, width, height * 0.75f, Utils.dp2px(context, 60), Utils.dp2px(context, 60), mainPaint);
        // The plain rects square off the rounded rect's top corners and, down to 88% of the
        // height, its bottom left corner, which the white block drawn next partly covers.
        canvas.drawRect(0, 0, width, height / 2, mainPaint);
        canvas.drawRect(0, height / 2, width / 2, height * 0.88f, mainPaint);

        // box 2
        canvas.drawRoundRect(0, height * 0.75f, width, height, Utils.dp2px(context, 60), Utils.dp2px(context, 60), mainPaint2);


        shadowPaint.setMaskFilter(blurMaskFilter);
        shadowPaint.setStyle(Paint.Style.STROKE);
        shadowPaint.setStrokeWidth(Utils.dp2px(context, 2));
        // These white rects square every corner of the white block except the top left one, which
        // keeps its curve against the dark fill underneath.
        canvas.drawRect(0, height * 0.85f, width, height, mainPaint2);
        canvas.drawRect(width / 2, height * 0.75f, width, height, mainPaint2);

    }
}

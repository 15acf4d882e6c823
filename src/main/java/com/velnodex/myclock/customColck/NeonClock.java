package com.velnodex.myclock.customColck;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import at.grabner.circleprogress.CircleProgressView;

import com.velnodex.myclock.R;

/**
 * Clock view that inflates neon_clock into itself and draws a glowing gradient ring on top of its
 * children. The ring is fitted to the smaller side of the view.
 */
public class NeonClock extends FrameLayout {

    private int Height;                       //The height of the Clock
    private CircleProgressView circleProgressView;     //ClockProgress:the progress of the clock
    /**
     * Used both as the progress bar width and, scaled by 100/60, as the ring inset. With 50 the
     * ring sits about 83.3 px inside the edge.
     */
    private float clock_OffSet=50;             //the distance between the outer ring and the inner ring
    private Paint paint;
    private TextView tvInExtra;

    public NeonClock(Context context) {
        super(context);
        initView();
    }

    public NeonClock(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public NeonClock(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public NeonClock(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    private void initView() {
        final View rootView = inflate(getContext(), R.layout.neon_clock, this);
        circleProgressView = rootView.findViewById(R.id.clockProgress);
        circleProgressView.setValue(0);
        circleProgressView.setBarWidth((int)clock_OffSet);
        tvInExtra = rootView.findViewById(R.id.tv_inExtra);
        tvInExtra.setVisibility(GONE);
    }

    /**
     * Takes View.VISIBLE, INVISIBLE or GONE. The extra text starts GONE after initView.
     */
    public void setTvInExtraVisibility(int visibility) {
        tvInExtra.setVisibility(visibility);
    }

    private boolean isInitDraw = false;
    /**
     * Runs on the first draw, because getWidth and getHeight are still 0 before layout, and again
     * after setColors.
     */
    private void initDraw() {
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);// When the BlurMaskFilter does not see the effect, it needs to be added
        paint=new Paint();
        Height=getHeight();
        // Uses the smaller side so the circle fits in a square.
        if (Height>getWidth()) Height=getWidth();
        isInitDraw = true;
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        // The gradient spans the full view height, not the clamped Height.
        paint.setShader(new LinearGradient(0,0,0,getHeight(),color1,color2, Shader.TileMode.MIRROR));
        paint.setStrokeWidth(15);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children are drawn first so the ring is painted over them.
        super.dispatchDraw(canvas);
        if (!isInitDraw) initDraw();
        // The first pass is blurred to give the glow. The mask filter is then cleared so the
        // second pass draws a sharp ring over it. With Height 600 both circles have centre 300,300
        // and radius 300 - 83.3 = 216.7.
        paint.setMaskFilter(new BlurMaskFilter(13,BlurMaskFilter.Blur.NORMAL));
        canvas.drawCircle(Height*0.5F,Height*0.5F,Height*0.5F-clock_OffSet*(100f/60f),paint);
        paint.setMaskFilter(null);
        canvas.drawCircle(Height*0.5F,Height*0.5F,Height*0.5F-clock_OffSet*(100f/60f),paint);
    }

    int color1 = Color.RED;
    int color2 = Color.YELLOW;
    /**
     * Sets the gradient colors of the ring and a translucent bar color, then redraws.
     * @param color1
     * @param color2
     * @param gridColor
     */
    public void setColors(int color1, int color2, int gridColor) {
        this.color1 = color1;
        this.color2 = color2;
        // Keeps only the RGB bits, so any alpha in gridColor is dropped: 0xFF123456 becomes
        // "#123456".
        StringBuilder alphaStr = new StringBuilder(String.format("#%06X", (0xFFFFFF & gridColor)));
        // Puts alpha 0x66 (102/255, about 40%) right after '#': "#123456" becomes "#66123456".
        alphaStr.insert(1, "66");// 透明度
        circleProgressView.setBarColor(Color.parseColor(alphaStr.toString()));
        isInitDraw = false;
        invalidate();
    }

    public CircleProgressView getCircleProgressView() {
        return circleProgressView;
    }
}

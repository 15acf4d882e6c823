// Stand-in for com.like LikeButton (not served by the registry): a heart toggle that draws its state and reports taps.
package com.like;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class LikeButton extends View implements View.OnClickListener {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path heart = new Path();
    private boolean liked;
    private OnLikeListener listener;

    public LikeButton(Context context) {
        this(context, null);
    }

    /**
     * A tap flips the heart at once in this stub; the library also plays its burst animation and
     * reads attributes such as liked and icon_type from XML.
     */
    public LikeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        setOnClickListener(this);
    }

    public void setLiked(Boolean liked) {
        this.liked = liked;
        invalidate();
    }

    public void setOnLikeListener(OnLikeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        setLiked(!liked);
        if (listener == null) return;
        if (liked) listener.liked(this);
        else listener.unLiked(this);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float s = Math.min(getWidth(), getHeight()) * 0.6f, cx = getWidth() / 2f, top = getHeight() / 2f - s * 0.35f;
        heart.reset();
        heart.moveTo(cx, top + s * 0.25f);
        heart.cubicTo(cx - s * 0.1f, top - s * 0.1f, cx - s * 0.6f, top, cx - s * 0.5f, top + s * 0.35f);
        heart.cubicTo(cx - s * 0.4f, top + s * 0.6f, cx - s * 0.1f, top + s * 0.75f, cx, top + s * 0.9f);
        heart.cubicTo(cx + s * 0.1f, top + s * 0.75f, cx + s * 0.4f, top + s * 0.6f, cx + s * 0.5f, top + s * 0.35f);
        heart.cubicTo(cx + s * 0.6f, top, cx + s * 0.1f, top - s * 0.1f, cx, top + s * 0.25f);
        heart.close();
        paint.setStyle(liked ? Paint.Style.FILL : Paint.Style.STROKE);
        paint.setColor(liked ? Color.rgb(229, 57, 53) : (isEnabled() ? Color.GRAY : Color.LTGRAY));
        canvas.drawPath(heart, paint);
    }
}

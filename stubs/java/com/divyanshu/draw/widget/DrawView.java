// Stand-in for com.divyanshu.draw (not served by the registry): finger drawing with colour, stroke width and opacity, undo, redo and clear.
package com.divyanshu.draw.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

public class DrawView extends View {

    private final ArrayList<Path> paths = new ArrayList<>(), undone = new ArrayList<>();
    private final ArrayList<Paint> paints = new ArrayList<>(), undonePaints = new ArrayList<>();
    private final Paint brush = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Path current;
    private float lastX, lastY;

    public DrawView(Context context) {
        this(context, null);
    }

    public DrawView(Context context, AttributeSet attrs) {
        super(context, attrs);
        brush.setColor(Color.BLACK);
        brush.setStyle(Paint.Style.STROKE);
        brush.setStrokeJoin(Paint.Join.ROUND);
        brush.setStrokeCap(Paint.Cap.ROUND);
        brush.setStrokeWidth(8);
    }

    public void setColor(int color) {
        int alpha = brush.getAlpha();
        brush.setColor(color);
        brush.setAlpha(alpha);
    }

    public void setStrokeWidth(float width) {
        brush.setStrokeWidth(width);
    }

    /** Opacity of the next strokes in percent, 0 to 100. */
    public void setAlpha(int percent) {
        brush.setAlpha(percent * 255 / 100);
    }

    public void undo() {
        if (paths.isEmpty()) return;
        undone.add(paths.remove(paths.size() - 1));
        undonePaints.add(paints.remove(paints.size() - 1));
        invalidate();
    }

    public void redo() {
        if (undone.isEmpty()) return;
        paths.add(undone.remove(undone.size() - 1));
        paints.add(undonePaints.remove(undonePaints.size() - 1));
        invalidate();
    }

    public void clearCanvas() {
        paths.clear();
        paints.clear();
        undone.clear();
        undonePaints.clear();
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                current = new Path();
                current.moveTo(x, y);
                // a tap alone leaves a dot
                current.lineTo(x + 0.1f, y);
                paths.add(current);
                paints.add(new Paint(brush));
                undone.clear();
                undonePaints.clear();
                break;
            case MotionEvent.ACTION_MOVE:
                if (current == null) return false;
                current.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
                break;
            case MotionEvent.ACTION_UP:
                if (current != null) current.lineTo(x, y);
                current = null;
                break;
            default:
                return false;
        }
        lastX = x;
        lastY = y;
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < paths.size(); i++) canvas.drawPath(paths.get(i), paints.get(i));
    }
}

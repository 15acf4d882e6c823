/*
 * A ScrollView whose scrolling can be switched off at run time. When it is locked, both touch
 * hooks return false for ACTION_DOWN, so the view never claims the gesture and children still
 * receive the touch. Every other event, and every event while unlocked, goes to the normal
 * ScrollView handling.
 */
package com.velnodex.myclock.Views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class LockableScrollView extends ScrollView {

    // true if we can scroll (not locked)
    // false if we cannot scroll (locked)
    private boolean mScrollable = true;

    public LockableScrollView(Context context, AttributeSet attrs,
                              int defStyle) {
        super(context, attrs, defStyle);
    }

    public LockableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LockableScrollView(Context context) {
        super(context);
    }

    public void setScrollingEnabled(boolean enabled) {
        mScrollable = enabled;
    }

    public boolean isScrollable() {
        return mScrollable;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        switch (ev.getAction()) {
            // Only the down event is checked. Refusing it is enough to keep the rest of the
            // gesture from being handled here.
            case MotionEvent.ACTION_DOWN:
                if(mScrollable)
                    return super.onTouchEvent(ev);
                else
                    return mScrollable;
            default:
                return super.onTouchEvent(ev);
        }
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if(mScrollable)
                    return super.onInterceptTouchEvent(ev);
                else
                    return mScrollable;
            default:
                return super.onInterceptTouchEvent(ev);
        }
    }
}

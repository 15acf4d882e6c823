// Stand-in for com.github.islamkhsh CardSlider (not served by the registry): a horizontal RecyclerView that snaps one card per page and can slide on its own.
package com.github.islamkhsh;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Here this is a plain horizontal RecyclerView with a snap helper, whereas the library's
 * CardSliderViewPager is a ViewPager2.
 */
public class CardSliderViewPager extends RecyclerView {

    private int autoSlideTime = -1;
    private final Runnable slide = new Runnable() {
        @Override
        public void run() {
            Adapter<?> adapter = getAdapter();
            int count = adapter == null ? 0 : adapter.getItemCount();
            if (count > 1) {
                int current = ((LinearLayoutManager) getLayoutManager()).findFirstCompletelyVisibleItemPosition();
                smoothScrollToPosition((Math.max(current, 0) + 1) % count);
            }
            schedule();
        }
    };

    public CardSliderViewPager(Context context) {
        this(context, null);
    }

    public CardSliderViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, HORIZONTAL, false));
        new PagerSnapHelper().attachToRecyclerView(this);
    }

    /** Seconds between automatic slides; -1 turns automatic sliding off. */
    public void setAutoSlideTime(int seconds) {
        autoSlideTime = seconds;
        schedule();
    }

    private void schedule() {
        removeCallbacks(slide);
        if (autoSlideTime > 0) postDelayed(slide, autoSlideTime * 1000L);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(slide);
        super.onDetachedFromWindow();
    }
}

/*
 * Adds horizontal spacing around RecyclerView items, giving the first item three times the usual
 * left margin.
 */
package com.velnodex.myclock;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

class MyItemDecoration extends RecyclerView.ItemDecoration {
    private final int extraMargin;
    public MyItemDecoration(int margin) {
        this.extraMargin = margin;
    }
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int itemPosition = parent.getChildLayoutPosition(view);
        // For example, a margin of 8 gives the first item a left offset of 24 and every other item
        // 8; each item gets 8 on the right, and top and bottom are left unchanged.
        if (itemPosition == 0)
            outRect.left = extraMargin * 3;
        else
            outRect.left = extraMargin;
        outRect.right = extraMargin;

    }
}

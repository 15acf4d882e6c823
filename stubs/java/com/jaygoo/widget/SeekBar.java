// Stand-in for com.jaygoo.widget RangeSeekBar (not served by the registry): one thumb of a RangeSeekBar, its value and indicator color.
package com.jaygoo.widget;

import android.graphics.Color;

public class SeekBar {
    float progress;
    int indicatorBackgroundColor = Color.DKGRAY;

    public float getProgress() {
        return progress;
    }

    public void setIndicatorBackgroundColor(int color) {
        indicatorBackgroundColor = color;
    }
}

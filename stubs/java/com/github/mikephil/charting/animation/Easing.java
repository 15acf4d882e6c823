// Stand-in for com.github.mikephil.charting (not served by the registry): easing curves for chart animations.
package com.github.mikephil.charting.animation;

import android.animation.TimeInterpolator;

public class Easing {
    public interface EasingFunction extends TimeInterpolator {
    }

    public static final EasingFunction EaseInOutExpo = t -> {
        if (t <= 0 || t >= 1) return t <= 0 ? 0 : 1;
        return t < 0.5f ? (float) Math.pow(2, 20 * t - 10) / 2 : 1 - (float) Math.pow(2, -20 * t + 10) / 2;
    };
}

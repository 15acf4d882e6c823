/*
 * Inflates or wraps the viewpager_for_clock layout and exposes its views as typed final fields.
 * Both inflate overloads end in bind, which looks up each required child by ID against the given
 * root and builds the binding only when every lookup succeeds. The root must be a FrameLayout, and
 * it serves both as the value of getRoot and as the inClock field. A missing child stops
 * construction with an exception that names that child's resource.
 */
package com.velnodex.myclock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnodex.myclock.R;

public final class ViewpagerForClockBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView days;

    @NonNull
    public final TextView hours;

    @NonNull
    public final FrameLayout inClock;

    @NonNull
    public final TextView months;

    @NonNull
    public final TextView text1;

    @NonNull
    public final TextView text2;

    @NonNull
    public final TextView text3;

    @NonNull
    public final LinearLayout timesUntilGoal;

    /**
     * Private, so instances come only from bind, which has already checked that each argument was
     * found.
     */
    private ViewpagerForClockBinding(@NonNull FrameLayout rootView, @NonNull TextView days,
            @NonNull TextView hours, @NonNull FrameLayout inClock, @NonNull TextView months,
            @NonNull TextView text1, @NonNull TextView text2, @NonNull TextView text3,
            @NonNull LinearLayout timesUntilGoal) {
        this.rootView = rootView;
        this.days = days;
        this.hours = hours;
        this.inClock = inClock;
        this.months = months;
        this.text1 = text1;
        this.text2 = text2;
        this.text3 = text3;
        this.timesUntilGoal = timesUntilGoal;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewpagerForClockBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewpagerForClockBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the root gets layout params suited to it, but attaching is left
        // to the branch below and happens only when the caller asks for it.
        View root = inflater.inflate(R.layout.viewpager_for_clock, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewpagerForClockBinding bind(@NonNull View rootView) {
        // Tracks the ID being looked up so a missing view can be named in the error.
        int id;
        // Each lookup sets id before searching, so a break out of this block leaves id holding the
        // first view that was not found. For example, if days and hours resolve but months does
        // not, id is R.id.months when the error is built.
        missingId: {
            id = R.id.days;
            TextView days = ViewBindings.findChildViewById(rootView, id);
            if (days == null) {
                break missingId;
            }

            id = R.id.hours;
            TextView hours = ViewBindings.findChildViewById(rootView, id);
            if (hours == null) {
                break missingId;
            }

            // No lookup happens here, because the root view itself is the inClock view. A root of
            // another type fails this cast with ClassCastException.
            FrameLayout inClock = (FrameLayout) rootView;

            id = R.id.months;
            TextView months = ViewBindings.findChildViewById(rootView, id);
            if (months == null) {
                break missingId;
            }

            id = R.id.text1;
            TextView text1 = ViewBindings.findChildViewById(rootView, id);
            if (text1 == null) {
                break missingId;
            }

            id = R.id.text2;
            TextView text2 = ViewBindings.findChildViewById(rootView, id);
            if (text2 == null) {
                break missingId;
            }

            id = R.id.text3;
            TextView text3 = ViewBindings.findChildViewById(rootView, id);
            if (text3 == null) {
                break missingId;
            }

            id = R.id.timesUntilGoal;
            LinearLayout timesUntilGoal = ViewBindings.findChildViewById(rootView, id);
            if (timesUntilGoal == null) {
                break missingId;
            }

            return new ViewpagerForClockBinding((FrameLayout) rootView, days, hours, inClock,
                    months, text1, text2, text3, timesUntilGoal);
        }
        // Turns the failing numeric ID into its resource name so the message shows a readable
        // identifier.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

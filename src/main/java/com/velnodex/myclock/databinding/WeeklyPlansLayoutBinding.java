/*
 * Binds the weekly_plans_layout tree, whose root is a HorizontalScrollView holding a LinearLayout
 * and seven column LinearLayouts. Callers either inflate the layout or pass an existing root to
 * bind. Both paths end in bind, which resolves the children by ID and throws if any is absent. The
 * root fills two fields, rootView for getRoot and hcWeeklyPlans, so both refer to the same view.
 * The columns are separate fields numbered one to seven rather than a collection, so code that
 * walks them must name each one.
 */
package com.velnodex.myclock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnodex.myclock.R;

/**
 * Once built, an instance holds all its views in final fields, and none of them is null.
 */
public final class WeeklyPlansLayoutBinding implements ViewBinding {
    @NonNull
    private final HorizontalScrollView rootView;

    @NonNull
    public final HorizontalScrollView hcWeeklyPlans;

    @NonNull
    public final LinearLayout llWeeklyPlans;

    @NonNull
    public final LinearLayout llWeeklyPlansCol1;

    @NonNull
    public final LinearLayout llWeeklyPlansCol2;

    @NonNull
    public final LinearLayout llWeeklyPlansCol3;

    @NonNull
    public final LinearLayout llWeeklyPlansCol4;

    @NonNull
    public final LinearLayout llWeeklyPlansCol5;

    @NonNull
    public final LinearLayout llWeeklyPlansCol6;

    @NonNull
    public final LinearLayout llWeeklyPlansCol7;

    /**
     * Receives the root twice, once as rootView and once as hcWeeklyPlans, because bind passes the
     * same scroll view for both.
     */
    private WeeklyPlansLayoutBinding(@NonNull HorizontalScrollView rootView,
            @NonNull HorizontalScrollView hcWeeklyPlans, @NonNull LinearLayout llWeeklyPlans,
            @NonNull LinearLayout llWeeklyPlansCol1, @NonNull LinearLayout llWeeklyPlansCol2,
            @NonNull LinearLayout llWeeklyPlansCol3, @NonNull LinearLayout llWeeklyPlansCol4,
            @NonNull LinearLayout llWeeklyPlansCol5, @NonNull LinearLayout llWeeklyPlansCol6,
            @NonNull LinearLayout llWeeklyPlansCol7) {
        this.rootView = rootView;
        this.hcWeeklyPlans = hcWeeklyPlans;
        this.llWeeklyPlans = llWeeklyPlans;
        this.llWeeklyPlansCol1 = llWeeklyPlansCol1;
        this.llWeeklyPlansCol2 = llWeeklyPlansCol2;
        this.llWeeklyPlansCol3 = llWeeklyPlansCol3;
        this.llWeeklyPlansCol4 = llWeeklyPlansCol4;
        this.llWeeklyPlansCol5 = llWeeklyPlansCol5;
        this.llWeeklyPlansCol6 = llWeeklyPlansCol6;
        this.llWeeklyPlansCol7 = llWeeklyPlansCol7;
    }

    @Override
    @NonNull
    public HorizontalScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static WeeklyPlansLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WeeklyPlansLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used here only to compute layout params. Attaching is left to the branch
        // below, so a caller passing false gets a detached view that it can add later.
        View root = inflater.inflate(R.layout.weekly_plans_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WeeklyPlansLayoutBinding bind(@NonNull View rootView) {
        // Tracks the ID being looked up so a missing view can be named in the error.
        int id;
        // The labeled block lets any failed lookup jump straight to the error path with break,
        // skipping the constructor. id is updated before each lookup, so after a break it holds
        // the ID that was not found. If columns one to four resolve but col5 does not, the message
        // names ll_weekly_plans_col5.
        missingId: {
            // The root itself stands for hcWeeklyPlans, so no lookup is done here. A root of
            // another type fails this cast with ClassCastException before any ID check runs.
            HorizontalScrollView hcWeeklyPlans = (HorizontalScrollView) rootView;

            id = R.id.ll_weekly_plans;
            LinearLayout llWeeklyPlans = ViewBindings.findChildViewById(rootView, id);
            if (llWeeklyPlans == null) {
                break missingId;
            }

            id = R.id.ll_weekly_plans_col1;
            LinearLayout llWeeklyPlansCol1 = ViewBindings.findChildViewById(rootView, id);
            if (llWeeklyPlansCol1 == null) {
                break missingId;
            }

            id = R.id.ll_weekly_plans_col2;
            LinearLayout llWeeklyPlansCol2 = ViewBindings.findChildViewById(rootView, id);
            if (llWeeklyPlansCol2 == null) {
                break missingId;
            }

            id = R.id.ll_weekly_plans_col3;
            LinearLayout llWeeklyPlansCol3 = ViewBindings.findChildViewById(rootView, id);
            if (llWeeklyPlansCol3 == null) {
                break missingId;
            }

            id = R.id.ll_weekly_plans_col4;
            LinearLayout llWeeklyPlansCol4 = ViewBindings.findChildViewById(rootView, id);
            if (llWeeklyPlansCol4 == null) {
                break missingId;
            }

            id = R.id.ll_weekly_plans_col5;
            LinearLayout llWeeklyPlansCol5 = ViewBindings.findChildViewById(rootView, id);
            if (llWeeklyPlansCol5 == null) {
                break missingId;
            }

            id = R.id.ll_weekly_plans_col6;
            LinearLayout llWeeklyPlansCol6 = ViewBindings.findChildViewById(rootView, id);
            if (llWeeklyPlansCol6 == null) {
                break missingId;
            }

            id = R.id.ll_weekly_plans_col7;
            LinearLayout llWeeklyPlansCol7 = ViewBindings.findChildViewById(rootView, id);
            if (llWeeklyPlansCol7 == null) {
                break missingId;
            }

            return new WeeklyPlansLayoutBinding((HorizontalScrollView) rootView, hcWeeklyPlans,
                    llWeeklyPlans, llWeeklyPlansCol1, llWeeklyPlansCol2, llWeeklyPlansCol3,
                    llWeeklyPlansCol4, llWeeklyPlansCol5, llWeeklyPlansCol6, llWeeklyPlansCol7);
        }
        // Only reached after a break, by which point id holds the missing view's ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

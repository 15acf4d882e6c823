/*
 * Builds and holds direct references to the views of the activity_statistics layout, so callers
 * can reach each widget through a field instead of looking it up repeatedly. Both inflate methods
 * create the view tree from the layout and pass its root to bind, which finds every required child
 * by id in a fixed order and hands them all to the private constructor. bind can also be called
 * directly on a tree inflated elsewhere, provided its root is a ConstraintLayout. When any
 * required child is absent, bind throws a NullPointerException naming the first missing id instead
 * of returning, so an instance only ever exists with every field filled.
 */
package com.velnodex.myclock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hanks.htextview.line.LineTextView;
import com.velnodex.myclock.R;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

/**
 * Instances come only from bind, because the constructor is private, and every field is final and
 * assigned exactly once there.
 */
public final class ActivityStatisticsBinding implements ViewBinding {
    /**
     * Root of the inflated tree, handed out by getRoot; bind puts this same object into
     * chartLayout as well.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout YAxis;

    /**
     * Not a separate child view: bind fills this by casting the root itself, with no id lookup, so
     * it is always the same object as the root.
     */
    @NonNull
    public final ConstraintLayout chartLayout;

    @NonNull
    public final RecyclerView graphRecycler;

    @NonNull
    public final LinearLayout infoContainer;

    @NonNull
    public final LinearLayout infoParent;

    @NonNull
    public final ScrollView infoScroll;

    @NonNull
    public final AppCompatImageView ivChartFilter;

    @NonNull
    public final AppCompatImageView ivHelp;

    @NonNull
    public final AppCompatImageView ivToggleChart;

    @NonNull
    public final LinearLayout lv;

    @NonNull
    public final LineTextView monthText;

    @NonNull
    public final LinearLayout row1;

    @NonNull
    public final LinearLayout row2;

    @NonNull
    public final LinearLayout row3;

    @NonNull
    public final SlidingUpPanelLayout slidingLayout;

    @NonNull
    public final Toolbar tbActivity;

    @NonNull
    public final TextView tvChartDetails;

    @NonNull
    public final TextView tvNoInformation;

    @NonNull
    public final TextView tvRow1;

    @NonNull
    public final TextView tvRow2;

    @NonNull
    public final TextView tvRow2Text;

    @NonNull
    public final TextView tvRow3;

    @NonNull
    public final TextView tvRow3Text;

    @NonNull
    public final TextView tvTextRow1;

    @NonNull
    public final TextView tvTotalTimesTittle;

    @NonNull
    public final LinearLayout viFakeMatchParent;

    @NonNull
    public final View viLine1;

    @NonNull
    public final View viStatisticsFake;

    /**
     * Only copies its arguments into fields and performs no lookups or checks of its own, so the
     * non-null promise on each field rests entirely on bind having tested every view first.
     */
    private ActivityStatisticsBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout YAxis,
            @NonNull ConstraintLayout chartLayout, @NonNull RecyclerView graphRecycler,
            @NonNull LinearLayout infoContainer, @NonNull LinearLayout infoParent, @NonNull ScrollView infoScroll,
            @NonNull AppCompatImageView ivChartFilter, @NonNull AppCompatImageView ivHelp,
            @NonNull AppCompatImageView ivToggleChart, @NonNull LinearLayout lv, @NonNull LineTextView monthText,
            @NonNull LinearLayout row1, @NonNull LinearLayout row2, @NonNull LinearLayout row3,
            @NonNull SlidingUpPanelLayout slidingLayout, @NonNull Toolbar tbActivity, @NonNull TextView tvChartDetails,
            @NonNull TextView tvNoInformation, @NonNull TextView tvRow1, @NonNull TextView tvRow2,
            @NonNull TextView tvRow2Text, @NonNull TextView tvRow3, @NonNull TextView tvRow3Text,
            @NonNull TextView tvTextRow1, @NonNull TextView tvTotalTimesTittle,
            @NonNull LinearLayout viFakeMatchParent, @NonNull View viLine1, @NonNull View viStatisticsFake) {
        this.rootView = rootView;
        this.YAxis = YAxis;
        this.chartLayout = chartLayout;
        this.graphRecycler = graphRecycler;
        this.infoContainer = infoContainer;
        this.infoParent = infoParent;
        this.infoScroll = infoScroll;
        this.ivChartFilter = ivChartFilter;
        this.ivHelp = ivHelp;
        this.ivToggleChart = ivToggleChart;
        this.lv = lv;
        this.monthText = monthText;
        this.row1 = row1;
        this.row2 = row2;
        this.row3 = row3;
        this.slidingLayout = slidingLayout;
        this.tbActivity = tbActivity;
        this.tvChartDetails = tvChartDetails;
        this.tvNoInformation = tvNoInformation;
        this.tvRow1 = tvRow1;
        this.tvRow2 = tvRow2;
        this.tvRow2Text = tvRow2Text;
        this.tvRow3 = tvRow3;
        this.tvRow3Text = tvRow3Text;
        this.tvTextRow1 = tvTextRow1;
        this.tvTotalTimesTittle = tvTotalTimesTittle;
        this.viFakeMatchParent = viFakeMatchParent;
        this.viLine1 = viLine1;
        this.viStatisticsFake = viStatisticsFake;
    }

    /**
     * Meets the ViewBinding contract by returning the stored root, which is the same
     * ConstraintLayout that chartLayout holds.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and without attaching, so the caller must place getRoot() into a
     * hierarchy itself, for example by passing it to setContentView.
     */
    @NonNull
    public static ActivityStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is given to the inflater only so it can build layout parameters for the root;
     * attachToRoot is always false, because attaching through the inflater would make it return
     * the parent instead of the layout's own root, and bind needs that root.
     */
    @NonNull
    public static ActivityStatisticsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_statistics, parent, false);
        // With attachToParent true, parent must be non-null or addView throws
        // NullPointerException. The root is added before bind runs, so if a required view is
        // missing the exception comes after the root is already inside parent.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind performs all lookups; a layout lacking any required id makes this call throw rather
        // than return.
        return bind(root);
    }

    @NonNull
    public static ActivityStatisticsBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first required view that is missing.
        int id;
        // Every successful path returns from inside this block, so only a break reaches the code
        // after it, and the lookup below then always receives an id that really failed.
        missingId: {
            // Lookups run in this fixed order and each sets id before searching. If graphRecycler
            // and tvRow1 were both absent, the error would name graphRecycler, since it is checked
            // several steps earlier.
            id = R.id.YAxis;
            // findChildViewById is generic, so its result is cast to the declared type at this
            // assignment; an id that exists but belongs to a different kind of view throws
            // ClassCastException here instead of breaking out of the block.
            LinearLayout YAxis = ViewBindings.findChildViewById(rootView, id);
            if (YAxis == null) {
                break missingId;
            }

            // No lookup happens here: the root itself becomes chartLayout. The cast runs only
            // after YAxis is found, and it throws ClassCastException when rootView is not a
            // ConstraintLayout, before any later id is checked.
            ConstraintLayout chartLayout = (ConstraintLayout) rootView;

            id = R.id.graphRecycler;
            RecyclerView graphRecycler = ViewBindings.findChildViewById(rootView, id);
            if (graphRecycler == null) {
                break missingId;
            }

            id = R.id.infoContainer;
            LinearLayout infoContainer = ViewBindings.findChildViewById(rootView, id);
            if (infoContainer == null) {
                break missingId;
            }

            id = R.id.infoParent;
            LinearLayout infoParent = ViewBindings.findChildViewById(rootView, id);
            if (infoParent == null) {
                break missingId;
            }

            id = R.id.infoScroll;
            ScrollView infoScroll = ViewBindings.findChildViewById(rootView, id);
            if (infoScroll == null) {
                break missingId;
            }

            id = R.id.iv_chart_filter;
            AppCompatImageView ivChartFilter = ViewBindings.findChildViewById(rootView, id);
            if (ivChartFilter == null) {
                break missingId;
            }

            id = R.id.iv_help;
            AppCompatImageView ivHelp = ViewBindings.findChildViewById(rootView, id);
            if (ivHelp == null) {
                break missingId;
            }

            id = R.id.iv_toggle_chart;
            AppCompatImageView ivToggleChart = ViewBindings.findChildViewById(rootView, id);
            if (ivToggleChart == null) {
                break missingId;
            }

            id = R.id.lv;
            LinearLayout lv = ViewBindings.findChildViewById(rootView, id);
            if (lv == null) {
                break missingId;
            }

            id = R.id.month_text;
            LineTextView monthText = ViewBindings.findChildViewById(rootView, id);
            if (monthText == null) {
                break missingId;
            }

            id = R.id.row1;
            LinearLayout row1 = ViewBindings.findChildViewById(rootView, id);
            if (row1 == null) {
                break missingId;
            }

            id = R.id.row2;
            LinearLayout row2 = ViewBindings.findChildViewById(rootView, id);
            if (row2 == null) {
                break missingId;
            }

            id = R.id.row3;
            LinearLayout row3 = ViewBindings.findChildViewById(rootView, id);
            if (row3 == null) {
                break missingId;
            }

            id = R.id.sliding_layout;
            SlidingUpPanelLayout slidingLayout = ViewBindings.findChildViewById(rootView, id);
            if (slidingLayout == null) {
                break missingId;
            }

            id = R.id.tb_activity;
            Toolbar tbActivity = ViewBindings.findChildViewById(rootView, id);
            if (tbActivity == null) {
                break missingId;
            }

            id = R.id.tv_chart_details;
            TextView tvChartDetails = ViewBindings.findChildViewById(rootView, id);
            if (tvChartDetails == null) {
                break missingId;
            }

            id = R.id.tv_no_information;
            TextView tvNoInformation = ViewBindings.findChildViewById(rootView, id);
            if (tvNoInformation == null) {
                break missingId;
            }

            id = R.id.tv_row1;
            TextView tvRow1 = ViewBindings.findChildViewById(rootView, id);
            if (tvRow1 == null) {
                break missingId;
            }

            id = R.id.tv_row2;
            TextView tvRow2 = ViewBindings.findChildViewById(rootView, id);
            if (tvRow2 == null) {
                break missingId;
            }

            id = R.id.tv_row2_text;
            TextView tvRow2Text = ViewBindings.findChildViewById(rootView, id);
            if (tvRow2Text == null) {
                break missingId;
            }

            id = R.id.tv_row3;
            TextView tvRow3 = ViewBindings.findChildViewById(rootView, id);
            if (tvRow3 == null) {
                break missingId;
            }

            id = R.id.tv_row3_text;
            TextView tvRow3Text = ViewBindings.findChildViewById(rootView, id);
            if (tvRow3Text == null) {
                break missingId;
            }

            id = R.id.tv_text_row1;
            TextView tvTextRow1 = ViewBindings.findChildViewById(rootView, id);
            if (tvTextRow1 == null) {
                break missingId;
            }

            id = R.id.tv_total_times_tittle;
            TextView tvTotalTimesTittle = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalTimesTittle == null) {
                break missingId;
            }

            id = R.id.vi_fake_match_parent;
            LinearLayout viFakeMatchParent = ViewBindings.findChildViewById(rootView, id);
            if (viFakeMatchParent == null) {
                break missingId;
            }

            id = R.id.vi_line1;
            View viLine1 = ViewBindings.findChildViewById(rootView, id);
            if (viLine1 == null) {
                break missingId;
            }

            // Last required lookup; reaching the return below means every earlier one found its
            // view.
            id = R.id.vi_statistics_fake;
            View viStatisticsFake = ViewBindings.findChildViewById(rootView, id);
            if (viStatisticsFake == null) {
                break missingId;
            }

            // rootView is cast a second time for the root argument, but it is the same object
            // already held as chartLayout, so both fields end up referring to it. Arguments are
            // matched by position only.
            return new ActivityStatisticsBinding((ConstraintLayout) rootView, YAxis, chartLayout, graphRecycler,
                    infoContainer, infoParent, infoScroll, ivChartFilter, ivHelp, ivToggleChart, lv, monthText, row1,
                    row2, row3, slidingLayout, tbActivity, tvChartDetails, tvNoInformation, tvRow1, tvRow2, tvRow2Text,
                    tvRow3, tvRow3Text, tvTextRow1, tvTotalTimesTittle, viFakeMatchParent, viLine1, viStatisticsFake);
        }
        // The name comes as package:type/entry. A missing graphRecycler would read
        // "com.velnodex.myclock:id/graphRecycler".
        String missingId = rootView.getResources().getResourceName(id);
        // The missing view is reported as a NullPointerException, so code that wants to handle a
        // failed bind has to catch that type.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

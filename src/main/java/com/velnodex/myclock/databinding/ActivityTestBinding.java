/*
 * Holds direct field references to the views of the activity_test layout so callers can use each
 * widget without repeated lookups. Both inflate methods build the tree from the layout and hand
 * its root to bind, which searches for every required child by id in a fixed order and then calls
 * the private constructor with all of them. bind also works on a tree inflated some other way, as
 * long as its root is a ConstraintLayout. If a required child cannot be found, bind throws a
 * NullPointerException carrying the resource name of the first missing id, so a returned binding
 * never has an empty field.
 */
package com.velnodex.myclock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.angads25.toggle.widget.LabeledSwitch;
import com.velnodex.myclock.R;

/**
 * Created only by bind, since the constructor is private; all fields are final and fixed once the
 * object exists.
 */
public final class ActivityTestBinding implements ViewBinding {
    /**
     * The layout's root view, returned by getRoot; bind stores the identical object in
     * clActivityTest too.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView answeredPercent;

    @NonNull
    public final TextView answeredTestCount;

    @NonNull
    public final TextView avgTestTimeAtTheEnd;

    @NonNull
    public final LinearLayout avgTimeAtTheEndContainer;

    @NonNull
    public final Button backButton;

    @NonNull
    public final Button btnStopTest;

    /**
     * Filled by casting the root in bind rather than by an id search, so this always refers to the
     * same view as the root.
     */
    @NonNull
    public final ConstraintLayout clActivityTest;

    @NonNull
    public final FrameLayout clock;

    @NonNull
    public final LinearLayout guideContainer;

    @NonNull
    public final AppCompatImageView ivHelp;

    @NonNull
    public final AppCompatImageView ivTestFilter;

    @NonNull
    public final AppCompatImageView ivVisible;

    @NonNull
    public final CardView mainBgClock;

    @NonNull
    public final Button mainTestButton;

    @NonNull
    public final TextView nameOfCourse;

    @NonNull
    public final TextView nameOfTestSheet;

    @NonNull
    public final LinearLayout namesOfTestSheetWrapper;

    @NonNull
    public final Button pauseButton;

    @NonNull
    public final LinearLayout secondaryTestButtons;

    @NonNull
    public final CardView semiBgClock;

    @NonNull
    public final TextView sumText;

    @NonNull
    public final TextView t1;

    @NonNull
    public final TextView t2;

    @NonNull
    public final TextView t3;

    @NonNull
    public final Toolbar tbActivity;

    @NonNull
    public final ListView testContainer;

    @NonNull
    public final LinearLayout textForEndTest;

    @NonNull
    public final TextView timerTextView;

    @NonNull
    public final LabeledSwitch toggleSwitch;

    @NonNull
    public final View topLine;

    @NonNull
    public final View vBottomLine;

    @NonNull
    public final LinearLayout viFakeMatchParent;

    /**
     * Stores what it receives and checks nothing, so the guarantee that no field is null depends
     * on bind testing each view before this call.
     */
    private ActivityTestBinding(@NonNull ConstraintLayout rootView, @NonNull TextView answeredPercent,
            @NonNull TextView answeredTestCount, @NonNull TextView avgTestTimeAtTheEnd,
            @NonNull LinearLayout avgTimeAtTheEndContainer, @NonNull Button backButton, @NonNull Button btnStopTest,
            @NonNull ConstraintLayout clActivityTest, @NonNull FrameLayout clock,
            @NonNull LinearLayout guideContainer, @NonNull AppCompatImageView ivHelp,
            @NonNull AppCompatImageView ivTestFilter, @NonNull AppCompatImageView ivVisible,
            @NonNull CardView mainBgClock, @NonNull Button mainTestButton, @NonNull TextView nameOfCourse,
            @NonNull TextView nameOfTestSheet, @NonNull LinearLayout namesOfTestSheetWrapper,
            @NonNull Button pauseButton, @NonNull LinearLayout secondaryTestButtons, @NonNull CardView semiBgClock,
            @NonNull TextView sumText, @NonNull TextView t1, @NonNull TextView t2, @NonNull TextView t3,
            @NonNull Toolbar tbActivity, @NonNull ListView testContainer, @NonNull LinearLayout textForEndTest,
            @NonNull TextView timerTextView, @NonNull LabeledSwitch toggleSwitch, @NonNull View topLine,
            @NonNull View vBottomLine, @NonNull LinearLayout viFakeMatchParent) {
        this.rootView = rootView;
        this.answeredPercent = answeredPercent;
        this.answeredTestCount = answeredTestCount;
        this.avgTestTimeAtTheEnd = avgTestTimeAtTheEnd;
        this.avgTimeAtTheEndContainer = avgTimeAtTheEndContainer;
        this.backButton = backButton;
        this.btnStopTest = btnStopTest;
        this.clActivityTest = clActivityTest;
        this.clock = clock;
        this.guideContainer = guideContainer;
        this.ivHelp = ivHelp;
        this.ivTestFilter = ivTestFilter;
        this.ivVisible = ivVisible;
        this.mainBgClock = mainBgClock;
        this.mainTestButton = mainTestButton;
        this.nameOfCourse = nameOfCourse;
        this.nameOfTestSheet = nameOfTestSheet;
        this.namesOfTestSheetWrapper = namesOfTestSheetWrapper;
        this.pauseButton = pauseButton;
        this.secondaryTestButtons = secondaryTestButtons;
        this.semiBgClock = semiBgClock;
        this.sumText = sumText;
        this.t1 = t1;
        this.t2 = t2;
        this.t3 = t3;
        this.tbActivity = tbActivity;
        this.testContainer = testContainer;
        this.textForEndTest = textForEndTest;
        this.timerTextView = timerTextView;
        this.toggleSwitch = toggleSwitch;
        this.topLine = topLine;
        this.vBottomLine = vBottomLine;
        this.viFakeMatchParent = viFakeMatchParent;
    }

    /**
     * Fulfils ViewBinding by returning the stored root, the same ConstraintLayout also exposed as
     * clActivityTest.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Uses no parent and does not attach, leaving the caller to put getRoot() into a hierarchy,
     * for example with setContentView.
     */
    @NonNull
    public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent reaches the inflater only for building the root's layout parameters, and attachToRoot
     * stays false; if the inflater attached, it would return parent rather than the layout root,
     * and bind would then search the wrong tree.
     */
    @NonNull
    public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_test, parent, false);
        // parent must be non-null whenever attachToParent is true, otherwise addView throws
        // NullPointerException. Because addView runs before bind, a layout missing a required view
        // still leaves the root added to parent when the exception is thrown.
        if (attachToParent) {
            parent.addView(root);
        }
        // Every lookup happens inside bind, so a layout without one of the required ids makes this
        // throw.
        return bind(root);
    }

    @NonNull
    public static ActivityTestBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first required view that is missing.
        int id;
        // Only a break can leave this block without returning, which guarantees that the name
        // lookup after it is given an id that was actually searched for and not found.
        missingId: {
            // Order matters for the reported error: each step sets id before its search, so if
            // backButton and t2 were both absent the message would name backButton, because it is
            // tested well before t2.
            id = R.id.answeredPercent;
            // The generic lookup casts its result to TextView at this assignment, so a view with
            // this id but a different class throws ClassCastException here rather than taking the
            // break.
            TextView answeredPercent = ViewBindings.findChildViewById(rootView, id);
            if (answeredPercent == null) {
                break missingId;
            }

            id = R.id.answeredTestCount;
            TextView answeredTestCount = ViewBindings.findChildViewById(rootView, id);
            if (answeredTestCount == null) {
                break missingId;
            }

            id = R.id.avgTestTimeAtTheEnd;
            TextView avgTestTimeAtTheEnd = ViewBindings.findChildViewById(rootView, id);
            if (avgTestTimeAtTheEnd == null) {
                break missingId;
            }

            id = R.id.avgTimeAtTheEndContainer;
            LinearLayout avgTimeAtTheEndContainer = ViewBindings.findChildViewById(rootView, id);
            if (avgTimeAtTheEndContainer == null) {
                break missingId;
            }

            id = R.id.backButton;
            Button backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.btn_stop_test;
            Button btnStopTest = ViewBindings.findChildViewById(rootView, id);
            if (btnStopTest == null) {
                break missingId;
            }

            // Uses the root itself instead of searching for a child. This cast only runs once the
            // six lookups above have succeeded: a root that is not a ConstraintLayout but also
            // lacks answeredPercent reports the missing id, not a ClassCastException.
            ConstraintLayout clActivityTest = (ConstraintLayout) rootView;

            id = R.id.clock;
            FrameLayout clock = ViewBindings.findChildViewById(rootView, id);
            if (clock == null) {
                break missingId;
            }

            id = R.id.guideContainer;
            LinearLayout guideContainer = ViewBindings.findChildViewById(rootView, id);
            if (guideContainer == null) {
                break missingId;
            }

            id = R.id.iv_help;
            AppCompatImageView ivHelp = ViewBindings.findChildViewById(rootView, id);
            if (ivHelp == null) {
                break missingId;
            }

            id = R.id.iv_test_filter;
            AppCompatImageView ivTestFilter = ViewBindings.findChildViewById(rootView, id);
            if (ivTestFilter == null) {
                break missingId;
            }

            id = R.id.iv_visible;
            AppCompatImageView ivVisible = ViewBindings.findChildViewById(rootView, id);
            if (ivVisible == null) {
                break missingId;
            }

            id = R.id.mainBgClock;
            CardView mainBgClock = ViewBindings.findChildViewById(rootView, id);
            if (mainBgClock == null) {
                break missingId;
            }

            id = R.id.mainTestButton;
            Button mainTestButton = ViewBindings.findChildViewById(rootView, id);
            if (mainTestButton == null) {
                break missingId;
            }

            id = R.id.nameOfCourse;
            TextView nameOfCourse = ViewBindings.findChildViewById(rootView, id);
            if (nameOfCourse == null) {
                break missingId;
            }

            id = R.id.nameOfTestSheet;
            TextView nameOfTestSheet = ViewBindings.findChildViewById(rootView, id);
            if (nameOfTestSheet == null) {
                break missingId;
            }

            id = R.id.namesOfTestSheetWrapper;
            LinearLayout namesOfTestSheetWrapper = ViewBindings.findChildViewById(rootView, id);
            if (namesOfTestSheetWrapper == null) {
                break missingId;
            }

            id = R.id.pauseButton;
            Button pauseButton = ViewBindings.findChildViewById(rootView, id);
            if (pauseButton == null) {
                break missingId;
            }

            id = R.id.secondaryTestButtons;
            LinearLayout secondaryTestButtons = ViewBindings.findChildViewById(rootView, id);
            if (secondaryTestButtons == null) {
                break missingId;
            }

            id = R.id.semiBgClock;
            CardView semiBgClock = ViewBindings.findChildViewById(rootView, id);
            if (semiBgClock == null) {
                break missingId;
            }

            id = R.id.sumText;
            TextView sumText = ViewBindings.findChildViewById(rootView, id);
            if (sumText == null) {
                break missingId;
            }

            id = R.id.t1;
            TextView t1 = ViewBindings.findChildViewById(rootView, id);
            if (t1 == null) {
                break missingId;
            }

            id = R.id.t2;
            TextView t2 = ViewBindings.findChildViewById(rootView, id);
            if (t2 == null) {
                break missingId;
            }

            id = R.id.t3;
            TextView t3 = ViewBindings.findChildViewById(rootView, id);
            if (t3 == null) {
                break missingId;
            }

            id = R.id.tb_activity;
            Toolbar tbActivity = ViewBindings.findChildViewById(rootView, id);
            if (tbActivity == null) {
                break missingId;
            }

            id = R.id.testContainer;
            ListView testContainer = ViewBindings.findChildViewById(rootView, id);
            if (testContainer == null) {
                break missingId;
            }

            id = R.id.textForEndTest;
            LinearLayout textForEndTest = ViewBindings.findChildViewById(rootView, id);
            if (textForEndTest == null) {
                break missingId;
            }

            id = R.id.timerTextView;
            TextView timerTextView = ViewBindings.findChildViewById(rootView, id);
            if (timerTextView == null) {
                break missingId;
            }

            id = R.id.toggleSwitch;
            LabeledSwitch toggleSwitch = ViewBindings.findChildViewById(rootView, id);
            if (toggleSwitch == null) {
                break missingId;
            }

            id = R.id.topLine;
            View topLine = ViewBindings.findChildViewById(rootView, id);
            if (topLine == null) {
                break missingId;
            }

            id = R.id.v_bottom_line;
            View vBottomLine = ViewBindings.findChildViewById(rootView, id);
            if (vBottomLine == null) {
                break missingId;
            }

            // Final required lookup; getting past it means every view above was found.
            id = R.id.vi_fake_match_parent;
            LinearLayout viFakeMatchParent = ViewBindings.findChildViewById(rootView, id);
            if (viFakeMatchParent == null) {
                break missingId;
            }

            // Arguments bind to fields purely by position, and many share the type TextView, so
            // swapping two of them would still compile but point those fields at the wrong
            // widgets. The root and clActivityTest are the same object.
            return new ActivityTestBinding((ConstraintLayout) rootView, answeredPercent, answeredTestCount,
                    avgTestTimeAtTheEnd, avgTimeAtTheEndContainer, backButton, btnStopTest, clActivityTest, clock,
                    guideContainer, ivHelp, ivTestFilter, ivVisible, mainBgClock, mainTestButton, nameOfCourse,
                    nameOfTestSheet, namesOfTestSheetWrapper, pauseButton, secondaryTestButtons, semiBgClock, sumText,
                    t1, t2, t3, tbActivity, testContainer, textForEndTest, timerTextView, toggleSwitch, topLine,
                    vBottomLine, viFakeMatchParent);
        }
        // This resolves to package:type/entry. A missing t2 would give
        // "com.velnodex.myclock:id/t2".
        String missingId = rootView.getResources().getResourceName(id);
        // Failure surfaces as a NullPointerException, so a caller handling a failed bind needs to
        // catch that type.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

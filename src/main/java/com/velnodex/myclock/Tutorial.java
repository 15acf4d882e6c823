/*
 * Runs guided, step-by-step overlays on several screens, each chosen by a code string, and records
 * in shared preferences which of them the user has finished. setTutorialMode puts the screen into
 * a demo state filled with generated courses, plans or notes, then waits for layout before it
 * builds the step list and shows step 0. Each step spotlights one view with a FancyShowCaseView,
 * scrolling to it first where needed. Dismissing a step's overlay moves on to the next step, and
 * going past the last step or closing early runs stop, which marks the code seen and restores the
 * screen's normal mode. The seen map and the demo data are static, so every instance in the
 * process shares them.
 */
package com.velnodex.myclock;

import android.app.Activity;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.velnodex.myclock.Database.Course;
import com.velnodex.myclock.Database.Note;
import com.velnodex.myclock.Database.Plan;
import com.velnodex.myclock.Database.SharedPrefManager;
import com.velnodex.myclock.Dialogs.QuestionDialog;
import com.velnodex.myclock.Dialogs.Toast;
import com.velnodex.myclock.TestSheet.TestActivity;
import com.velnodex.myclock.Utils.Utils;
import com.velnodex.myclock.Views.LockableScrollView;
import com.velnodex.myclock.litner.LitnerBoxActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import me.toptas.fancyshowcase.FancyShowCaseView;
import me.toptas.fancyshowcase.FocusShape;
import me.toptas.fancyshowcase.listener.DismissListener;

public class Tutorial {
    public static final String LITNER="litner";
    public static final String FIRST_CARD="FIRST_CARD";
    public static final String SEE_TODAY_CARD="SEE_TODAY_CARD";
    public static final String ADD_FLASHCARD="ADD_FLASHCARD";
    public static final String PLAN_DETAILS="PLAN_DETAILS";
    public static final String STATISTICS="STATISTICS";
    public static final String MAIN="main";
    public static final String TEST_1="TEST1";
    public static final String TEST_2="TEST2";
    public static final String TEST_3="TEST3";
    public static final String FIRST_TEST_SHEET="FIRST_TEST_SHEET";
    public static final String ADD_PLAN="ADD_PLAN";
    /**
     * Demo plans keyed by day index 0 to 9, filled once by addFakeCoursesAndPlans; day 0 holds two
     * fixed plans, and the main and statistics tutorials read it.
     */
    private final static HashMap<Integer, List<Plan>> fakePlansInDays = new HashMap<>();
    /**
     * Demo courses in insertion order; getCourseById and the indexed reads below depend on that
     * order.
     */
    private final static ArrayList<Course> fakeCourses=new ArrayList<>();
    /**
     * Maps each tutorial code to true once finished; it is shared by every instance and kept in
     * preferences under "seeTutorial" as JSON.
     */
    private static HashMap<String, Boolean> seen = new HashMap<>();
    /**
     * Set only once a stored map has been read, so later instances skip reading preferences again.
     */
    private static boolean hasBeenLoaded = false;
    /**
     * Seeded from the clock, so the demo plans differ between runs.
     */
    private final static Random random=new Random(System.currentTimeMillis());
    /**
     * Makes the demo data get built once per process, however many Tutorial instances are created.
     */
    private static boolean fakeCourseHasBeenAdd =false;

    /**
     * Overlay for the current step; it is replaced on every buildAndShowGuidView call and is null
     * until the first one.
     */
    FancyShowCaseView showcase;
    /**
     * Step list built by initTutorialContent for tutorialCode; it stays null until that runs after
     * layout.
     */
    TutorialContents[] tutorialContents;
    /**
     * Index of the shown step; stop and closeOnclick set it to -2, so that the next advance gives
     * -1, which showTutorial treats as finished.
     */
    private int step=0;
    /**
     * Gap in pixels kept between a scrolled-to target and the screen edge.
     */
    int PADDING_FOR_SCROLL = 200;
    /**
     * Scroll position seen at the previous poll while waiting for a smooth scroll; -500 means
     * there has been no poll yet.
     */
    private int lastScroll = -500;
    /**
     * True when the current run began before this code was marked seen; closeOnclick only asks for
     * confirmation in that case.
     */
    boolean isFirstTimeShown=false;
    private boolean isShowing=false;

    String tutorialCode;
    Activity activity;
    SharedPrefManager sharedPrefManager;
    /**
     * Every dismissal of a step's overlay goes to the next step; when step was set to -2 this
     * gives -1, and showTutorial then calls stop.
     */
    DismissListener dismissListener = new DismissListener() {
        @Override
        public void onDismiss(String s) {
            showTutorial(++step);
        }
        @Override
        public void onSkipped(String s) {

        }
    };

    /**
     * Reading the seen map and building the demo data both happen here, so any instance, including
     * the one made by setFakeViewIfInTutorial, can answer hasAlreadyShown and provide demo data.
     */
    public Tutorial(Activity activity, String code) {
        this.tutorialCode =code;
        this.activity=activity;
        sharedPrefManager=new SharedPrefManager(activity);
        load();
        addFakeCoursesAndPlans();
    }

    /**
     * Shows the full-screen cover view, and on the main screen locks scrolling, before the
     * tutorial itself starts, but only for a code not yet marked seen.
     */
    public static void setFakeViewIfInTutorial(Activity activity, String code) {
        Tutorial tutorial=new Tutorial(activity,code);
            if(!tutorial.hasAlreadyShown()) {
                activity.findViewById(R.id.vi_fake_match_parent).setVisibility(View.VISIBLE);
                if(activity instanceof MainActivity)
                    ((LockableScrollView)activity.findViewById(R.id.scrollView)).setScrollingEnabled(false);
            }
    }
    /**
     * Builds the step list for tutorialCode, resolving each target with findViewById, so it must
     * run after the layout is in place; an unknown code leaves tutorialContents unset.
     */
    public void initTutorialContent(){
        // Circle focus is used for round controls and rounded rectangles for cards and rows;
        // showTutorial also shrinks the circle radius to 0.7.
        FocusShape focusShape=FocusShape.CIRCLE;
        FocusShape focusShape1=FocusShape.ROUNDED_RECTANGLE;
        switch (tutorialCode){
            case PLAN_DETAILS:
                tutorialContents=new TutorialContents[]{
                        new TutorialContents(activity.findViewById(R.id.neon_clock),"", activity.getString(R.string.plan_details_tutorial0) ,true,true,focusShape),
                        new TutorialContents(activity.findViewById(R.id.seeTodayCardsIconWithBadge),"", activity.getString(R.string.plan_details_tutorial00),true,false,focusShape),
                        new TutorialContents(activity.findViewById(R.id.checkListContainer),activity.getString(R.string.checklist), activity.getString(R.string.plan_details_tutorial1),false,true,focusShape1),
                        new TutorialContents(activity.findViewById(R.id.flashcardFrame),activity.getString(R.string.flash_cards), activity.getString(R.string.plan_details_tutorial2),false,true,focusShape1),
                        new TutorialContents(activity.findViewById(R.id.testSheetView),activity.getString(R.string.ansers), activity.getString(R.string.plan_details_tutorial3),false,true,focusShape1),
                };
                break;
            // The sixth statistics step targets the graph again, because showTutorial switches the
            // chart type at that step.
            case STATISTICS:
                tutorialContents=new TutorialContents[]{
                        new TutorialContents(activity.findViewById(R.id.graphRecycler),activity.getString(R.string.mille), activity.getString(R.string.statistics_tutorial0),true,false,focusShape1),
                        new TutorialContents(activity.findViewById(R.id.month_text),"", activity.getString(R.string.statistics_tutorial1),true,false,focusShape1),
                        new TutorialContents(activity.findViewById(R.id.bv),"", activity.getString(R.string.statistics_tutorial2),true,false,focusShape1),
                        new TutorialContents(activity.findViewById(R.id.infoScroll),"", activity.getString(R.string.statistics_tutorial3),true,false,focusShape1),
                        new TutorialContents(activity.findViewById(R.id.iv_toggle_chart),activity.getString(R.string.change_chart), activity.getString(R.string.statistics_tutorial4),true,false,focusShape1),
                        new TutorialContents(activity.findViewById(R.id.graphRecycler),activity.getString(R.string.circle_chart), "",true,false,focusShape1),
                        new TutorialContents(activity.findViewById(R.id.iv_chart_filter),activity.getString(R.string.chart_filter), activity.getString(R.string.statistics_tutorial5),true,false,focusShape1),
                        new TutorialContents(activity.findViewById(R.id.tv_chart_details),activity.getString(R.string.more_details), activity.getString(R.string.statistics_tutorial6),false,false,focusShape1)
                };
                break;
            case MAIN:
                // The theme names of day 0's two plans fill the colour step's format string; this
                // needs fakePlansInDays already filled, which the constructor does.
                final String name1=fakePlansInDays.get(0).get(0).getCourse().getThemeName(activity);
                final String name2= fakePlansInDays.get(0).get(1).getCourse().getThemeName(activity);
                tutorialContents=new TutorialContents[]{
                    new TutorialContents(activity.findViewById(R.id.spiralClock), activity.getString(R.string.sperial_clock), activity.getString(R.string.tutorial0_1), true,true,focusShape),
                    new TutorialContents(activity.findViewById(R.id.spiralClock),"", activity.getString(R.string.tutorial0_2), true,false,focusShape),
                    new TutorialContents(activity.findViewById(R.id.tv_date),activity.getString(R.string.change_plan_date), activity.getString(R.string.tutorial1),true,true,focusShape1),
                    new TutorialContents(activity.findViewById(R.id.crd_plans),activity.getString(R.string.plans), activity.getString(R.string.tutorial2),true,true,focusShape1),
                    new TutorialContents(activity.findViewById(R.id.duration),"", activity.getString(R.string.tutorial2_1),true,false,focusShape1),
                    new TutorialContents(activity.findViewById(R.id.passedTime),"", activity.getString(R.string.tutorial2_2),true,false,focusShape1),
                    new TutorialContents(activity.findViewById(R.id.spiralClock),activity.getString(R.string.clock_colors),String.format( activity.getString(R.string.tutorial3),name1,name2), true,true,focusShape),
                    new TutorialContents(activity.findViewById(R.id.crd_progress),activity.getString(R.string.progress_chart), activity.getString(R.string.tutorial5),true,true,focusShape1),
                    new TutorialContents(activity.findViewById(R.id.tv_progress_details),activity.getString(R.string.weekly_progress), activity.getString(R.string.tutorial6),true,false,focusShape1),
                    new TutorialContents(activity.findViewById(R.id.crd_litner), activity.getString(R.string.this_week_cards), activity.getString(R.string.tutorial7_1),false,true,focusShape1),
                    new TutorialContents(activity.findViewById(R.id.flashCard_preview_home), "", activity.getString(R.string.tutorial7_2), false,false,focusShape1),
                    new TutorialContents(activity.findViewById(R.id.ll_litner), "", activity.getString(R.string.tutorial8), false,true,focusShape1),
                    new TutorialContents(activity.findViewById(R.id.ll_statistics),"", activity.getString(R.string.tutorial9), false,false,focusShape1)
                };
                break;
            // Slot 0 has no target, because showTutorial handles litner step 0 with the activity's
            // own first-step layer instead of a showcase.
            case LITNER:
                tutorialContents=new TutorialContents[]{
                        new TutorialContents(null,null,null,false,false,null),
                        new TutorialContents(activity.findViewById(R.id.flashCard),"",activity.getString(R.string.litner_tutorial0),true,false,focusShape1),
                        new TutorialContents(activity.findViewById(R.id.like),"",activity.getString(R.string.litner_tutorial1),true,false,focusShape),
                        new TutorialContents(activity.findViewById(R.id.inboxButton),"",activity.getString(R.string.litner_tutorial2),true,false,focusShape),
                        new TutorialContents(activity.findViewById(R.id.wrong),"",activity.getString(R.string.litner_tutorial3),true,false,focusShape),
                        new TutorialContents(activity.findViewById(R.id.correct),"",activity.getString(R.string.litner_tutorial4),true,false,focusShape),
                        new TutorialContents(activity.findViewById(R.id.all),"",activity.getString(R.string.litner_tutorial5),true,false,focusShape),
                        new TutorialContents(activity.findViewById(R.id.moreDial),activity.getString(R.string.litner_tutorial6),"" ,false,false,focusShape),
                        new TutorialContents(activity.findViewById(R.id.addFloating),activity.getString(R.string.litner_tutorial7),"",false,false,focusShape),
                        new TutorialContents(activity.findViewById(R.id.seeTodayCard),activity.getString(R.string.litner_tutorial8),"",false,false,focusShape),
                        new TutorialContents(activity.findViewById(R.id.importFloating),activity.getString(R.string.litner_tutorial9),"",false,false,focusShape),
                };
                break;
            case TEST_1:
                tutorialContents=new TutorialContents[]{
                        new TutorialContents(activity.findViewById(R.id.iv_visible),activity.getString(R.string.test_details), activity.getString(R.string.test_1_tutorial0),true,false,focusShape1),
                        new TutorialContents(activity.findViewById(R.id.iv_test_filter),activity.getString(R.string.test_filter), activity.getString(R.string.test_1_tutorial1),true,false,focusShape1),
                        new TutorialContents(activity.findViewById(R.id.toggleSwitch),activity.getString(R.string.test_methods), activity.getString(R.string.test_1_tutorial2),true,false,focusShape1),
                        new TutorialContents(activity.findViewById(R.id.guideContainer),activity.getString(R.string.test_speed), activity.getString(R.string.test_1_tutorial3),true,false,focusShape1),
                        new TutorialContents(activity.findViewById(R.id.noAnswer),activity.getString(R.string.no_anser_), activity.getString(R.string.test_1_tutorial4),true,false,focusShape1),
                        new TutorialContents(activity.findViewById(R.id.timeForThisTest),"", activity.getString(R.string.test_1_tutorial5),true,false,focusShape1),
                        new TutorialContents(activity.findViewById(R.id.stars),"", activity.getString(R.string.test_1_tutorial6),true,false,focusShape1),
                        new TutorialContents(activity.findViewById(R.id.wrong),"", activity.getString(R.string.test_1_tutorial7),true,false,focusShape),
                        new TutorialContents(activity.findViewById(R.id.correct),"", activity.getString(R.string.test_1_tutorial8),true,false,focusShape),
                        new TutorialContents(activity.findViewById(R.id.seen),"", activity.getString(R.string.test_1_tutorial9),true,false,focusShape)
                };
                break;
            case TEST_2:
                tutorialContents=new TutorialContents[]{
                        new TutorialContents(activity.findViewById(R.id.sumText),activity.getString(R.string.total_time), activity.getString(R.string.test_2_tutorial0),true,false,focusShape1),
                        new TutorialContents(activity.findViewById(R.id.timerTextView),activity.getString(R.string.this_test_time), activity.getString(R.string.test_2_tutorial1),true,false,focusShape1),
                        new TutorialContents(activity.findViewById(R.id.btn_stop_test),activity.getString(R.string.end_test), activity.getString(R.string.test_2_tutorial2),false,false,focusShape1),
                   };
                break;
            case TEST_3:
                tutorialContents=new TutorialContents[]{
                        new TutorialContents(activity.findViewById(R.id.checkboxesContainer),activity.getString(R.string.correct_ansewr), activity.getString(R.string.test_3_tutorial0),true,false,focusShape1),
                        new TutorialContents(activity.findViewById(R.id.yourAnswer),"", activity.getString(R.string.test_3_tutorial1),true,false,focusShape1),
                        new TutorialContents(activity.findViewById(R.id.alertLed),"", activity.getString(R.string.test_3_tutorial2),true,false,focusShape1),
                        new TutorialContents(activity.findViewById(R.id.backButton),"", activity.getString(R.string.test_3_tutorial3),false,false,focusShape1)
                };
                break;
        }
    }

    /**
     * Reads the seen map at most once per process. With no stored value it writes an empty map and
     * leaves hasBeenLoaded false, so the next instance reads the stored empty map.
     */
    private void load() {
        if(hasBeenLoaded)
            return;
        String json= sharedPrefManager.getString("seeTutorial");
        if(json==null) {
            seen=new HashMap<>();
            sharedPrefManager.putString("seeTutorial", new Gson().toJson(seen));
        }else {
            // Gson reads JSON true values as Boolean, so hasAlreadyShown's Boolean read works on
            // the parsed map.
            seen = new Gson().fromJson(json, HashMap.class);
            hasBeenLoaded=true;
        }
    }

    /**
     * Writes the whole map back each time, so codes already marked seen are kept.
     */
    private void setSeenAndSave(String code) {
        seen.put(code,true);
        sharedPrefManager.putString("seeTutorial",new Gson().toJson(seen));
    }

    /**
     * A code missing from the map counts as not shown.
     */
    public boolean hasAlreadyShown() {
        Boolean b=seen.get(tutorialCode);
        return b==null ? false : b;
    }

    /**
     * Does nothing unless forced or not yet seen. It first swaps in demo data for the screen, then
     * starts the steps once viewForWaitForIt has laid out, so that findViewById targets have
     * positions.
     */
    public void setTutorialMode(View viewForWaitForIt, boolean isForced) {
        if(isForced || !hasAlreadyShown()) {
            activity.findViewById(R.id.vi_fake_match_parent).setVisibility(View.VISIBLE);
            switch (tutorialCode) {
                case MAIN:
                    ((MainActivity) activity).buildTutorial(fakePlansInDays.get(0));
                    break;
                case PLAN_DETAILS:
                    ((PlanDetailsActivity) activity).buildTutorial();
                    break;
                case LITNER:
                    LitnerBoxActivity litnerBoxActivity=((LitnerBoxActivity)activity);
                    litnerBoxActivity.inTutorial=true;
                    // Ten fixed note titles, taken from the front one at a time, so no title is
                    // used twice and later courses may get no notes once they run out.
                    ArrayList<String> arrayList=new ArrayList<>();
                    arrayList.add("نکات مهم");
                    arrayList.add("خلاصه درس 1");
                    arrayList.add("واژه های کلیدی");
                    arrayList.add("سوالات مهم فصل 2");
                    arrayList.add("تصاویر مهم درسی");
                    arrayList.add("ویس های مهم");
                    arrayList.add("فرمول ها");
                    arrayList.add("جدول های کلیدی");
                    arrayList.add("سوالات مهم فصل 1");
                    arrayList.add("خلاصه درس 2");
                    // Slot 0 gets every demo note, slot 1 only the favourites, and one list per
                    // course is appended after them.
                    ArrayList<ArrayList<Note>> notes=new ArrayList<>();
                    notes.add(new ArrayList<>());
                    notes.add(new ArrayList<>());
                    int them=0;
                    for(int i=0;i<fakeCourses.size();i++) {
                        ArrayList<Note> arrayList1 = new ArrayList<>();
                        // The bound is drawn again on each pass, so the loop nearly always runs
                        // once, runs a second time with chance 2/3 and a third with chance 1/3; a
                        // course gets at most three notes.
                        for (int j = 0; j <  Math.random() * 3; j++) {
                            if(arrayList.size()>0) {
                                Note note = new Note(arrayList.remove(0), null, null, Tutorial.fakeCourses.get(them), true);
                                // Cycles the owning course through the list in turn, separately
                                // from the outer index i; with 12 courses, note 13 would go back
                                // to course 0.
                                them = ++them % Tutorial.fakeCourses.size();
                                // A value in [0,11) is below 6 with chance 6/11, so a little over
                                // half of the notes become favourites.
                                if (Math.random() * 11 < 6) {
                                    note.setFavorite(true);
                                    notes.get(1).add(note);
                                }
                                // Correct counts fall in 0 to 15 and wrong counts in 0 to 7, and
                                // the seen total is their sum, so the numbers stay consistent.
                                int correct = (int) (Math.random() * 16);
                                int wrong = (int) (Math.random() * 8);
                                note.setWrong(wrong);
                                note.setCorrect(correct);
                                note.setTotalSeen(correct + wrong);
                                arrayList1.add(note);
                            }
                        }
                        notes.add(arrayList1);
                        notes.get(0).addAll(arrayList1);
                    }
                    litnerBoxActivity.addFakeNotes(notes);
                    break;
                case STATISTICS:
                    StatisticsActivity statisticsActivity=((StatisticsActivity)activity);
                    // Hides the empty-state text so the demo graph built from fakePlansInDays is
                    // what the steps point at.
                    activity.findViewById(R.id.tv_no_information).setVisibility(View.GONE);
                    statisticsActivity.drawFakeGraph(fakePlansInDays);
                    break;
                case TEST_1:
                    TestActivity testActivity = (TestActivity) activity;
                    // The first test tutorial's targets have to be on screen, so the details are
                    // made visible if they are hidden.
                    if(!testActivity.isVisible())
                        testActivity.visible(null);
                    break;
                case TEST_2:
                        TestActivity testActivity2 = (TestActivity) activity;
                        // The test is paused before the timer steps, and the timer text is shown
                        // so step 1 has a visible target.
                        if(!testActivity2.isPause())
                            testActivity2.pauseTest(null);
                  ((TestActivity)activity).getTimerTextView().setVisibility(View.VISIBLE);
                  break;
                case TEST_3:
                    TestActivity testActivity3 = (TestActivity) activity;
                    testActivity3.addFakeForTest_3();
                    break;
            }
            // The layout listener and the 50 ms fallback below both try to start; this shared flag
            // means only the first one runs initTutorialContent and startTutorial.
            final boolean[] tutorialStart = {false};
            viewForWaitForIt.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if(!tutorialStart[0]) {
                        initTutorialContent();
                        startTutorial(isForced);
                        tutorialStart[0]=true;
                    }
                    // The listener removes itself after its first call whether or not it started
                    // the tutorial, so it never fires again.
                    viewForWaitForIt.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
            // Fallback for when no further layout pass comes on viewForWaitForIt after the
            // listener is added.
            new Handler().postDelayed(() -> {
                if(!tutorialStart[0]) {
                    initTutorialContent();
                    startTutorial(isForced);
                    tutorialStart[0]=true;
                }
            }, 50);
        }
    }
    /**
     * Reverses setTutorialMode for the same code: it hides the cover view and has the activity
     * leave its demo state.
     */
    private void setNormalMode(){
        activity.findViewById(R.id.vi_fake_match_parent).setVisibility(View.GONE);
        switch (tutorialCode) {
            case MAIN:
                ((MainActivity) activity).buildNormalMode();
                break;
            case PLAN_DETAILS:
                ((PlanDetailsActivity) activity).buildNormalMode();
                break;
            case LITNER:
                LitnerBoxActivity litnerBoxActivity=((LitnerBoxActivity)activity);
                litnerBoxActivity.endTutorial();
                litnerBoxActivity.moreDial.close();
                break;
            case STATISTICS:
                ((StatisticsActivity)activity).setNormalMode();
                break;
            case TEST_1:
                ( (TestActivity) activity).endTutorial();
                break;
            case TEST_2:
                ( (TestActivity) activity).endTutorial();
                break;
            case TEST_3:
                ( (TestActivity) activity).normalizeForTest_3();
                ( (TestActivity) activity).endTutorial();
                break;
        }
    }

    /**
     * isFirstTimeShown is read before stop marks the code seen, so it reflects the state at the
     * start of this run.
     */
    private void startTutorial(boolean isForced) {
        isFirstTimeShown=!hasAlreadyShown();
        if(isForced)
            showTutorial(0);
        else
        if(isFirstTimeShown) {
            showTutorial(0);
        }
    }
    /**
     * Shows step `step`, or stops when it is out of range. Screens with a LockableScrollView lock
     * scrolling and post the work so positions are read after layout; other screens show the
     * overlay directly, with a 200 ms delay.
     */
    private void showTutorial(int step){
        isShowing=true;
        this.step =step;
        // Negative steps come from the -2 set on close, and steps at or past the length come from
        // advancing past the last one; both end the tutorial.
        if(step >= tutorialContents.length || step <0)
            stop();
        else {
            final TutorialContents tc =tutorialContents[step];
            // Circle spotlights are drawn at 0.7 of their radius; other shapes use the full size.
            final double finalRadiusFactor=tc.shape== FocusShape.CIRCLE?.7:1d;
            if(activity instanceof MainActivity){
                final LockableScrollView scMain=(LockableScrollView)activity.findViewById(R.id.scrollView);
                scMain.setScrollingEnabled(false);
                scMain.post(() -> {
                    if(tc.scroll) {
                        DisplayMetrics displayMetrics = new DisplayMetrics();
                        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                        int height = displayMetrics.heightPixels;
                        int[] loc = new int[]{0, 0};
                        tc.target.getLocationOnScreen(loc);
                        int bottom = loc[1];
                        int maxScroll = scMain.getChildAt(0).getHeight() - height;
                        // When the panel goes below the target, the target's top edge ends
                        // PADDING_FOR_SCROLL below the screen top. Example: scrollY 300 and screen
                        // y 900 give 300+900-200 = 1000. Otherwise the target's bottom edge ends
                        // 200 px above the screen bottom.
                        int smoothPosition = tc.isTop ? scMain.getScrollY() + bottom - PADDING_FOR_SCROLL
                                : scMain.getScrollY() + bottom + tc.target.getHeight() - height + PADDING_FOR_SCROLL;
                        scMain.smoothScrollTo(0, smoothPosition);
                        final int scrollDest = smoothPosition;
                        final Handler handler = new Handler();
                        // Poll until the scroll settles, then show the guide
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (scMain.getScrollY() != scrollDest) {
                                    if (scMain.getScrollY() >= maxScroll || (scrollDest < 0 && scMain.getScrollY() == 0) || scMain.getScrollY() == lastScroll) {
                                        buildAndShowGuidView(tc.target, tc.tittle, tc.text, finalRadiusFactor,0,tc.isTop,tc.shape);
                                        // Resets the marker so the next step's first poll can't
                                        // match a position left over from this one.
                                        lastScroll = -500;
                                    } else {
                                        lastScroll = scMain.getScrollY();
                                        handler.postDelayed(this, 200);
                                    }
                                } else {
                                    buildAndShowGuidView(tc.target, tc.tittle, tc.text, finalRadiusFactor,0,tc.isTop,tc.shape);
                                    lastScroll = -500;
                                }
                            }
                        }, 200);
                    }else{
                        buildAndShowGuidView(tc.target, tc.tittle, tc.text, finalRadiusFactor,0,tc.isTop,tc.shape);
                        // Scrolling is unlocked only for steps that need no scroll; steps that
                        // scroll leave it locked, and stop unlocks it.
                        scMain.setScrollingEnabled(true);
                    }
                });
                // Runs at once, not in the posted task, so the clock text is moved before step 1's
                // overlay appears.
                if(step==1)
                    ((MainActivity)activity).changeClockTvPos(1);
            }else if(activity instanceof PlanDetailsActivity){
                final LockableScrollView scPlanDetails=(LockableScrollView)activity.findViewById(R.id.scrollView);
                scPlanDetails.setScrollingEnabled(false);
                scPlanDetails.post(() -> {
                    if(tc.scroll) {
                        DisplayMetrics displayMetrics = new DisplayMetrics();
                        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                        int height = displayMetrics.heightPixels;
                        int[] loc = new int[]{0, 0};
                        tc.target.getLocationOnScreen(loc);
                        // Same scroll-and-poll logic as the main screen, applied to the plan
                        // details scroll view.
                        int top = loc[1];
                        int maxScroll = scPlanDetails.getChildAt(0).getHeight() - height;
                        int smoothPosition = tc.isTop ? scPlanDetails.getScrollY() + top - PADDING_FOR_SCROLL
                                : scPlanDetails.getScrollY() + top + tc.target.getHeight() - height + PADDING_FOR_SCROLL;
                        scPlanDetails.smoothScrollTo(0, smoothPosition);
                        final int scrollDest = smoothPosition;
                        final Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (scPlanDetails.getScrollY() != scrollDest) {
                                    if (scPlanDetails.getScrollY() >= maxScroll || (scrollDest < 0 && scPlanDetails.getScrollY() == 0) || scPlanDetails.getScrollY() == lastScroll) {
                                        buildAndShowGuidView(tc.target, tc.tittle, tc.text, finalRadiusFactor,0,tc.isTop,tc.shape);
                                        lastScroll = -500;
                                    } else {
                                        lastScroll = scPlanDetails.getScrollY();
                                        handler.postDelayed(this, 200);
                                    }
                                } else {
                                    buildAndShowGuidView(tc.target, tc.tittle, tc.text, finalRadiusFactor,0,tc.isTop,tc.shape);
                                    lastScroll = -500;
                                }
                            }
                        }, 200);
                    }else{
                        buildAndShowGuidView(tc.target, tc.tittle, tc.text, finalRadiusFactor,0,tc.isTop,tc.shape);
                        scPlanDetails.setScrollingEnabled(true);
                    }
                });
            }else if(activity instanceof LitnerBoxActivity) {
                LitnerBoxActivity litnerBoxActivity=(LitnerBoxActivity)activity;
                // Step 0 uses the activity's own layer; tapping it hides the layer and advances,
                // the same as a showcase dismissal.
                if(step==0){
                    litnerBoxActivity.showFirstStepTutorial();
                    activity.findViewById(R.id.fakeLayer1).setOnClickListener(v -> {
                        litnerBoxActivity.hideFirstStepTutorial();
                        showTutorial(++this.step);
                    });
                }else if(step==7){
                    ( litnerBoxActivity).moreDial.open();
                    buildAndShowGuidView(tc.target, tc.tittle, tc.text, finalRadiusFactor,200,tc.isTop,tc.shape);
                }
                else
                    buildAndShowGuidView(tc.target, tc.tittle, tc.text, finalRadiusFactor,200,tc.isTop,tc.shape);
            }else if(activity instanceof StatisticsActivity){
                StatisticsActivity statisticsActivity=(StatisticsActivity)(activity);
                // Statistics steps 3 to 5 change the screen before their overlay: step 3 opens an
                // info dialog filled from day 0, step 4 closes it, and step 5 switches the chart
                // type.
                if(step==3)
                    statisticsActivity.setFakeInfoDialog(fakePlansInDays.get(0));
                if(step==4)
                    statisticsActivity.hideInfoDialog();
                if(step==5)
                    statisticsActivity.toggleChart(null);
                buildAndShowGuidView(tc.target, tc.tittle, tc.text, finalRadiusFactor,200,tc.isTop,tc.shape);
            }
            else {
                buildAndShowGuidView(tc.target, tc.tittle, tc.text, finalRadiusFactor,200,tc.isTop,tc.shape);
            }
        }
    }
    private void showFinalToast(){
            Toast.makeText(activity,activity.getString(R.string.click_q_to_see_again),0,4).show();
    }
    /**
     * On the close icon, a first run that is not yet on its last step asks before ending; option 0
     * ends it. Forced reruns and the last step end at once.
     */
    View.OnClickListener closeOnclick=view -> {
        if(step<tutorialContents.length-1 && isFirstTimeShown) {
            new QuestionDialog(activity).setOnOptionSelectListener((optionNumber, dialog, isChecked) -> {
                if(optionNumber==0) {
                    // Setting -2 before the dismissal means the listener's ++step gives -1, so
                    // showTutorial calls stop and no further step is shown.
                    step=-2;
                    // The litner close button calls the listener directly instead of hiding the
                    // showcase.
                    if(view!=null && view.getId()==R.id.litner_close_tutorial_button)
                        dismissListener.onDismiss(null);
                    else
                        showcase.hide();
                    }
                    dialog.dismiss();
                }).setQuestion(activity.getString(R.string.tuterialEnding))
                    .setOptions(activity.getString(R.string.finish),activity.getString(R.string.continuee))
                    .build().show();
        }else {
            step=-2;
                if(view!=null && view.getId()==R.id.litner_close_tutorial_button)
                    dismissListener.onDismiss(null);
                else
                    showcase.hide();
        }
    };
    /**
     * Builds and shows one overlay around target; v is the focus radius factor and delay is passed
     * to the builder. Its DismissListener moves on to the next step.
     */
    private void buildAndShowGuidView(View target, String tittle, String text, double v, int delay, boolean isTop, FocusShape focusShape) {
         showcase = new FancyShowCaseView.Builder(activity)
                .focusOn(target).customView(R.layout.custom_view, view -> {
                    TextView tv_tittle=(TextView)view.findViewById(R.id.tv_tittle),tv_text=(TextView)view.findViewById(R.id.tv_text);
                    int[] loc=new int[2];
                    target.getLocationOnScreen(loc);
                    int top=0;
                    int bottom=0;
                    int gravity=Gravity.TOP;
                    // With isTop the text panel is placed just below the target, with a top margin
                    // equal to the target's bottom edge on screen.
                    if(isTop) {
                        top=loc[1] + target.getHeight();
                        bottom=0;
                        gravity=Gravity.TOP;
                    }
                    else {
                        top=0;
                        // Otherwise the panel is anchored to the bottom and ends 40 dp above the
                        // target's top edge. Example: screen 1920, target top 1200 and 40 dp = 80
                        // px at density 2 give a margin of 800.
                        bottom= Utils.getScreenHeight() - loc[1] + Utils.dp2px(activity, 40f);
                        gravity=Gravity.BOTTOM;
                    }

                    tv_tittle.setText(tittle);
                    // Steps with an empty title show only the body text.
                    if(tittle.equals(""))
                        tv_tittle.setVisibility(View.GONE);
                    else
                        tv_tittle.setVisibility(View.VISIBLE);
                    tv_text.setText(text);

                    LinearLayout ll_tutorial=(LinearLayout)view.findViewById(R.id.ll_tutorial);
                    FrameLayout.LayoutParams params=new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.WRAP_CONTENT);
                    params.gravity=gravity;
                    params.setMargins(0,top,0,bottom);
                    ll_tutorial.setLayoutParams(params);
                    // The close icon on each overlay shares the one closeOnclick, which reads the
                    // current step when it is tapped.
                    view.findViewById(R.id.iv_close).setOnClickListener(closeOnclick);
                })
                .focusCircleRadiusFactor(v)
                .delay(delay)
                .focusShape(focusShape)
                .dismissListener(dismissListener).build();
                 showcase .show();
    }
    public View.OnClickListener getCloseOnclick() {
        return closeOnclick;
    }
    public int getStep() {
        return step;
    }

    /**
     * Ends the run: it hides any overlay, restores scrolling or closes the dial, shows the
     * reminder toast only on a first completion, marks the code seen, then returns the screen to
     * normal mode.
     */
    public void stop(){
        if(showcase!=null) {
            step=-2;
            showcase.hide();
            if(activity instanceof MainActivity || activity instanceof PlanDetailsActivity)
                ((LockableScrollView)activity.findViewById(R.id.scrollView)).setScrollingEnabled(true);
            else if(  activity instanceof  LitnerBoxActivity){
                (( LitnerBoxActivity)activity).moreDial.close();
            }
        }
        // Checked before setSeenAndSave, so forced reruns of a finished tutorial show no toast.
        if(!hasAlreadyShown())
            showFinalToast();
        setSeenAndSave(tutorialCode);
        setNormalMode();
        isShowing=false;
    }

    public boolean isShowing(){
        return isShowing;
    }
    public static void addToFakeCourses(Course course){
        fakeCourses.add(course);
    }
    /**
     * Builds the demo courses and ten days of plans once per process. The reads of fakeCourses
     * below need the list to be filled by the time the Course constructors return.
     */
    private void addFakeCoursesAndPlans(){
        if(fakeCourseHasBeenAdd)
            return;
        fakeCourseHasBeenAdd =true;
        // Each course's third argument runs from -2 to -13 in order, which getCourseById turns
        // back into list positions 0 to 11.
        new Course(activity.getString(R.string.course_persian),0,-2);
        new Course(activity.getString(R.string.course_arabic),4,-3);
        new Course(activity.getString(R.string.course_dini),5,-4);
        new Course(activity.getString(R.string.course_english),1,-5);
        new Course(activity.getString(R.string.course_persian_specific),11,-6);
        new Course(activity.getString(R.string.course_arabic_specefic),12,-7);
        new Course(activity.getString(R.string.course_math),2,-8);
        new Course(activity.getString(R.string.course_economy),3,-9);
        new Course(activity.getString(R.string.course_history),13,-10);
        new Course(activity.getString(R.string.course_olum),7,-11);
        new Course(activity.getString(R.string.course_logic),8,-12);
        new Course(activity.getString(R.string.course_ravan),9,-13);
        // Day 0 is fixed: the first two courses, with 7200 and 5400 and test times of 5400 and
        // 3600, so the main tutorial's colour step always names the same two courses.
        fakePlansInDays.put(0, Arrays.asList(new Plan(fakeCourses.get(0),7200,null,0).setTestTime(5400,true)
                ,new Plan(fakeCourses.get(1),5400,null,0).setTestTime(3600,  true)));
        for (int i = 1; i < 10; i++) {
            List<Plan> plans=new ArrayList<>();
            // nextInt(3)+2 gives each of days 1 to 9 between 2 and 4 plans, each for a randomly
            // chosen demo course.
            int plansCount=random.nextInt(3)+2;
            for (int j = 0; j < plansCount; j++) {
                plans.add(new Plan(getRandomFakeCourse(),5400,null,0).setTestTime(3600,true));
            }
            fakePlansInDays.put(i, plans);
        }
    }
    public static ArrayList<Course> getFakeCourses(){
        return fakeCourses;
    }
    /**
     * Needs a non-empty list, because Random.nextInt(0) throws IllegalArgumentException.
     */
    public static Course getRandomFakeCourse(){
        return fakeCourses.get(random.nextInt(fakeCourses.size()));
    }
    /**
     * Maps the negative ids given above back to list positions, e.g. id -5 gives |−5|−2 = 3, the
     * fourth course built.
     */
    public static Course getCourseById(int id) {
        return fakeCourses.get(Math.abs(id)-2);
    }
}

/*
 * Runs one timed practice session over a test sheet's questions and then lets the user grade the
 * answers. onCreate loads the sheet and plan from the ids in the launching Intent, themes the
 * screen with the course colours and lists every test. begin starts a TestClock; each tapped test
 * banks the clock's elapsed time and gets a fresh clock, while pauseTest and endTest add the
 * elapsed seconds to the day's plan records. After endTest the list switches to the tests held in
 * the shared TestClock.testInAvg list for checking, and back grades them, resets them, clears that
 * list and saves the sheet. The flags begin, pause, checkTests, showTimeGuid and visible carry the
 * phase between these handlers and into each new TestAdapter.
 */
package com.velnodex.myclock.TestSheet;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableContainer;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.transition.TransitionManager;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.github.angads25.toggle.interfaces.OnToggledListener;
import com.github.angads25.toggle.model.ToggleableView;
import com.github.angads25.toggle.widget.LabeledSwitch;
import com.jaygoo.widget.OnRangeChangedListener;
import com.jaygoo.widget.RangeSeekBar;
import com.velnodex.myclock.Database.AllPlans;
import com.velnodex.myclock.Database.AllTestSheets;
import com.velnodex.myclock.Database.Coin;
import com.velnodex.myclock.Database.Course;
import com.velnodex.myclock.Database.DailyInformationHandler;
import com.velnodex.myclock.Database.GetDay;
import com.velnodex.myclock.Database.Plan;
import com.velnodex.myclock.Dialogs.MyDialog;
import com.velnodex.myclock.Dialogs.QuestionDialog;
import com.velnodex.myclock.Dialogs.Toast;
import com.velnodex.myclock.Exceptions.DatabaseException;
import com.velnodex.myclock.MainActivity;
import com.velnodex.myclock.R;
import com.velnodex.myclock.ToolbarActivity;
import com.velnodex.myclock.Tutorial;
import com.velnodex.myclock.Utils.Utils;

import ir.hamsaa.persiandatepicker.util.PersianCalendar;

import java.util.ArrayList;

import org.angmarch.views.NiceSpinner;

public class TestActivity extends ToolbarActivity {

    public static final String EXTRA_TEST_SHEET_ID = "testSheet";
    public static final String EXTRA_PLAN_ID = "planID";
    /**
     * Colour resources indexed by speed band: 0 within T1, 1 within T2, 2 slower. Shared by
     * TestClock and setAvgText.
     */
    public static int[] colors = {R.color.green, R.color.testYellow, R.color.red};

    @Nullable
    CardView mainBgClock;
    @Nullable
    TextView timerTextView;
    @Nullable
    ListView testContainer;

    @Nullable
    Button mainTestButton;
    @Nullable
    LinearLayout secondaryTestButtons;
    @Nullable
    CardView semiBgClock;
    @Nullable
    NiceSpinner sortingSpinner;
    @Nullable
    Button backButton;
    @Nullable
    LinearLayout namesWrapper;

    /**
     * Bottom-sheet dialog holding the range, step and sort controls, built once in onCreate from
     * the inflated filter layout.
     */
    Dialog filterDialog;
    RangeSeekBar testRange, testStep;
    /**
     * rangeMin, rangeMax and step hold the values read from the filter controls at the last
     * commit; the three course colours come from Course.getColors and are reused for every tinted
     * view.
     */
    int rangeMin, rangeMax, step, courseColor1, courseColor2, courseColor3;
    /**
     * begin is true between begin and back; checkTests is true while graded results are shown;
     * visible mirrors the details toggle and is reapplied to each new adapter.
     */
    boolean begin = false, checkTests = false, visible = false;
    TestAdapter testAdapter;
    /**
     * min is the fixed lower bound 1 of the test range, max is the number of tests, and currentMin
     * and currentMax follow the range the user is editing so each edit box can be clamped against
     * the other.
     */
    float min = 1, max, currentMax, currentMin;
    /**
     * Target seconds per test from the course, in the order T1, T2, T3, used for colour bands.
     */
    long[] expectedTime;
    Tutorial tutorial;
    boolean inTutorial;
    LabeledSwitch labeledSwitch;

    @NonNull
    ArrayList<Test> mainTests = new ArrayList<>();
    @NonNull
    ArrayList<Test> filteredTests = new ArrayList<>();
    @NonNull
    ArrayList<String> options;
    @Nullable
    TextView sumTimeTextView;
    @Nullable
    TextView testSheetNameTextView;
    @Nullable
    TextView testSheetCourseNameTextView;
    @NonNull
    private Coin coin;
    TextWatcher textWatcherForLeftEditBox;
    TextWatcher textWatcherForRightEditBox;
    LinearLayout title;
    /**
     * Smaller of the screen's width and height in pixels, the base for clock sizes and stroke
     * width.
     */
    float unit;
    @NonNull
    private Course course;
    private TestClock testClock;
    private TestSheet testSheet;
    private Plan plan;
    private PersianCalendar todayDate;
    private boolean pause = false;
    /**
     * Seconds since today's midnight when the current timed stretch began, or -1 before the first
     * begin.
     */
    private int startTime = -1;
    /**
     * Total shown by sumTimeTextView at the last point it was written to the day's records, so
     * each flush adds only the seconds since then.
     */
    private int lastDurationInSecond = 0;
    /**
     * Keeps lowCoinWarning from repeating its toast; endTest clears it when the results appear.
     */
    boolean lowCoin;
    /**
     * False while the learning switch is on; the clock then keeps running but is drawn fully
     * transparent.
     */
    private boolean showTestClock = true;
    /**
     * True when time guidance is on; only then does a tapped test bank the clock's time.
     */
    private boolean showTimeGuid;

    /**
     * The Coin is created here, before onCreate, so it exists for every later handler.
     */
    public TestActivity() {
        super();
        coin= new Coin(this);
        showTimeGuid= true;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // todayDate is cut back to 00:00:00 of the current Persian date, so getStartTime counts
        // seconds from midnight and GetDay keys the day's records.
        todayDate = new PersianCalendar();
        todayDate.set(todayDate.get(PersianCalendar.YEAR), todayDate.get(PersianCalendar.MONTH), todayDate.get(PersianCalendar.DAY_OF_MONTH), 0, 0, 0);
        Intent intent = getIntent();
        int id = intent.getIntExtra(EXTRA_TEST_SHEET_ID, -1);
        String planID = intent.getStringExtra(EXTRA_PLAN_ID);

        // Any DatabaseException while loading the sheet or plan sends the user to MainActivity
        // with the "exception" action and closes this screen; super.onCreate is still called
        // before returning because Android requires every Activity to call it.
        try {
            testSheet = AllTestSheets.getByID(id);
            plan = AllPlans.getByID(planID);
        } catch (DatabaseException e) {
            Log.e("DatabaseException", "onCreate: ", e );
            Intent intent1 = new Intent(this, MainActivity.class);
            startActivity(intent1.setAction("exception"));
            finish();
            super.onCreate(savedInstanceState);
            return;
        }
        course = testSheet.getCourse();
        // The course theme is set before setContentView so the inflated layout picks up its style.
        setTheme(course.getStyleResource());
        setContentView(R.layout.activity_test);
        super.onCreate(savedInstanceState);
        Tutorial.setFakeViewIfInTutorial(this, "TEST1");

        // Example: a 1080 x 2340 px screen gives unit = 1080.
        unit = Math.min(getScreenHeight(), getScreenWidth());

        mainTestButton = findViewById(R.id.mainTestButton);
        secondaryTestButtons = findViewById(R.id.secondaryTestButtons);
        namesWrapper = findViewById(R.id.namesOfTestSheetWrapper);
        timerTextView = findViewById(R.id.timerTextView);
        backButton = findViewById(R.id.backButton);
        testContainer = findViewById(R.id.testContainer);

        sumTimeTextView = findViewById(R.id.sumText);
        testSheetNameTextView = findViewById(R.id.nameOfTestSheet);
        testSheetCourseNameTextView = findViewById(R.id.nameOfCourse);
        title = findViewById(R.id.textForEndTest);

        // Index order matters: setAvgText compares against entries 0 and 1, and the clock receives
        // all three.
        expectedTime = new long[]{course.getT1(), course.getT2(), course.getT3()};

        mainTests = testSheet.getTests();

        // Elements 0, 1 and 2 are used; the first tints the toolbar, texts and switch, the second
        // lines and progress bars, the third a button drawable.
        int[] courseColors = course.getColors(this);
        courseColor1 = courseColors[0];
        courseColor2 = courseColors[1];
        courseColor3 = courseColors[2];

        findViewById(R.id.tb_activity).setBackgroundColor(courseColor1);
        findViewById(R.id.v_bottom_line).setBackgroundColor(courseColor2);
        findViewById(R.id.topLine).setBackgroundColor(courseColor2);

        Drawable divider = DrawableCompat.wrap(AppCompatResources.getDrawable(this, R.drawable.divider));
        DrawableCompat.setTint(divider, courseColor2);
        testContainer.setDivider(ContextCompat.getDrawable(this, R.drawable.divider));

        setBtnDrawables();

        options = new ArrayList<>();

        options.add(getString(R.string.sortingFor));
        options.add(getString(R.string.option1));
        options.add(getString(R.string.option2));
        options.add(getString(R.string.option3));
        options.add(getString(R.string.option4));
        options.add(getString(R.string.option5));

        testSheetCourseNameTextView.setText(course.getName());

        // Long titles get a smaller font: a title of 21 or more characters is set at 10sp, shorter
        // ones at 12sp.
        if (testSheet.getTitle().length()>20)
            testSheetNameTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP,10);
        else
            testSheetNameTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
        testSheetNameTextView.setText(testSheet.getTitle());
        testSheetNameTextView.setTextColor(courseColor1);
        Typeface yekan = ResourcesCompat.getFont(this, R.font.yekan);
        testSheetNameTextView.setTypeface(yekan);

        testSheetCourseNameTextView.setTextColor(courseColor1);

        // The outer clock card is 45% of unit and its corner radius is half its width, which makes
        // it a circle; with unit = 1080 it is 486 px wide, radius 243.
        int bgClockWidth = (int) (unit * .45);
        mainBgClock = findViewById(R.id.mainBgClock);
        mainBgClock.setRadius(bgClockWidth / 2f);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(bgClockWidth, bgClockWidth);
        params.gravity = Gravity.CENTER;
        params.topMargin = Utils.dp2px(this,10);
        params.bottomMargin = Utils.dp2px(this,10);
        mainBgClock.setLayoutParams(params);

        // The inner card is three quarters of the outer one: 486 * 0.75 = 364.5, cast down to 364
        // px.
        int bg2ClockWidth = (int) (bgClockWidth * 0.75f);
        semiBgClock = findViewById(R.id.semiBgClock);
        semiBgClock.setRadius(bg2ClockWidth / 2f);
        params = new FrameLayout.LayoutParams(bg2ClockWidth, bg2ClockWidth);
        params.gravity = Gravity.CENTER;
        semiBgClock.setLayoutParams(params);

        // The full list is shown before the filter dialog is built; setUpDetailsForLayout takes
        // its range bounds from mainTests.size().
        showTests(mainTests);

        View dialogView = LayoutInflater.from(this).inflate(R.layout.filter_dialog_test, null);

        setUpDetailsForLayout(dialogView);

        filterDialog = MyDialog.getRoundSheetDialog(this, dialogView);

        ((TextView) findViewById(R.id.t1)).setText(TestClock.getTimeText(course.getT1()).substring(0, 7));
        ((TextView) findViewById(R.id.t2)).setText(TestClock.getTimeText(course.getT2()).substring(0, 7));
        ((TextView) findViewById(R.id.t3)).setText(TestClock.getTimeText(course.getT3()).substring(0, 7));

        labeledSwitch = findViewById(R.id.toggleSwitch);
        labeledSwitch.setLabelOn(getString(R.string.amuzeshi));
        labeledSwitch.setLabelOff(getString(R.string.Azmun));

        Typeface myFont = ResourcesCompat.getFont(this, R.font.vazir);
        labeledSwitch.setTypeface(myFont);

        labeledSwitch.setColorBorder(courseColor1);
        labeledSwitch.setColorOff(Color.WHITE);
        labeledSwitch.setColorOn(courseColor1);
        // Turning the switch on hides the time guide once the slide-out animation ends, hides the
        // clock by alpha while it keeps running and stops tapped tests from banking time; turning
        // it off shows the guide at once and restores the timer text if a session has begun or is
        // paused.
        labeledSwitch.setOnToggledListener(new OnToggledListener() {
            @Override
            public void onSwitched(ToggleableView toggleableView, boolean isOn) {
                ViewGroup guideContainer = findViewById(R.id.guideContainer);

                if (isOn) {
                    showTimeGuid=false;
                    final Animation slideOutBottom = AnimationUtils.loadAnimation(TestActivity.this, R.anim.slide_right_exit);
                    slideOutBottom.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) { }
                        @Override
                        public void onAnimationEnd(Animation animation) {
                            // Posting to a Handler moves the visibility change out of the
                            // animation callback and into the next pass of the main loop.
                            new Handler().post(new Runnable() {
                                public void run() {
                                    guideContainer.setVisibility(View.GONE);
                                    if (testClock != null)
                                        testClock.setAlpha(0f);
                                    showTestClock = false;
                                }
                            });
                        }
                        @Override
                        public void onAnimationRepeat(Animation animation) { }
                    });
                    guideContainer.startAnimation(slideOutBottom);
                } else {
                    showTimeGuid = true;
                    if (begin || pause) {
                        timerTextView.setVisibility(View.VISIBLE);
                    }
                    final Animation slideInTop = AnimationUtils.loadAnimation(TestActivity.this, R.anim.slide_left_enter);
                    guideContainer.setVisibility(View.VISIBLE);
                    guideContainer.startAnimation(slideInTop);
                    if (testClock != null)
                        testClock.setAlpha(1f);
                    showTestClock = true;
                }
                // Refreshes rows because the adapter reads showTimeGuid and showTestClock back
                // from this activity.
                testAdapter.notifyDataSetChanged();
            }
        });
        // The first tutorial runs once, on the first visit to this screen.
        tutorial = new Tutorial(this, "TEST1");
        if (!tutorial.hasAlreadyShown()) {
            startTutorial(null);
        }
    }

    public boolean isPause() {
        return pause;
    }

    public boolean isVisible() {
        return visible;
    }


    public TextView getTimerTextView() {
        return timerTextView;
    }

    /**
     * Builds a new TestClock each time, with a stroke of 2% of unit (about 21 px when unit =
     * 1080), and adds it to the outer card. When the learning switch is on it is made transparent
     * but still started, so time keeps counting.
     */
    public void startTimer() {
        testClock = new TestClock(this, colors, (int) (unit*.02f), expectedTime, timerTextView,sumTimeTextView);
        if (!showTestClock)
            testClock.setAlpha(0f);
        mainBgClock.addView(testClock);
        testClock.startTimer();
    }

    /**
     * Takes 60 seconds' worth of coin for today's plan; when that call returns true the user is
     * warned and the session is paused through the pause button.
     */
    public void oneMinute() {
        if(coin.decreaseCoinInSecondPassedPlan(GetDay.getDay(todayDate),60)){
            buyCoinWarning();
            pauseTest(null);
        }
    }

    /**
     * With time guidance on, the clock's current reading is added to the test's stored time, the
     * row colour is recomputed and the old clock view is swapped for a fresh one that starts from
     * zero. In learning mode no time is recorded and only the rows are refreshed.
     */
    public void testIsClicked(Test test) {
        if(showTimeGuid) {
            test.setTime(test.getTime() + testClock.getTimeForTextView());
            test.updateColor();
            test.setTimeInTextView();
            mainBgClock.removeView(testClock);
            startTimer();
        }
        testAdapter.notifyDataSetChanged();
    }

    /**
     * Starts a session only when the user has more than zero coin; otherwise it shows the buy-coin
     * dialog and changes nothing.
     */
    public void begin(View view) {
        if(!coin.isCoinGreaterThan(0)){
            buyCoinWarning();
            return;
        }
        // RESULT_OK tells the caller that a session was started.
        setResult(RESULT_OK);
        // Marks the start of the first timed stretch and takes the current total as the baseline
        // for the next flush to the day's records.
        startTime = getStartTime();
        lastDurationInSecond = Utils.getTimeInSecondFromString(sumTimeTextView.getText().toString());
        begin = true;
        testAdapter.setTestIsBegin(true);
        view.setVisibility(View.GONE);
        secondaryTestButtons.setVisibility(View.VISIBLE);
        namesWrapper.setVisibility(View.GONE);
        // The running timer text follows the guidance switch, while the total time is always
        // shown.
        if (showTimeGuid) {
            timerTextView.setVisibility(View.VISIBLE);
        } else
            timerTextView.setVisibility(View.GONE);

        sumTimeTextView.setVisibility(View.VISIBLE);

        final Animation slideOutLeft = AnimationUtils.loadAnimation(TestActivity.this, R.anim.slide_left_exit);
        Animation slideOutRight = AnimationUtils.loadAnimation(TestActivity.this, R.anim.slide_right_exit);
        LabeledSwitch labeledSwitch = findViewById(R.id.toggleSwitch);
        labeledSwitch.startAnimation(slideOutLeft);

        // The second tutorial runs once, after the switch has slid out and been hidden.
        slideOutLeft.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) { }
            @Override
            public void onAnimationEnd(Animation animation) {
                new Handler().post(new Runnable() {
                    public void run() {
                        labeledSwitch.setVisibility(View.GONE);
                        Tutorial tutorial = new Tutorial(TestActivity.this, "TEST2");
                        if (!tutorial.hasAlreadyShown()) {
                            startTutorial(null);
                        }
                    }
                });
            }
            @Override
            public void onAnimationRepeat(Animation animation) { }
        });
        startTimer();
        testAdapter.notifyDataSetChanged();
    }

    /**
     * Example: at 09:30:15 the result is 9*3600 + 30*60 + 15 = 34215.
     */
    private int getStartTime() {
        long second = (System.currentTimeMillis() - todayDate.getTimeInMillis());
       return (int) (second / 1000);
    }

    /**
     * Toggles between paused and running; a null view means the call came from code, and the pause
     * button is looked up so its label can still be changed.
     */
    public void pauseTest(@Nullable View view) {
        if (view == null) {
            view = findViewById(R.id.pauseButton);
        }
        int timeToAdd;
        if (pause) {
            // On resume, the baseline and start time are reset to now, so the paused interval is
            // never counted.
            pause = false;
            testAdapter.setTestIsBegin(true);
            ((Button) view).setText(R.string.pauseTest);
            testClock.startTimer();
            lastDurationInSecond = Utils.getTimeInSecondFromString(sumTimeTextView.getText().toString());
            startTime = getStartTime();
        } else {
            // On pause, the seconds since the last flush are written to today's plan record with
            // the stretch's start time and the course colour. Example: a total of 600 s against a
            // baseline of 420 s adds 180 s, and 600 becomes the new baseline.
            pause = true;
            testAdapter.setTestIsBegin(false);
            ((Button) view).setText(R.string.resumeTest);
            testClock.pauseTimer();
            int time = Utils.getTimeInSecondFromString(sumTimeTextView.getText().toString());

            timeToAdd = time - lastDurationInSecond;
            DailyInformationHandler.addToDayStartPlans(plan.getSelf_ID(), DailyInformationHandler.getByDay(GetDay.getDay(todayDate)),startTime,timeToAdd,courseColor1);
            lastDurationInSecond = time;
        }
        testAdapter.notifyDataSetChanged();
    }

    /**
     * Flips whether the adapter shows each test's details and swaps the eye icon to match.
     */
    public void visible(View view) {
        if (visible) {
            visible = false;
            testAdapter.setDetailsVisible(false);
            ((ImageView) findViewById(R.id.iv_visible)).setImageDrawable(ContextCompat.getDrawable(this,R.drawable.ic_visible2));
        } else {
            visible = true;
            testAdapter.setDetailsVisible(true);
            ((ImageView) findViewById(R.id.iv_visible)).setImageDrawable(ContextCompat.getDrawable(this,R.drawable.ic_invisible2));
        }
        testAdapter.notifyDataSetChanged();
    }

    public void filter(View view) {
        filterDialog.show();
    }

    /**
     * Builds the filter controls: a two-thumb range over test numbers 1 to the test count, a
     * one-thumb step from 1 to 10, and two edit boxes mirroring the range thumbs. Dragging updates
     * the boxes; typing clamps the value and moves the thumbs.
     */
    public void setUpDetailsForLayout(View attachedView) {
        testRange = attachedView.findViewById(R.id.testRangeSeekBar);
        testRange.setProgressColor(courseColor2);
        testRange.getLeftSeekBar().setIndicatorBackgroundColor(courseColor1);
        testRange.getRightSeekBar().setIndicatorBackgroundColor(courseColor1);
        max = mainTests.size();
        currentMax = max;
        currentMin = min;
        testRange.setRange(min, max);
        testRange.setIndicatorTextDecimalFormat("0");
        testRange.setProgress(min, max);

        testStep = attachedView.findViewById(R.id.testSteps);
        testStep.setProgressColor(courseColor2);
        testStep.getLeftSeekBar().setIndicatorBackgroundColor(courseColor1);
        testStep.setRange(min, 10);
        testStep.setIndicatorTextDecimalFormat("0");
        testStep.setProgress(min);

        final EditText leftEditBox = attachedView.findViewById(R.id.leftEditBox);
        leftEditBox.getBackground().setColorFilter(courseColor1, PorterDuff.Mode.SRC_ATOP);
        leftEditBox.setText("1");
        final EditText rightEditBox = attachedView.findViewById(R.id.rightEditBox);
        rightEditBox.getBackground().setColorFilter(courseColor1, PorterDuff.Mode.SRC_ATOP);
        rightEditBox.setText(Integer.toString(mainTests.size()));

        // Only drags by the user are copied to the boxes, so the setProgress calls made by the
        // watchers below do not write back into the box being typed in.
        final OnRangeChangedListener onRangeChangedListener =  new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
                if (isFromUser) {
                    leftEditBox.setText(Integer.toString((int) leftValue));
                    rightEditBox.setText(Integer.toString((int) rightValue));
                    currentMax = rightValue;
                    currentMin = leftValue;
                }
            }
            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) { }
            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) { }
        };
        testRange.setOnRangeChangedListener(onRangeChangedListener);

        // Keeps the left box between 1 and one below the current right value.
        textWatcherForLeftEditBox= new TextWatcher() {
            boolean isEmpty;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A change that inserts nothing (a deletion) sets isEmpty so afterTextChanged
                // reads the box's text again.
                if (count == 0)
                    isEmpty = true;
            }

            @Override
            public void afterTextChanged(Editable s) {
                float num;
                String text = s.toString();
                if (isEmpty) {
                    isEmpty = false;
                    text = leftEditBox.getText().toString();
                }
                // An emptied box is left as it is; the thumb keeps its last position until a
                // number is typed.
                if (text.equals("")) return;
                num = Float.parseFloat(text);
                boolean isCorrected = false;
                // Examples: typing 0 becomes 1; with currentMax 20, typing 25 or 20 becomes 19.
                if (num < min) {
                    isCorrected = true;
                    num = min;
                } else if (num >= currentMax) {
                    isCorrected = true;
                    num = currentMax - 1;
                }

                if (isCorrected) {
                    // The watcher is removed while the corrected text is written, so the rewrite
                    // does not re-enter this method, and the cursor is moved back to the end.
                    leftEditBox.removeTextChangedListener(this);
                    leftEditBox.setText("" + (int) num);
                    int textLength = leftEditBox.getText().length();
                    leftEditBox.setSelection(textLength);
                    leftEditBox.addTextChangedListener(this);
                }

                // The left thumb follows the typed value while the right thumb stays where it was.
                testRange.setProgress(num, testRange.getRightSeekBar().getProgress());
                currentMin = num;
                testRange.setOnRangeChangedListener(onRangeChangedListener);
            }

        };

        leftEditBox.addTextChangedListener(textWatcherForLeftEditBox);

        // Mirror of the left watcher: keeps the right box at most the test count and at least one
        // above the current left value.
        textWatcherForRightEditBox = new TextWatcher() {
            boolean isEmpty;
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (count == 0)
                    isEmpty = true;
            }
            @Override
            public void afterTextChanged(Editable s) {
                float num;
                String text = s.toString();
                if (text.equals("")) return;
                if (isEmpty) {
                    isEmpty = false;
                    text = rightEditBox.getText().toString();
                }
                num = Float.parseFloat(text);
                boolean isCorrected = false;
                // Examples: with 30 tests, typing 45 becomes 30; with currentMin 5, typing 5 or 3
                // becomes 6.
                if (num > max) {
                    isCorrected = true;
                    num = max;
                } else if (num <= currentMin) {
                    isCorrected = true;
                    num = currentMin + 1;
                }

                if (isCorrected) {
                    rightEditBox.removeTextChangedListener(this);
                    rightEditBox.setText("" + (int) num);
                    int textLength = rightEditBox.getText().length();
                    rightEditBox.setSelection(textLength);
                    rightEditBox.addTextChangedListener(this);
                }

                testRange.setProgress(testRange.getLeftSeekBar().getProgress(), num);
                currentMax = num;
                testRange.setOnRangeChangedListener(onRangeChangedListener);

            }
        };
        rightEditBox.addTextChangedListener(textWatcherForRightEditBox);
        sortingSpinner = attachedView.findViewById(R.id.sortingOptionsSpinner);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, options);
        sortingSpinner.setAdapter(adapter);
    }

    /**
     * Rebuilds the shown list from the committed filter: every step-th entry in the chosen index
     * span whose test number lies within the range, then sorted by the spinner option.
     */
    public void filterCommitted(View view) {
        filterDialog.dismiss();
        rangeMin = (int) testRange.getLeftSeekBar().getProgress();
        rangeMax = (int) testRange.getRightSeekBar().getProgress();
        step = (int) testStep.getLeftSeekBar().getProgress();
        filteredTests.clear();
        // After endTest the filter works on the checked tests in testInAvg, walking the whole list
        // by step and keeping only numbers inside the range.
        if (checkTests) {
            for (int i = 0; i < TestClock.testInAvg.size(); i += step)
                if (TestClock.testInAvg.get(i).getNumber() <= rangeMax && TestClock.testInAvg.get(i).getNumber() >= rangeMin) {
                    filteredTests.add(TestClock.testInAvg.get(i));
                }
        } else {
            // Before that it walks mainTests from index rangeMin - 1 up to rangeMax - 1. Example:
            // range 3 to 10 with step 2 visits indexes 2, 4, 6, 8 and keeps those whose numbers
            // fall in 3 to 10.
            for (int i = rangeMin - 1; i < rangeMax; i += step)
                if (mainTests.get(i).getNumber() <= rangeMax && mainTests.get(i).getNumber() >= rangeMin) {
                    filteredTests.add(mainTests.get(i));
                }
        }
        sort(filteredTests);
        showTests(filteredTests);
    }

    /**
     * Each call builds a new adapter, so the begin, check and details flags are copied onto it
     * before it is attached.
     */
    private void showTests(@NonNull ArrayList<Test> tests) {
        testAdapter = new TestAdapter(this, tests);
        if (begin)
            testAdapter.setTestIsBegin(true);
        if (checkTests) {
            testAdapter.setCheckTest(true);
        }
        if (visible)
            testAdapter.setDetailsVisible(true);
        testContainer.setAdapter(testAdapter);
    }

    /**
     * Shows fourteen sample tests numbered 1 to 14 without touching testInAvg. Tests 1 to 3 are
     * fixed: 3 against 3, 4 with no saved answer, and 1 against 2. Tests 4 to 14 get a random
     * answer from 1 to 4, and about half of them get a random saved answer.
     */
    public void addFakeForTest_3(){
        ArrayList<Test> testInAvg = new ArrayList<>();
        Test test;
        test = new Test(1,0);
        test.setAnswer(3);
        test.setSavedAnswer(3);
        testInAvg.add(test);

        test = new Test(2,0);
        test.setAnswer(4);
        testInAvg.add(test);

        test = new Test(3,0);
        test.setAnswer(1);
        test.setSavedAnswer(2);
        testInAvg.add(test);

        for(int i = 4;i<15;i++) {
            test = new Test(i, 0);
            test.setAnswer((int) (Math.random()*4+1));
            if(Math.random()*10>5){
                test.setSavedAnswer((int) (Math.random()*4+1));
            }
            testInAvg.add(test);
        }
        showTests(testInAvg);
    }

    /**
     * Shows the tests of testInAvg again, replacing the sample list.
     */
    public void normalizeForTest_3(){
        showTests(TestClock.testInAvg);
    }

    /**
     * Pauses first, if needed, so the clock stops and the running stretch is written to the day's
     * records before the question is asked. Choosing the second option only closes the dialog, and
     * the session stays paused.
     */
    public void endTest(View view) {
        if (!pause)
            pauseTest(null);
        QuestionDialog.OnOptionSelectListener listener = (position, dialog, viewInDialog) -> {
            // Option 0 finishes the session: the tested items go into check mode, their seen
            // counts go up, the plan's test count and test time are increased, and the clock views
            // are animated away.
            if (position == 0) {
                ViewGroup timeGuideContainer = findViewById(R.id.guideContainer);
                secondaryTestButtons.setVisibility(View.GONE);
                pause = false;
                checkTests = true;
                showTests(TestClock.testInAvg);
                Button pauseButton = secondaryTestButtons.findViewById(R.id.pauseButton);
                pauseButton.setText(R.string.pauseTest);
                backButton.setVisibility(View.VISIBLE);
                mainBgClock.removeView(testClock);
                final Animation slideOutTop = AnimationUtils.loadAnimation(TestActivity.this, R.anim.slide_top_exit);
                final Animation slideOutLeft = AnimationUtils.loadAnimation(TestActivity.this, R.anim.slide_left_exit);
                final Animation slideOutRight = AnimationUtils.loadAnimation(TestActivity.this, R.anim.slide_right_exit);
                final Animation slideIn = AnimationUtils.loadAnimation(TestActivity.this, R.anim.slide_left_enter);
                mainBgClock.startAnimation(slideOutTop);
                labeledSwitch.startAnimation(slideOutLeft);
                if (showTimeGuid)
                    timeGuideContainer.startAnimation(slideOutRight);
                for (Test test : TestClock.testInAvg) {
                    test.increaseSeenNum();
                }
                // The plan's count grows by the number of tests in testInAvg at this point.
                plan.increaseTestCounts(TestClock.testInAvg.size());
                slideOutTop.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        new Handler().post(new Runnable() {
                            public void run() {
                                mainBgClock.setVisibility(View.GONE);
                                timeGuideContainer.setVisibility(View.GONE);
                                if (lowCoin)
                                    lowCoin = false;
                                labeledSwitch.setVisibility(View.GONE);
                                TransitionManager.beginDelayedTransition((ViewGroup) testContainer.getParent());
                                timerTextView.setVisibility(View.GONE);
                                sumTimeTextView.setVisibility(View.GONE);
                                namesWrapper.setVisibility(View.VISIBLE);
                                title.startAnimation(slideIn);
                                title.setVisibility(View.VISIBLE);
                                // The average-time block at the end is shown only when the clock
                                // was visible during the session.
                                if(showTestClock)
                                    findViewById(R.id.avgTimeAtTheEndContainer).setVisibility(View.VISIBLE);
                                else
                                    findViewById(R.id.avgTimeAtTheEndContainer).setVisibility(View.GONE);
                                // The third tutorial runs once, after the results layout has
                                // appeared.
                                Tutorial tt = new Tutorial(TestActivity.this, "TEST3");
                                if (!tt.hasAlreadyShown()) {
                                    startTutorial(null);
                                }
                            }
                        });

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                TextView avgTimeTextView = findViewById(R.id.avgTestTimeAtTheEnd);
                TextView answeredTestCountTextView = findViewById(R.id.answeredTestCount);
                setAvgText(avgTimeTextView,answeredTestCountTextView);
                testAdapter.notifyDataSetChanged();
                // The full session total goes to the plan's test time; only the part since the
                // last flush goes to today's records. Because the pause above has just flushed,
                // timeToAdd is usually 0 and the guard then skips the write.
                int time = Utils.getTimeInSecondFromString(sumTimeTextView.getText().toString());
                plan.increaseTestTime(time);
                int timeToAdd = time-lastDurationInSecond;

                if (timeToAdd > 0)
                    DailyInformationHandler.addToDayStartPlans(plan.getSelf_ID(), DailyInformationHandler.getByDay(GetDay.getDay(todayDate)),startTime,timeToAdd,courseColor1);
            }
            dialog.dismiss(); };

        new QuestionDialog(this,courseColor1)
                .setQuestion(getString(R.string.continueTesting))
                .setOptions(getString(R.string.finish), getString(R.string.continuee))
                .setOnOptionSelectListener(listener)
                .build().show();
    }

    /**
     * Writes the test sheet back to the database.
     */
    public void updateTestSheet(){
        testSheet.updateSql();
    }

    /**
     * Leaves check mode and returns to the start layout. Every test in testInAvg is scored,
     * cleared for the next run and summed, then the list is emptied and the sheet is saved.
     */
    public void back(View view) {
        begin = false;
        checkTests = false;
        showTests(mainTests);
        TransitionManager.beginDelayedTransition((ViewGroup) testContainer.getParent());
        mainBgClock.setVisibility(View.VISIBLE);
        title.setVisibility(View.GONE);
        final Animation slideInRight = AnimationUtils.loadAnimation(TestActivity.this, R.anim.slide_right_enter);
        final Animation slideInLeft = AnimationUtils.loadAnimation(TestActivity.this, R.anim.slide_left_enter);
        LabeledSwitch labeledSwitch = findViewById(R.id.toggleSwitch);
        labeledSwitch.setVisibility(View.VISIBLE);
        labeledSwitch.startAnimation(slideInRight);

        slideInLeft.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) { }
            @Override
            public void onAnimationEnd(Animation animation) {
                new Handler().post(new Runnable() {
                    public void run() {
                        labeledSwitch.setVisibility(View.VISIBLE);
                    }
                });
            }
            @Override
            public void onAnimationRepeat(Animation animation) { }
        });
        // The time guide is brought back only when guidance is on; endTest hid it either way.
        if (showTimeGuid)
            findViewById(R.id.guideContainer).setVisibility(View.VISIBLE);

        for (Test test : TestClock.testInAvg) {
            // A saved answer of -1 means nothing to compare, so that test counts as neither
            // correct nor wrong.
            if(test.getSavedAnswer()!=-1) {
                if (test.getAnswer() == test.getSavedAnswer())
                    test.increaseCorrectNum();
                else
                    test.increaseWrongNum();
            }
            // Answer -1, doSum and a time of 0 prepare each test for the next session; the order
            // matters because doSum runs before the time is cleared.
            test.setAnswer(-1);
            test.doSum();
            test.setTime(0);
        }
        // Emptying the shared list ends the checked session, so a later endTest starts from the
        // tests tapped after the next begin.
        TestClock.testInAvg.clear();
        findViewById(R.id.backButton).setVisibility(View.GONE);
        mainTestButton.setVisibility(View.VISIBLE);
        testSheet.updateSql();
        testAdapter.notifyDataSetChanged();
    }

    /**
     * Shows how many tests were done and their mean time. With no tests the text is "--" in grey,
     * which avoids dividing by zero.
     */
    private void setAvgText(TextView textView,@NonNull TextView answeredTestCountTextView) {
        String text;
        int colorPosition = 0;
        int count = TestClock.testInAvg.size();
        answeredTestCountTextView.setText(""+count);
        long sum = 0;

        for (Test test: TestClock.testInAvg){
            sum+=test.getTime();
        }

        if (count == 0) {
            textView.setTextColor(Color.GRAY);
            text = "--";
        } else {
            // Integer mean, coloured by band. Example: T1 = 60, T2 = 120 and times 80 and 100 give
            // sum 180, mean 90, which is above T1 but not T2, so index 1 (testYellow) is used.
            sum=sum/count;
            text = TestClock.getTimeText(sum);

            if (sum > expectedTime[1]) colorPosition = 2;
            else if (sum > expectedTime[0]) colorPosition = 1;
            textView.setTextColor(getResources().getColor(colors[colorPosition]));
        }
        textView.setText(text);
    }

    /**
     * Scores the checked tests: tests with answer -2 are skipped, and the first one left with
     * saved answer -1 stops the count and shows a yellow warning instead of a percentage.
     */
    public void updatePercent(){
        int wrong=0,correct=0;
        boolean complete = true;
        for (Test test: TestClock.testInAvg){
            if(test.getAnswer()==-2)
                continue;
            if(test.getSavedAnswer()==-1){
                complete=false;
                break;
            }
            if (test.getSavedAnswer()==test.getAnswer()) {
                correct++;
            }
            else {
                wrong++;
            }
        }
        if(complete){
            setPercentText(TestClock.testInAvg.size(),correct,wrong);
        }else{
            TextView textView = findViewById(R.id.answeredPercent);
            ForegroundColorSpan fcsYellow = new ForegroundColorSpan(getResources().getColor(R.color.warning_yellow));
            SpannableString warning;
            warning = new SpannableString("\u26a0\ufe0f تصحیح ناقص");
            // The colour span covers the first 13 characters of the warning text.
            warning.setSpan(fcsYellow,0,13,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(warning);
        }
    }

    /**
     * Each correct answer earns 3 points and each wrong one loses 1, against a maximum of 3 per
     * test. Example: 10 tests with 6 correct and 2 wrong give (18 - 2) / 30 * 100 = 53.3, shown as
     * "53%". count is the full list size, including skipped tests, and the result can be negative:
     * 3 tests, all wrong, give -33%.
     */
    private void setPercentText(int count, int correct,int wrong) {
        TextView textView = findViewById(R.id.answeredPercent);
        long sum = 3*correct - wrong;
        long total = 3*count;
        double percent = sum/(double)total*100;
        String percentText = Integer.toString((int) percent);
        String text = percentText+"%";
        textView.setText(text);
    }


    /**
     * In-place insertion sort in descending order by the selected key. The strict comparison
     * leaves tests with equal keys in their original order. Spinner options 1 to 4 pick wrong
     * count, correct count, stars or times seen; any other selection, including the heading at
     * index 0, sorts by total time.
     */
    private void sort(@NonNull ArrayList<Test> tests) {
        int i, j, n = tests.size();
        Test temp;
        String selectedOption = sortingSpinner.getSelectedItem().toString();
        if (selectedOption.equals(options.get(1))) {
            for (i = 1; i < n; i++) {
                temp = tests.get(i);
                for (j = i - 1; j >= 0 && tests.get(j).getWrongNum() < temp.getWrongNum(); j--) {
                    tests.set(j + 1, tests.get(j));
                }
                tests.set(j + 1, temp);
            }
        } else if (selectedOption.equals(options.get(2))) {
            for (i = 1; i < n; i++) {
                temp = tests.get(i);
                for (j = i - 1; j >= 0 && tests.get(j).getCorrectNum() < temp.getCorrectNum(); j--) {
                    tests.set(j + 1, tests.get(j));
                }
                tests.set(j + 1, temp);
            }
        } else if (selectedOption.equals(options.get(3))) {
            for (i = 1; i < n; i++) {
                temp = tests.get(i);
                for (j = i - 1; j >= 0 && tests.get(j).getStarNum() < temp.getStarNum(); j--) {
                    tests.set(j + 1, tests.get(j));
                }
                tests.set(j + 1, temp);
            }
        } else if (selectedOption.equals(options.get(4))) {
            for (i = 1; i < n; i++) {
                temp = tests.get(i);
                for (j = i - 1; j >= 0 && tests.get(j).getSeenNum() < temp.getSeenNum(); j--) {
                    tests.set(j + 1, tests.get(j));
                }
                tests.set(j + 1, temp);
            }
        } else {
            for (i = 1; i < n; i++) {
                temp = tests.get(i);
                for (j = i - 1; j >= 0 && tests.get(j).getSumTime() < temp.getSumTime(); j--) {
                    tests.set(j + 1, tests.get(j));
                }
                tests.set(j + 1, temp);
            }
        }
    }

    /**
     * Uses the system resources, so the values are the full display metrics, not this window's.
     */
    public int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    public int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    /**
     * Tints the end-test button with the first course colour and gives the pause button a
     * course-coloured 2dp border with 5dp corners.
     */
    private void setBtnDrawables() {
        Drawable wrappedDrawable2 = DrawableCompat.wrap(AppCompatResources.getDrawable(this, R.drawable.button3_colorize));
        DrawableCompat.setTint(wrappedDrawable2, courseColor3);

        Drawable wrappedDrawable = DrawableCompat.wrap(AppCompatResources.getDrawable(this, R.drawable.button2_colorize));
        DrawableCompat.setTint(wrappedDrawable, courseColor1);

        mainTestButton.setBackground(ContextCompat.getDrawable(this, R.drawable.button2_colorize));

        backButton.setBackground(ContextCompat.getDrawable(this, R.drawable.button2_colorize));

        findViewById(R.id.btn_stop_test).setBackground(wrappedDrawable);

        Button pauseBtn = findViewById(R.id.pauseButton);
        // Requires the pause button's background to be a StateListDrawable whose first two
        // children are GradientDrawables; any other background makes these casts throw.
        StateListDrawable stateListDrawable = (StateListDrawable) pauseBtn.getBackground();
        DrawableContainer.DrawableContainerState drawableContainerState = (DrawableContainer.DrawableContainerState) stateListDrawable
                .getConstantState();
        Drawable[] children = drawableContainerState.getChildren();

        GradientDrawable selected = (GradientDrawable) children[0];
        GradientDrawable nonSelected = (GradientDrawable) children[1];

        nonSelected.setStroke(Utils.dp2px(this,2),courseColor1);
        nonSelected.setCornerRadius(Utils.dp2px(this,5));

        selected.setStroke(Utils.dp2px(this,2),courseColor1);
        selected.setCornerRadius(Utils.dp2px(this,5));

        pauseBtn.setTextColor(courseColor1);
    }

    /**
     * Picks the tutorial for the current phase: TEST3 while checking, TEST1 before begin with no
     * pause, otherwise TEST2.
     */
    public void startTutorial(View view){
        inTutorial=true;

        String name;
        if(checkTests)
            name = "TEST3";
        else if(!begin && !pause)
            name = "TEST1";
        else
            name = "TEST2";

        tutorial = new Tutorial(this,name);
        tutorial.setTutorialMode(findViewById(R.id.cl_activity_test),true);
    }

    /**
     * Hides the running timer again when guidance is off.
     */
    public void endTutorial(){
        inTutorial=false;
        if(!showTimeGuid){
            timerTextView.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the low-coin toast only once until lowCoin is cleared.
     */
    public void lowCoinWarning(){
        if(lowCoin)
            return;
        Toast.makeText(this, "تراش شما کمتر از 10 است ", 0, 1).show();
        lowCoin = true;
    }

    /**
     * Warns and opens the shared coin dialog from MainActivity, first pointing it at this activity
     * with a freshly inflated layout and the course colours.
     */
    public void buyCoinWarning(){
        Toast.makeText(this, "لطفا تراش خود را تیز کنید.", 0, 2).show();
        MainActivity.increaseCoinDialog.setActivityContext(this, (ViewGroup) getLayoutInflater().inflate(R.layout.increase_coin_dialog, null),courseColor1,courseColor3);
        MainActivity.increaseCoinDialog.show();
    }

    /**
     * Back is handled by phase: it closes an open tutorial, leaves check mode through back, asks
     * to end a running session through endTest, and only before begin leaves the screen.
     */
    @Override
    public void onBackPressed() {
        if(inTutorial)
            tutorial.getCloseOnclick().onClick(findViewById(R.id.iv_close));
        else if(checkTests)
            back(null);
        else if(begin)
            endTest(null);
        else
            super.onBackPressed();
    }

    public boolean isShowTimeGuid() {
        return showTimeGuid;
    }

    /**
     * Opens the shared coin dialog with whatever setup it was last given.
     */
    public void showIncreaseCoinDialog(View view){
        MainActivity.increaseCoinDialog.show();
    }
}

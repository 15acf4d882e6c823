/*
 * Shows one study plan for one day: a circular countdown on a clock view, a start/end button that
 * drives a foreground timing service, the course's flashcards and test sheets in filterable
 * horizontal lists, and a two-column checklist. onCreate loads the plan and day from the launching
 * intent, applies the course theme before inflating the layout, then wires views, colors, result
 * launchers and the timer. While the service instance exists, a Handler loop redraws its remaining
 * time once a second; otherwise progress comes from the stored plan. Child screens return through
 * result launchers that refresh lists, badge or progress, and RESULT_OK is set whenever plan data
 * may have changed. buildTutorial swaps in sample data and buildNormalMode restores the real
 * adapters.
 */
package com.velnodex.myclock;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import at.grabner.circleprogress.CircleProgressView;

import com.nex3z.notificationbadge.NotificationBadge;
import com.velnodex.myclock.Database.AllNotes;
import com.velnodex.myclock.Database.AllPlans;
import com.velnodex.myclock.Database.Coin;
import com.velnodex.myclock.Database.DailyInformation;
import com.velnodex.myclock.Database.DailyInformationHandler;
import com.velnodex.myclock.Database.Note;
import com.velnodex.myclock.Database.Plan;
import com.velnodex.myclock.Dialogs.IncreaseCoinDialog;
import com.velnodex.myclock.Dialogs.MyDialog;
import com.velnodex.myclock.Dialogs.Toast;
import com.velnodex.myclock.Exceptions.DatabaseException;
import com.velnodex.myclock.ServicesAndReceivers.PlanService;
import com.velnodex.myclock.TestSheet.TestSheet;
import com.velnodex.myclock.Utils.Utils;
import com.velnodex.myclock.customColck.NeonClock;
import com.velnodex.myclock.litner.LitnerBox_Back;
import com.velnodex.myclock.litner.SeeTodayCardsActivity;
import com.velnodex.myclock.planOverViewAndDetails.FlashcardViewRecycleAdapter;
import com.velnodex.myclock.planOverViewAndDetails.TestSheetRecycleViewAdaptor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class PlanDetailsActivity extends ToolbarActivity {

    /**
     * Intent extra keys; EXTRA_PLAN_ID is also reused as the key for the plan id handed to
     * PlanService.
     */
    public static final String EXTRA_PLAN_ID = "planID";
    public static final String EXTRA_DATE_IN_MILLIS = "date";

    /**
     * Spinner shown in place of the start/end button while waiting for the service to report its
     * first passed time.
     */
    ProgressBar pbWaiting;
    /**
     * Course palette; index 0 colors the toolbar, buttons, checkboxes and add icons, and indexes
     * 1, 3 and 4 color the clock, so it needs at least five entries.
     */
    int[] colors;
    NeonClock neonClock;
    Coin coin;
    TestSheetRecycleViewAdaptor testSheetRecycleViewAdaptor;
    /**
     * Survives into onCreate only if already set; then it is rebound to this activity with a
     * freshly inflated layout instead of being rebuilt.
     */
    private IncreaseCoinDialog increaseCoinDialog;
    /**
     * Item text mapped to done state; the checkbox listeners built in getCheckList write every
     * toggle into this field's map.
     */
    HashMap<String, Boolean> checklists;
    View bottomPanel;
    ActivityResultLauncher<Intent> addFlashCardRequest;
    RecyclerView recyclerViewFlashCard, recyclerViewTestSheet;
    LinearLayout checkListContainer;
    FlashcardViewRecycleAdapter flashcardViewPagerAdaptor;
    CircleProgressView progressView;
    ActivityResultLauncher<Intent> startTestActivity;
    ActivityResultLauncher<Intent> startSeeTodayCards;
    DailyInformation day;
    Plan plan;
    Tutorial tutorial;

    TextView tvPlayPause;
    private static final int MODE_PLAY = 0;
    private static final int MODE_STOP = 1;
    private static final int MODE_PAUSE = 2;

    /**
     * Last state given to updateIcons; the timer loop compares it with the service's pause flag so
     * the label only changes when the two disagree.
     */
    int mode;
    /**
     * Created with the activity on the main thread, so its runnables run on the UI thread; onStop
     * clears it and onResume restarts the loop.
     */
    Handler timerHandler = new Handler();


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        Intent intent = getIntent();
        String planID = intent.getStringExtra(EXTRA_PLAN_ID);
        // A missing date falls back to -1, which is still passed to the day lookup.
        long dateInMillis = intent.getLongExtra(EXTRA_DATE_IN_MILLIS, -1);

        // Both branches hand the dialog a newly inflated increase_coin_dialog layout.
        if (increaseCoinDialog != null)
            increaseCoinDialog.setActivityContext(this, (ViewGroup) getLayoutInflater().inflate(R.layout.increase_coin_dialog, null));
        else
            increaseCoinDialog = new IncreaseCoinDialog(this, (ViewGroup) getLayoutInflater().inflate(R.layout.increase_coin_dialog, null));

        // If either lookup fails the user is sent to MainActivity; the layout is still set and
        // super.onCreate still called before returning, because Android requires every onCreate to
        // call through to super.
        try {
            plan = AllPlans.getByID(planID);
            day = DailyInformationHandler.getByTimeInMillis(dateInMillis);
        } catch (DatabaseException e) {
            startActivity(new Intent(this, MainActivity.class));
            this.finish();
            setContentView(R.layout.activity_plan_details);
            super.onCreate(savedInstanceState);
            return;
        }

        //change theme and layout based on plan's course
        setTheme(plan.getCourse().getStyleResource());
        // Must follow setTheme so views inflated here pick up the course style.
        setContentView(R.layout.activity_plan_details);

        super.onCreate(savedInstanceState);

        // Loaded before any helper below, since setUiColors, getCheckList, the adapters and the
        // dialogs all read it.
        colors = plan.getCourse().getColors(this);

        //just for plan details
        Tutorial.setFakeViewIfInTutorial(this, "PLAN_DETAILS");

        //initializaitons
        setFields();
        // setFields runs first because the listener, checklist and list setup all use the views it
        // looks up.
        setListeners();
        initializeCheckSize();
        setFlashCardsAndTestSheetsRecycle();

        ((TextView) findViewById(R.id.tv_plan_details_tittle)).setText(getString(R.string.study) + " " + plan.getCourse().getName());

        // Shows the stored plan progress; startTimer replaces it with live service values when a
        // service is running.
        setProgressBarDetails();

        // Launchers must be registered before the activity reaches STARTED, which doing it in
        // onCreate guarantees.
        registerForActivityResults();

        setClockSize();

        setUiColors();

        ((ScrollView) findViewById(R.id.scrollView)).smoothScrollTo(0, 0);

        long startPlanTime = intent.getLongExtra("startPlanTime", -1);

        // An existing service instance is attached to; only without one does a start time in the
        // intent start a new service, and both cases report RESULT_OK.
        if (PlanService.planService != null) {
            setResult(RESULT_OK);
            startTimer();
        } else if (startPlanTime != -1) {
            setResult(RESULT_OK);
            startService(startPlanTime);
        }

        updateInLitnerCards();

        // The tutorial opens on its own only the first time; startTutorial can reopen it later.
        tutorial = new Tutorial(this, "PLAN_DETAILS");

        if (!tutorial.hasAlreadyShown()) {
            tutorial.setTutorialMode(findViewById(R.id.cl_activity_planDetails), true);
        }

    }


    /**
     * Counts this course's Leitner cards due today: takes notes due at day offset 0, drops those
     * already in success boxes, then filters by course. The list at key 0 gives the badge number
     * and the list at key 1 decides whether the icon stays. Example: 3 at key 0 shows badge 3 and
     * a toast; 0 and 2 keeps the icon but hides the badge; 0 and 0 hides both.
     */
    public void updateInLitnerCards() {
        //see if there's any card today
        ArrayList<Note> incomingNotes = LitnerBox_Back.getIncomingNotesByDay(0);
        incomingNotes.removeAll(LitnerBox_Back.getSuccessBoxes());

        Map<Integer, ArrayList<Note>> cardsByCourse = SeeTodayCardsActivity.filterNotes(Collections.singletonList(plan.getCourse()), incomingNotes, LitnerBox_Back.getFailedAndSuccessBoxes());
        int todayCount = cardsByCourse.get(0).size();
        int remainingCount = cardsByCourse.get(1).size();

        NotificationBadge badge = findViewById(R.id.badge);
        View icon = findViewById(R.id.icon);
        if (todayCount > 0) {
            badge.setVisibility(View.VISIBLE);
            icon.setVisibility(View.VISIBLE);
            badge.setNumber(todayCount);
            Toast.makeText(this, String.format(getString(R.string.you_have_d_cards_today), todayCount), 1, 4).show();
        } else if (remainingCount == 0) {
            icon.setVisibility(View.GONE);
            badge.setVisibility(View.GONE);
        } else {
            badge.setVisibility(View.GONE);
        }
    }

    /**
     * Flashcard editor results: code 10 carries the new note id in newFlashcardID, which is
     * appended to the adapter and refreshes the badge; code 11 follows an edit and redraws the
     * whole list.
     */
    private void registerForActivityResults() {

        addFlashCardRequest = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getResultCode() == 10) {
                flashcardViewPagerAdaptor.addNewFlashCard(AllNotes.getByID(result.getData().getIntExtra("newFlashcardID", -1)));
                updateInLitnerCards();
            } else if (result.getResultCode() == 11) {
                flashcardViewPagerAdaptor.notifyDataSetChanged();
            }
        });

        // A finished test changes plan progress, so the progress is redrawn and the change passed
        // on as RESULT_OK.
        startTestActivity = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getResultCode() == RESULT_OK) {
                setProgressBarDetails();
                setResult(RESULT_OK);
            }
        });

        // Reviewing today's cards changes the due counts, so the badge is recomputed.
        startSeeTodayCards = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getResultCode() == RESULT_OK) {
                updateInLitnerCards();
                setResult(RESULT_OK);
            }
        });
    }

    /**
     * Makes the clock a square 70% of the smaller screen side with 20 dp above and below;
     * multiplying before dividing keeps integer precision, e.g. 1080 x 2340 gives 1080 * 7 / 10 =
     * 756 px.
     */
    private void setClockSize() {
        int screenWidth = Utils.getScreenWidth();
        int screenHeight = Utils.getScreenHeight();
        int clockSize = Math.min(screenWidth, screenHeight) * 7 / 10;

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(clockSize, clockSize);
        layoutParams.setMargins(0, Utils.dp2px(this, 20), 0, Utils.dp2px(this, 20));
        neonClock.setLayoutParams(layoutParams);
    }

    private void setUiColors() {
        //change color of colorState of components and ect.
        neonClock.setColors(colors[3], colors[4], colors[1]);
        findViewById(R.id.fr_waitingButton).setBackground(Utils.setTint(this, R.drawable.button3_colorize, colors[0]));
        findViewById(R.id.tb_activity).setBackgroundColor(colors[0]);
        int[] addImgsIds = {R.id.add_check_list_ic, R.id.add_flash_card_ic, R.id.add_test_sheet_ic};
        for (int id : addImgsIds)
            ((ImageView) findViewById(id)).setColorFilter(colors[0]);
    }

    /**
     * Draws stored progress: the maximum is the duration, plus extra time once in extra time or
     * over, and the text shows total minus passed. Example: duration 3600, extra 600, passed 3700
     * on extra time gives max 4200, value 3700, text for 500. A finished plan also hides the
     * bottom panel and the extra label.
     */
    private void setProgressBarDetails() {

        int totalDuration, passedTime;
        passedTime = plan.getPassedTime();

        if (plan.isOver()) {
            bottomPanel.setVisibility(View.GONE);
            neonClock.setTvInExtraVisibility(View.GONE);
            totalDuration = plan.getDuration() + plan.getExtraTime();
        } else if (plan.isOnExtraTime()) {
            totalDuration = plan.getDuration() + plan.getExtraTime();
            neonClock.setTvInExtraVisibility(View.VISIBLE);
        } else
            totalDuration = plan.getDuration();

        progressView.setText(Utils.convertTimeInSecondToHHMMSS(totalDuration - passedTime, true));
        progressView.setMaxValue(totalDuration);
        progressView.setValue(passedTime);
    }

    /**
     * Live loop: hides the spinner, shows the end label, then each tick reads the service's
     * counters, redraws the progress and reposts itself one second later. It stops reposting when
     * the service instance is gone or the service reports plan mode 2, which hands drawing back to
     * setProgressBarDetails.
     */
    private void startTimer() {
        waitingForService(false);

        updateIcons(MODE_PLAY); //start play mode
        timerHandler.post(new Runnable() {
            @Override
            public void run() {

                if (PlanService.planService != null) {

                    // While running, seconds since the service's last notification update are
                    // added to its saved passed time; the subtraction treats that update time as
                    // epoch seconds. Example: saved 100, updated 7 s ago gives 107; paused adds 0.
                    int reverse = PlanService.planService.isPause() ? 0 : (int) (System.currentTimeMillis() / 1000 - PlanService.planService.getLastNotificationUpdate());
                    int notificationDuration = PlanService.planService.getNotificationDuration();
                    int notificationPassedTime = PlanService.planService.getNotificationPassedTime() + reverse;

                    // Once the passed time reaches the segment's duration, the service saves and
                    // reschedules, and the counters are reread so the display starts the next
                    // segment.
                    if (notificationPassedTime >= notificationDuration) {
                        //before we start our timer the first time -> we might expire
                        PlanService.planService.savePTimeAndUpdateNotification();

                        PlanService.planService.restartScheduled();
                        notificationDuration = PlanService.planService.getNotificationDuration();
                        notificationPassedTime = PlanService.planService.getNotificationPassedTime();

                    }

                    progressView.setText(Utils.convertTimeInSecondToHHMMSS(notificationDuration - notificationPassedTime, true));
                    progressView.setMaxValue(notificationDuration);
                    progressView.setValue(notificationPassedTime);

                    // Plan mode 1 shows the extra-time label.
                    if (PlanService.planService.getPlanMode() == 1)
                        neonClock.setTvInExtraVisibility(View.VISIBLE);
                    else if (PlanService.planService.getPlanMode() == 2) {
                        setProgressBarDetails();
                        return;
                    }

                    // Keeps the button label in step with pauses or resumes started outside this
                    // screen.
                    if (mode == MODE_PLAY && PlanService.planService.isPause())
                        updateIcons(MODE_PAUSE);
                    else if (mode == MODE_PAUSE && !PlanService.planService.isPause())
                        updateIcons(MODE_PLAY);

                    timerHandler.postDelayed(this, 1000);
                } else {
                    timerHandler.removeMessages(0);
                }
            }
        });
        timerHandler.sendEmptyMessage(0);
    }

    private void setListeners() {
        // Service paused: resume it. Service running: end it. No service: start one.
        tvPlayPause.setOnClickListener((view) -> {
            if (PlanService.planService != null) //service running
                if (PlanService.planService.isPause())
                    PlanService.planService.togglePausePlay();
                else
                    stopService();
            else
                startService();
        });
    }


    @Override
    protected void onStop() {
        super.onStop();

        // Removes every pending tick so the loop does not run while the screen is hidden.
        timerHandler.removeCallbacksAndMessages(null); //pause timer
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Posted runnables are queued as messages with what 0, so hasMessages(0) is true while a
        // tick is pending and prevents a second parallel loop.
        if (PlanService.planService != null && !timerHandler.hasMessages(0)) //if service is running and timer is stopped
            startTimer();
    }

    private void startService() {
        startService(-1);
    }

    /**
     * Requires a coin balance of at least 0.02 / 36 (about 0.000556); otherwise it opens the coin
     * dialog, shows a toast and starts nothing. It passes the plan id, day number and optional
     * start time to a foreground service, then polls the main looper until the service instance
     * exists with a passed time other than -1 before starting the timer.
     */
    private void startService(long startPlanTime) {
        if (!coin.isCoinGreaterThanOrEqual(0.02f / 36f)) {
            increaseCoinDialog.show();
            Toast.makeText(this, getString(R.string.sharpen_your_razor), 0, 2).show();
            return;
        }
        waitingForService(true);

        Intent serviceIntent = new Intent(this, PlanService.class);
        serviceIntent.putExtra(EXTRA_PLAN_ID, plan.getSelf_ID());
        serviceIntent.putExtra("dayNum", day.getDayNum());
        // -1 means start now, so no start time is sent.
        if (startPlanTime != -1)
            serviceIntent.putExtra("startPlanTime", startPlanTime);

        ContextCompat.startForegroundService(this, serviceIntent);
        final Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (PlanService.planService != null && PlanService.planService.getNotificationPassedTime() != -1) {
                    startTimer();
                } else
                    handler.post(this);
            }
        });

        setResult(RESULT_OK);
    }

    /**
     * INVISIBLE rather than GONE keeps the space reserved, so swapping spinner and button does not
     * shift the layout.
     */
    private void waitingForService(boolean start) {
        pbWaiting.setVisibility(start ? View.VISIBLE : View.INVISIBLE);
        tvPlayPause.setVisibility(start ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * Ends the running service without a notification, then reloads the plan so
     * setProgressBarDetails draws the values now stored rather than those loaded in onCreate; if
     * the reload fails the old plan object is kept.
     */
    public void stopService() {
        if (PlanService.planService != null) {
            PlanService.planService.stopWithoutNotification();
            updateIcons(MODE_STOP);
            try {
                plan = AllPlans.getByID(plan.getSelf_ID());
            } catch (DatabaseException ignore) {
            }

            setProgressBarDetails();
        }
    }

    /**
     * Stores the mode and sets the label: play shows the end text, stop and pause both show the
     * start text.
     */
    private void updateIcons(int MODE) {

        mode = MODE;
        switch (MODE) {
            case MODE_PLAY:
                tvPlayPause.setText(getString(R.string.end));
                break;
            case MODE_STOP:
            case MODE_PAUSE:
                tvPlayPause.setText(getString(R.string.start));
                break;
        }
    }

    /**
     * Tutorial view: replaces both lists with sample adapters (no plan and no search view) and a
     * sample checklist, and forces the today-cards icon visible. The real adapters stay in their
     * fields for buildNormalMode. HashMap iteration, not insertion order, decides where the sample
     * items appear.
     */
    public void buildTutorial() {
        ArrayList<TestSheet> testSheets = new ArrayList<>();
        testSheets.add(new TestSheet("\u062a\u0633\u062a \u0647\u0627\u06cc \u0641\u0635\u0644 \u06cc\u06a9", 145));
        testSheets.add(new TestSheet("\u062a\u0633\u062a \u0647\u0627\u06cc \u0641\u0635\u0644 \u062f\u0648", 362));
        testSheets.add(new TestSheet("\u062a\u0633\u062a \u0647\u0627\u06cc \u0641\u0635\u0644 \u0633\u0647", 217));
        this.recyclerViewTestSheet.setAdapter(new TestSheetRecycleViewAdaptor(this, testSheets, null, colors));


        ArrayList<Note> notes = new ArrayList<>();
        notes.add(new Note("\u0646\u06a9\u0627\u062a \u0645\u0647\u0645 \u0641\u0635\u0644 1", null, null, plan.getCourse(), true));
        notes.add(new Note("\u062a\u0633\u062a \u0647\u0627\u06cc \u0645\u0647\u0645", null, null, plan.getCourse(), true));
        notes.add(new Note("\u0646\u06a9\u0627\u062a \u0645\u0647\u0645 \u0641\u0635\u0644 2", null, null, plan.getCourse(), true));

        this.recyclerViewFlashCard.setAdapter(new FlashcardViewRecycleAdapter(this, notes, null));


        HashMap<String, Boolean> checklists = new HashMap<>();
        checklists.put("\u062d\u0644 \u06f5\u06f0 \u062a\u0633\u062a", false);
        checklists.put("\u0645\u0631\u0648\u0631 \u0646\u06a9\u0627\u062a \u0641\u0635\u0644 \u0627\u0648\u0644", true);
        checklists.put("\u062d\u0644 \u062a\u0645\u0631\u06cc\u0646\u0627\u062a \u0635\u0641\u062d\u0647 \u06f3\u06f3", true);
        checklists.put("\u0645\u0637\u0627\u0644\u0639\u0647 \u0645\u0628\u0627\u062d\u062b\u06cc \u06a9\u0647 \u0627\u0645\u0631\u0648\u0632 \u062a\u062f\u0631\u06cc\u0633 \u0634\u062f", false);

        initializeCheckSize(checklists);

        findViewById(R.id.icon).setVisibility(View.VISIBLE);
    }

    /**
     * Reattaches the real adapters and recomputes the hints, badge and checklist that
     * buildTutorial replaced.
     */
    public void buildNormalMode() {
        recyclerViewTestSheet.setAdapter(testSheetRecycleViewAdaptor);
        testSheetRecycleViewAdaptor.updateHintVisibility();

        recyclerViewFlashCard.setAdapter(flashcardViewPagerAdaptor);
        flashcardViewPagerAdaptor.updateHintVisibility();

        updateInLitnerCards();

        initializeCheckSize();
    }

    /**
     * Must run after setContentView, since every lookup here searches the inflated layout.
     */
    private void setFields() {

        coin = new Coin(this);
        neonClock = findViewById(R.id.neon_clock);
        progressView = neonClock.getCircleProgressView();
        checkListContainer = findViewById(R.id.checkListContainer);

        recyclerViewFlashCard = findViewById(R.id.flashCardRecyclerView);
        recyclerViewTestSheet = findViewById(R.id.testSheetRecyclerView);

        tvPlayPause = findViewById(R.id.tv_play_or_pause_plan);
        bottomPanel = findViewById(R.id.crd_bottom_panel);
        pbWaiting = findViewById(R.id.pb_waitingForService);
    }

    /**
     * Both lists scroll horizontally with reverseLayout on, so in a left-to-right layout the first
     * item sits at the right edge. Each search box filters its adapter on every text change;
     * returning false leaves the search view's default handling in place.
     */
    private void setFlashCardsAndTestSheetsRecycle() {
        ArrayList<Note> notes = plan.getCourse().getNotes();
        ArrayList<TestSheet> testSheets = plan.getCourse().getTestSheets();

        LinearLayoutManager flashCardsLayoutManager = new LinearLayoutManager(PlanDetailsActivity.this, RecyclerView.HORIZONTAL, true);
        flashCardsLayoutManager.setReverseLayout(true);
        LinearLayoutManager testSheetsLayoutManager = new LinearLayoutManager(PlanDetailsActivity.this, RecyclerView.HORIZONTAL, true);
        testSheetsLayoutManager.setReverseLayout(true);

        recyclerViewFlashCard.setLayoutManager(flashCardsLayoutManager);
        recyclerViewTestSheet.setLayoutManager(testSheetsLayoutManager);

        SearchView flashcardSearchView = findViewById(R.id.flashcardSearchView);
        SearchView testSheetSearchView = findViewById(R.id.testSheetSearchView);
        flashcardViewPagerAdaptor = new FlashcardViewRecycleAdapter(this, notes, flashcardSearchView);
        testSheetRecycleViewAdaptor = new TestSheetRecycleViewAdaptor(this, testSheets, plan, colors);

        recyclerViewFlashCard.setAdapter(flashcardViewPagerAdaptor);
        recyclerViewTestSheet.setAdapter(testSheetRecycleViewAdaptor);

        flashcardSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                flashcardViewPagerAdaptor.getFilter().filter(newText);
                return false;
            }
        });
        testSheetSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                testSheetRecycleViewAdaptor.getFilter().filter(newText);
                return false;
            }
        });
    }

    /**
     * Rebuilds the checklist: both columns and any old empty message are removed, the two columns
     * are re-added, then either an empty message spanning both or the items split between columns
     * is shown. Items alternate by iteration index, even to the right column and odd to the left,
     * so 3 items put indexes 0 and 2 right and 1 left. Each item gets 5 dp of padding on its side
     * facing the gap.
     */
    private void initializeCheckSize(HashMap<String, Boolean> checklists) {
        LinearLayout left_column = findViewById(R.id.leftColumn);
        LinearLayout right_column = findViewById(R.id.rightColumn);

        left_column.removeAllViews();
        right_column.removeAllViews();

        checkListContainer.removeAllViews();


        checkListContainer.addView(left_column);
        checkListContainer.addView(right_column);

        if (checklists.size() < 1) {

            //add an empty text
            TextView tvEmptyCheckList = new TextView(this);
            tvEmptyCheckList.setText(R.string.check_list_empty);
            tvEmptyCheckList.setTypeface(ResourcesCompat.getFont(this, R.font.iransans));
            tvEmptyCheckList.setTextColor(getResources().getColor(R.color.fadeTextColor));
            tvEmptyCheckList.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tvEmptyCheckList.setGravity(Gravity.START);
            tvEmptyCheckList.setPadding(0, 0, 0, Utils.dp2px(this, 10));

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.weight = 2;
            checkListContainer.addView(tvEmptyCheckList, params);
        } else {
            Object[] keys = checklists.keySet().toArray();
            for (int i = 0; i < checklists.keySet().size(); i++) {
                String key = (String) keys[i];
                LinearLayout linearLayout = getCheckList(key, checklists.get(key));
                linearLayout.setGravity(Gravity.CENTER);

                if (i % 2 == 0) {
                    linearLayout.setPadding(Utils.dp2px(this, 5), 0, 0, 0);
                    right_column.addView(linearLayout);
                } else {
                    linearLayout.setPadding(0, 0, Utils.dp2px(this, 5), 0);
                    left_column.addView(linearLayout);
                }
            }
        }
    }

    /**
     * Reads the plan's checklist into the field first, so the listeners write into the same map
     * that is shown.
     */
    private void initializeCheckSize() {
        checklists = plan.getChecklists();
        initializeCheckSize(checklists);
    }


    /**
     * Builds one row: a 40 dp square checkbox and a text that takes the remaining width, 12 sp
     * when longer than 20 characters and 14 sp otherwise. Checked items start gray and struck
     * through. The listener updates style and map and fades the row; unchecking uses DarkLight
     * rather than the grayTextColor rows start with.
     */
    private LinearLayout getCheckList(String key, boolean isSet) {
        LinearLayout linearLayout = new LinearLayout(this);
        CheckBox checkBox = new CheckBox(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(Utils.dp2px(this, 40), Utils.dp2px(this, 40));
        checkBox.setButtonTintList(ColorStateList.valueOf(colors[0]));
        TextView textView = new TextView(this);
        textView.setText(key);
        textView.setTextColor(getResources().getColor(R.color.grayTextColor));

        if (key.length() > 20) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        } else textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

        LinearLayout.LayoutParams tvLayoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);

        textView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        textView.setTypeface(ResourcesCompat.getFont(this, R.font.vazir));

        if (isSet) {
            checkBox.setChecked(true);
            textView.setTextColor(getResources().getColor(R.color.Gray));
            textView.setPaintFlags(textView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }

        CompoundButton.OnCheckedChangeListener onCheckedChangeListener = (buttonView, isChecked) -> {
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.fade);
            if (isChecked) {
                textView.setTextColor(getResources().getColor(R.color.Gray));
                textView.setPaintFlags(textView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                checklists.put(key, true);
            } else {
                textView.setTextColor(getResources().getColor(R.color.DarkLight));
                textView.setPaintFlags(textView.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);

                checklists.put(key, false);
            }

            linearLayout.startAnimation(animation);
        };
        checkBox.setOnCheckedChangeListener(onCheckedChangeListener);

        // setChecked already fires the listener when the state flips, and the direct call runs it
        // again with the same state, so the map and style end up the same and the fade restarts.
        textView.setOnClickListener((v) -> {
            checkBox.setChecked(!checkBox.isChecked());
            onCheckedChangeListener.onCheckedChanged(checkBox, checkBox.isChecked());
        });


        linearLayout.addView(checkBox, layoutParams);
        linearLayout.addView(textView, tvLayoutParams);
        return linearLayout;
    }


    /**
     * Opens the flashcard editor for this course; a result code of 10 adds the new card. RESULT_OK
     * is set at launch, before any result arrives.
     */
    public void addFlashCard(View view) {

        Intent addFlashCardIntent = new Intent(this, ActivityAddFlashcard.class);
        addFlashCardIntent.putExtra("course", plan.getCourse().getSelf_ID());

        addFlashCardRequest.launch(addFlashCardIntent);

        setResult(RESULT_OK);

    }


    /**
     * Opens the test sheet dialog for this plan and refreshes the adapter only when the dialog
     * reports an edit.
     */
    public void addTestSheet(View view) {

        MyDialog.showTestSheetDialog(this, isEdited -> {

            if (isEdited)
                this.testSheetRecycleViewAdaptor.notifyChangeTestSheet();
        }, null, plan, colors[0]);
    }


    /**
     * After an edit the checklist is rebuilt from the plan, which also replaces the checklists
     * field.
     */
    public void addChecklist(View view) {
        MyDialog.addToChecklistDialog(this, isEdited -> {
            if (isEdited)
                this.initializeCheckSize();
        }, plan, colors[0]);
    }

    /**
     * Reuses the add launcher, keyed by note id; the editor's result code 11 redraws the list.
     */
    public void editFlashCard(Note origNote) {

        Intent editIntent = new Intent(this, ActivityAddFlashcard.class);
        editIntent.putExtra("note", origNote.getSelf_ID());

        addFlashCardRequest.launch(editIntent);
    }

    /**
     * Launches through startTestActivity so that a RESULT_OK result redraws the progress.
     */
    public void startTestActivityForResult(Intent intent) {

        startTestActivity.launch(intent);
    }

    @Override
    public void onBackPressed() {
        // While the tutorial is open, back only closes it, through the same handler as its close
        // icon.
        if (tutorial != null && tutorial.isShowing())
            tutorial.getCloseOnclick().onClick(findViewById(R.id.iv_close));

        else if (PlanService.planService != null) {
            // Finishing is only requested here, so stopService can still update the views before
            // the activity is destroyed; leaving ends the running service and says so in a toast.
            super.onBackPressed();
            stopService();
            Toast.makeText(this, getString(R.string.chornometr_paused), 0, 4).show();
        } else
            super.onBackPressed();
    }

    /**
     * Palette loaded in onCreate; null until then.
     */
    public int[] getColors() {
        return colors;
    }

    public void startTutorial(View view) {
        tutorial.setTutorialMode(findViewById(R.id.cl_activity_planDetails), true);
    }

    /**
     * Opens today's cards for this course; a RESULT_OK result recomputes the badge.
     */
    public void seeTodayCards(View view) {
        Intent seeTodayCards = new Intent(this, SeeTodayCardsActivity.class)
                .putExtra("course", plan.getCourse().getSelf_ID());

        startSeeTodayCards.launch(seeTodayCards);
    }
}

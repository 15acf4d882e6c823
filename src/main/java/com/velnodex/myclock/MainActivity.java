/*
 * Runs the app's home screen. On first launch it seeds the database, grants a starting coin
 * balance and opens an intro screen; on later launches it loads stored data, builds the views,
 * shows the feed and starts consent and ad setup. One shared currentDate, always set through
 * changeCurrentDate, feeds the plan overview, the spiral clock, the date strip and the title.
 * isPlanningMethodWeekly decides whether resetPlans and date changes go to planOverViews (daily)
 * or weeklyPlanView (weekly). Child screens are opened with request codes, and onActivityResult
 * maps each request and result code to the parts of the screen to rebuild, while the buildTutorial
 * path fills the same views with fixed sample data instead.
 */
package com.velnodex.myclock;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.transition.TransitionManager;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.addisonelliott.segmentedbutton.SegmentedButtonGroup;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.ump.ConsentDebugSettings;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;
import com.google.gson.Gson;
import com.sasank.roundedhorizontalprogress.RoundedHorizontalProgressBar;
import com.velnodex.myclock.Database.Coin;
import com.velnodex.myclock.Database.Course;
import com.velnodex.myclock.Database.DailyInformation;
import com.velnodex.myclock.Database.DailyInformationHandler;
import com.velnodex.myclock.Database.DatabaseAdapter;
import com.velnodex.myclock.Database.GetDay;
import com.velnodex.myclock.Database.Plan;
import com.velnodex.myclock.Database.Setting;
import com.velnodex.myclock.Database.SharedPrefManager;
import com.velnodex.myclock.Dialogs.ChooseCourseDialog;
import com.velnodex.myclock.Dialogs.FeedDialog;
import com.velnodex.myclock.Dialogs.GoldenDialog;
import com.velnodex.myclock.Dialogs.IncreaseCoinDialog;
import com.velnodex.myclock.Dialogs.MyDialog;
import com.velnodex.myclock.Dialogs.PersianEnglishDatePickerDialog;
import com.velnodex.myclock.Dialogs.QuestionDialog;
import com.velnodex.myclock.Dialogs.Toast;
import com.velnodex.myclock.Dialogs.UpdateFeedDialog;
import com.velnodex.myclock.Exceptions.DatabaseException;
import com.velnodex.myclock.Planning.DatesAdapterDaily;
import com.velnodex.myclock.Planning.DatesAdapterWeekly;
import com.velnodex.myclock.ServicesAndReceivers.PlanService;
import com.velnodex.myclock.Utils.MainNavigation;
import com.velnodex.myclock.Utils.PersianEnglishCalender;
import com.velnodex.myclock.Utils.Utils;
import com.velnodex.myclock.Views.LitnerPreViewInHome;
import com.velnodex.myclock.Views.SpiralClock;
import com.velnodex.myclock.Views.WeeklyLineChart;
import com.velnodex.myclock.Views.WeeklyPlanView;
import com.velnodex.myclock.controller.FeedController;
import com.velnodex.myclock.litner.LitnerBoxActivity;
import com.velnodex.myclock.litner.LitnerBox_Back;
import com.velnodex.myclock.litner.SeeTodayCardsActivity;
import com.velnodex.myclock.planOverViewAndDetails.PlanOverViews;

import ir.hamsaa.persiandatepicker.Listener;
import ir.hamsaa.persiandatepicker.util.PersianCalendar;

import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Every view field below is filled by findViews or addSelectPlanningMethodSwitch, so nothing that
 * touches them may run before setActivityViews.
 */
public class MainActivity extends BaseActivity {
	/**
	 * Horizontal date strip; setDateAdapterForRecycler swaps its adapter whenever the date or the
	 * planning mode changes.
	 */
	RecyclerView datePickerRecyclerView;
	// stuff that use inter activity
	public static DatabaseAdapter databaseAdapter;
	/**
	 * Static and assigned in findViews; drawStartPlanTimeToClock and drawFakeClock reset it and
	 * paint plan arcs onto it.
	 */
	public static SpiralClock spiralClock;
	/**
	 * Action set on the relaunch intent when the course buttons cannot be read from the database
	 * in loadActivityData.
	 */
	public static final String ACTION_EXCEPTION = "exception";
	/**
	 * Static, so it outlives a single activity; loadActivityData and onResume rebind it to the
	 * current activity with a freshly inflated layout instead of building a new one.
	 */
	public static IncreaseCoinDialog increaseCoinDialog;
	/**
	 * Selected day. changeCurrentDate always stores a copy moved to 02:00:00 of that day.
	 */
	public PersianEnglishCalender currentDate;
	public PlanOverViews planOverViews;
	/**
	 * True while the main tutorial is pending or running; the intro animation's end, onBackPressed
	 * and buildNormalMode read or reset it.
	 */
	public boolean inTutorial;
	/**
	 * Request codes passed to startActivityForResult; onActivityResult branches on them to decide
	 * what to refresh.
	 */
	public static final int ADD_FLASHCARD_REQUEST = 1;
	public static final int OPEN_LITNER_ACTIVITY_REQUEST = 2;
	public static final int OPEN_SEE_TODAY_CARD_REQUEST = 3;
	public static final int OPEN_SETTING_REQUEST = 4;
	public static final int ADD_PLAN_REQUEST = 5;
	public static final int PLAN_DETAIL_REQUEST = 7;
	public static final int LOGIN_REGISTER_REQUEST = 8;


	// important variables
	private String goal;
	/**
	 * Whole minutes from now until the stored goal time; integer division drops any partial minute
	 * and a past goal gives a negative value.
	 */
	private long timeUntilGoalInMinute;
	/**
	 * Smaller of the screen height and width in pixels, set in setActivityViews; the Litner
	 * preview cards are sized from it.
	 */
	private float unit;
	/**
	 * Whether the plan card is expanded; createPlanOverView resets it to false because each new
	 * PlanOverViews starts closed.
	 */
	private boolean isOpen;
	/**
	 * Set by setGoal and by a successful goal dialog; buildNormalMode passes it to
	 * setDotsInClockView to show or hide the page dots.
	 */
	private boolean haveGoal;

	/**
	 * Built with this during field initialisation, before onCreate runs; updateCoinTV reads its
	 * state.
	 */
	private final Coin coin = new Coin(this);
	/**
	 * Same value as LOGIN_REGISTER_REQUEST, so when the intro returns, onActivityResult runs
	 * setActivityViews and loadActivityData; that is the step that builds the screen after a first
	 * launch.
	 */
	private static final int REQUEST_INTRO = 8;


	// view
	private LinearLayout chartView;
	private ImageView ivDate;
	/**
	 * Pager under the clock that shows the goal text; setViewPagerInClock replaces its adapter
	 * each time the goal changes.
	 */
	private ViewPager2 clockViewPager;
	private CardView cardViewPlanes;
	TextView tvRemainedTime;
	RoundedHorizontalProgressBar pbTotalDuration;
	ImageView ivISAllDone;
	MainNavigation mainNavigation;
	/**
	 * Keys read and written here are goal, timeGoal, startPlanTime and studyingPlanId.
	 */
	SharedPrefManager sharedPrefManager = new SharedPrefManager(this);
	/**
	 * Built once in loadActivityData and shared by chooseDate and the goal dialog; each use
	 * replaces its listener, so only the latest caller receives the picked date.
	 */
	private PersianEnglishDatePickerDialog persianDatePickerDialog;
	SegmentedButtonGroup segmentedButtonGroup;
	WeeklyPlanView weeklyPlanView;
	Tutorial tutorial;
	private String planTittle;
	/**
	 * false means daily mode. The segmented group uses position 1 for daily and position 0 for
	 * weekly.
	 */
	boolean isPlanningMethodWeekly = false;
	ChooseCourseDialog chooseCourseDialog;
	private ConsentInformation consentInformation;
	private final Setting setting = new Setting(this);
	/**
	 * Both the consent callback and the direct check in adsMessage may call initializeAds; this
	 * flag lets only the first call through.
	 */
	AtomicBoolean isMobileAdsInitializeCalled = new AtomicBoolean(false);
	/**
	 * Kept so the listener of the previous daily adapter can be removed before a new adapter is
	 * installed; otherwise old adapters would still get scroll events.
	 */
	private ViewTreeObserver.OnScrollChangedListener monthScrollListener;

	/**
	 * Chooses between first-launch setup and normal startup. On first launch no views are built
	 * here; that happens when the intro returns through onActivityResult.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set after super.onCreate but before setContentView, so the inflated layout picks up
		// MainTheme.
		setTheme(R.style.MainTheme);
		setContentView(R.layout.activity_main);

		// Created before isFirstTime is asked, because that answer comes from the adapter itself.
		databaseAdapter = new DatabaseAdapter(this);
		if (databaseAdapter.isFirstTime()) {
			//start database
			databaseAdapter.setStartDate();

			// add 50 coin to user
			Coin coin = new Coin(this);
			// Starting balance of 50 coins for a new install.
			coin.setCoin(50);
			LitnerBox_Back.readAndShiftBoxes(MainActivity.this);

			// Default settings are stored with all three flags true before the intro starts.
			setting.save(true, true, true);
			startActivityForResult(new Intent(this, IntroActivity2.class), REQUEST_INTRO);
		} else  {
			// Loaded before any of the view and data setup below runs.
			databaseAdapter.load();
			setActivityViews();
			loadActivityData();
			// Runs after loadActivityData, so the feed dialogs open over a fully built screen.
			searchIntentForFeed();
			UpdateFeedDialog updateFeedDialog = new UpdateFeedDialog(this);
			updateFeedDialog.show();
			GoldenDialog.Companion.fetchSharpenerData(this);
			// Called last, because initializeAds calls increaseCoinDialog.startLoading and that
			// dialog is only created in loadActivityData.
			adsMessage();
		}
	}

	/**
	 * Asks the consent library for fresh consent status; on success it loads and shows the form if
	 * one is required, and once the form finishes, with or without error, it starts ads if
	 * canRequestAds allows. The direct check at the end uses consent kept from an earlier session,
	 * so ads can start without waiting for the network round trip.
	 */
	private void adsMessage() {
		// Debug settings force the EEA geography, and the consent library applies them only on the
		// device whose hashed id is listed.
		ConsentDebugSettings debugSettings = new ConsentDebugSettings.Builder(this)
				.addTestDeviceHashedId("F00CD2DB73B492FFFF408323850C138D").setDebugGeography(ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_EEA).build();

		ConsentRequestParameters params = new ConsentRequestParameters.Builder()
				.setConsentDebugSettings(debugSettings).setTagForUnderAgeOfConsent(false).build();

		consentInformation = UserMessagingPlatform.getConsentInformation(this);
		consentInformation.requestConsentInfoUpdate(this, params, () -> UserMessagingPlatform.loadAndShowConsentFormIfRequired(MainActivity.this, loadAndShowError -> {
			// The error is only logged; the flow still falls through to the canRequestAds check,
			// which can pass on consent stored earlier.
			if (loadAndShowError != null) {
				// Consent gathering failed.
				Log.w("Adverting", String.format("%s: %s", loadAndShowError.getErrorCode(), loadAndShowError.getMessage()));

			}

			// Consent has been gathered.
			if (consentInformation.canRequestAds()) {
				initializeAds();
			}
		}), requestConsentError -> Log.w("Adverting", String.format("%s: %s", requestConsentError.getErrorCode(), requestConsentError.getMessage())));

		// Can succeed before the update request above completes; the guard in initializeAds stops
		// a second init when the callback fires later.
		if (consentInformation.canRequestAds()) {
			initializeAds();
		}
	}

	/**
	 * Sets up the ads SDK once per activity instance and then tells the coin dialog to start
	 * loading its ad.
	 */
	private void initializeAds() {
		// getAndSet returns the previous value, so only the first caller sees false and continues;
		// every later call returns at once.
		if (isMobileAdsInitializeCalled.getAndSet(true)) {
			return;
		}

		// Initialize the Google Mobile Ads SDK.
		List<String> testDeviceIds = Collections.singletonList("F00CD2DB73B492FFFF408323850C138D");
		// The request configuration is set before initialize, so the listed device is treated as a
		// test device from the first request.
		MobileAds.setRequestConfiguration(new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build());
		MobileAds.initialize(MainActivity.this, initializationStatus -> Log.d("Adverting", " initialize " + initializationStatus.getAdapterStatusMap()));
		// Relies on increaseCoinDialog already existing, which the order of steps in onCreate
		// guarantees.
		increaseCoinDialog.startLoading();
	}

	/**
	 * When the launching intent carries a feed as JSON, it is parsed with Gson and shown directly,
	 * and the return skips the controller's own lookup; with no such extra, FeedController decides
	 * what to show.
	 */
	private void searchIntentForFeed() {
		String feed = getIntent().getStringExtra(FeedController.Companion.getFEED());
		if (feed != null) {
			FeedDialog feedDialog = new FeedDialog(this);
			GetFeedAfterDateQuery.GetFeedsAfterDate getFeedsAfterDate =
					new Gson().fromJson(feed, GetFeedAfterDateQuery.GetFeedsAfterDate.class);
			feedDialog.buildAndShow(getFeedsAfterDate);
			return;
		}
		new FeedController(this).showFeed();
	}

	private void setActivityViews() {
		Window window = getWindow();
		// setStatusBarColor only takes effect when the window draws the system bar backgrounds, so
		// this flag must be set first.
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

		// finally change the color
		window.setStatusBarColor(ContextCompat.getColor(this, R.color.notificationColor));
		// Must run first; startIntroAnimation and the mode switch below use the view fields it
		// fills.
		findViews();
		// For a 1080 × 2340 pixel screen the unit is 1080.
		unit = Math.min(getScreenHeight(), getScreenWidth());
		startIntroAnimation();
		addSelectPlanningMethodSwitch();
		showOrHideWeeklyChart();
	}

	/**
	 * Builds the dialogs, moves currentDate to today and then either warns about a wrong device
	 * date or builds the rest of the screen. The ad intent check at the end runs on both paths.
	 */
	private void loadActivityData() {
		// Reuses the static dialog if an earlier activity created it, rebinding it to this
		// activity and a new layout.
		if (increaseCoinDialog != null) {
			increaseCoinDialog.setActivityContext(this, (ViewGroup) getLayoutInflater().inflate(R.layout.increase_coin_dialog, null));
		} else {
			increaseCoinDialog = new IncreaseCoinDialog(this, (ViewGroup) getLayoutInflater().inflate(R.layout.increase_coin_dialog, null));
		}

		// The picker allows years up to the install start year plus three, and starts on today.
		persianDatePickerDialog = new PersianEnglishDatePickerDialog(this).setPositiveButtonString(getString(R.string.confirm))
				.setNegativeButton(getString(R.string.back))
				.setTodayButton(getString(R.string.today))
				.setTodayButtonVisible(true)
				.setMaxYear(GetDay.getStartDate().getPersianYear() + 3)
				.setInitDate(new PersianCalendar())
				.setActionTextColor(Color.GRAY)
				.setShowInBottomSheet(true)
				.setTitleType(2)
				.setTitleColor(getResources().getColor(R.color.backTittle))
				.setTypeFace(ResourcesCompat.getFont(this, R.font.vazir))
				.setPickerBackgroundColor(getResources().getColor(R.color.BG_Clock))
				.setActionTextColor(getResources().getColor(R.color.backTittle));

		// Needs persianDatePickerDialog to exist, because changeCurrentDate calls setInitDate on
		// it.
		changeCurrentDate(new PersianCalendar());
		// A negative day number means today is before the stored start date, so nothing is built
		// until the user corrects the clock.
		if (GetDay.getDay(currentDate) < 0) {
			warnForWrongDate();
		} else {
			LitnerBox_Back.readAndShiftBoxes(this);
			Tutorial.setFakeViewIfInTutorial(this, "main");
			// createPlanOverView
			createPlanOverView();

			// Navigation items map to the same methods the screen's own buttons use; View
			// parameters are passed as null.
			mainNavigation = new MainNavigation(this, (id) -> {
				if (id == R.id.nav_add_plan) {
					Intent intent = new Intent(this, AddPlanActivity.class);
					startAddPlanActivityForResult(intent);
				} else if (id == R.id.nav_add_flashcard) {
					startAddingFlashCard();
				} else if (id == R.id.nav_open_lietner_box) {
					openLitnerBox(null);
				} else if (id == R.id.nav_seeTodayCards) {
					openSeeTodayCard();
				} else if (id == R.id.nav_chart) {
					openStatistics(null);
				} else if (id == R.id.nav_setting) {
					openSetting(null);
				} else if (id == R.id.nav_help) {
					startTutorial(null);
				}
			});

			// Runs after the overview is built, so a plan still being studied reopens its details
			// screen on top of the home screen.
			startPlanDetailsIfRunning();

			setCardViewPlanesListener();
			setDateAdapterForRecycler(currentDate);
			TextView tvPlan = findViewById(R.id.btn_add);
			// The new plan screen gets the selected day in milliseconds, so a plan added while
			// viewing another day targets that day.
			tvPlan.setOnClickListener(v -> {
				Intent intent = new Intent(this, AddPlanActivity.class).putExtra("timeMls", currentDate.getTimeInMillis());
				startAddPlanActivityForResult(intent);
			});

			chooseCourseDialog = new ChooseCourseDialog(null, this, (LinearLayout) getLayoutInflater()
					.inflate(R.layout.choose_course_dialog, null), R.layout.choose_course_dialog, false);
			// If the courses cannot be read, the activity relaunches itself with ACTION_EXCEPTION
			// and finishes; the return skips the coin, tutorial and ad steps below.
			try {
				chooseCourseDialog.setCoursesButtons();
			} catch (DatabaseException e) {
				Log.e("DatabaseException", "onCreate: ", e);
				startActivity(new Intent(this, MainActivity.class).setAction(ACTION_EXCEPTION));
				finish();
				return;
			}

			updateCoinTV();

			// A tutorial not yet shown leaves inTutorial true and skips buildNormalMode; the intro
			// animation's end handler then starts the tutorial.
			boolean isFirstTimeTutorial = !new Tutorial(this, "main").hasAlreadyShown();

			if (isFirstTimeTutorial) {
				inTutorial = true;
			} else {
				buildNormalMode();
				inTutorial = false;
			}
		}
		showAds();
	}

	/**
	 * Plays the coin dialog's ad only when the launching intent's action is show_ad.
	 */
	private void showAds() {
		Intent intent = getIntent();
		if (intent != null && Objects.equals(intent.getAction(), "show_ad")) {
			if (increaseCoinDialog != null) {
				increaseCoinDialog.showAd();
			}
		}
	}

	/**
	 * Forwards to the base class without changes.
	 */
	@Override
	public void startActivityForResult(Intent intent, int requestCode) {
		super.startActivityForResult(intent, requestCode);
	}

	/**
	 * When a PlanService instance is live, its plan is reopened for currentDate; otherwise a saved
	 * startPlanTime other than the -1 sentinel reopens the stored plan id. The stored time is in
	 * seconds, so 3600 becomes 3,600,000 ms for the date extra, and the raw value is also passed
	 * on.
	 */
	private void startPlanDetailsIfRunning() {
		PlanService planService = PlanService.planService;
		if (planService != null) {
			startActivityForResult(new Intent(this, PlanDetailsActivity.class).putExtra("planID", planService.getPlan().getSelf_ID())
					.putExtra("date", currentDate.getTimeInMillis()), PLAN_DETAIL_REQUEST);
		} else {
			long startPlanTime = sharedPrefManager.getLong("startPlanTime", -1);
			if (startPlanTime != -1) {
				String studyingPlanId = sharedPrefManager.getString("studyingPlanId");
				startActivityForResult(new Intent(this, PlanDetailsActivity.class).putExtra("planID", studyingPlanId)
						.putExtra("date", startPlanTime * 1000)
						.putExtra("startPlanTime", startPlanTime), PLAN_DETAIL_REQUEST);
			}
		}
	}

	/**
	 * Installs a weekly adapter (15, with the date icon) or a daily adapter (100, with the month
	 * title) that shares one layout manager with the recycler. The previous month scroll listener
	 * is always removed first, so at most one is attached.
	 */
	private void setDateAdapterForRecycler(PersianEnglishCalender persianEnglishCalender) {
		View monthTitleTextView = findViewById(R.id.tv_month_rv);
		LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
		if (monthScrollListener != null) {
			datePickerRecyclerView.getViewTreeObserver().removeOnScrollChangedListener(monthScrollListener);
			monthScrollListener = null;
		}

		if (isPlanningMethodWeekly) {
			datePickerRecyclerView.setAdapter(new DatesAdapterWeekly(this, persianEnglishCalender, 15, ivDate, layoutManager));
		} else {
			DatesAdapterDaily adapter = new DatesAdapterDaily(this, persianEnglishCalender, 100, monthTitleTextView, layoutManager);
			// A method reference bound to this adapter; stored so the next call can remove exactly
			// this listener.
			monthScrollListener = adapter::refreshMonthText;
			datePickerRecyclerView.getViewTreeObserver().addOnScrollChangedListener(monthScrollListener);
			datePickerRecyclerView.setAdapter(adapter);
		}

		datePickerRecyclerView.setLayoutManager(layoutManager);
	}

	/**
	 * Builds the daily/weekly switch and starts it on position 1 (daily) without animation,
	 * matching isPlanningMethodWeekly being false.
	 */
	private void addSelectPlanningMethodSwitch() {
		segmentedButtonGroup = findViewById(R.id.segment_group_daily_weekly);
		weeklyPlanView = new WeeklyPlanView(this, new PersianCalendar());
		segmentedButtonGroup.setPosition(1, false);

		segmentedButtonGroup.setOnPositionChangedListener(position -> {

			// Weekly mode hides the add button, the totals, the no-plan message and the month
			// title, then loads the week that holds currentDate.
			if (position == 0) {
				isPlanningMethodWeekly = true;
				findViewById(R.id.btn_add).setVisibility(View.GONE);
				invisibleTotalProgressBar();
				findViewById(R.id.noPlanErr).setVisibility(View.GONE);
				findViewById(R.id.tv_month_rv).setVisibility(View.GONE);
				changeWeeklyPlans(currentDate);
			} else {
				isPlanningMethodWeekly = false;
				findViewById(R.id.btn_add).setVisibility(View.VISIBLE);
				findViewById(R.id.tv_month_rv).setVisibility(View.VISIBLE);
				// Daily mode clears the weekly views and builds a new plan overview, which also
				// resets isOpen.
				weeklyPlanView.removeAllViewsOfContainer();
				createPlanOverView();
				// The totals come back only when the daily container has plan views; otherwise the
				// no-plan message is shown.
				if (((ViewGroup) findViewById(R.id.todayPlanesContainer)).getChildCount() > 0) {
					pbTotalDuration.setVisibility(View.VISIBLE);
					ivISAllDone.setVisibility(View.VISIBLE);
					tvRemainedTime.setVisibility(View.VISIBLE);
				} else {
					findViewById(R.id.noPlanErr).setVisibility(View.VISIBLE);
				}

				changePlanesWithDate(currentDate);
			}
			// Runs in both branches because the adapter type depends on the mode just chosen.
			setDateAdapterForRecycler(currentDate);
		});
	}

	/**
	 * With no stored goal, the clock pager shows the tap-for-goal prompt with 0 minutes and type
	 * 1; otherwise it shows the goal with minutes left and type 2. A goal stored 90 minutes ahead
	 * gives 5,400,000 ms / 1000 / 60 = 90.
	 */
	private void setGoal() {
		goal = sharedPrefManager.getString("goal");
		if (goal == null) {
			haveGoal = false;
			setGoalDetails(getString(R.string.tap_for_goal), 0, 1);
		} else {
			haveGoal = true;
			timeUntilGoalInMinute = (sharedPrefManager.getLong("timeGoal") - System.currentTimeMillis()) / 1000 / 60;
			setGoalDetails(goal, timeUntilGoalInMinute, 2);
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Marks the dialog as stopped and cancels any pending play-on-resume, so no ad starts
		// while the activity is hidden.
		if (increaseCoinDialog != null) {
			increaseCoinDialog.playWhenActivityResume = false;
			increaseCoinDialog.activityOnStop = true;
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.more_options, menu);
		return true;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Checked before and apart from the result code, because the intro (same request code)
		// must build the screen whatever it returns.
		if (requestCode == LOGIN_REGISTER_REQUEST) {
			setActivityViews();
			loadActivityData();
		}

		if (resultCode == 1) {
			restartTheApp();
		} else if (resultCode == Activity.RESULT_OK) {// ok
			if (requestCode == ADD_PLAN_REQUEST) {
				resetPlans();
				updateCoinTV();
				updateWeeklyChart();
				drawStartPlanTimeToClock(currentDate);
			} else if (requestCode == PLAN_DETAIL_REQUEST) {
				buildOverViewForLitner();
				resetPlans();
				drawStartPlanTimeToClock(currentDate);
				updateWeeklyChart();
				updateCoinTV();
			} else if (requestCode == OPEN_SETTING_REQUEST) {
				showOrHideWeeklyChart();
				resetPlans();
				buildOverViewForLitner();
				updateWeeklyChart();
				drawStartPlanTimeToClock(currentDate);
			} else if (requestCode == OPEN_SEE_TODAY_CARD_REQUEST || requestCode == OPEN_LITNER_ACTIVITY_REQUEST) {
				buildOverViewForLitner();
			}
		} else if (resultCode == 10 || resultCode == 11) {
			buildOverViewForLitner();
		} else if (resultCode == 2) {
			// Re-applying the same date reloads plans and title through the normal date-change
			// path.
			changeCurrentDateAndUpdatePlans(currentDate);
			buildOverViewForLitner();
			updateWeeklyChart();
		}
	}

	/**
	 * Weekly mode redraws the week and hides the daily totals; daily mode rebuilds the overview
	 * for currentDate and recomputes the totals.
	 */
	public void resetPlans() {
		if (isPlanningMethodWeekly) {
			weeklyPlanView.createAndShow();
			invisibleTotalProgressBar();
		} else {
			planOverViews.reset(currentDate);
			resetTotalPassedTime();
		}
	}

	private void invisibleTotalProgressBar() {
		pbTotalDuration.setVisibility(View.GONE);
		ivISAllDone.setVisibility(View.GONE);
		tvRemainedTime.setVisibility(View.GONE);
	}

	/**
	 * Fills the daily overview and totals from the given sample plans. In weekly mode the
	 * segmented group is clicked in code first. Durations 3600 and 1800 with 5400 passed give a
	 * full bar and a blue done mark; any shortfall tints it light gray.
	 */
	public void fakeOverView(List<Plan> plans) {
		if (isPlanningMethodWeekly)
			((SegmentedButtonGroup) findViewById(R.id.segment_group_daily_weekly)).callOnClick();
		planOverViews.fakeMode(plans);
		long totalSum = 0;
		long passedSum = 0;
		for (Plan plan : plans) {
			totalSum += plan.getDuration();
			passedSum += plan.getPassedTime();
		}

		RoundedHorizontalProgressBar pb = findViewById(R.id.pb_total_duration);
		TextView tvTotalPassedDuration = findViewById(R.id.tv_remained_time);
		ImageView allPlansIsOver = findViewById(R.id.iv_is_all_done);

		// set total duration progress
		pb.setVisibility(View.VISIBLE);
		tvTotalPassedDuration.setVisibility(View.VISIBLE);
		allPlansIsOver.setVisibility(View.VISIBLE);
		pb.setMax((int) totalSum);
		pb.setProgress((int) passedSum);
		tvTotalPassedDuration.setText(Utils.convertTimeInSecondToHHMM(passedSum));

		allPlansIsOver.setColorFilter(getResources().getColor(totalSum == passedSum ? R.color.blue_main : R.color.veryLightGray));
	}

	/**
	 * Reads the selected day's total and passed seconds. A zero total hides the three views with
	 * INVISIBLE, which keeps their space, unlike the GONE used by invisibleTotalProgressBar.
	 */
	public void resetTotalPassedTime() {
		DailyInformationHandler.TotalTimeAndTestCounts totalDurationAndPassedDuration =
				DailyInformationHandler.getTotalTimeOfDay(currentDate);
		long totalSum = totalDurationAndPassedDuration.getTotal();
		long passedSum = totalDurationAndPassedDuration.getPassed();

		// there is no any plan in current date
		if (totalSum == 0) {
			pbTotalDuration.setVisibility(View.INVISIBLE);
			tvRemainedTime.setVisibility(View.INVISIBLE);
			ivISAllDone.setVisibility(View.INVISIBLE);
		} else {
			pbTotalDuration.setVisibility(View.VISIBLE);
			tvRemainedTime.setVisibility(View.VISIBLE);
			ivISAllDone.setVisibility(View.VISIBLE);

			// set total duration progress
			pbTotalDuration.setMax((int) totalSum);
			pbTotalDuration.setProgress((int) passedSum);
			tvRemainedTime.setText(Utils.convertTimeInSecondToHHMM(passedSum));

			// set color and visible for all plans is done line
			ivISAllDone.setColorFilter(getResources().getColor(totalSum == passedSum ? R.color.blue_main : R.color.veryLightGray));
		}
	}

	/**
	 * Compares the 7-day average with the 8-day average up to yesterday; -1 from the second means
	 * there is not enough data and the text is hidden. Averages of 3600 and 3000 give 600 seconds,
	 * shown green with + after the formatted time; a negative gap shows red with -, an equal one
	 * blue with no sign.
	 */
	public void updateWeeklyChart() {
		DailyInformationHandler.TotalTimeAndTestCounts totalTime8daysAgo = DailyInformationHandler.getTotalTimeOf8daysAgo();
		long weeklyAvg = totalTime8daysAgo.getAvgOf7DaysAgoOr_1();
		long misWeeklyAvg = totalTime8daysAgo.getAvgOf8DaysUntilYesterdayOr_1();

		TextView tvProgressDetail = findViewById(R.id.tv_progress_details);
		if (misWeeklyAvg != -1) {
			tvProgressDetail.setVisibility(View.VISIBLE);
			int color;
			String sign;
			long differenceOfWeeklyAvg = weeklyAvg - misWeeklyAvg;
			if (differenceOfWeeklyAvg > 0) {
				color = getResources().getColor(R.color.green);
				sign = "+";
			} else if (differenceOfWeeklyAvg < 0) {
				color = getResources().getColor(R.color.red);
				sign = "-";
			} else {
				color = getResources().getColor(R.color.blue_main);
				sign = "";
			}

			String text = getString(R.string.avg) + ": " + Utils.convertTimeInSecondToHHMM(Math.abs(differenceOfWeeklyAvg)) + sign;
			tvProgressDetail.setText(text);
			tvProgressDetail.setTextColor(color);
		} else {
			tvProgressDetail.setVisibility(View.GONE);
		}
		// The chart is rebuilt even when the text is hidden.
		addWeeklyChartView(false);
	}

	/**
	 * Tutorial version with fixed green text and a sample chart.
	 */
	public void addFakeWeeklyChart() {
		int color = getResources().getColor(R.color.green);
		TextView tvProgressDetail = findViewById(R.id.tv_progress_details);
		String text = getString(R.string.avg) + ": 00:20+";
		tvProgressDetail.setText(text);
		tvProgressDetail.setTextColor(color);
		tvProgressDetail.setVisibility(View.VISIBLE);

		addWeeklyChartView(true);
	}


	/**
	 * Rebinds the dialog to this activity and lets it auto-show. A pending ad plays only when both
	 * playWhenActivityResume and showWhenReady are set, and the flag is then cleared, so a stored
	 * request plays at most once.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		if (increaseCoinDialog != null) {
			increaseCoinDialog.setActivityContext(this, (ViewGroup) getLayoutInflater().inflate(R.layout.increase_coin_dialog, null));
			increaseCoinDialog.autoShowDialog();
			increaseCoinDialog.activityOnStop = false;
			if (increaseCoinDialog.playWhenActivityResume && increaseCoinDialog.showWhenReady) {
				increaseCoinDialog.showAd();
			}
			increaseCoinDialog.playWhenActivityResume = false;

			increaseCoinDialog.resumeTimerIfModeIsWaiting();
		}
	}

	/**
	 * Shows or hides the progress title and card together from the weekly progress setting.
	 */
	private void showOrHideWeeklyChart() {
		boolean isShowWeeklyProgress = setting.isShowWeeklyProgress();
		int visibility = isShowWeeklyProgress ? View.VISIBLE : View.GONE;
		findViewById(R.id.tv_progress).setVisibility(visibility);
		findViewById(R.id.crd_progress).setVisibility(visibility);
	}

	/**
	 * Clears chartView first so repeated calls replace the chart instead of stacking; the chart is
	 * screen width minus 70 dp wide.
	 */
	public void addWeeklyChartView(boolean isFake) {
		chartView.removeAllViews();
		WeeklyLineChart weeklyLineChart = new WeeklyLineChart(this, getScreenWidth() - Utils.dp2px(this, 70));
		chartView.addView(weeklyLineChart.getWrappedView(isFake));
	}

	/**
	 * The dialog cannot be cancelled, and its only option finishes and relaunches the activity,
	 * which checks the date again in loadActivityData.
	 */
	private void warnForWrongDate() {
		QuestionDialog dialog = new QuestionDialog(this).setOnOptionSelectListener((which, dialogInterface, isUserAction) -> {
			finish();
			startActivity(new Intent(this, MainActivity.class));
		})
				.setQuestion(getString(R.string.dateIsNotCorrect) + getString(R.string.dateMustBeCorrect) + " " + getString(R.string.afterFixClickFixed))
				.setOption(getString(R.string.fixed), 0)
				.build();

		dialog.getDialog().setCancelable(false);
		dialog.show();
	}

	private void setGoalDetails(String goalName, long untilTime, int callFor) {
		setViewPagerInClock(goalName, untilTime, callFor);
	}

	/**
	 * Collects a goal name, date and time. The date lives in a one-element array because the
	 * lambdas can only capture effectively final locals; the picker listener writes it and the OK
	 * handler reads it.
	 */
	public void openDialogForGoalDetails(View v) {
		ConstraintLayout dialogView = (ConstraintLayout) getLayoutInflater().inflate(R.layout.dialog_goal_details, null);
		Dialog dialog = MyDialog.getAlertDialog(this, dialogView);
		dialog.show();
		final Button btnGoalDate = dialogView.findViewById(R.id.btn_goal_date);
		final PersianCalendar[] persianCalendars = new PersianCalendar[1];

		// Replaces the shared picker's listener each time the button is tapped, overriding any
		// listener left by chooseDate.
		btnGoalDate.setOnClickListener(v1 -> persianDatePickerDialog.setListener(new Listener() {
			@Override
			public void onDateSelected(PersianCalendar persianCalendar) {
				btnGoalDate.setText(" " + getString(R.string.until) + " " + persianCalendar.getPersianShortDate());
				persianCalendars[0] = persianCalendar;
			}

			@Override
			public void onDismissed() {
			}
		}).show());

		TimePicker timePicker = dialogView.findViewById(R.id.tp_goal_time);
		timePicker.setIs24HourView(true);
		dialogView.findViewById(R.id.btn_goal_ok).setOnClickListener(v1 -> {
			if (persianCalendars[0] == null) {
				Toast.makeText(this, getString(R.string.dont_set_goal_time), 0, 2).show();
				return;
			}
			// getHour and getMinute exist from API 23; older versions use getCurrentHour and
			// getCurrentMinute.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				// Puts the picked hour and minute on the picked day; the calendar's seconds are
				// not changed.
				persianCalendars[0].set(persianCalendars[0].get(Calendar.YEAR), persianCalendars[0].get(Calendar.MONTH),
						persianCalendars[0].get(Calendar.DAY_OF_MONTH),
						timePicker.getHour(), timePicker.getMinute());
			} else {
				persianCalendars[0].set(persianCalendars[0].get(Calendar.YEAR), persianCalendars[0].get(Calendar.MONTH),
						persianCalendars[0].get(Calendar.DAY_OF_MONTH),
						timePicker.getCurrentHour(), timePicker.getCurrentMinute());
			}
			TextInputEditText etGoal = dialogView.findViewById(R.id.et_goal);
			goal = etGoal.getText().toString();
			// A goal two days ahead gives 2 × 24 × 60 = 2880 minutes; zero or less counts as
			// already passed.
			timeUntilGoalInMinute = (persianCalendars[0].getTimeInMillis() - System.currentTimeMillis()) / 1000 / 60;
			// An empty name is reported before a past time. On either error the dialog stays open
			// and nothing is saved.
			if (goal.equals("") || timeUntilGoalInMinute <= 0) {
				if (goal.equals("")) {
					Toast.makeText(this, getString(R.string.dontChooseGoal), 0, 2).show();
				} else
					Toast.makeText(this, getString(R.string.passedGoal), 0, 2).show();
			} else {
				haveGoal = true;
				setDotsInClockView(true);
				setGoalDetails(goal, timeUntilGoalInMinute, 2);
				// Saved only on success; setGoal reads these two keys on the next normal build.
				sharedPrefManager.putString("goal", goal);
				sharedPrefManager.putLong("timeGoal", persianCalendars[0].getTimeInMillis());
				dialog.dismiss();
			}
		});

	}

	private void findViews() {
		pbTotalDuration = findViewById(R.id.pb_total_duration);
		tvRemainedTime = findViewById(R.id.tv_remained_time);
		ivISAllDone = findViewById(R.id.iv_is_all_done);
		ivDate = findViewById(R.id.tv_date);
		LinearLayout tvLayout = findViewById(R.id.tvInClock);
		// The pager sits inside the tvInClock layout and is looked up from it.
		clockViewPager = tvLayout.findViewById(R.id.tv);
		cardViewPlanes = findViewById(R.id.crd_plans);
		chartView = findViewById(R.id.chartView);
		spiralClock = findViewById(R.id.spiralClock);
		datePickerRecyclerView = findViewById(R.id.date_picker_recycler_view);
	}

	/**
	 * Shows the two page dots when a goal exists and registers a page callback that highlights the
	 * first dot on page 0 and the second dot on any other page. Fresh drawables are loaded on
	 * every page change, and only the selected one is tinted.
	 */
	private void setDotsInClockView(boolean isGoalAdded) {
		LinearLayout dots = findViewById(R.id.dots);
		if (isGoalAdded) {
			dots.setVisibility(View.VISIBLE);
		} else {
			dots.setVisibility(View.GONE);
		}

		clockViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
			@Override
			public void onPageSelected(int position) {
				super.onPageSelected(position);
				Drawable selectedDots = ContextCompat.getDrawable(MainActivity.this, R.drawable.selected_dots);
				Drawable unselectedDots = ContextCompat.getDrawable(MainActivity.this, R.drawable.unselected_dots);
				setTint(selectedDots, R.color.blue_main);
				if (position == 0) {
					dots.getChildAt(0).setBackground(selectedDots);
					dots.getChildAt(1).setBackground(unselectedDots);
				} else {
					dots.getChildAt(0).setBackground(unselectedDots);
					dots.getChildAt(1).setBackground(selectedDots);
				}
			}
		});
	}

	public void changeClockTvPos(int position) {
		clockViewPager.setCurrentItem(position);
	}

	//animations
	private void startIntroAnimation() {
		final CardView progressView = findViewById(R.id.crd_progress);
		final CardView brainView = findViewById(R.id.crd_litner);
		Animation slideLeftToRightSlow = AnimationUtils.loadAnimation(this, R.anim.slide_left_to_right_slow);
		AnimationListener animationListener = new AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				Handler handler = new Handler();
				// Posting defers the inTutorial check until after onCreate returns, by which point
				// loadActivityData has set the flag, even when the end handler is called directly.
				handler.post(() -> {
					if (inTutorial)
						startTutorial(null);
				});
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}
		};
		if (setting.isAnimations()) {
			cardViewPlanes.startAnimation(slideLeftToRightSlow);
			progressView.startAnimation(slideLeftToRightSlow);
			brainView.startAnimation(slideLeftToRightSlow);
			// Attached after the animations start; the end callback still fires because it only
			// comes when the animation finishes.
			slideLeftToRightSlow.setAnimationListener(animationListener);
		} else {
			animationListener.onAnimationEnd(slideLeftToRightSlow);
		}

	}

	private void setViewPagerInClock(String goalName, long untilTime, int callFor) {
		Typeface typeface = ResourcesCompat.getFont(this, R.font.vazir);
		ClockViewpagerAdaptor clockViewpagerAdaptor = new ClockViewpagerAdaptor(this, goalName, untilTime, typeface, callFor);
		// Child 0 of a ViewPager2 is its inner RecyclerView; mode 2 is View.OVER_SCROLL_NEVER,
		// which removes the edge glow.
		clockViewPager.getChildAt(0).setOverScrollMode(2);
		clockViewPager.setAdapter(clockViewpagerAdaptor);
	}

	/**
	 * Replaces planOverViews with a new instance for currentDate, so earlier open or closed state
	 * is lost and isOpen is reset to match.
	 */
	public void createPlanOverView() {
		ImageView cancel = findViewById(R.id.close);
		TextView noOtherTest = findViewById(R.id.noPlanErr);
		planOverViews = new PlanOverViews(this, currentDate, cardViewPlanes, cancel, noOtherTest);
		isOpen = false;
	}

	private void setCardViewPlanesListener() {
		// The transition starts before the check, so even a tap that changes nothing animates.
		// Taps do nothing when the overview needs no more button; otherwise both isOpen and the
		// overview's own flag are flipped together.
		cardViewPlanes.setOnClickListener(v -> {
			TransitionManager.beginDelayedTransition(findViewById(R.id.scrollView));
			if (!planOverViews.isNeedMoreButton()) return;

			if (isOpen) {
				isOpen = false;
				planOverViews.setOpen(false);
				planOverViews.close();
			} else {
				isOpen = true;
				planOverViews.setOpen(true);
				planOverViews.open();
			}
		});
	}

	/**
	 * The View parameters are unused, so these can also be called with null, as the navigation
	 * callback does.
	 */
	public void openLitnerBox(View v) {
		startActivityForResult(new Intent(this, LitnerBoxActivity.class), OPEN_LITNER_ACTIVITY_REQUEST);
	}

	public void openStatistics(View v) {
		startActivity(new Intent(this, StatisticsActivity.class));
	}

	public void openSetting(View v) {
		Intent intent = new Intent(this, SettingActivity.class);
		startActivityForResult(intent, OPEN_SETTING_REQUEST);
	}

	//navigation
	@Override
	public void onBackPressed() {
		// Back first closes the navigation, then, during the tutorial, acts like a tap on its
		// close icon; a tutorial that is pending but has no Tutorial object yet swallows the
		// press. Only otherwise is the default back action used.
		if (mainNavigation.isOpen()) {
			closeNavigation(null);
		} else if (inTutorial) {
			if (tutorial != null)
				tutorial.getCloseOnclick().onClick(findViewById(R.id.iv_close));
		} else
			super.onBackPressed();
	}

	/**
	 * Needs startTutorial to have run, since tutorial is only assigned there.
	 */
	public void stopTutorial() {
		tutorial.stop();
	}

	public Tutorial getTutorial() {
		return tutorial;
	}
	//	close and open progress and brain

	public void setProgressAndLitnerVisibility(boolean isVisible) {
		if (!isVisible) {
			View[] views = new View[]{
					findViewById(R.id.tv_progress),
					findViewById(R.id.crd_progress),
					findViewById(R.id.tv_litner),
					findViewById(R.id.crd_litner)};
			Animation slide_right_exit = AnimationUtils.loadAnimation(this, R.anim.slide_right_exit);
			slide_right_exit.setAnimationListener(new AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					Handler handler = new Handler();
					handler.post(new Runnable() {
						@Override
						public void run() {
							for (View v : views) v.setVisibility(View.GONE);
							TransitionManager.beginDelayedTransition(findViewById(R.id.crd_main));
						}
					});
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}
			});
			for (View v : views) v.startAnimation(slide_right_exit);
		} else {
			boolean isShowWeeklyProgress = setting.isShowWeeklyProgress();
			View[] views = new View[]{
					findViewById(R.id.tv_litner),
					findViewById(R.id.crd_litner)
			};
			Animation slideLeftEnter = AnimationUtils.loadAnimation(this, R.anim.slide_left_enter);
			slideLeftEnter.setDuration(500);
			int max = 2;
			if (isShowWeeklyProgress) {
				max = 4;
				views = new View[]{
						findViewById(R.id.tv_litner),
						findViewById(R.id.crd_litner),
						findViewById(R.id.tv_progress),
						findViewById(R.id.crd_progress)};
			}
			for (int i = 0; i < max; i++) {
				views[i].startAnimation(slideLeftEnter);
				views[i].setVisibility(View.VISIBLE);
			}
			TransitionManager.beginDelayedTransition(findViewById(R.id.crd_main));
		}
	}

	/**
	 * distance is today's day number minus the selected day's. A non-zero distance offers to move
	 * the plan: option 0 splits it from the selected day's information into today's and switches
	 * the screen to today. On distance 0 the details screen opens for currentDate.
	 */
	public void openPlanDetails(Plan plan) {
		long passedDay = GetDay.getDay();
		long planDay = GetDay.getDay(currentDate);
		long distance = passedDay - planDay;
		if (distance != 0) {
			new QuestionDialog(this, getResources().getColor(R.color.colorPrimary))
					.setQuestion(getString(R.string.thisPlanNotForToday))
					.setOptions(getString(R.string.changePlanDate),
							getString(R.string.cancel)
					)
					.setOnOptionSelectListener((which, dialogInterface, isUserAction) -> {
						if (which == 0) {
							DailyInformation byDate = DailyInformationHandler.getByDate(currentDate);
							DailyInformationHandler.splitPlan(plan, byDate, DailyInformationHandler.getToday());
							changeCurrentDateAndUpdatePlans(new PersianEnglishCalender(this, System.currentTimeMillis()));
						}
						dialogInterface.dismiss();
					}).build().show();
		} else {
			Intent intent = new Intent(MainActivity.this, PlanDetailsActivity.class);
			intent.putExtra("planID", plan.getSelf_ID());
			intent.putExtra("date", currentDate.getTimeInMillis());
			startActivityForResult(intent, PLAN_DETAIL_REQUEST);
		}
	}

	public void startAddPlanActivityForResult(Intent intent) {
		startActivityForResult(intent, ADD_PLAN_REQUEST);
	}


	/**
	 * Slides the title out, then on the next loop pass sets the new text and slides it back in, so
	 * the text never changes while visible.
	 */
	public void changeTitle(String newTittle) {
		Animation animation = AnimationUtils.loadAnimation(MainActivity.this, R.anim.slide_right_exit);
		TextView textView = findViewById(R.id.tv_today_plan);
		textView.startAnimation(animation);
		animation.setAnimationListener(new AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				Handler handler = new Handler();
				handler.post(new Runnable() {
					@Override
					public void run() {
						Animation slideLeftEnter = AnimationUtils.loadAnimation(MainActivity.this, R.anim.slide_left_enter);
						textView.setText(newTittle);
						textView.startAnimation(slideLeftEnter);
					}
				});
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}
		});
	}

	/**
	 * Rebuilds up to seven day previews, index 0 being today. Today's count adds the success and
	 * failed box sizes, and days with nothing are skipped. With unit 1080, today's card is 270 ×
	 * 361 and later cards are 202 × 270 by integer three-quarters.
	 */
	public void buildOverViewForLitner() {
		LinearLayout container = findViewById(R.id.containerForLitnerPreview);
		int width = (int) (this.unit / 4);
		int height = (int) (width * 1.34f);

		LinearLayout.LayoutParams mainLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		mainLp.gravity = Gravity.CENTER;
		mainLp.setMargins(Utils.dp2px(this, 5), Utils.dp2px(this, 2), Utils.dp2px(this, 5), Utils.dp2px(this, 10));

		LinearLayout.LayoutParams todayLifeTime = new LinearLayout.LayoutParams(width, height);
		LinearLayout.LayoutParams dayCardLifeTime = new LinearLayout.LayoutParams(width * 3 / 4, height * 3 / 4);


		// The loop reads indices 0 to 6, so the list must have at least seven entries.
		List<Integer> integers = LitnerBox_Back.getIncomingNotesCountsOfWeek();

		container.removeAllViews();
		for (int i = 0; i < 7; i++) {
			int count = integers.get(i);
			View view;

			if (i == 0) {
				int size = LitnerBox_Back.getSuccessBoxes().size();
				int size1 = LitnerBox_Back.getFailedBoxes().size();
				Log.d("boxes", "MainActivity: buildOverViewForLitner: " + count + " " + size + " " + size1);
				int i1 = size + size1;
				if (count + i1 == 0)
					continue;
				PersianEnglishCalender today = GetDay.dayToPersianCalender(this, GetDay.getDay());
				String dateTitle = today.getPersianWeekDayName() + " "
						+ today.getPersianDay() + " " +
						today.getPersianMonthName();
				LitnerPreViewInHome pre = new LitnerPreViewInHome(this, i,
						i1,
						count + i1,
						dateTitle);
				view = pre.getView();
				View cardNumberHolder = view.findViewById(R.id.flashCard);
				cardNumberHolder.setLayoutParams(todayLifeTime);
				// Only today's preview is clickable; it opens the coin-gated review screen.
				view.setOnClickListener(v -> openSeeTodayCard());
			} else {
				if (count == 0)
					continue;
				PersianEnglishCalender day = GetDay.dayToPersianCalender(this, GetDay.getDay() + i);
				String dateTitle = day.getPersianWeekDayName() + " " + day.getPersianDay();
				LitnerPreViewInHome pre = new LitnerPreViewInHome(this, i, 0, count, dateTitle);
				view = pre.getView();
				View cardNumberHolder = view.findViewById(R.id.flashCard);
				cardNumberHolder.setLayoutParams(dayCardLifeTime);
			}
			container.addView(view, mainLp);
		}
		TextView noCardInThisWeekErr = findViewById(R.id.noCardInThisWeekErr);
		HorizontalScrollView containerNav = findViewById(R.id.cardsOfWeekContainer);
		// With every day skipped, the scroll row is hidden and the empty-week message is shown
		// instead.
		if (container.getChildCount() == 0) {
			containerNav.setVisibility(View.GONE);
			noCardInThisWeekErr.setVisibility(View.VISIBLE);
		} else {
			containerNav.setVisibility(View.VISIBLE);
			noCardInThisWeekErr.setVisibility(View.GONE);
		}
	}


	/**
	 * Opens the review screen only if checkCoin passes.
	 */
	public void openSeeTodayCard() {
		if (checkCoin(this))
			startActivityForResult(new Intent(this, SeeTodayCardsActivity.class), OPEN_SEE_TODAY_CARD_REQUEST);
	}

	/**
	 * Tutorial version of buildOverViewForLitner with fixed counts. Today gets 8 extra cards,
	 * shown as 20 total with 8 as the second argument. Today's title comes from currentDate, and
	 * later days are counted from the real today.
	 */
	public void addFakeLitnerOverview() {
		LinearLayout container = findViewById(R.id.containerForLitnerPreview);
		int width = (int) (this.unit / 4);
		int height = (int) (width * 1.34f);

		LinearLayout.LayoutParams mainLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		mainLp.gravity = Gravity.CENTER;
		mainLp.setMargins(Utils.dp2px(this, 5), Utils.dp2px(this, 2), Utils.dp2px(this, 5), Utils.dp2px(this, 10));

		LinearLayout.LayoutParams todayLifeTime = new LinearLayout.LayoutParams(width, height);
		LinearLayout.LayoutParams dayCardLifeTime = new LinearLayout.LayoutParams(width * 3 / 4, height * 3 / 4);

		container.removeAllViews();
		int[] integers = {12, 0, 0, 10, 0, 8, 0};

		for (int i = 0; i < 7; i++) {
			int count = integers[i];
			View view;

			if (i == 0) {
				count += 8;
				if (count == 0)
					continue;
				String dateTitle = currentDate.getPersianWeekDayName() + " "
						+ currentDate.getPersianDay() + " " +
						currentDate.getPersianMonthName();
				LitnerPreViewInHome pre = new LitnerPreViewInHome(this, i, 8, count, dateTitle);
				view = pre.getView();
				View cardNumberHolder = view.findViewById(R.id.flashCard);
				cardNumberHolder.setLayoutParams(todayLifeTime);
			} else {
				if (count == 0)
					continue;
				PersianEnglishCalender day = GetDay.dayToPersianCalender(this, GetDay.getDay() + i);
				String dateTitle = day.getPersianWeekDayName() + " " + day.getPersianDay();
				LitnerPreViewInHome pre = new LitnerPreViewInHome(this, i, 0, count, dateTitle);
				view = pre.getView();
				View cardNumberHolder = view.findViewById(R.id.flashCard);
				cardNumberHolder.setLayoutParams(dayCardLifeTime);
			}
			container.addView(view, mainLp);
		}
		TextView noCardInThisWeekErr = findViewById(R.id.noCardInThisWeekErr);
		HorizontalScrollView containerNav = findViewById(R.id.cardsOfWeekContainer);
		if (container.getChildCount() == 0) {
			containerNav.setVisibility(View.GONE);
			noCardInThisWeekErr.setVisibility(View.VISIBLE);
		} else {
			containerNav.setVisibility(View.VISIBLE);
			noCardInThisWeekErr.setVisibility(View.GONE);
		}
	}

	/**
	 * Allows any balance of zero or more; a negative balance, for example -5, shows the
	 * increase-coin message and returns false.
	 */
	public static boolean checkCoin(Context context) {
		Coin coin = new Coin(context);
		if (!coin.isCoinGreaterThanOrEqual(0)) {
			Toast.makeText(context, context.getString(R.string.must_increase_coin), 0, 2).show();

			return false;
		}
		return true;
	}

	// return text view count down
	private String setTimeRemaining(Plan plan, int timeRemainInSec) {
		if (plan.isOver()) {
			return this.getResources().getString(R.string.planIsOver);
		} else {
			int sec = timeRemainInSec % 60;
			int min = timeRemainInSec / 60;
			int h = min / 60;
			min %= 60;
			return String.format(Locale.ENGLISH, "%02d:%02d:%02d", h, min, sec);
		}
	}

	/**
	 * Takes a color resource id, resolves it, and tints through the compat wrapper so older
	 * versions are covered.
	 */
	public void setTint(Drawable drawable, int color) {
		Drawable wrap = DrawableCompat.wrap(drawable);
		DrawableCompat.setTint(wrap, getResources().getColor(color));
	}

	/**
	 * When the date check fails, the picker reopens on the date the check left, which checkDate
	 * clamps to the start date. On success the date strip is rebuilt around a copy of the new
	 * date.
	 */
	public void changeCurrentDateAndUpdatePlans(PersianEnglishCalender persianDate) {
		if (isPlanningMethodWeekly) {
			if (!changeWeeklyPlans(persianDate)) {
				persianDatePickerDialog.setInitDate(persianDate);
				persianDatePickerDialog.show();
				return;
			}
		} else {
			if (!changePlanesWithDate(persianDate)) {
				persianDatePickerDialog.setInitDate(persianDate);
				persianDatePickerDialog.show();
				return;
			}
		}
		setDateAdapterForRecycler(new PersianEnglishCalender(this, persianDate));
	}

	/**
	 * Points the shared picker at the date-change path and shows it.
	 */
	public void chooseDate(View v) {
		persianDatePickerDialog.setListener(new Listener() {
			@Override
			public void onDateSelected(PersianCalendar persianCalendar) {
				changeCurrentDateAndUpdatePlans(new PersianEnglishCalender(MainActivity.this, persianCalendar));
			}

			@Override
			public void onDismissed() {
			}
		}).show();
	}

	/**
	 * A date before the install start date is rejected with a message and clamped to the start
	 * date in place, so the caller can reopen the picker there.
	 */
	private boolean checkDate(PersianCalendar persianDate) {
		if (GetDay.getStartDate().getTimeInMillis() > persianDate.getTimeInMillis()) {
			Toast.makeText(this, String.format(getString(R.string.access_to_before_install_date_show_date),
					GetDay.getStartDate().getPersianShortDate()), 0, 2).show();
			persianDate.setTimeInMillis(GetDay.getStartDate().getTimeInMillis());
			return false;
		}
		return true;
	}

	/**
	 * Rejects a week only when its last day is before the start date. A week that straddles the
	 * start is accepted, with a date before the start moved onto the start date.
	 */
	private boolean checkWeek(PersianCalendar persianDate) {
		GetDay.getFirstDayOfWeek(this, persianDate);
		PersianCalendar lastDayOfWeek = GetDay.getLastDayOfWeek(this, persianDate);
		if (lastDayOfWeek.getTimeInMillis() < GetDay.getStartDate().getTimeInMillis()) {
			Toast.makeText(this, String.format(getString(R.string.access_to_before_install_date_show_date),
					GetDay.getStartDate().getPersianShortDate()), 0, 2).show();
			return false;
		}
		if (GetDay.getDay(persianDate) < 0)
			persianDate.setTimeInMillis(GetDay.getStartDate().getTimeInMillis());
		return true;
	}

	/**
	 * Copies the given date and sets it to 02:00:00 of the same day, so 23:45 becomes 02:00 that
	 * day; milliseconds are not cleared by this set call.
	 */
	public void changeCurrentDate(PersianCalendar persianDate) {
		currentDate = new PersianEnglishCalender(this, persianDate);
		currentDate.set(currentDate.get(Calendar.YEAR), currentDate.get(Calendar.MONTH), currentDate.get(Calendar.DAY_OF_MONTH), 2, 0, 0);
		persianDatePickerDialog.setInitDate(currentDate);
	}

	/**
	 * dif is today's day number minus the selected one: -1 reads as tomorrow, 1 as yesterday, 0 as
	 * today, and anything else as day and month name. Past days (dif > 0) hide the add button with
	 * INVISIBLE, keeping its space; a day 3 days back gives dif 3, a dated title and no add
	 * button.
	 */
	public boolean changePlanesWithDate(PersianEnglishCalender persianDate) {
		if (!checkDate(persianDate)) return false;

		persianDatePickerDialog.setInitDate(persianDate);
		changeCurrentDate(persianDate);
		resetPlans();
		drawStartPlanTimeToClock(currentDate);

		long currentDay = GetDay.getDay(new PersianCalendar());
		long selectedDay = GetDay.getDay(currentDate);
		int dif = (int) (currentDay - selectedDay);
		String day;
		if (dif == -1) {
			day = getString(R.string.tommarow);
		} else if (dif == 1) {
			day = getString(R.string.yesterday);
		} else if (dif == 0) {
			day = getString(R.string.today);
		} else {
			day = persianDate.getPersianDay() + " " + persianDate.getPersianMonthName();
		}

		planTittle = String.format(getString(R.string.plan_s), day);
		if (dif > 0) {
			findViewById(R.id.btn_add).setVisibility(View.INVISIBLE);
		} else {
			findViewById(R.id.btn_add).setVisibility(View.VISIBLE);
		}
		changeTitle(planTittle);
		return true;
	}

	/**
	 * Week distance is the gap between the two weeks' first-day numbers divided by 7: 14 reads as
	 * two weeks after, -7 as the previous week, 0 as this week.
	 */
	public boolean changeWeeklyPlans(PersianCalendar persianDate) {
		if (!checkWeek(persianDate)) {
			return false;
		}
		changeCurrentDate(persianDate);
		long todayFirstDayOfWeek = GetDay.getFirstDayOfWeekNum(persianDate);
		long currentFirstDayOfWeek = GetDay.getFirstDayOfWeekNum(new PersianCalendar());
		long difOfWeek = (todayFirstDayOfWeek - currentFirstDayOfWeek) / 7;
		String week;
		if (difOfWeek == 0) {
			week = getString(R.string.thisWeek);
		} else {
			String before = getString(difOfWeek > 0 ? R.string.after : R.string.before);
			int abs = Math.abs((int) difOfWeek);
			if (abs == 1) {
				week = String.format(getString(R.string.nextOrPriviusWeeek), before);
			} else {
				week = String.format(getString(R.string.nWeeksAferBefore), abs, before);
			}
		}
		planTittle = String.format(getString(R.string.plan_s), week);
		weeklyPlanView.goTo(persianDate);
		changeTitle(planTittle);

		return true;
	}

	/**
	 * Reads the whole display in pixels from system resources, so it works without an activity and
	 * is static.
	 */
	public static int getScreenWidth() {
		return Resources.getSystem().getDisplayMetrics().widthPixels;
	}

	public int getScreenHeight() {
		return Resources.getSystem().getDisplayMetrics().heightPixels;
	}

	/**
	 * Acts when the course dialog is dismissed. No chosen course does nothing; a chosen course
	 * opens the add-flashcard screen only when the dialog reports it complete.
	 */
	private void startAddingFlashCard() {
		chooseCourseDialog.start();
		chooseCourseDialog.getDialog().setOnDismissListener(dialog -> {
			Course course = chooseCourseDialog.getCourse();
			if (course == null) return;

			boolean complete = chooseCourseDialog.isComplete();
			if (complete) {
				Intent intent = new Intent(this, ActivityAddFlashcard.class);
				intent.putExtra("themeID", course.getThemeID());
				intent.putExtra("course", course.getSelf_ID());
				startActivityForResult(intent, ADD_FLASHCARD_REQUEST);
				setResult(RESULT_OK);
			}
		});
	}

	/**
	 * Clears the clock, draws one arc per recorded start time of the given day with its duration
	 * and color, then invalidates once to repaint.
	 */
	public void drawStartPlanTimeToClock(PersianCalendar date) {
		spiralClock.restClock();
		List<DailyInformation.StartPlanTime> allStartPlanTimes = DailyInformationHandler.
				getByDay(GetDay.getDay(date)).getAllStartPlanTimes(this);

		for (DailyInformation.StartPlanTime x : allStartPlanTimes) {
			spiralClock.drawPlanOnClock(x.getStartTimeInSecond(), x.getDuration(), x.getColor());
		}
		spiralClock.invalidate();
	}

	/**
	 * Sample arcs start at 8:00 and step 3 hours, so the first two start at 28800 and 39600
	 * seconds, each as long as the plan's passed time.
	 */
	public void drawFakeClock(List<Plan> plans) {
		spiralClock.restClock();
		int time = 8;
		for (Plan plan : plans) {
			spiralClock.drawPlanOnClock(time * 60 * 60, plan.getPassedTime(), plan.getCourse().getColor1(this));
			time += 3;
		}
		spiralClock.invalidate();
	}

	/**
	 * An activated coin hides the count and shows the golden icon; otherwise the rounded balance
	 * is shown with the coin icon.
	 */
	public void updateCoinTV() {
		TextView tv_coin = findViewById(R.id.tv_coin);
		ImageView coinIcon = findViewById(R.id.iv_coin);

		if (coin.isActivated()) {
			tv_coin.setVisibility(View.GONE);
			coinIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.golden_sharpener));
		} else {
			tv_coin.setText(coin.roundCoin());
			coinIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_coin));
		}
	}

	public void showIncreaseCoinDialog(View view) {
		increaseCoinDialog.show();
	}

	/**
	 * Fills the real data. setGoal must run before setDotsInClockView because it sets haveGoal.
	 */
	public void buildNormalMode() {
		buildOverViewForLitner();
		updateWeeklyChart();
		drawStartPlanTimeToClock(currentDate);
		resetPlans();
		setGoal();
		setDotsInClockView(haveGoal);
		inTutorial = false;
	}

	/**
	 * Tutorial counterpart of buildNormalMode that fills the same views with the sample plans.
	 */
	public void buildTutorial(List<Plan> plans) {
		inTutorial = true;
		addFakeWeeklyChart();
		fakeOverView(plans);
		drawFakeClock(plans);
		addFakeLitnerOverview();
		setFakeGoal();
	}

	private void setFakeGoal() {
		// A sample goal with 94200 minutes, using type 2 like a stored goal.
		setViewPagerInClock(getString(R.string.tehran_university), 94200, 2);
		setDotsInClockView(true);
	}

	/**
	 * Switches to daily first, with animation, so the listener resets the mode before a new
	 * Tutorial is created over the scroll view.
	 */
	public void startTutorial(View view) {
		if (isPlanningMethodWeekly) {
			segmentedButtonGroup.setPosition(1, true);
		}
		tutorial = new Tutorial(this, "main");
		tutorial.setTutorialMode(findViewById(R.id.scrollView),
				true);
	}

	public void startChangePlanActivityForResult(Intent intent) {
		startActivityForResult(intent, ADD_PLAN_REQUEST);
	}

	public void openNavigation(View view) {
		mainNavigation.open();
	}

	public void closeNavigation(View view) {
		mainNavigation.close();
	}

	/**
	 * Blocks the calling thread until at least 1500 ms have passed since startTime; a start 400 ms
	 * ago sleeps 1100 ms, and 1500 ms or more returns at once.
	 */
	private void sleepMain(long startTime) {
		long timeDif = System.currentTimeMillis() - startTime;
		if (timeDif < 1500) {
			try {
				Thread.sleep(1500 - timeDif);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Schedules a relaunch of this activity about 100 ms ahead and then ends the process, so the
	 * alarm brings the app back with fresh state. From Android 12 a pending intent must state its
	 * mutability, hence FLAG_IMMUTABLE there.
	 */
	public void restartTheApp() {
		Intent mStartActivity = new Intent(this, MainActivity.class);
		int mPendingIntentId = 123456;
		PendingIntent mPendingIntent;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
			mPendingIntent = PendingIntent.getActivity(this, mPendingIntentId, mStartActivity, PendingIntent.FLAG_IMMUTABLE);
		} else {
			mPendingIntent = PendingIntent.getActivity(this, mPendingIntentId, mStartActivity, PendingIntent.FLAG_CANCEL_CURRENT);
		}
		AlarmManager mgr = (AlarmManager) this.getSystemService(Context.ALARM_SERVICE);
		mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 100, mPendingIntent);
		System.exit(0);
	}
}

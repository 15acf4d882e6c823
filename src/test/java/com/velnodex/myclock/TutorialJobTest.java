/*
 * Checks the in-app tutorials under Robolectric. Each test starts the app with AppRun and opens a
 * tutorial from the drawer, a help icon or the first start. It reads the current step from the
 * FancyShowCaseView found among the window's decor children. While a tutorial runs, screens fill
 * with fake content (plans, test sheets, cards, Leitner counts, graph days), which the tests
 * count, and then check it is gone after the tutorial ends by clicking through or by back. Before
 * each test the static Tutorial.hasBeenLoaded is reset, so seen tutorials are read from
 * preferences again. The last test checks the intents started by the drawer's contact, rate and
 * support entries.
 */
package com.velnodex.myclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.velnodex.myclock.Database.AllCourses;
import com.velnodex.myclock.Database.Course;
import com.velnodex.myclock.Database.DailyInformationHandler;
import com.velnodex.myclock.Database.GetDay;
import com.velnodex.myclock.Database.Plan;
import com.velnodex.myclock.TestSheet.TestActivity;
import com.velnodex.myclock.TestSheet.TestSheet;
import com.velnodex.myclock.litner.LitnerBoxActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Collections;

import me.toptas.fancyshowcase.FancyShowCaseView;

/** Job 16: the tutorials (help) with their fake content, and the drawer's follow us, rate and support links. */
@RunWith(RobolectricTestRunner.class)
public class TutorialJobTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Each test starts as a new process does: the seen tutorials are read from the (fresh) preferences again. */
    @Before
    public void newProcess() {
        // The field is reached by name through reflection, so renaming it in Tutorial makes every
        // test here fail.
        ReflectionHelpers.setStaticField(Tutorial.class, "hasBeenLoaded", false);
    }

    @Test
    public void drawerHelpWalksTheHomeTutorialOnFakePlans() throws Exception {
        MainActivity main = AppRun.firstStart();
        AppRun.closeTutorial(main);
        main.findViewById(R.id.iv_menu).performClick();
        main.findViewById(R.id.nav_help).performClick();
        assertEquals(app.getString(R.string.tutorial0_1), step(main));
        // The fake overlay stays visible for as long as the tutorial runs.
        assertEquals(View.VISIBLE, main.findViewById(R.id.vi_fake_match_parent).getVisibility());
        ViewGroup plans = main.findViewById(R.id.todayPlanesContainer);
        // The app has no plans of its own here, so these two rows with fixed course names are the
        // tutorial's fake plans.
        assertEquals(2, plans.getChildCount());
        assertEquals(app.getString(R.string.course_persian), text(plans.getChildAt(0), R.id.courseName));
        assertEquals(app.getString(R.string.course_arabic), text(plans.getChildAt(1), R.id.courseName));

        // Starts at 1 for the step already showing. Each click advances one step until no showcase
        // is attached, giving 14 steps for the home tutorial.
        int steps = 1;
        while (showcase(main) != null) {
            showcase(main).performClick();
            AppRun.settle();
            steps++;
        }
        assertEquals(14, steps);
        assertEquals(View.GONE, main.findViewById(R.id.vi_fake_match_parent).getVisibility());
        // Once it ends, the fake rows are removed and the no-plan message shows, because today has
        // no real plans.
        assertEquals(0, plans.getChildCount());
        assertEquals(View.VISIBLE, main.findViewById(R.id.noPlanErr).getVisibility());
    }

    @Test
    public void firstShowingAsksBeforeClosingAndIsRememberedAfterARestart() throws Exception {
        MainActivity main = AppRun.firstStart();
        assertEquals("the first start shows the tutorial", app.getString(R.string.tutorial0_1), step(main));
        main.onBackPressed();
        AppRun.settle();
        // On the first showing, back asks in a dialog. Option 1 continues with the showcase kept;
        // option 0 ends the tutorial and hints that the question icon replays it.
        Dialog asked = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.tuterialEnding), ((TextView) asked.findViewById(R.id.dialog_tittle)).getText().toString());
        asked.findViewById(R.id.dialog_option1).performClick();
        AppRun.settle();
        assertNotNull("continue keeps it", showcase(main));
        main.onBackPressed();
        AppRun.settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_option0).performClick();
        AppRun.settle();
        assertNull(showcase(main));
        assertEquals(View.GONE, main.findViewById(R.id.vi_fake_match_parent).getVisibility());
        assertEquals(app.getString(R.string.click_q_to_see_again), AppRun.lastToast());

        main.findViewById(R.id.iv_tutorial).performClick();
        assertNotNull(step(main));
        // Toasts are cleared and the current dialog remembered. This way, a toast or dialog raised
        // by back during the replay would be caught.
        ShadowToast.reset();
        asked = ShadowDialog.getLatestDialog();
        main.onBackPressed();
        AppRun.settle();
        assertSame("a replay closes without asking", asked, ShadowDialog.getLatestDialog());
        assertNull(showcase(main));
        assertNull(ShadowToast.getLatestToast());

        // Resetting the flag makes Tutorial read the seen state from preferences again. The home
        // tutorial stays closed on this start.
        newProcess();
        MainActivity again = AppRun.firstStart();
        assertEquals(View.GONE, again.findViewById(R.id.vi_fake_match_parent).getVisibility());
        assertNull(showcase(again));
    }

    @Test
    public void eachScreenWithHelpShowsItsTutorialOnFakeContent() throws Exception {
        MainActivity main = AppRun.firstStart();
        AppRun.closeTutorial(main);
        Course course = AllCourses.getAllCourses().get(0);
        course.addTestSheet(new TestSheet("Chapter 1", 10));
        // Adds a real test sheet and a plan repeated on today. resetPlans redraws the home list so
        // the plan row exists to be clicked.
        DailyInformationHandler.addPlanWithRepeating(new Plan(course, 3600, null, 0), new ArrayList<>(Collections.singletonList(GetDay.getDay())));
        main.resetPlans();
        ((ViewGroup) main.findViewById(R.id.todayPlanesContainer)).getChildAt(0).performClick();
        PlanDetailsActivity details = AppRun.next(main, PlanDetailsActivity.class);
        AppRun.closeTutorial(details);
        RecyclerView sheets = details.findViewById(R.id.testSheetRecyclerView), cards = details.findViewById(R.id.flashCardRecyclerView);
        assertEquals(1, sheets.getAdapter().getItemCount());
        details.findViewById(R.id.iv_help).performClick();
        assertEquals(app.getString(R.string.plan_details_tutorial0), step(details));
        // Help adds fake items on top of the real sheet: three sheets, three cards and four column
        // children. Back restores one sheet and no cards.
        assertEquals(3, sheets.getAdapter().getItemCount());
        assertEquals(3, cards.getAdapter().getItemCount());
        assertEquals(4, ((ViewGroup) details.findViewById(R.id.rightColumn)).getChildCount() + ((ViewGroup) details.findViewById(R.id.leftColumn)).getChildCount());
        details.onBackPressed();
        AppRun.settle();
        assertEquals(1, sheets.getAdapter().getItemCount());
        assertEquals(0, cards.getAdapter().getItemCount());

        sheets.findViewHolderForAdapterPosition(0).itemView.performClick();
        TestActivity test = AppRun.next(details, TestActivity.class);
        AppRun.closeTutorial(test);
        // Hides the details first, so the assertion below proves the tutorial turned them on.
        if (test.isVisible())
            test.findViewById(R.id.iv_visible).performClick();
        test.findViewById(R.id.iv_help).performClick();
        assertEquals(app.getString(R.string.test_1_tutorial0), step(test));
        assertTrue("the details it points at are shown", test.isVisible());
        test.onBackPressed();
        AppRun.settle();
        assertNull(showcase(test));

        main.findViewById(R.id.ll_litner).performClick();
        LitnerBoxActivity litner = AppRun.next(main, LitnerBoxActivity.class);
        AppRun.closeTutorial(litner);
        TabLayout tabs = litner.findViewById(R.id.tabsForLitner);
        litner.findViewById(R.id.iv_help).performClick();
        AppRun.settle();
        // The Leitner help first shows a fake layer that must be tapped before the showcase step
        // appears. Meanwhile the "all" tab counts ten fake cards.
        assertEquals(View.VISIBLE, litner.findViewById(R.id.fakeLayer1).getVisibility());
        assertEquals(app.getString(R.string.all) + " (10)", tabs.getTabAt(0).getText().toString());
        litner.findViewById(R.id.fakeLayer1).performClick();
        assertEquals(app.getString(R.string.litner_tutorial0), step(litner));
        litner.onBackPressed();
        AppRun.settle();
        // After back the tab count returns to the real zero cards.
        assertEquals(app.getString(R.string.all) + " (0)", tabs.getTabAt(0).getText().toString());

        main.findViewById(R.id.ll_statistics).performClick();
        StatisticsActivity statistics = AppRun.next(main, StatisticsActivity.class);
        AppRun.closeTutorial(statistics);
        RecyclerView graph = statistics.findViewById(R.id.graphRecycler);
        // The graph adapter may be unset when there is no data. The bar count is recorded so the
        // check after back can compare against it.
        int bars = graph.getAdapter() == null ? 0 : graph.getAdapter().getItemCount();
        statistics.findViewById(R.id.iv_help).performClick();
        assertEquals(app.getString(R.string.statistics_tutorial0), step(statistics));
        // The tutorial fills the graph with ten fake days regardless of the real data.
        assertEquals("ten fake days", 10, graph.getAdapter().getItemCount());
        statistics.onBackPressed();
        AppRun.settle();
        assertEquals(bars, graph.getAdapter() == null ? 0 : graph.getAdapter().getItemCount());
    }

    @Test
    public void followUsRateAndSupportOpenTheirLinks() throws Exception {
        MainActivity main = AppRun.firstStart();
        AppRun.closeTutorial(main);
        // Clears earlier starts so each getNextStartedActivity below returns the intent from the
        // click just made.
        shadowOf(main).clearNextStartedActivities();
        main.findViewById(R.id.iv_menu).performClick();
        main.findViewById(R.id.nav_follow_us).performClick();
        AppRun.settle();
        Dialog followUs = ShadowDialog.getLatestDialog();
        assertTrue(followUs.isShowing());
        followUs.findViewById(R.id.ll_open_telegram).performClick();
        assertView(shadowOf(main).getNextStartedActivity(), app.getString(R.string.telegramLink));
        followUs.findViewById(R.id.ll_open_instagram).performClick();
        assertView(shadowOf(main).getNextStartedActivity(), app.getString(R.string.instagramLink));
        followUs.findViewById(R.id.ll_open_gmail).performClick();
        Intent mail = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // Mail goes out as ACTION_SENDTO with a mailto URI rather than as a view link.
        assertEquals(Uri.parse("mailto:support@mail.example"), mail.getData());

        main.findViewById(R.id.nav_rate_us).performClick();
        // With no known installer, rating opens a market: view link.
        assertView(shadowOf(main).getNextStartedActivity(), "market://details?id=" + app.getPackageName());
        // Once the package reports Bazaar as its installer, rating switches to an ACTION_EDIT
        // intent with a bazaar: URI, aimed at that package.
        app.getPackageManager().setInstallerPackageName(app.getPackageName(), "com.farsitel.bazaar");
        main.findViewById(R.id.nav_rate_us).performClick();
        Intent bazaar = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_EDIT, bazaar.getAction());
        assertEquals(Uri.parse("bazaar://details?id=" + app.getPackageName()), bazaar.getData());
        assertEquals("com.farsitel.bazaar", bazaar.getPackage());

        main.findViewById(R.id.nav_support).performClick();
        AppRun.settle();
        Dialog support = ShadowDialog.getLatestDialog();
        // Support opens a new dialog, but it is built from the same contact sheet layout as follow
        // us.
        assertFalse(support == followUs);
        assertNotNull("support shows the contact sheet", support.findViewById(R.id.ll_open_telegram));

        // With checkActivities on, startActivity throws ActivityNotFoundException when nothing
        // resolves the intent. The click is expected to start nothing and not throw.
        shadowOf(app).checkActivities(true);
        support.findViewById(R.id.ll_open_telegram).performClick();
        assertNull("no app for the link: nothing opens, nothing breaks", shadowOf(main).getNextStartedActivity());
    }

    /** Waits for the showcase of the tutorial's current step and returns its text. */
    private static String step(Activity activity) throws InterruptedException {
        // Settles first because the showcase is attached by posted work. Gives null when no
        // showcase is attached.
        AppRun.settle();
        FancyShowCaseView showcase = showcase(activity);
        return showcase == null ? null : text(showcase, R.id.tv_text);
    }

    private static FancyShowCaseView showcase(Activity activity) {
        // The showcase is looked for only among direct children of the decor view, and the first
        // match is returned.
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        for (int i = 0; i < decor.getChildCount(); i++)
            if (decor.getChildAt(i) instanceof FancyShowCaseView)
                return (FancyShowCaseView) decor.getChildAt(i);
        return null;
    }

    private static void assertView(Intent intent, String link) {
        // Checks both the action and the exact parsed URI, so a link differing only in scheme
        // fails.
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse(link), intent.getData());
    }

    private static String text(View view, int id) {
        // Throws ClassCastException if the id is not a TextView.
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}

/*
 * Drives the today-review screen end to end under Robolectric. Each test starts the app fresh with
 * AppRun.firstStart, adds Leitner cards, and opens SeeTodayCardsActivity through
 * MainActivity.openSeeTodayCard. It then clicks through the card pager and dialogs, checking the
 * counters on screen and the boxes read back from MainActivity.databaseAdapter. Helpers find a
 * card by scrolling the RecyclerView pager position by position and idling the main looper so the
 * view holder exists. Later days are simulated by moving the stored last-seen day back and
 * building a new MainActivity, so day shifts and coin charges are seen only through that restarted
 * screen.
 */
package com.velnodex.myclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velnodex.myclock.Database.AllCourses;
import com.velnodex.myclock.Database.AllNotes;
import com.velnodex.myclock.Database.Coin;
import com.velnodex.myclock.Database.Course;
import com.velnodex.myclock.Database.GetDay;
import com.velnodex.myclock.Database.Note;
import com.velnodex.myclock.litner.LitnerBox_Back;
import com.velnodex.myclock.litner.SeeTodayCardsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Job 9: today's review — grading moves cards between the boxes, the course filter, the daily shift and its coin charge. */
@RunWith(RobolectricTestRunner.class)
public class TodayReviewJobTest {

    @Before
    public void sounds() {
        // Every data source gets a 300 ms clip with no preparation delay, so any sound the screens
        // play can be prepared under ShadowMediaPlayer.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(300, 0));
    }

    @Test
    public void gradeTodaysCards() throws Exception {
        MainActivity main = AppRun.firstStart();
        Note right = LeitnerJobTest.addCard(main, "right", "R");
        Note wrong = LeitnerJobTest.addCard(main, "wrong", "W");
        SeeTodayCardsActivity review = openReview(main);
        // The counter is zero-padded to two digits; both new cards are due today.
        assertEquals("02", text(review, R.id.remainingCards));

        View card = grade(review, "right", true);
        // A correct answer reveals the next-review line on the card itself, here two days ahead
        // for a card on its first review.
        assertEquals(View.VISIBLE, card.findViewById(R.id.tv_next_review_time).getVisibility());
        assertTrue(text(card, R.id.tv_next_review_time).endsWith(" 2 " + review.getString(R.string.days_later)));
        grade(review, "wrong", false);
        assertEquals("1", text(review, R.id.tv_correct_stc));
        assertEquals("1", text(review, R.id.tv_wrong_stc));

        CourseJobTest.reload();
        assertEquals(1, AllNotes.getByID(right.getSelf_ID()).getCorrect());
        assertEquals(1, AllNotes.getByID(wrong.getSelf_ID()).getWrong());
        assertEquals(1, AllNotes.getByID(wrong.getSelf_ID()).getTotalSeen());
        // The right card sits in both the success box and box 0. Grading alone does not take a
        // card out of the first box; the daily shift in the third test does that.
        assertEquals(Arrays.asList(right.getSelf_ID()), MainActivity.databaseAdapter.getBox(LitnerBox_Back.SUCCESS_BOXES_INDEX));
        assertEquals(Arrays.asList(wrong.getSelf_ID()), MainActivity.databaseAdapter.getBox(LitnerBox_Back.FAILED_BOXES_INDEX));
        assertEquals(Arrays.asList(right.getSelf_ID()), MainActivity.databaseAdapter.getBox(0));

        // coming back later the same day, the answers are still counted
        AppRun.returnResult(main, review);
        review = openReview(main);
        assertEquals("1", text(review, R.id.tv_correct_stc));
        assertEquals("1", text(review, R.id.tv_wrong_stc));
    }

    @Test
    public void filterShowsOnlyThePickedCourses() throws Exception {
        MainActivity main = AppRun.firstStart();
        List<Course> courses = AllCourses.getAllCourses();
        card("one", courses.get(0));
        card("two", courses.get(1));
        SeeTodayCardsActivity review = openReview(main);
        assertEquals("02", text(review, R.id.remainingCards));

        // The filter opens as a multi-choice dialog with all courses ticked. Ticking item 1 clears
        // the second course, leaving only card "one" from course 0.
        review.findViewById(R.id.iv_cards_filter).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        tick(dialog, 1);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppRun.settle();
        assertEquals("01", text(review, R.id.remainingCards));
        assertEquals(Arrays.asList("one"), shownTitles(review));

        // the pick is kept; taking every course away is refused
        review.findViewById(R.id.iv_cards_filter).performClick();
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Unticks every course except index 1, which is already off, so no course is left. The
        // positive button then shows the toast and keeps the earlier filter.
        for (int i = 0; i < courses.size(); i++)
            if (i != 1)
                tick(dialog, i);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppRun.settle();
        assertEquals(review.getString(R.string.noCourseSelected), AppRun.lastToast());
        assertEquals(Arrays.asList("one"), shownTitles(review));
    }

    @Test
    public void dailyShiftMovesCardsAndChargesCoins() throws Exception {
        MainActivity main = AppRun.firstStart();
        Course course = AllCourses.getAllCourses().get(0);
        Note[] n = new Note[6];
        for (int i = 0; i < n.length; i++)
            n[i] = card("n" + i, course);
        SeeTodayCardsActivity review = openReview(main);
        // n0 is answered wrong and n1 to n5 right (i > 0).
        for (int i = 0; i < n.length; i++)
            grade(review, "n" + i, i > 0);

        // two days later: on the first day nothing lay beyond the first box; on the second five
        // cards did, charged as at most four
        main = daysLater(2);
        assertEquals(ids(n[1], n[2], n[3], n[4], n[5]), MainActivity.databaseAdapter.getBox(2));
        assertEquals(ids(n[0]), MainActivity.databaseAdapter.getBox(0));
        assertEquals("46", text(main, R.id.tv_coin));

        // a wrong answer from box 2 goes back to the first box, a correct one moves up, and a due
        // card left unanswered counts as wrong
        review = openReview(main);
        // All six cards are due: n0 from the first box and the five from box 2.
        assertEquals("06", text(review, R.id.remainingCards));
        grade(review, "n1", false);
        grade(review, "n2", true);
        // With the balance set to 2, the restart below showing -2 means four coins were taken. The
        // charge may drive the balance negative rather than stopping at zero.
        new Coin(main).setCoin(2);
        main = daysLater(1);
        assertEquals(ids(n[2]), MainActivity.databaseAdapter.getBox(3));
        ArrayList<Integer> first = MainActivity.databaseAdapter.getBox(0);
        // The box order is not what is tested. Sorting in natural order makes the check about
        // membership only, against ids listed in card order.
        first.sort(null);
        assertEquals(ids(n[0], n[1], n[3], n[4], n[5]), first);
        // The failed box is emptied by the shift, and n1 ends in box 0 with the cards left
        // unanswered.
        assertTrue(MainActivity.databaseAdapter.getBox(LitnerBox_Back.FAILED_BOXES_INDEX).isEmpty());
        assertEquals("-2", text(main, R.id.tv_coin));

        // with a balance below zero the review does not open
        shadowOf(main).clearNextStartedActivities();
        main.openSeeTodayCard();
        // Nothing was started, and the only reaction is the toast asking for more coins.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals(main.getString(R.string.must_increase_coin), AppRun.lastToast());
    }

    /** A card put into the Leitner box as the add screen does. */
    private static Note card(String title, Course course) {
        Note note = new Note(title, new ArrayList<>(Arrays.asList((byte) 2)), new ArrayList<>(Arrays.asList(title)), course);
        course.addNote(note);
        // The note is added to its course before it enters the Leitner box. Its getSelf_ID is what
        // the box checks compare against.
        LitnerBox_Back.addNote(note);
        return note;
    }

    private static SeeTodayCardsActivity openReview(MainActivity main) throws Exception {
        main.openSeeTodayCard();
        // AppRun.next takes the activity MainActivity asked to start; settle lets the screen load
        // its cards before the counters are read.
        SeeTodayCardsActivity review = AppRun.next(main, SeeTodayCardsActivity.class);
        AppRun.settle();
        return review;
    }

    /** The app started again after the given number of days since it was last seen. */
    private static MainActivity daysLater(int days) throws Exception {
        // Moving last-seen back makes the next MainActivity see that many days passed. setup()
        // runs create, start and resume, so the shift and charge happen before the screen is
        // returned.
        MainActivity.databaseAdapter.setLastSeen(GetDay.getDay() - days);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppRun.settle();
        return main;
    }

    /** Turns the card with this title over and answers it. */
    private static View grade(SeeTodayCardsActivity review, String title, boolean correct) {
        View card = shown(review, title);
        // The first click flips the card so its answer buttons can be pressed.
        card.performClick();
        card.findViewById(correct ? R.id.btn_tru_card : R.id.btn_wrg_card).performClick();
        // Idling runs the posted work of the answer, so counters and the next-review line are
        // updated before the caller reads them.
        shadowOf(Looper.getMainLooper()).idle();
        return card;
    }

    private static View shown(SeeTodayCardsActivity review, String title) {
        RecyclerView pager = review.findViewById(R.id.viewPager);
        for (int i = 0; i < pager.getAdapter().getItemCount(); i++) {
            // RecyclerView only binds holders for laid-out positions. Each position is scrolled to
            // and the looper idled, or findViewHolderForAdapterPosition would give null.
            pager.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            View card = pager.findViewHolderForAdapterPosition(i).itemView;
            if (text(card, R.id.tv_front_card).equals(title))
                return card;
        }
        // No card with this front text is in the pager, so the test fails here rather than grading
        // the wrong card.
        throw new AssertionError("no card " + title);
    }

    private static List<String> shownTitles(SeeTodayCardsActivity review) {
        RecyclerView pager = review.findViewById(R.id.viewPager);
        ArrayList<String> titles = new ArrayList<>();
        for (int i = 0; i < pager.getAdapter().getItemCount(); i++) {
            pager.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            titles.add(text(pager.findViewHolderForAdapterPosition(i).itemView, R.id.tv_front_card));
        }
        return titles;
    }

    private static void tick(AlertDialog dialog, int item) {
        android.widget.ListView list = dialog.getListView();
        // Clicking with the adapter's own view for the row toggles its tick as a user tap would.
        // The dialog keeps the state until the positive button applies it.
        list.performItemClick(list.getAdapter().getView(item, null, list), item, list.getAdapter().getItemId(item));
    }

    private static List<Integer> ids(Note... notes) {
        ArrayList<Integer> ids = new ArrayList<>();
        for (Note note : notes)
            ids.add(note.getSelf_ID());
        return ids;
    }

    private static String text(Object in, int id) {
        // Accepts a View or an Activity; anything else throws ClassCastException, as does an id
        // that is not a TextView.
        View view = in instanceof View ? ((View) in).findViewById(id) : ((android.app.Activity) in).findViewById(id);
        return ((TextView) view).getText().toString();
    }
}

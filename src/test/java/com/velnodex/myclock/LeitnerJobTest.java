/*
 * Robolectric tests that drive the Leitner box screen end to end, each starting the app fresh with
 * AppRun.firstStart and adding cards either through the add screen or straight into a course. They
 * open the box screen, click its cards, dialogs, tabs and floating buttons, and then check both
 * the screen and the stored notes, courses and boxes. Tab titles carry a count in parentheses,
 * which tabs() reads in order. card() and select() find and long-press cards on the page currently
 * shown. After each UI step the tests call AppRun.settle before asserting, and they call
 * CourseJobTest.reload before reading AllNotes or AllCourses.
 */
package com.velnodex.myclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.leinardi.android.speeddial.FabWithLabelView;
import com.velnodex.myclock.Database.AllCourses;
import com.velnodex.myclock.Database.AllNotes;
import com.velnodex.myclock.Database.Course;
import com.velnodex.myclock.Database.Note;
import com.velnodex.myclock.litner.LitnerBoxActivity;
import com.velnodex.myclock.litner.LitnerBox_Back;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

/** Job 8: the Leitner box screen — browse, search, favourite, in/out of the box, move, delete, export and import. */
@RunWith(RobolectricTestRunner.class)
public class LeitnerJobTest {

    @Test
    public void browseSearchFavouriteBoxAndMove() throws Exception {
        // Each test starts from a first run, so the only cards are the ones this test adds.
        MainActivity main = AppRun.firstStart();
        Note alpha = addCard(main, "alpha", "A");
        Note beta = addCard(main, "beta", "B");
        Course first = alpha.getCourse();
        LitnerBoxActivity box = openBox(main);
        // Tab titles are a name followed by " (count)", so expected titles are built from these
        // two strings plus course names.
        String all = box.getString(R.string.all), fav = box.getString(R.string.faveriot);
        // Two cards in one course give the order All (2), favourites (0), then one tab per course
        // holding cards, here the first course with (2).
        assertEquals(Arrays.asList(all + " (2)", fav + " (0)", first.getName() + " (2)"), tabs(box));

        ((SearchView) box.findViewById(R.id.searchBar)).setQuery("ALP", false);
        // The query "ALP" matches "alpha" despite the case difference, so every tab count drops to
        // the single matching card.
        AppRun.settle();
        assertEquals(Arrays.asList(all + " (1)", fav + " (0)", first.getName() + " (1)"), tabs(box));
        assertNotNull(card(box, "alpha"));
        assertNull(card(box, "beta"));
        ((SearchView) box.findViewById(R.id.searchBar)).setQuery("", false);
        AppRun.settle();

        // Tapping the heart marks beta as favourite, which raises the favourites tab to (1) and is
        // written to storage, as the reload below checks.
        card(box, "beta").findViewById(R.id.like).performClick();
        AppRun.settle();
        assertEquals(fav + " (1)", tabs(box).get(1));
        CourseJobTest.reload();
        assertTrue(AllNotes.getByID(beta.getSelf_ID()).isFavorite());

        // out of the box (asked first), then back in
        card(box, "alpha").findViewById(R.id.inboxButton).performClick();
        AppRun.settle();
        // dialog_option0 confirms the question shown before a card leaves the box, after which box
        // 0 no longer holds alpha.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_option0).performClick();
        AppRun.settle();
        assertFalse(MainActivity.databaseAdapter.getBox(0).contains(alpha.getSelf_ID()));
        // Putting the card back asks nothing: the check follows at once, with no settle and no
        // dialog.
        card(box, "alpha").findViewById(R.id.inboxButton).performClick();
        assertTrue(MainActivity.databaseAdapter.getBox(0).contains(alpha.getSelf_ID()));

        // long press selects; the course icon moves the selection to the course picked
        select(box, "alpha");
        box.findViewById(R.id.iv_litner_edit_course).performClick();
        AppRun.settle();
        // The picker lists courses as buttons, and the one at index 1 is a different course from
        // alpha's, so it gets its own tab after the move.
        Button other = (Button) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.ll_public_courses)).getChildAt(1);
        String otherName = other.getText().toString();
        other.performClick();
        AppRun.settle();
        // A second dialog asks to confirm the move, and option 0 accepts it.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_option0).performClick();
        AppRun.settle();
        // Compared as sets, so the order of the two course tabs is not checked; the counts show
        // one card in each course and beta still a favourite.
        assertEquals(new HashSet<>(Arrays.asList(all + " (2)", fav + " (1)", first.getName() + " (1)", otherName + " (1)")),
                new HashSet<>(tabs(box)));
        CourseJobTest.reload();
        Note moved = AllNotes.getByID(alpha.getSelf_ID());
        assertEquals(otherName, moved.getCourse().getName());
        // The target course now holds exactly the moved card, and the first course no longer lists
        // it.
        assertEquals(Arrays.asList(moved), AllCourses.getCourseByName(otherName).getNotes());
        assertFalse(AllCourses.getByID(first.getSelf_ID()).getNotes().contains(moved));
        // The speed-dial button shows again once the move ends the selection mode.
        assertEquals(View.VISIBLE, box.findViewById(R.id.moreDial).getVisibility());

        // On the favourites page, a card after an unliked one still opens itself.
        card(box, "alpha").findViewById(R.id.like).performClick();
        ((ViewPager2) box.findViewById(R.id.viewPagerForLitner)).setCurrentItem(1, false);
        AppRun.settle();
        // Unliking beta on the favourites page drops it from that page, so alpha's card may shift
        // into beta's place.
        card(box, "beta").findViewById(R.id.like).performClick();
        AppRun.settle();
        // Tapping alpha must open alpha's own full view; the title shown in the dialog proves the
        // click was not bound to the removed card.
        card(box, "alpha").findViewById(R.id.flashCard).performClick();
        AppRun.settle();
        assertEquals("alpha", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.titleFull)).getText().toString());
    }

    @Test
    public void deletingCardsRemovesThemFromCourseAndBoxes() throws Exception {
        // Gone is moved out of box 0 before deletion, so the test covers a card that sits in a box
        // other than the first.
        MainActivity main = AppRun.firstStart();
        Note gone = addCard(main, "gone", "G");
        Note kept = addCard(main, "kept", "K");
        Course course = gone.getCourse();
        LitnerBox_Back.moveNote(gone, LitnerBox_Back.MOVE_FROM_CURRENT_BOX_TO_SUCCSSES); // answered today, as the review does
        LitnerBoxActivity box = openBox(main);
        select(box, "gone");
        box.findViewById(R.id.iv_litner_remove_card).performClick();
        AppRun.settle();
        // Option 0 confirms the delete question raised by the remove icon.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_option0).performClick();
        AppRun.settle();

        // Only the All tab is checked here: its count falls from 2 to 1.
        assertEquals(box.getString(R.string.all) + " (1)", tabs(box).get(0));
        assertNull(card(box, "gone"));
        CourseJobTest.reload();
        assertNull(AllNotes.getByID(gone.getSelf_ID()));
        assertEquals(Arrays.asList(kept), AllCourses.getByID(course.getSelf_ID()).getNotes());
        // Checks every box index from 0 through 34 for the deleted card's id.
        for (int i = 0; i <= 34; i++)
            assertFalse("box " + i, MainActivity.databaseAdapter.getBox(i).contains(gone.getSelf_ID()));
        // The kept card, never answered, stays in box 0.
        assertTrue(MainActivity.databaseAdapter.getBox(0).contains(kept.getSelf_ID()));
    }

    @Test
    public void exportedCardsImportBackWithTheirData() throws Exception {
        MainActivity main = AppRun.firstStart();
        // cards as the add screen stores them: a text and a picture from the app's Pictures folder
        Course course = AllCourses.getAllCourses().get(0);
        // The picture lives in the app's external Pictures folder, and the folder is created first
        // because it may not exist yet.
        File png = new File(main.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "p.png");
        png.getParentFile().mkdirs();
        FlashcardJobTest.picture("p.png", 40, 30).renameTo(png);
        // The pic card has two parts, the text "P" and the picture's path, with a type entry for
        // each; the text card has one part.
        Note pic = new Note("pic", new ArrayList<>(Arrays.asList((byte) 2, (byte) 1)), new ArrayList<>(Arrays.asList("P", png.getPath())), course);
        Note text = new Note("text", new ArrayList<>(Arrays.asList((byte) 2)), new ArrayList<>(Arrays.asList("T")), course);
        course.addNote(pic);
        course.addNote(text);
        // The picture's bytes are read now because deleting the card removes the file, and the
        // import is compared against these bytes.
        byte[] picture = Files.readAllBytes(png.toPath());
        LitnerBoxActivity box = openBox(main);

        // Long-pressing pic starts selection, a plain click on text then adds it, and the share
        // icon exports both.
        select(box, "pic");
        card(box, "text").findViewById(R.id.flashCard).performClick();
        box.findViewById(R.id.iv_litner_share_card).performClick();
        AppRun.settle();
        // Exporting writes exactly one zip into the public Downloads folder, which the import
        // later reads back.
        File[] zips = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).listFiles();
        assertEquals(1, zips.length);
        // Option 1 closes the dialog that follows the export, and the speed-dial button coming
        // back shows that selection mode ended.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_option1).performClick();
        AppRun.settle();
        assertEquals("selection ends", View.VISIBLE, box.findViewById(R.id.moreDial).getVisibility());

        // delete both, then import the zip through the import action
        select(box, "pic");
        card(box, "text").findViewById(R.id.flashCard).performClick();
        box.findViewById(R.id.iv_litner_remove_card).performClick();
        AppRun.settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_option0).performClick();
        AppRun.settle();
        // Both cards are gone from storage after the confirmed delete.
        assertTrue(AllNotes.getAllNotes().isEmpty());
        // A further settle runs before checking the file, because the media of removed cards is
        // cleaned up after the delete.
        AppRun.settle();
        assertFalse("media of removed cards is cleaned", png.exists());

        // Imports the exported zip through the chooser flow in importZip.
        importZip(box, zips[0]);
        assertEquals(box.getString(R.string.cards_imported), AppRun.lastToast());
        assertEquals(box.getString(R.string.all) + " (2)", tabs(box).get(0));
        CourseJobTest.reload();
        // Cards are told apart by title: pic goes to back, and any other card goes to backText.
        Note back = null, backText = null;
        for (Note note : AllNotes.getAllNotes())
            if (note.getTitle().equals("pic")) back = note;
            else backText = note;
        assertEquals(pic.getCourse(), back.getCourse());
        assertEquals(pic.getTypeOfViews(), back.getTypeOfViews());
        assertEquals("P", back.getData().get(0));
        // The imported picture lands in a new file whose path is stored as part 1, and its bytes
        // equal the original's read before deletion.
        assertTrue(Arrays.equals(picture, Files.readAllBytes(new File(back.getData().get(1)).toPath())));
        assertEquals("text", backText.getTitle());
        assertEquals(text.getData(), backText.getData());

        // a zip that holds no cards is refused and changes nothing
        File bad = new File(box.getCacheDir(), "bad.zip");
        // A zip with a single entry x.txt holds no cards.
        try (java.util.zip.ZipOutputStream out = new java.util.zip.ZipOutputStream(new FileOutputStream(bad))) {
            out.putNextEntry(new java.util.zip.ZipEntry("x.txt"));
            out.write(1);
        }
        importZip(box, bad);
        assertEquals(box.getString(R.string.error_importing_files), AppRun.lastToast());
        // The refused import leaves the two imported cards as they were.
        assertEquals(2, AllNotes.getAllNotes().size());
    }

    /** Home menu: add a text card to the first course, put into the Leitner box. */
    static Note addCard(MainActivity main, String title, String text) throws Exception {
        // Opens the add screen from the home screen, fills title and text, saves, then returns the
        // add screen's result to main.
        ActivityAddFlashcard add = FlashcardJobTest.openAddScreen(main);
        ((EditText) add.findViewById(R.id.et_flashcard_tittle)).setText(title);
        ((EditText) add.findViewById(R.id.et_flashcard_text)).setText(text);
        Note note = FlashcardJobTest.save(add, 0, false);
        // Delivers the add screen's result back to the home activity so the new card is seen
        // there.
        AppRun.returnResult(main, add);
        return note;
    }

    static LitnerBoxActivity openBox(MainActivity main) throws Exception {
        // openLitnerBox is called with a null argument; the started box activity is then taken
        // from main and its tutorial is closed before the clicks.
        main.openLitnerBox(null);
        LitnerBoxActivity box = AppRun.next(main, LitnerBoxActivity.class);
        AppRun.closeTutorial(box);
        return box;
    }

    /**
     * Clicks the import floating button, expects a chooser started for a result, and answers it
     * with RESULT_OK and the zip's file Uri, as a picker would.
     */
    private static void importZip(LitnerBoxActivity box, File zip) throws Exception {
        ((FabWithLabelView) box.findViewById(R.id.importFloating)).getFab().performClick();
        AppRun.settle();
        ShadowActivity.IntentForResult picker = shadowOf(box).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, picker.intent.getAction());
        shadowOf(box).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(zip)));
        AppRun.settle();
    }

    /**
     * Returns each tab's text in tab order, including the " (count)" suffix.
     */
    private static ArrayList<String> tabs(LitnerBoxActivity box) {
        TabLayout tabs = box.findViewById(R.id.tabsForLitner);
        ArrayList<String> out = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++)
            out.add(String.valueOf(tabs.getTabAt(i).getText()));
        return out;
    }

    /** The card with this title on the page shown, or null. */
    private static View card(LitnerBoxActivity box, String title) {
        ViewPager2 pager = box.findViewById(R.id.viewPagerForLitner);
        // The ViewPager2's first child is its internal RecyclerView of pages, and the current page
        // is looked up there by position.
        RecyclerView pages = (RecyclerView) pager.getChildAt(0);
        RecyclerView grid = pages.getLayoutManager().findViewByPosition(pager.getCurrentItem()).findViewById(R.id.gridRecyclerView);
        // Only the grid's attached child views are searched, so a card that is not laid out is
        // reported as null.
        for (int i = 0; i < grid.getChildCount(); i++)
            if (((TextView) grid.getChildAt(i).findViewById(R.id.title)).getText().toString().equals(title))
                return grid.getChildAt(i);
        return null;
    }

    /**
     * Long-pressing a card's body starts selection, which the visible selection toolbar confirms.
     */
    private static void select(LitnerBoxActivity box, String title) throws Exception {
        card(box, title).findViewById(R.id.flashCard).performLongClick();
        AppRun.settle();
        assertEquals(View.VISIBLE, box.findViewById(R.id.group_litner_select_tb).getVisibility());
    }
}

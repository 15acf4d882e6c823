/*
 * Drives the full-screen card and full-screen image screens under Robolectric, building a card
 * with the add-card helpers from FlashcardJobTest and opening it by its "noteID" extra. The first
 * test compares the screen's colours with the course's palette, switches the theme and checks that
 * a second screen keeps the dark theme until it is switched back, then opens the card's image and
 * double-taps it to zoom. The second test deletes an image through its full-screen view and a
 * confirm dialog, then checks the merged text. The theme is set through static Utils calls, so the
 * @After resets it for the next test.
 */
package com.velnodex.myclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.velnodex.myclock.Database.AllNotes;
import com.velnodex.myclock.Database.Note;
import com.velnodex.myclock.Utils.Utils;
import com.velnodex.myclock.Views.TableView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/** Job 10: the full-screen card (theme switch) and the full-screen image (zoom, delete). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = FlashcardJobTest.FileImageDecoder.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class FullScreenJobTest {

    /**
     * Runs after each test whether it passes or fails; the theme chosen in the first test outlives
     * its screens, so resetting it here keeps later tests on the course colours.
     */
    @After
    public void courseTheme() {
        Utils.changeToTheme(FullScreenFlashcardActivity.COURSE_THEME);
    }

    @Test
    public void cardSwitchesThemeAndItsImageOpensZoomable() throws Exception {
        MainActivity main = AppRun.firstStart();
        // Builds one card with the text "Q", a gallery image and a one-row table; save returns the
        // stored Note whose id opens the screens below.
        ActivityAddFlashcard add = FlashcardJobTest.openAddScreen(main);
        ((EditText) add.findViewById(R.id.et_flashcard_text)).setText("Q");
        FlashcardJobTest.fromGallery(add);
        FlashcardJobTest.table(add, "fruit", "apple", "سیب");
        Note note = FlashcardJobTest.save(add, 1, false);

        // The box, today's cards and the plans open it with the card's id.
        ActivityController<FullScreenFlashcardActivity> controller = Robolectric.buildActivity(FullScreenFlashcardActivity.class,
                new Intent(main, FullScreenFlashcardActivity.class).putExtra("noteID", note.getSelf_ID())).setup();
        FullScreenFlashcardActivity full = controller.get();
        // Index 2 of the course palette is expected as the screen background and index 0 as the
        // table title's text colour.
        int[] courseColors = note.getCourse().getColors(full);
        assertEquals(courseColors[2], background(full));
        assertEquals(courseColors[0], tableTitle(full).getCurrentTextColor());
        // After the click and settle, controller.get() is called again so the checks read the
        // instance the controller now holds, not the reference taken before the switch.
        full.findViewById(R.id.iv_theme).performClick();
        AppRun.settle();
        full = controller.get();
        // In the dark theme the background is darkColor2, and both the card's first child (its
        // text) and the table title are white.
        assertEquals(ContextCompat.getColor(full, R.color.darkColor2), background(full));
        assertEquals(Color.WHITE, ((TextView) card(full).getChildAt(0)).getCurrentTextColor());
        assertEquals(Color.WHITE, tableTitle(full).getCurrentTextColor());
        // The dark theme stays for the next card opened, until switched back.
        FullScreenFlashcardActivity again = Robolectric.buildActivity(FullScreenFlashcardActivity.class,
                new Intent(main, FullScreenFlashcardActivity.class).putExtra("noteID", note.getSelf_ID())).setup().get();
        // A new screen already opens dark, so the theme is kept outside the activity; its own
        // button then restores COURSE_THEME, which Utils.getTheme reports.
        assertEquals(ContextCompat.getColor(full, R.color.darkColor2), background(again));
        again.findViewById(R.id.iv_theme).performClick();
        AppRun.settle();
        assertEquals(FullScreenFlashcardActivity.COURSE_THEME, Utils.getTheme());

        // A card deleted meanwhile closes its screen.
        assertTrue(Robolectric.buildActivity(FullScreenFlashcardActivity.class,
                new Intent(main, FullScreenFlashcardActivity.class).putExtra("noteID", -1)).create().get().isFinishing());

        // The card's image opens full screen, without delete there; a double tap zooms in.
        card(full).getChildAt(1).performClick();
        // The card's second child is its image; clicking it starts FullscreenImageActivity, and
        // when the image is opened from a card its remove button is GONE.
        FullscreenImageActivity image = AppRun.next(full, FullscreenImageActivity.class);
        assertEquals(View.GONE, image.findViewById(R.id.iv_remove).getVisibility());
        SubsamplingScaleImageView view = image.findViewById(R.id.iv_full);
        // The scale view decodes and gets ready only as frames are drawn, so isReady is checked
        // after a few frames.
        frame(image);
        assertTrue("image loaded", view.isReady());
        float scale = view.getScale();
        long t = SystemClock.uptimeMillis();
        // Two down/up pairs at the same point, 100 ms apart and 20 ms long each (t, t+20, then
        // t+100, t+120), make a double tap.
        for (int i = 0; i < 2; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 100, MotionEvent.ACTION_DOWN, 100, 100, 0));
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 100 + 20, MotionEvent.ACTION_UP, 100, 100, 0));
        }
        // More frames let the zoom animation advance before the scale is compared with the one
        // read before the taps.
        frame(image);
        assertTrue(view.getScale() + " > " + scale, view.getScale() > scale);
    }

    @Test
    public void imageDeletedFromItsFullScreenView() throws Exception {
        MainActivity main = AppRun.firstStart();
        ActivityAddFlashcard add = FlashcardJobTest.openAddScreen(main);
        ((EditText) add.findViewById(R.id.et_flashcard_text)).setText("Q");
        FlashcardJobTest.fromGallery(add);
        // Once the gallery image is added, the image list holds the image at index 0 and a new
        // text field at index 1, which gets "A".
        ViewGroup items = add.findViewById(R.id.ll_flashcard_images);
        ((EditText) items.getChildAt(1)).setText("A");

        // Cancel keeps the image; delete removes it, and the text under it joins the text above.
        items.getChildAt(0).performClick();
        // Tapping the image opens it full screen with IMAGE_INDEX 0, the position of the tapped
        // image.
        FullscreenImageActivity image = AppRun.next(add, FullscreenImageActivity.class);
        assertEquals(0, image.getIntent().getIntExtra(FullscreenImageActivity.IMAGE_INDEX, -1));
        image.findViewById(R.id.iv_remove).performClick();
        AppRun.settle();
        // dialog_option1 cancels: the image screen stays open.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_option1).performClick();
        AppRun.settle();
        assertFalse(image.isFinishing());
        image.findViewById(R.id.iv_remove).performClick();
        AppRun.settle();
        // dialog_option0 confirms; the screen sets the DELETE_IMAGE result code, and returnResult
        // hands it back to the add screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_option0).performClick();
        AppRun.settle();
        assertEquals(FullscreenImageActivity.DELETE_IMAGE, shadowOf(image).getResultCode());
        AppRun.returnResult(add, image);

        // With the image gone, its text field joins the main text with a newline and no image rows
        // remain.
        assertEquals(0, items.getChildCount());
        assertEquals("Q\nA", ((EditText) add.findViewById(R.id.et_flashcard_text)).getText().toString());
        Note note = FlashcardJobTest.save(add, 1, false);
        // The saved card has one view type, 2, and one data entry holding the merged text, read
        // back through AllNotes.
        assertEquals(Arrays.asList((byte) 2), note.getTypeOfViews());
        assertEquals(Arrays.asList("Q\nA"), AllNotes.getByID(note.getSelf_ID()).getData());
    }

    /** Draws the screen (Robolectric draws nothing by itself); loading and animation go on between frames. */
    private static void frame(Activity activity) throws Exception {
        // Each of the three rounds settles pending work and then draws the whole decor view into a
        // screen-sized bitmap, so async loads and animations can progress between draws.
        View screen = activity.getWindow().getDecorView();
        for (int i = 0; i < 3; i++) {
            AppRun.settle();
            screen.draw(new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888)));
        }
    }

    private static int background(FullScreenFlashcardActivity full) {
        // The background must be a plain ColorDrawable; otherwise the cast fails.
        return ((ColorDrawable) full.findViewById(R.id.ll_ful_card_back).getBackground()).getColor();
    }

    private static TextView tableTitle(FullScreenFlashcardActivity full) {
        // The card's third child is the table; its title row is found by TableView.TITTLE_TAG, and
        // the title text is that row's first child.
        ViewGroup title = card(full).getChildAt(2).findViewWithTag(TableView.TITTLE_TAG);
        return (TextView) title.getChildAt(0);
    }

    private static ViewGroup card(FullScreenFlashcardActivity full) {
        // sc_ful_card holds one content layout whose children are, in order, the text, the image
        // and the table.
        return (ViewGroup) ((ViewGroup) full.findViewById(R.id.sc_ful_card)).getChildAt(0);
    }
}

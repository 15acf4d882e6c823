/*
 * Builds flashcards on the add-card screen through Robolectric and checks what the notes store:
 * text, images from the gallery, the camera and a drawing (each passed through the crop screen), a
 * recorded voice clip and a word table. The add screen is reached from the home menu and a course.
 * OK asks whether the card goes into the Leitner box, with a checkbox that keeps the answer for
 * later cards. Results of each opened screen are handed back by hand, and notes are read again
 * after reloading to see what was stored. A shadow replaces ImageDecoder's file-descriptor decode
 * from SDK 31 up, so images set by file URI can be shown under legacy graphics.
 */
package com.velnodex.myclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ImageDecoder;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.theartofdev.edmodo.cropper.CropImageActivity;
import com.velnodex.myclock.Database.AllNotes;
import com.velnodex.myclock.Database.Note;
import com.velnodex.myclock.Database.SharedPrefManager;
import com.velnodex.myclock.Database.WordsTable;
import com.velnodex.myclock.Views.NoteViewMaker;
import com.velnodex.myclock.Views.VoicePlayerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowImageDecoder;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

/** Job 7: a flashcard with text, images (gallery, camera, drawing, each cropped), voice and a word table. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = FlashcardJobTest.FileImageDecoder.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class FlashcardJobTest {
    /**
     * View type codes as kept in a note. They are boxed Byte, so Arrays.asList of them equals only
     * a list of Byte values with the same codes.
     */
    private static final Byte VOICE = 0, IMAGE = 1, TEXT = 2, TABLE = 3;

    @Test
    public void addCardOfEveryKindIntoTheBoxThenEditIt() throws Exception {
        MainActivity main = AppRun.firstStart();
        // Parts are added in the order text, gallery, camera, drawing, voice, table; the stored
        // types put the text first, then the three images, the voice and the table.
        ActivityAddFlashcard add = openAddScreen(main);
        ((EditText) add.findViewById(R.id.et_flashcard_tittle)).setText("Card");
        ((EditText) add.findViewById(R.id.et_flashcard_text)).setText("Q");
        fromGallery(add);
        fromCamera(add);
        drawing(add);
        voice(add);
        table(add, "fruit", "apple", "سیب");
        // Option 0 with keep checked puts the card in box 0 and stores YES under "always".
        Note note = save(add, 0, true);
        assertEquals(ActivityAddFlashcard.RESULT_ADD, shadowOf(add).getResultCode());
        AppRun.returnResult(main, add);

        CourseJobTest.reload();
        note = AllNotes.getByID(note.getSelf_ID());
        assertEquals("Card", note.getTitle());
        assertEquals(Arrays.asList(TEXT, IMAGE, IMAGE, IMAGE, VOICE, TABLE), note.getTypeOfViews());
        ArrayList<String> data = note.getData();
        assertEquals("Q", data.get(0));
        // Data items 1 to 3 are the three image file paths and must be non-empty files; item 4 is
        // the voice file.
        for (int i = 1; i <= 3; i++)
            assertTrue(data.get(i), new File(data.get(i)).length() > 0);
        assertTrue(data.get(4).endsWith(".amr"));
        // NoteViewMaker finds a stored image from its file name alone.
        assertNotNull("a stored image shows by its name", ((ImageView) NoteViewMaker.getImageView(new File(data.get(1)).getName(), main)).getDrawable());
        // The table is stored as JSON, and the word and meaning of row 0 are read back from it.
        WordsTable table = new Gson().fromJson(data.get(5), WordsTable.class);
        assertEquals("fruit", table.getTittle());
        assertEquals("apple", table.getWord(0));
        assertEquals("سیب", table.getMeans(0));
        assertTrue("in the Leitner box", MainActivity.databaseAdapter.getBox(0).contains(note.getSelf_ID()));
        assertEquals(ActivityAddFlashcard.YES, (int) new SharedPrefManager(main).getInt("always", 0));

        // Edit from the full-screen card (opened with the card's id, as the box and the plans do).
        FullScreenFlashcardActivity full = Robolectric.buildActivity(FullScreenFlashcardActivity.class,
                new Intent(main, FullScreenFlashcardActivity.class).putExtra("noteID", note.getSelf_ID())).setup().get();
        ((ViewGroup) full.findViewById(R.id.iv_theme).getParent()).getChildAt(1).performClick();
        ActivityAddFlashcard edit = AppRun.next(full, ActivityAddFlashcard.class);
        assertEquals("Card", ((EditText) edit.findViewById(R.id.et_flashcard_tittle)).getText().toString());
        assertEquals("Q", ((EditText) edit.findViewById(R.id.et_flashcard_text)).getText().toString());
        ((EditText) edit.findViewById(R.id.et_flashcard_tittle)).setText("Card 2");
        ((EditText) edit.findViewById(R.id.et_flashcard_text)).setText("Q2");
        edit.findViewById(R.id.tv_OK).performClick();
        AppRun.settle();
        // Saving an edit returns RESULT_EDIT; the full screen, given that result, shows the new
        // title and the new text as its first view.
        assertEquals(ActivityAddFlashcard.RESULT_EDIT, shadowOf(edit).getResultCode());
        AppRun.returnResult(full, edit);
        assertEquals("Card 2", ((TextView) full.findViewById(R.id.tv_card_tittle)).getText().toString());
        ViewGroup shown = (ViewGroup) ((ViewGroup) full.findViewById(R.id.sc_ful_card)).getChildAt(0);
        assertEquals("Q2", ((TextView) shown.getChildAt(0)).getText().toString());

        CourseJobTest.reload();
        Note edited = AllNotes.getByID(note.getSelf_ID());
        assertEquals("Card 2", edited.getTitle());
        assertEquals(note.getTypeOfViews(), edited.getTypeOfViews());
        // Only data item 0 changes; the media paths are reused and their files stay on disk.
        data.set(0, "Q2");
        assertEquals(data, edited.getData());
        assertTrue("media kept", new File(data.get(1)).exists());
    }

    @Test
    public void leitnerChoiceIsAskedUntilKeptThenHonoured() throws Exception {
        MainActivity main = AppRun.firstStart();
        // "Not now" without keep leaves that card out; "into the box" with keep stores the choice,
        // so the third card is added into the box without a question.
        Note notNow = addTextCard(main, "a", 1, false);
        Note always = addTextCard(main, "b", 0, true);
        int third = addUnasked(main, "c");
        ArrayList<Integer> box = MainActivity.databaseAdapter.getBox(0);
        assertFalse(box.contains(notNow.getSelf_ID()));
        assertTrue(box.contains(always.getSelf_ID()));
        assertTrue(box.contains(third));
        CourseJobTest.reload();
        assertNotNull("a card left out of the box is still kept", AllNotes.getByID(notNow.getSelf_ID()));

        ActivityAddFlashcard typed = openAddScreen(main);
        ((EditText) typed.findViewById(R.id.et_flashcard_tittle)).setText("d");
        // A typed title makes back ask first instead of finishing.
        typed.onBackPressed();
        AppRun.settle();
        assertFalse("back asks before a typed card is lost", typed.isFinishing());
    }

    @Test
    public void voicePlayerTakesAPickedClipAfterAMissingOneAndReleasesTheOld() {
        DataSource picked = DataSource.toDataSource("content://picker/voice.amr");
        // Only the picked content URI gets a 2000 ms clip, and any other source has no media info;
        // each created player is recorded so the one before the latest can be checked.
        ShadowMediaPlayer.setMediaInfoProvider(source -> source.equals(picked) ? new ShadowMediaPlayer.MediaInfo(2000, 0) : null);
        ArrayList<MediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        VoicePlayerView voice = new VoicePlayerView(RuntimeEnvironment.getApplication(), Color.RED, Color.WHITE, Color.BLUE, Color.GRAY);
        // A path with no media info shows the not-found line.
        voice.setAudio("/missing.amr");
        assertEquals(View.VISIBLE, voice.findViewById(R.id.tv_file_not_found).getVisibility());
        // A playable URI hides that line and shows the progress bar.
        voice.setAudio(Uri.parse("content://picker/voice.amr"));
        assertEquals(View.GONE, voice.findViewById(R.id.tv_file_not_found).getVisibility());
        assertEquals(View.VISIBLE, voice.findViewById(R.id.progress).getVisibility());
        // Setting a clip again releases the player before it, which is left in the END state.
        voice.setAudio(Uri.parse("content://picker/voice.amr"));
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(players.size() - 2)).getState());
    }

    @Test
    public void keptNotNowLeavesLaterCardsOutOfTheBox() throws Exception {
        MainActivity main = AppRun.firstStart();
        // Keeping "not now" makes later cards skip the question and stay out of the box, while
        // they are still stored.
        Note first = addTextCard(main, "a", 1, true);
        int second = addUnasked(main, "b");
        ArrayList<Integer> box = MainActivity.databaseAdapter.getBox(0);
        assertFalse(box.contains(first.getSelf_ID()));
        assertFalse(box.contains(second));
        assertNotNull(AllNotes.getByID(second));
    }

    /** Adds a text card and checks that the Leitner question is not asked; returns the card's id. */
    private static int addUnasked(MainActivity main, String text) throws Exception {
        ActivityAddFlashcard add = openAddScreen(main);
        ((EditText) add.findViewById(R.id.et_flashcard_text)).setText(text);
        // A count of shown dialogs that does not grow means no question was shown.
        int dialogs = ShadowDialog.getShownDialogs().size();
        add.findViewById(R.id.tv_OK).performClick();
        AppRun.settle();
        assertEquals("no question once the choice is kept", dialogs, ShadowDialog.getShownDialogs().size());
        assertTrue(add.isFinishing());
        // The card's id comes from the RESULT_NOTE extra, or -1 if the extra is missing.
        return shadowOf(add).getResultIntent().getIntExtra(ActivityAddFlashcard.RESULT_NOTE, -1);
    }

    private static Note addTextCard(MainActivity main, String text, int option, boolean keep) throws Exception {
        // Adds a text-only card, answers the question with the given option and keep, and returns
        // the result to the home screen before handing back the stored note.
        ActivityAddFlashcard add = openAddScreen(main);
        ((EditText) add.findViewById(R.id.et_flashcard_text)).setText(text);
        Note note = save(add, option, keep);
        AppRun.returnResult(main, add);
        return note;
    }

    /** Home menu: add a flashcard, then the first course of the course sheet. */
    static ActivityAddFlashcard openAddScreen(MainActivity main) throws Exception {
        // Grants the storage, camera and audio permissions that the image and voice steps use,
        // before the add screen opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        main.findViewById(R.id.nav_add_flashcard).performClick();
        AppRun.settle();
        ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.ll_public_courses)).getChildAt(0).performClick();
        AppRun.settle();
        return AppRun.next(main, ActivityAddFlashcard.class);
    }

    /** OK, then the Leitner question: option 0 puts the card into the box, 1 not now; keep = "always". */
    static Note save(ActivityAddFlashcard add, int option, boolean keep) throws Exception {
        add.findViewById(R.id.tv_OK).performClick();
        AppRun.settle();
        // The latest dialog after OK is the Leitner question.
        Dialog question = ShadowDialog.getLatestDialog();
        ((android.widget.CheckBox) question.findViewById(R.id.dialog_checkbox)).setChecked(keep);
        question.findViewById(option == 0 ? R.id.dialog_option0 : R.id.dialog_option1).performClick();
        AppRun.settle();
        assertTrue(add.isFinishing());
        return AllNotes.getByID(shadowOf(add).getResultIntent().getIntExtra(ActivityAddFlashcard.RESULT_NOTE, -1));
    }

    static File picture(String name, int width, int height) throws Exception {
        // Writes a solid blue ARGB bitmap of the given size as a PNG at quality 100 in the cache
        // directory; the callers use 400×300 and 300×500.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    static void fromGallery(ActivityAddFlashcard add) throws Exception {
        chooseSource(add, R.id.tv_gallery);
        ShadowActivity.IntentForResult pick = shadowOf(add).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // The gallery step starts ACTION_PICK for a result; answering it with a file URI of a
        // fresh picture leads on to the crop screen.
        shadowOf(add).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picture("gallery.png", 400, 300))));
        AppRun.settle();
        crop(add);
    }

    private static void fromCamera(ActivityAddFlashcard add) throws Exception {
        chooseSource(add, R.id.tv_camera);
        ShadowActivity.IntentForResult shot = shadowOf(add).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.intent.getAction());
        // The camera intent names its output URI, and the camera result carries no data, so a
        // picture is moved to that path for the app to read.
        Uri output = shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        picture("shot.png", 300, 500).renameTo(new File(output.getPath()));
        shadowOf(add).receiveResult(shot.intent, Activity.RESULT_OK, null);
        AppRun.settle();
        crop(add);
    }

    private static void chooseSource(ActivityAddFlashcard add, int source) throws Exception {
        // The camera icon opens a chooser dialog, and the given view picks gallery or camera.
        add.findViewById(R.id.iv_camera).performClick();
        AppRun.settle();
        ShadowDialog.getLatestDialog().findViewById(source).performClick();
        AppRun.settle();
    }

    private static void drawing(ActivityAddFlashcard add) throws Exception {
        add.findViewById(R.id.iv_paint).performClick();
        PaintActivity paint = AppRun.next(add, PaintActivity.class);
        AppRun.settle();
        View canvas = paint.findViewById(R.id.draw_view);
        // A down, a move and an up event, 50 ms apart, draw one stroke from (10,10) through
        // (80,60) to (120,90) on the canvas.
        long t = SystemClock.uptimeMillis();
        canvas.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        canvas.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 80, 60, 0));
        canvas.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 120, 90, 0));
        paint.findViewById(R.id.tv_OK).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(paint).getResultCode());
        // OK returns RESULT_OK, and the drawing then goes on to the crop screen like the photos.
        AppRun.returnResult(add, paint);
        crop(add);
    }

    /** Holds the record button for two seconds (Robolectric's recorder writes no sound; the player is told its length). */
    private static void voice(ActivityAddFlashcard add) throws Exception {
        // Every source is given a 2000 ms length, matching the two seconds the button is held.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
        View button = add.findViewById(R.id.record_button);
        long t = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        // idleFor moves the main looper's clock forward two seconds, so the up event's uptime is
        // two seconds after the down event's.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        button.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 5, 5, 0));
        AppRun.settle();
    }

    static void table(ActivityAddFlashcard add, String title, String word, String meaning) throws Exception {
        add.findViewById(R.id.iv_table).performClick();
        AppRun.settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_Table_tittle)).setText(title);
        ((EditText) dialog.findViewById(R.id.et_table_size)).setText("1");
        dialog.findViewById(R.id.btn_table_confirm).performClick();
        AppRun.settle();
        ArrayList<EditText> cells = new ArrayList<>();
        ViewGroup images = add.findViewById(R.id.ll_flashcard_images);
        // The new table is the second-last child of the images container.
        collectEditTexts(images.getChildAt(images.getChildCount() - 2), cells);
        // header word, header meaning, then the row
        cells.get(2).setText(word);
        cells.get(3).setText(meaning);
    }

    private static void collectEditTexts(View view, ArrayList<EditText> out) {
        // Walks the views depth-first in child order, so the cells come out in the order that
        // table() indexes them.
        if (view instanceof EditText)
            out.add((EditText) view);
        else if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                collectEditTexts(((ViewGroup) view).getChildAt(i), out);
    }

    /** The crop screen the app opened last: the whole image, then OK. */
    static void crop(Activity from) throws Exception {
        CropImageActivity crop = AppRun.next(from, CropImageActivity.class);
        AppRun.settle();
        // The crop screen's layout is walked by position: the second child of the root's second
        // child is the button that confirms.
        ViewGroup root = (ViewGroup) ((ViewGroup) crop.findViewById(android.R.id.content)).getChildAt(0);
        ((ViewGroup) root.getChildAt(1)).getChildAt(1).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        AppRun.returnResult(from, crop);
    }

    /**
     * ImageView.setImageURI(file uri) decodes through ImageDecoder from a file descriptor; Robolectric's
     * legacy graphics shadow has that native call only up to SDK 29, so it is read as a stream here.
     */
    @Implements(value = ImageDecoder.class, isInAndroidSdk = false)
    public static class FileImageDecoder extends ShadowImageDecoder {
        /**
         * Applies only from SDK 31 up; lower levels keep the inherited shadow method.
         */
        @Implementation(minSdk = 31)
        protected static ImageDecoder nCreate(FileDescriptor fd, long length, boolean preferAnimation, ImageDecoder.Source src) {
            // Wraps the descriptor in a stream and decodes through the shadow's input-stream path.
            return ImageDecoder_nCreateInputStream(new FileInputStream(fd), null, src);
        }
    }
}

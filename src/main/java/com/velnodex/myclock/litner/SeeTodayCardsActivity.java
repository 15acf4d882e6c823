/*
 * Runs a review session for today's cards. It gathers the due notes plus those already answered
 * today from LitnerBox_Back, optionally limits them to one course, puts unanswered cards first and
 * gives them to a NoteAdapter on a card slider. Two bars share 75% of the screen width and show
 * the correct and wrong counts as fractions of the session total; increaseCorWro bumps a count and
 * redraws them. playSound and startCelebAnimation give feedback, and a card opened full screen
 * returns through onActivityResult, which redraws the slider.
 */
package com.velnodex.myclock.litner;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.github.islamkhsh.CardSliderViewPager;
import com.velnodex.myclock.Database.AllCourses;
import com.velnodex.myclock.Database.Course;
import com.velnodex.myclock.Database.Note;
import com.velnodex.myclock.Database.Setting;
import com.velnodex.myclock.Dialogs.Toast;
import com.velnodex.myclock.Exceptions.DatabaseException;
import com.velnodex.myclock.FullScreenFlashcardActivity;
import com.velnodex.myclock.MainActivity;
import com.velnodex.myclock.Note.NoteAdapter;
import com.velnodex.myclock.R;
import com.velnodex.myclock.ToolbarActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import nl.dionsegijn.konfetti.KonfettiView;
import nl.dionsegijn.konfetti.models.Shape;
import nl.dionsegijn.konfetti.models.Size;

public class SeeTodayCardsActivity extends ToolbarActivity {

    public static final int FULL_SCREEN_REQUEST = 111;
    public static final String EXTRA_COURSE_ID = "course";

    int wrongCount;
    int trueCount;
    Setting setting;
    View viCorrect , viWrong;
    FrameLayout flWrongCorrect;
    int remainingCount;
    private CardSliderViewPager cardSliderViewPager;
    /**
     * Computed once, when the class loads, from the screen width that MainActivity reports.
     */
    private static final int TOTAL_WIDTH = MainActivity.getScreenWidth() * 75 / 100;
    TextView tvWrong , tvCorrect;
    private NoteAdapter noteAdapter;
    MediaPlayer mediaPlayer;
    private FilterDialog filterDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_see_today_cards);
        super.onCreate(savedInstanceState);

        setting = new Setting(this);
        flWrongCorrect = findViewById(R.id.fl_wrong_correct);
        viCorrect = findViewById(R.id.vi_correct);
        viWrong = findViewById(R.id.vi_wrong);
        flWrongCorrect.getLayoutParams().width = TOTAL_WIDTH;

        tvCorrect = findViewById(R.id.tv_correct_stc);
        tvWrong = findViewById(R.id.tv_wrong_stc);

        cardSliderViewPager = findViewById(R.id.viewPager);
        ConstraintLayout.LayoutParams layoutParams = ((ConstraintLayout.LayoutParams) cardSliderViewPager.getLayoutParams());

        layoutParams.matchConstraintMaxHeight = Resources.getSystem().getDisplayMetrics().heightPixels * 80 / 100;

        // A value of -1 means no course was given: all courses are shown and the filter dialog is
        // built. Otherwise the session is limited to that course and the filter icon is hidden.
        int courseId = getIntent().getIntExtra(EXTRA_COURSE_ID, -1);
        List<Course> courses = null;

        if (courseId != -1){
            courses = Collections.singletonList(AllCourses.getByID(courseId));
            findViewById(R.id.iv_cards_filter).setVisibility(View.GONE);
        } else {
            try {
                filterDialog = new FilterDialog(this);
            } catch (DatabaseException e) {
                Log.e("DatabaseException", "onCreate: ", e);
                startActivity(new Intent(this, MainActivity.class).setAction("exception"));
                finish();
                return;
            }
        }

        updateAllNotes(courses);

    }

    /**
     * The session is today's due boxes plus the success and failed lists. A note answered in a due
     * box appears in both, and the HashSet merges equal copies, which also discards the box order.
     */
    void updateAllNotes(List<Course> courses) {
        ArrayList<Note> allNotes = LitnerBox_Back.getIncomingNotesByDay(0);
        ArrayList<Note> failedAndSuccessBoxes = LitnerBox_Back.getFailedAndSuccessBoxes();
        allNotes.addAll(failedAndSuccessBoxes);

        allNotes = new ArrayList<>(new HashSet<>(allNotes));

        // The empty check runs on the full set, before any course filtering.
        if (allNotes.size() == 0) {
            Toast.makeText(this, getString(R.string.no_cards_today), 0, 4).show();
            setResult(RESULT_CANCELED);
            finish();
            return;
        }

        if (courses != null) {
            // Key 0 holds the filtered session notes and key 1 the filtered answered notes.
            Map<Integer, ArrayList<Note>> map = filterNotes(courses, allNotes, failedAndSuccessBoxes);
            allNotes = map.get(0);
            failedAndSuccessBoxes = map.get(1);
        }

        // answered notes go to the end
        ArrayList<Note> finalFailedAndSuccessBoxes = failedAndSuccessBoxes;
        // Collections.sort is stable, so this only moves answered notes behind unanswered ones;
        // for example, [a, B, c] with B answered becomes [a, c, B].
        Collections.sort(allNotes, (note, t1) -> {
            boolean noteContains = finalFailedAndSuccessBoxes.contains(note);
            boolean t1Contains = finalFailedAndSuccessBoxes.contains(t1);

            if (noteContains == t1Contains)
                return 0;
            else if (noteContains)
                return 1;
            return -1;
        });

        // remainingCount is the denominator of both bars and is not changed by answers.
        remainingCount = allNotes.size();
        wrongCount = 0;
        trueCount = 0;

        ((TextView)findViewById(R.id.remainingCards)).setText(format(remainingCount));

        // Only FAILED counts as wrong; any other status, including DONE for a card finished in box
        // 30, counts as correct.
        for (Note note: failedAndSuccessBoxes)
            if (LitnerBox_Back.getNoteStatus(note) == LitnerBox_Back.FAILED)
                wrongCount++;
            else
                trueCount++;

        updateProgress();

        cardSliderViewPager.setAutoSlideTime(-1);
        noteAdapter = new NoteAdapter(allNotes, failedAndSuccessBoxes, this);
        cardSliderViewPager.setAdapter(noteAdapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == FULL_SCREEN_REQUEST) {
            noteAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Pads to two digits: 7 becomes "07", and 12 stays "12".
     */
    public String format(int a) {
        return a < 10? "0" + Integer.toString(a) : Integer.toString(a);
    }

    /**
     * Keeps the notes whose course equals one in courses, filtering both lists separately.
     */
    public static Map<Integer, ArrayList<Note>> filterNotes(List<Course> courses, ArrayList<Note> allNotes, ArrayList<Note> failedAndSuccessBoxes) {
        ArrayList<Note> notes = new ArrayList<>();
        ArrayList<Note> auxList = new ArrayList<>();

        for (Note note: allNotes)
            if (courses.contains(note.getCourse()))
                notes.add(note);

        for (Note note: failedAndSuccessBoxes)
            if (courses.contains(note.getCourse()))
                auxList.add(note);

        Map<Integer, ArrayList<Note>> map = new HashMap<>();
        map.put(0, notes);
        map.put(1, auxList);

        return map;
    }

    /**
     * Runs only when animations are enabled. The two emitters share colors, speed, lifetime and
     * shapes, and differ only in mirrored direction and start area: one sprays up and right from
     * the left edge, the other up and left from the right edge, both from the lower half of their
     * view.
     */
    public void startCelebAnimation() {


        if (setting.isAnimations()){

            KonfettiView konfettiView = findViewById(R.id.celeb);
            KonfettiView konfettiView2 = findViewById(R.id.celeb2);

            konfettiView.build()
                    .addColors(Color.YELLOW, getResources().getColor(R.color.green), getResources().getColor(R.color.colorPrimary), getResources().getColor(R.color.backTittle))
                    .setDirection(-60d, -50d)
                    .setSpeed(15f, 17f)
                    .setFadeOutEnabled(true)
                    .setTimeToLive(200L)
                    .addShapes(Shape.Square.INSTANCE, Shape.Circle.INSTANCE)
                    .addSizes(new Size(12, 5f))
                    .setPosition(-100f, 50f, (float) (konfettiView.getHeight() / 2) - 1, (float) konfettiView.getHeight() - 1)
                    .streamFor(300, 300L);

            konfettiView2.build()
                    .addColors(Color.YELLOW, getResources().getColor(R.color.green), getResources().getColor(R.color.colorPrimary), getResources().getColor(R.color.backTittle))
                    .setDirection(180d + 50d, 180d + 60d)
                    .setSpeed(15f, 17f)
                    .setFadeOutEnabled(true)
                    .setTimeToLive(200L)
                    .addShapes(Shape.Square.INSTANCE, Shape.Circle.INSTANCE)
                    .addSizes(new Size(12, 5f))
                    .setPosition(konfettiView2.getWidth() - 100f, konfettiView2.getWidth() + 50f, (float) (konfettiView2.getHeight() / 2) - 1, (float) konfettiView2.getHeight() - 1)
                    .streamFor(300, 300L);

        }


    }

    /**
     * Any earlier player is stopped and released first, so at most one player is held. The correct
     * sound plays at 0.4 volume on both channels, and the wrong sound at default volume.
     */
    public void playSound(boolean isCorrect) {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
        }
        if (isCorrect) {
            mediaPlayer = MediaPlayer.create(this, R.raw.correct_soundeffect);
            mediaPlayer.setVolume((float) 0.4, (float) 0.4);
        }
        else
            mediaPlayer = MediaPlayer.create(this, R.raw.wrong_soundeffect);

        mediaPlayer.start();
    }

    private void updateProgress() {
        setProgress(viCorrect, tvCorrect, trueCount);
        setProgress(viWrong, tvWrong, wrongCount);
    }

    /**
     * Worked example: 3 of 12 cards with a 750-pixel total gives 0.25 × 750 = 187 pixels; the
     * float division keeps the fraction until the final truncation.
     */
    private void setProgress(View view, TextView textView , int count) {
        int width = (int) ((((float) count / remainingCount )) * TOTAL_WIDTH);
        view.getLayoutParams().width = width;
        view.setMinimumWidth(width);
        textView.setText(count + "");
    }

    public void increaseCorWro(boolean isCorrect) {

        if (isCorrect)
            trueCount++;
        else
            wrongCount++;

        updateProgress();
    }

    /**
     * FULL_SCREEN_REQUEST lets onActivityResult know to redraw the cards when the user returns.
     */
    public void startFulScnActivity(Integer id) {
        startActivityForResult(new Intent(SeeTodayCardsActivity.this, FullScreenFlashcardActivity.class).putExtra("noteID", id), FULL_SCREEN_REQUEST);
    }

    /**
     * filterDialog exists only when no course id was passed, which is the only case where the
     * filter icon is visible.
     */
    public void showFilter(View view) {
        filterDialog.showDialog();
    }

    /**
     * Frees the player's resources when the screen closes.
     */
    @Override
    protected void onDestroy() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }

}

/*
 * Keeps a spaced review schedule in static lists that are mirrored to the database: 32 day boxes
 * (indices 0 to 31) plus done, failed and success lists stored under ids 32, 33 and 34.
 * readAndShiftBoxes loads every list, then advances the schedule by the days since the last visit
 * through tick, which charges coins and shifts notes one box per day. Most other methods read the
 * lists it fills, so it has to run first. moveNote records an answer, and each mutator writes the
 * list it changed back through updateSql.
 */
package com.velnodex.myclock.litner;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;

import com.like.LikeButton;
import com.velnodex.myclock.Database.AllNotes;
import com.velnodex.myclock.Database.Coin;
import com.velnodex.myclock.Database.GetDay;
import com.velnodex.myclock.Database.Note;
import com.velnodex.myclock.Dialogs.QuestionDialog;
import com.velnodex.myclock.MainActivity;
import com.velnodex.myclock.PlanDetailsActivity;
import com.velnodex.myclock.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LitnerBox_Back {

    /**
     * TODAY is a box index, while the other constants here are statuses returned by getNoteStatus;
     * DONE and TODAY are both 0, so the two sets are told apart by use, not by value.
     */
    public static final int TODAY = 0;
    public static final int WAITING_FOR_NEXT_DAY = 2;
    public static final int SHOULD_BE_READ_TODAY = 3;
    public static final int SUCCESS = 10;
    public static final int NOT_IN_BOXES = 4;
    public static final int DONE = 0;
    public static final int FAILED = 1;

    /**
     * Operation codes for moveNote; any other value changes nothing and only returns the remaining
     * days.
     */
    public static final int MOVE_FROM_DONE_TO_FIRST = 5;
    public static final int MOVE_FROM_FAILED_BOXES_TO_FIRST = 6;
    public static final int MOVE_FROM_CURRENT_BOX_TO_SUCCSSES = 7;
    public static final int MOVE_FROM_CURRENT_BOX_TO_FIRST = 8;
    public static final int MOVE_FROM_CURRENT_BOX_TO_FAILED_BOXES = 9;

    /**
     * Database ids of the three status lists, placed after the 32 day boxes; updateSql and
     * readFromSQL map them to doneBoxes, failedBoxes and successBoxes.
     */
    public static final int DONE_BOXES_INDEX = 32;
    public static final int FAILED_BOXES_INDEX = 33;
    public static final int SUCCESS_BOXES_INDEX = 34;

    private static ArrayList<ArrayList<Note>> boxes;
    private static ArrayList<Note> doneBoxes ;
    private static ArrayList<Note> failedBoxes ;
    private static ArrayList<Note> successBoxes ;

    /**
     * Box indices due for reading. Each PlusN list holds the indices that reach a due index after
     * N more shifts; for example, box 11 is in readingDaysPlus3 because 11 + 3 = 14.
     */
    private static final List<Integer> readingDays = Arrays.asList(0, 2, 6, 14, 30);
    private static final List<Integer> readingDaysPlus1 = Arrays.asList(1, 5, 13, 29);
    private static final List<Integer> readingDaysPlus2 = Arrays.asList(0, 4, 12, 28);
    private static final List<Integer> readingDaysPlus3 = Arrays.asList(3, 11, 27);
    private static final List<Integer> readingDaysPlus4 = Arrays.asList(2, 10, 26);
    private static final List<Integer> readingDaysPlus5 = Arrays.asList(1, 9, 25);
    private static final List<Integer> readingDaysPlus6 = Arrays.asList(0, 8, 24);
    /**
     * Position j holds the boxes due in j days; getIncomingNotesByDay and
     * getRemainingDaysToNextReview look boxes up by this position.
     */
    private static final List<List<Integer>> incomingNotesByDays = new ArrayList<>();

    public static void readAndShiftBoxes(Context context) {

        boxes = new ArrayList<>();
        for (int i = 0; i <= 31; i++) {
            boxes.add(readFromSQL(i));
        }

        failedBoxes = readFromSQL(FAILED_BOXES_INDEX);
        doneBoxes  = readFromSQL(DONE_BOXES_INDEX);
        successBoxes = readFromSQL(SUCCESS_BOXES_INDEX);

        incomingNotesByDays.add(readingDays);
        incomingNotesByDays.add(readingDaysPlus1);
        incomingNotesByDays.add(readingDaysPlus2);
        incomingNotesByDays.add(readingDaysPlus3);
        incomingNotesByDays.add(readingDaysPlus4);
        incomingNotesByDays.add(readingDaysPlus5);
        incomingNotesByDays.add(readingDaysPlus6);

        Log.d("boxes", "readAndShiftBoxes: before shift \n boxes " + boxes + " \ndoneBoxes " + doneBoxes + "\nsuccessBoxes " + successBoxes + "\nfailedBoxes " + failedBoxes);

        // The last-seen day is stored only after tick, so the next launch measures from today and
        // does not apply the same gap again.
        int pastDays = getPastDays().intValue();
        tick(pastDays, context);

        Log.d("boxes", "readAndShiftBoxes: after shift \n " + pastDays + " timesboxes " + boxes + " \ndoneBoxes " + doneBoxes + "\nsuccessBoxes: " + successBoxes +"\nfailedBoxes: " + failedBoxes);

        MainActivity.databaseAdapter.setLastSeen(GetDay.getDay());
    }

    /**
     * With n of 0 nothing is shifted and done notes are not purged. Otherwise coins are charged
     * before each shift from the box sizes at that moment, then all day boxes are saved, done
     * notes are purged, and the failed and success lists are saved.
     */
    public static void tick(int n, Context context) {
        if (n == 0) {
            return;
        }

        for (int i = 0; i < n; i++) {
            decreaseCoin(context);
            shiftBoxes();
        }

        for (int it = TODAY ; it <= 31 ; it++ )
            updateSql(it);

        removeAllDoneBoxes();

        updateSql(SUCCESS_BOXES_INDEX);
        updateSql(FAILED_BOXES_INDEX);
    }

    /**
     * Worked example: box sizes 2, 0, 3 give totals of 2, then 2, then 5, which is capped to 4.
     * The identity comparisons work because every index holds its own list after each shift.
     */
    private static void decreaseCoin(Context context) {
        // number of cards in the boxes between the first and the last one (up to 4)

        int doneAndSuccededCards = 0;
        for (ArrayList<Note> box : boxes) {

            if (box == boxes.get(TODAY))
                continue;

            if (box == boxes.get(31))
                continue;

            doneAndSuccededCards += box.size();
            if (doneAndSuccededCards > 4) {
                doneAndSuccededCards = 4;
                break;
            }
        }

        Coin coin = new Coin(context);
        coin.decreaseCoinOneDayLitner(doneAndSuccededCards);
    }

    /**
     * This is one day step. A note in a due box that was not marked success moves to the failed
     * list. A success note keeps its box but loses its mark, so it must be answered again at its
     * next due index. Every list then moves up one index and the old box 31 is dropped. All failed
     * notes, including those the user failed during the day, restart together in box 0.
     */
    public static void shiftBoxes() {
        //move failed notes to failed boxes;
        for (int day : readingDays) {
            ArrayList<Note> removes = new ArrayList<>();
            for (Note note : boxes.get(day)) {
                if (! successBoxes.contains(note)) {
                    addToFailedBox(note);
                    removes.add(note);
                } else {
                    removeFromSuccess(note);
                }
            }
            // Removal happens after the loop, because removing from the list being iterated would
            // throw ConcurrentModificationException.
            boxes.get(day).removeAll(removes);
        }

        //shifting :)
        for (int i = 31; i > 0; i--)
            boxes.set(i, boxes.get(i - 1));

        //shifting failedToday

        ArrayList<Note> failedToday = new ArrayList<>(failedBoxes);
        // The copy is taken first so that clearing failedBoxes does not empty the list that
        // becomes box 0.
        failedBoxes.removeAll(failedToday);
        updateSql(FAILED_BOXES_INDEX);
        boxes.set(0, failedToday);
    }

    private static void removeFromSuccess(Note note) {
        if (successBoxes.remove(note))
            updateSql(SUCCESS_BOXES_INDEX);
    }

    /**
     * Each done note is taken out of every day box and out of the failed and success lists, saving
     * only the lists that changed; the done list is then emptied and saved.
     */
    private static void removeAllDoneBoxes() {
        for (Note note:doneBoxes) {
            for (int i=0 ; i< boxes.size() ; i++)
                if (boxes.get(i).remove(note))
                    updateSql(i);
            if (failedBoxes.remove(note))
                updateSql(FAILED_BOXES_INDEX);
            if (successBoxes.remove(note))
                updateSql(SUCCESS_BOXES_INDEX);
        }
        doneBoxes = new ArrayList<>();
        updateSql(DONE_BOXES_INDEX);
    }

    /**
     * Returns the days to the next review, computed from the state after the move. A success in
     * box 30 also puts the note in the done list while it stays in successBoxes; getNoteStatus
     * then reports DONE, and the next tick purges it.
     */
    public static int moveNote(Note note, int operation) {
        switch (operation) {
            case MOVE_FROM_DONE_TO_FIRST: {
                removeFromDoneBox(note);
                addToBox(0, note);
                break;
            }
            case MOVE_FROM_CURRENT_BOX_TO_SUCCSSES: {
                addToSuccessBoxes(note);

                if (boxes.get(30).contains(note)) {
                    removeFromBox(30, note);
                    addToDoneBox(note);
                }
                break;
            }
            case MOVE_FROM_FAILED_BOXES_TO_FIRST: {
                removeFromFailedBox(note);
                addToBox(0, note);
                break;
            }
            case MOVE_FROM_CURRENT_BOX_TO_FAILED_BOXES: {
                for (int i = 0; i <= 31 ; i++)
                    if (boxes.get(i).contains(note)) {
                        removeFromBox(i, note);
                        addToFailedBox(note);
                        break;
                    }
                break;
            }
            case MOVE_FROM_CURRENT_BOX_TO_FIRST: {
                for (int i = 0; i <= 31 ; i++)
                    if (boxes.get(i).contains(note)) {
                        removeFromBox(i, note);
                        addToBox(0, note);
                        break;
                    }
                break;
            }
        }

        return getRemainingDaysToNextReview(note);
    }

    private static void addToSuccessBoxes(Note note) {
        successBoxes.add(note);
        updateSql(SUCCESS_BOXES_INDEX);
    }

    /**
     * Failed notes give 1 and done notes give 32. An unanswered note in box i returns the first
     * position whose list contains i; for example, box 12 is in readingDaysPlus2, so it returns 2.
     * A success note returns the gap to the next due index above i; box 6 gives 14 - 6 = 8. When
     * no rule matches, the result is -1.
     */
    public static int getRemainingDaysToNextReview(Note note) {
        if (failedBoxes.contains(note)) {
            return 1;
        }

        if (doneBoxes.contains(note)) {
            return 32;
        }

        for (int i = TODAY; i < 31; i++) {
            if (boxes.get(i).contains(note)) {
                if (! successBoxes.contains(note)) {
                    for (int j = 0; j < incomingNotesByDays.size(); j++)
                        if(incomingNotesByDays.get(j).contains(i)) {
                            return j;
                        }
                    continue;
                }

                for (int day: readingDays )   // a success note stays in its box until the next reading day
                    if (day > i)
                        return day - i;

            }
        }

        return -1;
    }

    /**
     * Returns the live list, so a caller's changes alter the schedule without being saved.
     */
    public static ArrayList<Note> getSuccessBoxes() {
        return successBoxes;
    }

    /**
     * Done, failed and success are checked before the day boxes, so an answered note reports its
     * answer. A note in any other box, including 31, is WAITING_FOR_NEXT_DAY.
     */
    public static Integer getNoteStatus(Note note) {
        if (doneBoxes.contains(note))
            return DONE;

        if (failedBoxes.contains(note))
            return FAILED;

        if (successBoxes.contains(note))
            return SUCCESS;

        for (int i = TODAY; i <= 31; i++)
            if (boxes.get(i).contains(note)) {
                if (readingDays.contains(i))
                    return SHOULD_BE_READ_TODAY;
                return WAITING_FOR_NEXT_DAY;
            }

        return NOT_IN_BOXES;
    }

    public static Long getPastDays() {
        return GetDay.getDay() - getLastVisitedDay();
    }

    public static ArrayList<Note> getSubBoxWithNumber(int index) {
        return boxes.get(index);
    }

    public static ArrayList<ArrayList<Note>> getLitnerBoxValues() {
        return boxes;
    }

    public static void removeFromBox(int i, Note note) {
        boxes.get(i).remove(note);
        updateSql(i);
    }

    /**
     * The note is cleared from every list first, so re-adding it restarts it at box 0 without
     * leaving a second copy.
     */
    public static void addNote(Note note) {
        removeFromAllBoxes(note);
        addToBox(0, note);
    }

    public static void removeFromDoneBox(Note note) {
        if (doneBoxes.remove(note))
            updateSql(DONE_BOXES_INDEX);
    }

    public static void removeFromFailedBox(Note note) {
        if (failedBoxes.remove(note))
            updateSql(FAILED_BOXES_INDEX);
    }

    public static void addToBox(int index, Note note) {
        boxes.get(index).add(note);
        updateSql(index);
    }

    public static void addToDoneBox(Note note) {
        doneBoxes.add(note);
        updateSql(DONE_BOXES_INDEX);
    }

    /**
     * The early return keeps each note listed at most once in the failed list.
     */
    public static void addToFailedBox(Note note) {
        if (failedBoxes.contains(note))
            return;
        failedBoxes.add(note);
        updateSql(FAILED_BOXES_INDEX);

        Log.wtf("boxes", "addOrUpdate to failed box " + note.getTitle());
    }

    private static ArrayList<Integer> NoteToID(ArrayList<Note> arrayList) {
        ArrayList<Integer> integers = new ArrayList<>();

        for (Note note : arrayList) {
            integers.add(note.getSelf_ID());
        }

        return integers;
    }

    private static ArrayList<Note> readFromSQL(int index) {
        ArrayList<Note> notes = new ArrayList<>();

        for (Number number : MainActivity.databaseAdapter.getBox(index)) {
            notes.add(AllNotes.getByID(number.intValue()));
        }

        return notes;
    }

    /**
     * Ids 32, 33 and 34 select the status lists; any other index is treated as a day box and must
     * be in 0 to 31.
     */
    private static void updateSql(int i) {
        if (i == 32)
            MainActivity.databaseAdapter.updateBox(i, NoteToID(doneBoxes));
        else if (i == 33)
            MainActivity.databaseAdapter.updateBox(i, NoteToID(failedBoxes));
        else if (i == 34)
            MainActivity.databaseAdapter.updateBox(i, NoteToID(successBoxes));
        else
            MainActivity.databaseAdapter.updateBox(i, NoteToID(boxes.get(i)));
    }

    /**
     * Option 0 pulls the note out and refreshes PlanDetailsActivity's cards. The dismiss listener
     * runs for either choice and sets the like button from the note's status at that moment.
     */
    public static void removeFromAllBoxesWithDialog(Note note, Activity activity, LikeButton likeButton) {
        QuestionDialog.OnOptionSelectListener onOptionSelectListener = (i, questionDialog, b) -> {
            if (i==0) {
                removeFromAllBoxes(note);
                if (activity instanceof PlanDetailsActivity) {
                    ((PlanDetailsActivity) activity).updateInLitnerCards();
                }
            }
            questionDialog.dismiss();
        };

        QuestionDialog dialog = new QuestionDialog(activity)
                .setQuestion(activity.getResources().getString(R.string.outCardOfLitner) + "\n" + activity.getResources().getString(R.string.outCardOfLitnerWarning))
                .setOptions(activity.getString(R.string.pullOut), activity.getString(R.string.cancel))
                .setOnOptionSelectListener(onOptionSelectListener)
                .setImportantOption(0)
                .build();

        DialogInterface.OnDismissListener onDismissListener = dialogInterface -> likeButton.setLiked(getNoteStatus(note) != NOT_IN_BOXES);
        dialog.getDialog().setOnDismissListener(onDismissListener);

        dialog.show();
    }

    public static void removeFromAllBoxes(Note note) {
        for (int i=0 ; i< boxes.size() ; i++)
            if (boxes.get(i).remove(note))
                updateSql(i);
        if (doneBoxes.remove(note))
            updateSql(DONE_BOXES_INDEX);
        if (failedBoxes.remove(note))
            updateSql(FAILED_BOXES_INDEX);
        if(successBoxes.remove(note))
            updateSql(SUCCESS_BOXES_INDEX);

        Log.d("boxes", "remove from all boxes: \n " + boxes + " \n" + doneBoxes + "\n" + successBoxes + "\n" + failedBoxes);
    }

    public static Long getLastVisitedDay() {
        return MainActivity.databaseAdapter.getLastSeen();
    }

    /**
     * Joins the boxes listed at position day; for example, day 1 joins boxes 1, 5, 13 and 29.
     */
    public static ArrayList<Note> getIncomingNotesByDay(int day) {
        ArrayList<Note> notesList = new ArrayList<>();
        for (Integer x : incomingNotesByDays.get(day)) {
            notesList.addAll(boxes.get(x));
        }
        return notesList;
    }

    public static ArrayList<Note> getFailedAndSuccessBoxes() {
        ArrayList<Note> res = new ArrayList<>(successBoxes);
        res.addAll(failedBoxes);
        return res;
    }

    public static ArrayList<Note> getFailedBoxes() {
        return failedBoxes;
    }

    /**
     * Built from day boxes only, so failed notes appear on no day here.
     */
    public static ArrayList<ArrayList<Note>> getIncomingNotesOfWeek() {
        ArrayList<ArrayList<Note>> x = new ArrayList<>();

        for (int i = 0; i < 7; i++) {
            x.add(getIncomingNotesByDay(i));
        }

        return x;
    }

    public static Integer getIncomingNotesCountsByDay(int day) {
        return getIncomingNotesByDay(day).size();
    }

    /**
     * Unlike getIncomingNotesOfWeek, this counts every note by getRemainingDaysToNextReview, so
     * failed notes count on day 1. Results outside 0 to 6, such as -1 or 32, are dropped.
     */
    public static List<Integer> getIncomingNotesCountsOfWeek() {
        Log.d("boxes", "boxes: " + boxes);
        List<Integer> res = Arrays.asList(0, 0, 0, 0, 0, 0, 0);
        for (Note note : AllNotes.getAllNotes()) {
            int d = LitnerBox_Back.getRemainingDaysToNextReview(note);
            if (d > -1 && d < 7)
                res.set(d, res.get(d) + 1);
        }

        return res;
    }
}

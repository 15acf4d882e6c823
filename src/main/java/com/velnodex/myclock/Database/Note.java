package com.velnodex.myclock.Database;

import android.widget.LinearLayout;

import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * A flashcard. typeOfViews and data are parallel lists (see ActivityAddFlashcard: 0 voice, 1
 * image, 2 text, 3 table as WordsTable JSON). Fake notes belong to the tutorial and are never
 * stored.
 */
public class Note {
    private static int lastFakeID = -1;
    private int self_ID;
    private String title;
    private ArrayList<Byte> typeOfViews;
    private ArrayList<String> data;
    int courseID;
    private int correct, wrong, totalSeen;
    private boolean favorite;
    private transient boolean fake;

    public Note(String title, ArrayList<Byte> typeOfViews, ArrayList<String> data, Course course) {
        this(title, typeOfViews, data, course, false);
    }

    public Note(String title, ArrayList<Byte> typeOfViews, ArrayList<String> data, Course course, boolean fake) {
        this.title = title;
        this.typeOfViews = typeOfViews;
        this.data = data;
        this.courseID = course.getSelf_ID();
        this.fake = fake;
        if (fake) {
            self_ID = --lastFakeID;
        } else {
            self_ID = MaxID.noteMaxID();
            save();
        }
    }

    private void save() {
        if (!fake)
            AllNotes.addOrUpdate(this);
    }

    public int getSelf_ID() {
        return self_ID;
    }

    public String getTitle() {
        return title;
    }

    public ArrayList<Byte> getTypeOfViews() {
        return typeOfViews;
    }

    public ArrayList<String> getData() {
        return data;
    }

    public Course getCourse() {
        return AllCourses.getByID(courseID);
    }

    public Note changeNote(String title, ArrayList<Byte> typeOfViews, ArrayList<String> data) {
        this.title = title;
        this.typeOfViews = typeOfViews;
        this.data = data;
        save();
        return this;
    }

    /**
     * Copies back the tables of a view built by FlashcardRecyclerAdapter.showNote, whose children
     * follow typeOfViews and carry their WordsTable as tag.
     */
    public void updateAllWordsTables(LinearLayout llNote) {
        Gson gson = new Gson();
        for (int i = 0; i < typeOfViews.size() && i < llNote.getChildCount(); i++) {
            Object tag = llNote.getChildAt(i).getTag();
            if (tag instanceof WordsTable)
                data.set(i, gson.toJson(tag));
        }
        save();
    }

    public int getCorrect() {
        return correct;
    }

    public void setCorrect(int correct) {
        this.correct = correct;
        save();
    }

    public int getWrong() {
        return wrong;
    }

    public void setWrong(int wrong) {
        this.wrong = wrong;
        save();
    }

    public int getTotalSeen() {
        return totalSeen;
    }

    public void setTotalSeen(int totalSeen) {
        this.totalSeen = totalSeen;
        save();
    }

    /**
     * Returns the correct count, which the caller shows.
     */
    public int increaseCorrectOrWrong(boolean isCorrect) {
        if (isCorrect)
            correct++;
        else
            wrong++;
        save();
        return correct;
    }

    /**
     * The first call of a day adds the note to the day's seen notes and counts it in totalSeen.
     */
    public int seen() {
        if (fake)
            return totalSeen;
        DailyInformation today = DailyInformationHandler.getToday();
        if (!today.getTodaySeenNoteIDs().contains(this)) {
            today.addNoteToSeen(this);
            DailyInformationHandler.updateSQLite(today.getDayNum(), today);
            totalSeen++;
            save();
        }
        return totalSeen;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
        save();
    }

    public boolean isFake() {
        return fake;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Note && ((Note) o).self_ID == self_ID;
    }

    @Override
    public int hashCode() {
        return self_ID;
    }
}

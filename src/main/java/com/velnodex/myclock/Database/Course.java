/*
 * Models a course with a name, a theme, an expected time per test and a specialty flag, and keeps
 * only the IDs of its notes and test sheets. The stored constructors take a fresh ID from MaxID,
 * register any given sheets and then save themselves through AllCourses. The three-argument
 * constructor uses a given ID and registers with Tutorial instead. Each method that changes the ID
 * lists saves the course again through AllCourses.addOrUpdate, so the stored JSON matches the
 * object.
 */
package com.velnodex.myclock.Database;

import android.content.Context;

import com.velnodex.myclock.TestSheet.TestSheet;
import com.velnodex.myclock.Tutorial;

import java.util.ArrayList;

/**
 * A course keeps only the IDs of its notes and test sheets; the objects live in AllNotes and
 * AllTestSheets, so a sheet or note removed there drops out of getNotes and getTestSheets.
 */
public class Course {
    private int self_ID;
    private String name;
    private int themeID;
    /**
     * Expected milliseconds per test; T2 and T3 are 1.5 and 2 times this.
     */
    private int t1;
    private boolean specialty;
    private ArrayList<Integer> noteIDs = new ArrayList<>();
    private ArrayList<Integer> testSheetIDs = new ArrayList<>();

    public Course(String name, int themeID, int t1, boolean specialty) {
        this(name, themeID, t1, specialty, new ArrayList<>());
    }

    public Course(String name, int themeID, int t1, boolean specialty, ArrayList<TestSheet> testSheets) {
        // The ID is assigned before the sheets are registered, because registerTestSheet stamps
        // each sheet with self_ID.
        this.self_ID = MaxID.courseMaxID();
        this.name = name;
        this.themeID = themeID;
        this.t1 = t1;
        this.specialty = specialty;
        for (TestSheet testSheet : testSheets)
            registerTestSheet(testSheet);
        // Saved last, so the stored record already holds the registered sheet IDs.
        AllCourses.addOrUpdate(this);
    }

    /**
     * A tutorial course: it is only added to Tutorial's fake courses and never stored.
     */
    public Course(String name, int themeID, int id) {
        this.self_ID = id;
        this.name = name;
        this.themeID = themeID;
        Tutorial.addToFakeCourses(this);
    }

    public int getSelf_ID() {
        return self_ID;
    }

    public String getName() {
        return name;
    }

    public int getThemeID() {
        return themeID;
    }

    public String getThemeName(Context context) {
        // Builds a new Theme from themeID on each call; nothing about the theme is cached.
        return new Theme(themeID).getColorName(context);
    }

    public int getStyleResource() {
        return new Theme(themeID).getStyleResource();
    }

    public int[] getColors(Context context) {
        return new Theme(themeID).getColors(context);
    }

    public int getColor1(Context context) {
        return getColors(context)[0];
    }

    public int getColor2(Context context) {
        return getColors(context)[1];
    }

    public int getColor3(Context context) {
        return getColors(context)[2];
    }

    public int getT1() {
        return t1;
    }

    public int getT2() {
        // Integer math: t1 = 1000 gives T2 = 1500 and T3 = 2000, and t1 = 1001 gives T2 = 1501
        // because the division rounds down.
        return t1 * 3 / 2;
    }

    public int getT3() {
        return t1 * 2;
    }

    public int[] getExceptedTimes() {
        return new int[]{getT1(), getT2(), getT3()};
    }

    public boolean isSpecialty() {
        return specialty;
    }

    /**
     * A new list on each call.
     */
    public ArrayList<Note> getNotes() {
        ArrayList<Note> notes = new ArrayList<>();
        // IDs whose note is no longer in AllNotes are skipped.
        for (int id : noteIDs) {
            Note note = AllNotes.getByID(id);
            if (note != null)
                notes.add(note);
        }
        return notes;
    }

    public void addNote(Note note) {
        // A note already listed is ignored and nothing is saved.
        if (noteIDs.contains(note.getSelf_ID()))
            return;
        noteIDs.add(note.getSelf_ID());
        AllCourses.addOrUpdate(this);
    }

    void removeNote(Note note) {
        // remove(Integer) removes by value, not by position; the course is saved only if the ID
        // was present.
        if (noteIDs.remove(Integer.valueOf(note.getSelf_ID())))
            AllCourses.addOrUpdate(this);
    }

    public ArrayList<TestSheet> getTestSheets() {
        return AllTestSheets.getTestSheetsByListOfIDs(testSheetIDs);
    }

    public void addTestSheet(TestSheet testSheet) {
        registerTestSheet(testSheet);
        AllCourses.addOrUpdate(this);
    }

    private void registerTestSheet(TestSheet testSheet) {
        testSheet.setCourseID(self_ID);
        // The value AllTestSheets.AddToList returns is kept as the sheet's ID in this course.
        testSheetIDs.add(AllTestSheets.AddToList(testSheet));
    }

    /**
     * Sheets in testSheets that are not registered yet (ID -1) are added, and sheets of this course
     * missing from testSheets are removed.
     */
    public void changeCourse(String name, int themeID, int t1, boolean specialty, ArrayList<TestSheet> testSheets) {
        this.name = name;
        this.themeID = themeID;
        this.t1 = t1;
        this.specialty = specialty;
        // Collects the IDs of sheets that already have one; these are the sheets to keep.
        ArrayList<Integer> keptIDs = new ArrayList<>();
        for (TestSheet testSheet : testSheets)
            if (testSheet.getSelf_ID() != -1)
                keptIDs.add(testSheet.getSelf_ID());
        // Each old ID that is not kept is removed from AllTestSheets as well.
        for (int id : testSheetIDs)
            if (!keptIDs.contains(id))
                AllTestSheets.removeByID(id);
        // The list is replaced before new sheets register, so they append after the kept ones.
        // Example: old IDs 1, 2, 3 and a list holding sheets 1 and 3 plus one new sheet gives
        // removal of 2, then [1, 3, newID].
        testSheetIDs = keptIDs;
        for (TestSheet testSheet : testSheets)
            if (testSheet.getSelf_ID() == -1)
                registerTestSheet(testSheet);
        AllCourses.addOrUpdate(this);
    }

    @Override
    public boolean equals(Object o) {
        // Equality and hashCode depend only on the ID, so two copies of a course loaded from JSON
        // compare equal.
        return o instanceof Course && ((Course) o).self_ID == self_ID;
    }

    @Override
    public int hashCode() {
        return self_ID;
    }
}

/*
 * Holds every note in a static map that DatabaseAdapter.load fills, and writes each change through
 * to MainActivity.databaseAdapter. Removing a note or moving it to another course also updates the
 * course's list of note IDs. Removal goes further and clears the note from the Leitner boxes and
 * from today's record.
 */
package com.velnodex.myclock.Database;

import com.velnodex.myclock.MainActivity;
import com.velnodex.myclock.litner.LitnerBox_Back;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Static map of notes keyed by ID, mirrored to MainActivity.databaseAdapter.
 */
public class AllNotes {
    /**
     * Null until load is called; every method here uses it directly.
     */
    private static HashMap<Integer, Note> notesHashMap;

    static void load(HashMap<Integer, Note> notes) {
        notesHashMap = notes;
    }

    static void addOrUpdate(Note note) {
        notesHashMap.put(note.getSelf_ID(), note);
        MainActivity.databaseAdapter.putNote(note);
    }

    /**
     * Null when the ID is unknown.
     */
    public static Note getByID(int ID) {
        return notesHashMap.get(ID);
    }

    public static ArrayList<Note> getAllNotes() {
        // A new list, so callers can change it without touching the map.
        return new ArrayList<>(notesHashMap.values());
    }

    public static ArrayList<Note> getFavoriteNotes() {
        ArrayList<Note> favorites = new ArrayList<>();
        for (Note note : notesHashMap.values())
            if (note.isFavorite())
                favorites.add(note);
        return favorites;
    }

    /**
     * Also takes the note out of its course, the Leitner boxes and today's seen notes.
     */
    public static void removeByNote(Note note) {
        Course course = note.getCourse();
        if (course != null)
            course.removeNote(note);
        LitnerBox_Back.removeFromAllBoxes(note);
        DailyInformation today = DailyInformationHandler.getToday();
        today.removeNoteFromToday(note);
        // Today's record is saved again after the note is taken out of it.
        DailyInformationHandler.updateSQLite(today.getDayNum(), today);
        notesHashMap.remove(note.getSelf_ID());
        MainActivity.databaseAdapter.removeNote(note.getSelf_ID());
    }

    public static void removeByID(int ID) {
        Note note = getByID(ID);
        if (note != null)
            removeByNote(note);
    }

    public static void changeCourse(Note note, Course course) {
        Course oldCourse = note.getCourse();
        if (oldCourse != null)
            oldCourse.removeNote(note);
        // The note's course ID is changed before it is added to the course and saved, so the
        // stored note points to its new course.
        note.courseID = course.getSelf_ID();
        course.addNote(note);
        addOrUpdate(note);
    }
}

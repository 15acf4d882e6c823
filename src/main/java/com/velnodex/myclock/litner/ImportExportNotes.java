/*
 * export and importNote are inverses built on the private Card class, which Gson writes out as the
 * JSON array and reads back. export swaps each media path for the name of the zip entry holding
 * the file, and importNote swaps it back for the path of a new copy in the app's storage. Both
 * report to the given Process: setMax with the card count, then increment once per card.
 */
package com.velnodex.myclock.litner;

import android.app.Activity;
import android.os.Environment;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.velnodex.myclock.ActivityAddFlashcard;
import com.velnodex.myclock.Database.AllCourses;
import com.velnodex.myclock.Database.Course;
import com.velnodex.myclock.Database.Note;
import com.velnodex.myclock.Utils.Process;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

/**
 * A zip of cards: "cards.json" lists each card with its course, and every image or voice of a card
 * is an entry under "media/" whose name stands in the card's data in place of the file path.
 */
public class ImportExportNotes {
    private static final String CARDS_ENTRY = "cards.json", MEDIA = "media/";

    private static class Card {
        String title, course;
        int theme, testTime;
        boolean specialty;
        /**
         * types and data are parallel lists: item i of data is read through the type at i, as a
         * path for media and kept as stored otherwise.
         */
        ArrayList<Byte> types;
        ArrayList<String> data;
    }

    /**
     * Writes the cards into a new zip in the Download folder and returns it.
     */
    public static File export(ArrayList<Note> notes, Process process) throws IOException {
        process.setMax(notes.size());
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        dir.mkdirs();
        File zip = new File(dir, "Flashcards_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(new Date()) + ".zip");
        ArrayList<Card> cards = new ArrayList<>();
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            for (Note note : notes) {
                Course course = note.getCourse();
                Card card = new Card();
                card.title = note.getTitle();
                card.course = course.getName();
                card.theme = course.getThemeID();
                card.testTime = (int) course.getT1();
                card.specialty = course.isSpecialty();
                card.types = new ArrayList<>(note.getTypeOfViews());
                // These are copies of the note's lists, so writing entry names below leaves the
                // note itself unchanged.
                card.data = new ArrayList<>(note.getData());
                for (int i = 0; i < card.types.size(); i++) {
                    if (!isMedia(card.types.get(i))) continue;
                    File file = new File(card.data.get(i));
                    // A media path that is not an existing file is exported with an empty name,
                    // which importNote skips.
                    String entry = "";
                    if (file.isFile()) {
                        // The card and item indexes keep names unique even when files share a
                        // name: item 1 of the third card, a.jpg, becomes media/2_1_a.jpg.
                        entry = MEDIA + cards.size() + "_" + i + "_" + file.getName();
                        out.putNextEntry(new ZipEntry(entry));
                        try (InputStream in = new FileInputStream(file)) {
                            copy(in, out);
                        }
                        out.closeEntry();
                    }
                    card.data.set(i, entry);
                }
                cards.add(card);
                process.increment();
            }
            // cards.json is written last, after every media entry, once all paths have been
            // replaced.
            out.putNextEntry(new ZipEntry(CARDS_ENTRY));
            out.write(new Gson().toJson(cards).getBytes(StandardCharsets.UTF_8));
            out.closeEntry();
        } catch (IOException e) {
            // A failed export leaves no partial zip behind, and the error still reaches the
            // caller.
            zip.delete();
            throw e;
        }
        return zip;
    }

    /**
     * Adds the cards of an exported zip as new cards, each to the course of its name (made when
     * there is none). Their images and voices are copied to where the app keeps its own.
     */
    public static void importNote(Activity activity, File file, Process process) throws IOException {
        try (ZipFile zip = new ZipFile(file)) {
            ZipEntry cardsEntry = zip.getEntry(CARDS_ENTRY);
            if (cardsEntry == null)
                throw new IOException("no " + CARDS_ENTRY + " in " + file.getName());
            Card[] cards;
            try (InputStream in = zip.getInputStream(cardsEntry)) {
                ByteArrayOutputStream json = new ByteArrayOutputStream();
                copy(in, json);
                // Read as UTF-8, the charset export writes with.
                cards = new Gson().fromJson(json.toString("UTF-8"), Card[].class);
            } catch (JsonParseException e) {
                // Malformed JSON surfaces as this method's IOException.
                throw new IOException(e);
            }
            // Gson gives null for an empty document.
            if (cards == null)
                throw new IOException("no cards in " + file.getName());
            // Every card is checked before any media is copied or any course touched, so a bad
            // card stops the import with nothing added. Missing number and boolean fields simply
            // stay 0 or false.
            for (Card card : cards)
                if (card == null || card.title == null || card.course == null || card.types == null || card.data == null
                        || card.types.size() != card.data.size() || card.types.contains(null) || card.data.contains(null))
                    throw new IOException("a card of " + file.getName() + " is incomplete");
            process.setMax(cards.length);
            // Courses met in this import, keyed by name, so each name is looked up or made only
            // once.
            HashMap<String, Course> courses = new HashMap<>();
            for (Card card : cards) {
                for (int i = 0; i < card.types.size(); i++) {
                    if (!isMedia(card.types.get(i)) || card.data.get(i).isEmpty()) continue;
                    ZipEntry entry = zip.getEntry(card.data.get(i));
                    if (entry == null)
                        throw new IOException("missing " + card.data.get(i));
                    // Only the last segment of the entry name is used, placed in the app's picture
                    // or music folder according to the type.
                    File target = newMediaFile(activity, card.types.get(i), new File(entry.getName()).getName());
                    try (InputStream in = zip.getInputStream(entry); OutputStream out = new FileOutputStream(target)) {
                        copy(in, out);
                    }
                    card.data.set(i, target.getAbsolutePath());
                }
                Course course = courses.get(card.course);
                if (course == null) {
                    course = AllCourses.getCourseByName(card.course);
                    // A new course takes its theme, test time and specialty from the first card
                    // that names it.
                    if (course == null)
                        course = new Course(card.course, card.theme, card.testTime, card.specialty);
                    courses.put(card.course, course);
                }
                Note note = new Note(card.title, card.types, card.data, course);
                course.addNote(note);
                process.increment();
            }
        }
    }

    private static boolean isMedia(Byte type) {
        return type == ActivityAddFlashcard.IMAGE || type == ActivityAddFlashcard.VOICE;
    }

    private static File newMediaFile(Activity activity, byte type, String name) {
        File dir = activity.getExternalFilesDir(type == ActivityAddFlashcard.IMAGE ? Environment.DIRECTORY_PICTURES : Environment.DIRECTORY_MUSIC);
        dir.mkdirs();
        File file = new File(dir, name);
        // A taken name gets a counter prefix: with a.jpg taken, 1_a.jpg and then 2_a.jpg are tried
        // until one is free.
        for (int n = 1; file.exists(); n++)
            file = new File(dir, n + "_" + name);
        return file;
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        // Neither stream is closed here; callers own them, and in export the zip stream must stay
        // open for later entries.
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) != -1)
            out.write(buffer, 0, read);
    }
}

package com.velnodex.myclock.Utils;

import android.content.Context;
import android.os.Environment;

import com.velnodex.myclock.Database.AllNotes;
import com.velnodex.myclock.Database.Note;

import java.io.File;
import java.util.HashSet;

/**
 * Deletes the card images and voices (the app's Pictures and Music folders) that no card refers
 * to any more, e.g. after a card was deleted or edited, or its adding was cancelled.
 */
public class CleanStorageThread extends Thread {
    private final File[] mediaDirs;

    public CleanStorageThread(Context context) {
        mediaDirs = new File[]{context.getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                context.getExternalFilesDir(Environment.DIRECTORY_MUSIC)};
    }

    @Override
    public void run() {
        HashSet<String> used = new HashSet<>();
        for (Note note : AllNotes.getAllNotes())
            if (note.getData() != null)
                for (String part : note.getData())
                    if (part != null)
                        used.add(new File(part).getAbsolutePath());
        for (File dir : mediaDirs)
            clean(dir, used);
    }

    private static void clean(File dir, HashSet<String> used) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) return;
        for (File file : files) {
            if (file.isDirectory())
                clean(file, used);
            else if (!used.contains(file.getAbsolutePath()))
                file.delete();
        }
    }
}

/*
 * Turns a list of tagged strings into a vertical LinearLayout of note content. Each entry starts
 * with "Image", "Text" or "Voice", and its payload follows the first comma. getView sends each
 * entry by prefix to a factory method that makes one child view. Text becomes a styled TextView,
 * an image becomes an ImageView loaded from the app's external pictures directory, and voice
 * becomes whatever getVoiceView returns.
 */
package com.velnodex.myclock.Views;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;

public class NoteViewMaker {

    public static View getView(Context context, ArrayList<String> info) {
        LinearLayout main = new LinearLayout(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(10, 0, 10, 0);
        main.setOrientation(LinearLayout.VERTICAL);
        main.setLayoutParams(params);
        // Matching is by prefix, and entries with none of the three prefixes are dropped.
        for (String s : info) {
            if (s.startsWith("Image")) {
                // The payload is everything after the first comma, so "Image,a.png" gives "a.png".
                // With no comma, indexOf returns -1, so the whole string is used.
                String imageName = s.substring(s.indexOf(',') + 1);
                main.addView(getImageView(imageName, context));
            } else if (s.startsWith("Text")) {
                String text = s.substring(s.indexOf(',') + 1);
                main.addView(getTextView(text, context));
            } else if (s.startsWith("Voice")) {
                String voiceName = s.substring(s.indexOf(',') + 1);
                View voiceView = getVoiceView(voiceName, context);
                // Entries for which getVoiceView returns null add no child.
                if (voiceView != null) {
                    main.addView(voiceView);
                }
            }
        }
        return main;
    }

    public static View getTextView(String text, Context context) {
        TextView textView = new TextView(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(10, 10, 10, 10);
        textView.setLayoutParams(params);
        textView.setText(text);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        // An alpha of 10 out of 255 gives a faint grey tint behind the text.
        textView.setBackgroundColor(Color.argb(10, 78, 78, 78));
        return textView;
    }

    public static View getImageView(String imageName, Context context) {
        // imageName is resolved relative to the app-specific external pictures directory.
        File imgFile = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), imageName);
        ImageView image = new ImageView(context);

        // A missing file still yields an empty ImageView, so the entry keeps its place in the
        // layout.
        if (imgFile.exists()) {
            image.setImageURI(Uri.fromFile(imgFile));
        }
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(10, 10, 10, 10);
        // Full width combined with adjustViewBounds lets the height follow the image's aspect
        // ratio.
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image.setAdjustViewBounds(true);
        image.setLayoutParams(params);
        return image;
    }

    public static View getVoiceView(String voiceName, Context context) {
        return null;
    }
}

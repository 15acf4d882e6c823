/*
 * Reveals a string one character at a time by reposting a runnable that shows a longer prefix on
 * each tick, and restarts when a new string is given.
 */
package com.velnodex.myclock.Views;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class TypeWriterTextView extends AppCompatTextView {

    private String sequence;
    private int mIndex;
    private long delay = 50;
    private Handler handler = new Handler();

    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Shows prefixes from length 0 up to the full length: for "abc" it shows "", "a", "ab"
            // and "abc", then mIndex is 4 and no further post is made.
            setText(sequence.substring(0, mIndex++));
            if (mIndex <= sequence.length()) {
                handler.postDelayed(runnable, delay);
            }
        }
    };

    public TypeWriterTextView(Context context) {
        super(context);
    }

    public TypeWriterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void displayTextWithAnimation(String sequence) {
        this.sequence = sequence;
        setText("");
        mIndex = 0;

        // Drops any pending tick so an earlier animation cannot keep writing over the new one.
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, delay);
    }

    public void setCharacterDelay(long millis) {
        delay = millis;
    }
}

package com.velnodex.myclock.Dialogs;

import android.content.Context;
import android.graphics.Color;

import androidx.core.content.ContextCompat;

import com.velnodex.myclock.R;

import io.github.muddz.styleabletoast.StyleableToast;

/**
 * The app's toast: duration 0 is short and 1 long (as android.widget.Toast), and the kind picks the
 * colour: 1 warning, 2 error, 3 success, 4 info.
 */
public class Toast extends StyleableToast.Builder {
    private static final int[] KIND_COLORS = {R.color.warning_yellow, R.color.toast_red, R.color.toast_green, R.color.blue_main};

    private Toast(Context context) {
        super(context);
    }

    public static Toast makeText(Context context, CharSequence text, int duration, int kind) {
        Toast toast = new Toast(context);
        toast.text(text.toString());
        toast.textColor(Color.WHITE);
        toast.backgroundColor(ContextCompat.getColor(context, KIND_COLORS[kind - 1]));
        toast.length(duration);
        return toast;
    }
}

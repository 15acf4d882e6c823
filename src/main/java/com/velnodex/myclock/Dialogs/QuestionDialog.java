/*
 * Presents a question with up to three tappable text options and an optional checkbox in a rounded
 * bottom sheet, configured through chained setters. The constructor inflates the layout and routes
 * every option click to one OnOptionSelectListener, passing the option's index, the dialog and the
 * checkbox state. build() hides any option or checkbox whose text is empty and creates the dialog,
 * and show() builds on first use. setOnDismissListener and unableToCancel act on the dialog that
 * build() creates.
 */
package com.velnodex.myclock.Dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.deishelon.roundedbottomsheet.RoundedBottomSheetDialog;
import com.velnodex.myclock.R;

import java.util.Arrays;
import java.util.List;

public class QuestionDialog {
    public static final int OPTIONS_DELETE_CANCEL = 0;
    public static final int OPTIONS_SAVE_DISCARD_CANCEL = 1;

    private final Activity activity;
    private final ViewGroup dialogView;
    private final TextView question;
    private final CheckBox checkBox;
    /**
     * Fixed-size list in layout order; an option's index here is the optionId passed to the
     * listener.
     */
    private final List<TextView> options;
    private OnOptionSelectListener onOptionSelectListener;

    /**
     * Null until build() runs.
     */
    private Dialog dialog;

    /**
     * OPTION_1 to OPTION_3 are the list indexes 0 to 2.
     */
    public interface OnOptionSelectListener {
        public static final int OPTION_1 = 0;
        public static final int OPTION_2 = 1;
        public static final int OPTION_3 = 2;

        /**
         * dialog is passed so the receiver can dismiss it; checkBox is the checkbox state at the
         * moment of the tap.
         */
        public void onOptionSelect(int optionId, Dialog dialog, boolean checkBox);
    }

    public QuestionDialog(Activity activity, int normalColor, int importantColor, int importantOption) {
        this.activity = activity;
        dialogView = (ViewGroup) activity.getLayoutInflater().inflate(R.layout.question_dialog, null);

        question = (TextView) dialogView.findViewById(R.id.dialog_tittle);
        checkBox = (CheckBox) dialogView.findViewById(R.id.dialog_checkbox);

        options = Arrays.asList(
                (TextView) dialogView.findViewById(R.id.dialog_option0),
                (TextView) dialogView.findViewById(R.id.dialog_option1),
                (TextView) dialogView.findViewById(R.id.dialog_option2));

        options.get(importantOption).setTextColor(importantColor);
        checkBox.setTextColor(normalColor);

        // The listener field and dialog are read at click time, so both may be set after
        // construction; indexOf maps the tapped view back to 0, 1 or 2.
        View.OnClickListener onOptionClickListener = v ->
                onOptionSelectListener.onOptionSelect(options.indexOf(v), dialog, checkBox.isChecked());

        for (TextView option : options) {
            option.setOnClickListener(onOptionClickListener);
            option.setTextColor(normalColor);
        }
    }

    public QuestionDialog(Activity activity, int normalColor, int importantColor) {
        // Marks the first option as the one given importantColor.
        this(activity, normalColor, importantColor, OnOptionSelectListener.OPTION_1);
    }

    public QuestionDialog(Activity activity, int normalColor) {
        // Normal and important colours are the same value here.
        this(activity, normalColor, normalColor, OnOptionSelectListener.OPTION_1);
    }

    public QuestionDialog(Activity activity) {
        // Uses colorPrimary for both colours.
        this(activity, ContextCompat.getColor(activity, R.color.colorPrimary), ContextCompat.getColor(activity, R.color.colorPrimary));
    }

    public void setImportantOption(int option, int color) {
        options.get(option).setTextColor(color);
    }

    public QuestionDialog setImportantOption(int option) {
        // Uses the red colour resource; unlike the two-argument overload, this one returns the
        // builder for chaining.
        options.get(option).setTextColor(ContextCompat.getColor(activity, R.color.red));
        return this;
    }

    /**
     * Visibility is decided from the texts as they are now, so options and checkbox text must be
     * set before build(); text set later does not make a hidden view visible again.
     */
    public QuestionDialog build() {
        for (TextView option : options)
            checkOption(option);
        checkOption(checkBox);

        dialog = new RoundedBottomSheetDialog(activity);
        dialog.setContentView(dialogView);

        return this;
    }

    public void show() {
        // Builds only on the first call; later calls reuse the same dialog.
        if (dialog == null)
            build();

        dialog.show();
    }

    private void checkOption(TextView option) {
        // Only exactly empty text hides the view; text of spaces keeps it visible.
        if (option.getText().toString().equals(""))
            option.setVisibility(View.GONE);
    }

    public QuestionDialog setQuestion(String question) {
        this.question.setText(question);
        return this;
    }

    public QuestionDialog setOption(String option, int optionId) {
        options.get(optionId).setText(option);
        return this;
    }

    public QuestionDialog setOptions(int type) {
        // Any other type leaves the option texts unchanged.
        switch (type) {
            case OPTIONS_DELETE_CANCEL:
                setOptions(activity.getString(R.string.delete), activity.getString(R.string.cancel));
                break;
            case OPTIONS_SAVE_DISCARD_CANCEL:
                setOptions(activity.getString(R.string.save), activity.getString(R.string.discard), activity.getString(R.string.cancel));
                break;
        }
        return this;
    }

    public QuestionDialog setOptions(String option1, String option2, String option3) {
        options.get(0).setText(option1);
        options.get(1).setText(option2);
        options.get(2).setText(option3);
        return this;
    }

    /**
     * The third option keeps its current text, so if it is empty build() hides it.
     */
    public QuestionDialog setOptions(String option1, String option2) {
        options.get(0).setText(option1);
        options.get(1).setText(option2);
        return this;
    }

    public QuestionDialog setCheckBox(String text) {
        checkBox.setText(text);
        return this;
    }

    public QuestionDialog setOnOptionSelectListener(OnOptionSelectListener onOptionSelectListener) {
        this.onOptionSelectListener = onOptionSelectListener;
        return this;
    }

    public QuestionDialog setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        // Works on the dialog created by build(), so build() must have run first.
        dialog.setOnDismissListener(onDismissListener);
        return this;
    }

    public QuestionDialog unableToCancel() {
        // Also needs build() to have run, since it changes the created dialog.
        dialog.setCancelable(false);
        return this;
    }

    public Dialog getDialog() {
        return dialog;
    }
}

/*
 * Builds one editable row of a checklist: a bold "×" remove button followed by a single-line text
 * field limited to 50 characters. Each getCheckList() call creates a new row and overwrites the
 * layout and editText fields. The getters therefore return only the most recently built row, and
 * they return null before the first call. The remove button is tagged with its own row, so the one
 * shared click listener can tell which row to take out.
 */
package com.velnodex.myclock.Views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.text.InputFilter;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.velnodex.myclock.R;
import com.velnodex.myclock.Utils.Utils;

public class CheckListView {

    private Context context;

    private LinearLayout layout;
    private EditText editText;

    private View.OnClickListener onClickListener;


    public CheckListView(Context context, View.OnClickListener onClickListener){
        this.onClickListener = onClickListener;
        this.context = context;
    }


    public LinearLayout getLinearLayout(){
        return layout;
    }

    public EditText getEditText(){
        return editText;
    }

    /**
     * Returns the new row, whose tag holds the text it started with, not later edits.
     */
    public View getCheckList(String value) {

        Typeface font = ResourcesCompat.getFont(context, R.font.yekan);

        layout = new LinearLayout(context);
        layout.setBackgroundResource(R.drawable.textbox_background);

        LinearLayout.LayoutParams paramsForLinearLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        paramsForLinearLayout.setMargins(0, Utils.dp2px(context, 8), 0, 0);
        paramsForLinearLayout.gravity = Gravity.CENTER;
        layout.setLayoutParams(paramsForLinearLayout);
        layout.setOrientation(LinearLayout.HORIZONTAL);


        editText = new EditText(context);
        editText.setText(value);
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
        editText.setTextColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
        editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        editText.setBackgroundTintMode(PorterDuff.Mode.CLEAR);
        editText.setSingleLine(true);
        editText.setTypeface(font);
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, Utils.dp2px(context, 12), 0);
        params.gravity = Gravity.CENTER_VERTICAL;

        TextView removeButton = new TextView(context);
        removeButton.setBackgroundColor(Color.TRANSPARENT);
        removeButton.setText("×");
        removeButton.setTextColor(ContextCompat.getColor(context, R.color.blue_main));
        removeButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        removeButton.setTypeface(null, Typeface.BOLD);
        removeButton.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);


        // getDimension returns pixels, and the cast truncates any fraction.
        int resourceSizeForRemove = (int) context.getResources().getDimension(R.dimen.removeIconSize);
        LinearLayout.LayoutParams paramsForRemove = new LinearLayout.LayoutParams(resourceSizeForRemove, resourceSizeForRemove);
        paramsForRemove.setMargins(0, Utils.dp2px(context, 9), 0, 0);

        removeButton.setOnClickListener(onClickListener);
        // The button is added before the text field, so it sits at the start of the row.
        layout.addView(removeButton, paramsForRemove);
        layout.addView(editText, params);
        layout.setTag(value);
        // Lets the click listener reach the row to remove through view.getTag().
        removeButton.setTag(layout);

        return layout;
    }

    public LinearLayout getLayout() {
        return layout;
    }
}

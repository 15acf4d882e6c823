/*
 * Builds a chart legend entry: a 15dp square filled with the given colour, followed by the title
 * in a Vazir-font text view with a 5dp gap between them.
 */
package com.velnodex.myclock.Views;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.velnodex.myclock.R;
import com.velnodex.myclock.Utils.Utils;

public class GraphValuesView {

    private Context mContext;



    /**
     * A title longer than 15 characters is cut to its first 13 plus "...". A 20-character title
     * therefore becomes 16 characters, while a 15-character one is left whole.
     */
    public static View getView(Context context, String title, int color){

        if(title.length() > 15){
            title = title.substring(0, 13) + "...";
        }

        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setVerticalGravity(Gravity.CENTER_VERTICAL);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);

        TextView titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        titleView.setText(title);
        titleView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTypeface(ResourcesCompat.getFont(context, R.font.vazir));
        LinearLayout.LayoutParams paramsForTextView = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        paramsForTextView.setMargins(Utils.dp2px(context, 5), 0, 0, 0);
        paramsForTextView.gravity = Gravity.CENTER_VERTICAL;

        View view = new View(context);
        view.setBackgroundColor(color);
        LinearLayout.LayoutParams paramsForView = new LinearLayout.LayoutParams(Utils.dp2px(context, 15), Utils.dp2px(context, 15));

        paramsForView.gravity = Gravity.CENTER_VERTICAL;
        linearLayout.addView(view, paramsForView);
        linearLayout.addView(titleView, paramsForTextView);


        return linearLayout;
    }
}

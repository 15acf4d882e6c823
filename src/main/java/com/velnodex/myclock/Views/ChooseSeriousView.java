/*
 * Turns three view groups in the activity into a single-choice selector. The constructor tags each
 * group with its index and gives all three one shared click listener. A click records that index
 * and recolours every group: the chosen one gets a blue background with white text and icon, and
 * the others get the default colours. Each group must have an ImageView as child 0 and a TextView
 * as child 1.
 */
package com.velnodex.myclock.Views;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnodex.myclock.R;

public class ChooseSeriousView {

    private Activity context;
    private ViewGroup[] views = new ViewGroup[3];

    /**
     * -1 means nothing has been chosen yet.
     */
    private int selectedIndex = -1;

    public ChooseSeriousView(Activity context) {
        this.context = context;

        views[0] = context.findViewById(R.id.ll_ser_ensani);
        views[1] = context.findViewById(R.id.ll_ser_riazi);
        views[2] = context.findViewById(R.id.ll_ser_tajrobi);

        View.OnClickListener onClickListener = view -> updateSelectedView((int) view.getTag());
        for(int i = 0; i < views.length; i++){

            views[i].setTag(i);
            views[i].setOnClickListener(onClickListener);

        }
    }


    private void updateSelectedView(int tag){

        selectedIndex = tag ;

        for (ViewGroup view : views) {

            int bgColor;
            int textColor;
            int iconColor;

            // The int is autoboxed to Integer, so equals compares the stored Integer tag by value.
            if (view.getTag().equals(tag)) {

                bgColor = context.getResources().getColor(R.color.blue_main);
                textColor = context.getResources().getColor(R.color.color_white);
                iconColor = textColor;

            } else {

                bgColor = context.getResources().getColor(R.color.BG_Clock);
                textColor = context.getResources().getColor(R.color.grayTextColor);
                iconColor = context.getResources().getColor(R.color.blue_main);

            }

            view.setBackgroundTintList(ColorStateList.valueOf(bgColor));
            ((TextView)view.getChildAt(1)).setTextColor(textColor);
            ((ImageView)view.getChildAt(0)).setImageTintList(ColorStateList.valueOf(iconColor));
        }

    }

    public boolean isSelected(){
        return selectedIndex != -1;
    }

    /**
     * The answer is 1-based: 1 to 3 for a choice, and 0 while nothing is selected.
     */
    public int getSelectedIndex() {
        return selectedIndex + 1;
    }
}

/*
 * Builds a card in code that previews a flash-card note: the note's title above a row of three
 * counts for times seen, correct and wrong. The constructor only stores the context, note and
 * listener. getView builds a fresh view tree on each call and keeps the latest card in flashCard.
 * The card and its title both carry the note as their tag and share one listener, so a single
 * handler can recover the note from whichever view was tapped.
 */
package com.velnodex.myclock.litner;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.res.ResourcesCompat;

import com.velnodex.myclock.Database.Note;
import com.velnodex.myclock.R;
import com.velnodex.myclock.Utils.Utils;

public class FlashCardPreView {
    private Context context;
    private Note note;
    CardView flashCard;
    View.OnClickListener listener;
    private static boolean isOpen = false;
    public Note getNote() {
        return note;
    }

    public FlashCardPreView(Context context, Note note, View.OnClickListener listener){
        this.context= context;
        this.note=note;
        this.listener=listener;

    }


    /**
     * Each call builds a new card rather than reusing the previous one, and replaces the flashCard
     * reference.
     */
    public View getView(){
        flashCard= new CardView(context);
        flashCard.setElevation(Utils.dp2px(context,5F));
        flashCard.setElevation(Utils.dp2px(context,5F));

        LinearLayout  llFlashCard = new LinearLayout(context);
        llFlashCard.setOrientation(LinearLayout.VERTICAL);

        LinearLayout llNum= new LinearLayout(context);
        llNum.setOrientation(LinearLayout.HORIZONTAL);
        llNum.setGravity(Gravity.CENTER);
        // The count row is one tenth of getScreenWidth tall. If dp2px(context, 60) returns 180 on
        // a 1080px-wide screen, the height is (1080 - 180) / 10 = 90px.
        llNum.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, getScreenWidth() / 10));
        LinearLayout llNumNums= new LinearLayout(context);
        llNumNums.setOrientation(LinearLayout.HORIZONTAL);
        llNumNums.setGravity(Gravity.CENTER);
        llNumNums.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1F));
        // One params object is shared by all three count labels, so changing it later alters the
        // spacing of all three.
        LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        contentParams.gravity=Gravity.CENTER;
        contentParams.setMargins(
                Utils.dp2px(context,5F),
                Utils.dp2px(context,3F),
                Utils.dp2px(context,5F),
                Utils.dp2px(context,5F)
        );
        String seen = Integer.toString(note.getTotalSeen());
        String
                correct = Integer.toString(note.getCorrect()),
                wrong = Integer.toString(note.getWrong());
        // The labels are added in the order seen, correct, wrong, colored dark primary, green and
        // red.
        TextView tvSeen=new TextView(context);
        tvSeen.setTextColor(context.getResources().getColor(R.color.colorPrimaryDark));
        tvSeen.setText( seen);
        tvSeen.setLayoutParams(contentParams);
        llNumNums.addView(tvSeen);

        tvSeen=new TextView(context);
        tvSeen.setTextColor(context.getResources().getColor(R.color.green));
        tvSeen.setText( correct);
        tvSeen.setLayoutParams(contentParams);
        llNumNums.addView(tvSeen);

        tvSeen=new TextView(context);
        tvSeen.setTextColor(context.getResources().getColor(R.color.red));
        tvSeen.setText( wrong);
        tvSeen.setLayoutParams(contentParams);
        llNumNums.addView(tvSeen);
        llNum.addView(llNumNums);



        TextView tvTitle=new TextView(context);

        Typeface font = ResourcesCompat.getFont( context, R.font.vazir);
        LinearLayout.LayoutParams contentParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT,1F);
        contentParams2.gravity=Gravity.CENTER;
        contentParams2.setMargins(
               Utils.dp2px(context,17F),
                Utils.dp2px(context,10F),
                Utils.dp2px(context,20F),
                Utils.dp2px(context,5F))
        ;
        tvTitle.setTextColor(context.getResources().getColor(R.color.colorPrimaryDark));
        tvTitle.setText(note.getTitle());
        tvTitle.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
        tvTitle.setMaxLines(3);
        tvTitle.setTypeface(font);
        tvTitle.setLayoutParams(contentParams2);
        // The title is added before the count row, so it sits on top in the vertical layout.
        llFlashCard.addView(tvTitle);
        llFlashCard.addView(llNum);
        flashCard.addView(llFlashCard);
        flashCard.setOnClickListener(listener);
        // With the note as the tag on both views, the shared listener can call getTag on whichever
        // view was clicked.
        flashCard.setTag(note);
        tvTitle.setOnClickListener(listener);
        tvTitle.setTag(note);
        return flashCard;
    }
    /**
     * Takes the pixel width from the system display metrics and subtracts the pixel value of 60dp.
     * Within this class, the result sizes the count row.
     */
    public int getScreenWidth(){
        int screenWidth=Resources.getSystem().getDisplayMetrics().widthPixels;
        int margin=Utils.dp2px(context,60);
        screenWidth=screenWidth-margin;

        return screenWidth ;
    }



}

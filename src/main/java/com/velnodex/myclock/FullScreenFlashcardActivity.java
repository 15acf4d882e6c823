/*
 * Shows one flashcard note full screen, found through the "noteID" intent extra. setActivity asks
 * FlashcardRecyclerAdapter.showNote to build the note's views and places them in the scroll view.
 * setColors then recolors them, and the recursive changeColorOfViews walks into tables, using
 * either the course's colors or a fixed dark palette. Tapping the background, the scroll view or
 * the note hides or shows the toolbar and toggles the window's fullscreen flag. Word tables are
 * written back into the note on onSaveInstanceState and onStop, and after an edit the views are
 * rebuilt and RESULT_OK is reported.
 */
package com.velnodex.myclock;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.transition.TransitionManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.velnodex.myclock.Database.AllNotes;
import com.velnodex.myclock.Database.Course;
import com.velnodex.myclock.Database.Note;
import com.velnodex.myclock.Utils.Utils;
import com.velnodex.myclock.Views.VoicePlayerView;
import com.velnodex.myclock.litner.FlashcardRecyclerAdapter;

import java.util.ArrayList;

public class FullScreenFlashcardActivity extends ToolbarActivity {
    Note note;
    LinearLayout llNote;
    TextView tvTittle;
    ScrollView scNote;
    LinearLayout llBackground;
    Toolbar tbFulScn;
    /**
     * Read once when the class loads and passed to showNote as the width for laying out the note.
     */
    private static final int SCREEN_WIDTH = Resources.getSystem().getDisplayMetrics().widthPixels;
    private final int EDIT_NOTE_REQUEST_CODE = 2;
    /**
     * Also used as an index into icons, so 0 (COURSE_THEME) shows the moon and 1 (DARK_THEME)
     * shows the sun; setColors overwrites it with Utils.getTheme() before the icon is chosen in
     * onCreate.
     */
    int theme = COURSE_THEME;
    Drawable[] icons;
    public static final int COURSE_THEME = 0, DARK_THEME = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // -1 is the fallback when the extra is absent; an unknown id makes getByID return null and
        // the activity closes at once.
        int noteID = getIntent().getIntExtra("noteID", -1);
        note = AllNotes.getByID(noteID);
        if (note == null) {
            // super.onCreate is still called on this early exit because Android requires it from
            // every onCreate.
            super.onCreate(savedInstanceState);
            finish();
            return;
        }
        // The theme is applied before setContentView so the inflated layout picks it up.
        Utils.onActivityCreateSetTheme(this, note);
        setContentView(R.layout.activity_full_screen_flashcard);

        super.onCreate(savedInstanceState);

        //get Drawables
        icons = new Drawable[2];
        icons[0] = getResources().getDrawable(R.drawable.ic_moon);
        icons[1] = getResources().getDrawable(R.drawable.ic_sun);

        //set interfaces
        findViews();
        // findViews must run first, because setActivity uses tvTittle, llBackground and tbFulScn.
        setActivity();
        ((ImageView)findViewById(R.id.iv_theme)).setImageDrawable(icons[theme]);

        tvTittle.setText(note.getTitle());
    }

    /**
     * Builds or rebuilds the note content; it runs from onCreate and again when an edit returns,
     * replacing whatever the scroll view held before.
     */
    private void setActivity()
    {
        tvTittle.setText(note.getTitle());

        scNote = findViewById(R.id.sc_ful_card);
        View.OnClickListener onClickListener = v -> {

            // Both containers get a delayed transition so the toolbar's appearance or
            // disappearance animates instead of jumping.
            TransitionManager.beginDelayedTransition(scNote);
            TransitionManager.beginDelayedTransition(tbFulScn);

            if (tbFulScn.getVisibility() == View.VISIBLE)
            {
                tbFulScn.setVisibility(View.GONE);

                final int flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;

                getWindow().addFlags(flags);
            }
            else {
                tbFulScn.setVisibility(View.VISIBLE);

                final int flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;

                getWindow().clearFlags(flags);
            }
        };

        llNote = FlashcardRecyclerAdapter.showNote(note, this, SCREEN_WIDTH, false);

        llBackground.setOnClickListener(onClickListener);
        scNote.setOnClickListener(onClickListener);
        // The same listener goes on all three views so a tap anywhere on the card toggles
        // fullscreen.
        llNote.setOnClickListener(onClickListener);

        // A ScrollView accepts only one direct child, so the previous note layout must be removed
        // before the rebuilt one is added.
        scNote.removeAllViews();

        scNote.addView(llNote);

        // setColors reads llNote's children, so it has to run after the new layout is attached.
        setColors();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Tables are saved before the superclass saves its state.
        saveWordsTables();
        super.onSaveInstanceState(outState);
    }

    /**
     * Copies the current contents of the table views back into the note; llNote is null when
     * onCreate finished early, so nothing is saved then.
     */
    private void saveWordsTables()
    {
        if (llNote != null)
            note.updateAllWordsTables(llNote);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // resultCode is not checked: any return from the edit screen redraws the note and reports
        // RESULT_OK to whoever started this activity.
        if (requestCode == EDIT_NOTE_REQUEST_CODE) {
            setActivity();
            setResult(RESULT_OK);
        }
    }

    private void findViews ()
    {
        tvTittle = findViewById(R.id.tv_card_tittle);
        llBackground = findViewById(R.id.ll_ful_card_back);
        tbFulScn = findViewById(R.id.tb_activity);
    }

    /**
     * Picks a palette and paints the toolbar, background, eye icons and every child of llNote. In
     * the course theme, getColors index 0 gives the accent and table text, index 1 the player
     * background and eye color, and index 2 the page background.
     */
    private void setColors()
    {
        Course c = note.getCourse();

        theme = Utils.getTheme();

        // These starting values are placeholders; each branch below assigns every one of them.
        int background = 0, accentColor = 0, textNoteColor = Color.WHITE, textTableColor = 0, playerBackColor = 0, playerIconColor = Color.WHITE, playerTextColor = 0;
        int eyesColor = 0, playerAccentColor = 0;

        if (theme == COURSE_THEME) {

            final int[] colors = c.getColors(this);

            background = colors[2];
            accentColor = colors[0];

            textNoteColor = getResources().getColor(R.color.noteTextColor);
            textTableColor = colors[0];

            playerBackColor = colors[1];
            playerTextColor = getResources().getColor(R.color.Gray);
            playerIconColor = Color.WHITE;
            playerAccentColor = accentColor;

            eyesColor = colors[1];
        }
        else {
            background = getResources().getColor(R.color.darkColor2);
            accentColor = getResources().getColor(R.color.darkColor1);

            textNoteColor = Color.WHITE;
            textTableColor = Color.WHITE;

            playerBackColor = Color.WHITE;
            playerIconColor = getResources().getColor(R.color.darkColor3);
            playerTextColor = getResources().getColor(R.color.veryLightGray);
            playerAccentColor = Color.WHITE;

            eyesColor = getResources().getColor(R.color.veryLightGray);
        }

        tbFulScn.setBackgroundColor(accentColor);
        llBackground.setBackgroundColor(background);

        setEyesFilter(eyesColor);

        // Entry i describes child i of llNote, so the list and the layout must have the same order
        // and length; types other than 0, 2 and 3 are left uncolored.
        final ArrayList<Byte> typeOfViews = note.getTypeOfViews();

        // view types: 2 = text, 0 = voice, 3 = table
        for (int i = 0; i < typeOfViews.size(); i++) {

            if (typeOfViews.get(i) == 2) {
                ((TextView)llNote.getChildAt(i)).setTextColor(textNoteColor);
            }
            else if (typeOfViews.get(i) == 0) {
                ((VoicePlayerView)llNote.getChildAt(i)).setColors(playerBackColor, playerIconColor, playerAccentColor, playerTextColor);
            }
            else if (typeOfViews.get(i) == 3) {

                // A table is wrapped in a HorizontalScrollView, and its first child is the layout
                // holding the rows and cells.
                final LinearLayout tableBase =  (LinearLayout) ((HorizontalScrollView)llNote.getChildAt(i)).getChildAt(0);

                changeColorOfViews(tableBase, textNoteColor, textTableColor, accentColor);
            }
        }
    }

    /**
     * Recursively recolors a table by reading integer tags on its views. 100 and 104 set TextView
     * colors, 102 tints and 106 filters ImageViews, 101 gives a LinearLayout an accent-colored
     * cell background, and 105 colors a layout's first child. Every ViewGroup is then descended
     * into, even one already handled, so nested tagged views are recolored too.
     */
    private void changeColorOfViews(ViewGroup viewGroup, Integer textNoteColor, Integer textTableColor, int accentColor)
    {
        for (int i = 0; i < viewGroup.getChildCount(); i++) {

            final View child = viewGroup.getChildAt(i);

            if(child instanceof TextView) {
                // A TextView whose tag is an ImageView rather than an Integer receives the plain
                // note text color.
                if(child.getTag() instanceof Integer) {

                    final Integer viewStyle = (Integer) child.getTag();
                    if (viewStyle != null) {
                        switch (viewStyle) {
                            case 100:
                                ((TextView)child).setTextColor(textTableColor);
                                break;

                            case 104:
                                ((TextView)child).setTextColor(textNoteColor);
                                break;
                        }
                    }
                }
                else if(child.getTag() instanceof ImageView) {
                    ((TextView)child).setTextColor(textNoteColor);
                }
            }
            else if(child instanceof ImageView) {
                if(child.getTag() instanceof Integer) {
                    final Integer viewStyle = (Integer) child.getTag();
                    if (viewStyle != null) {
                        switch (viewStyle) {
                            case 102:
                                ((ImageView)child).setBackgroundTintList(ColorStateList.valueOf(accentColor));
                                break;
                            case 103:
                                break;

                            case 106:
                                ((ImageView)child).setColorFilter(textTableColor);
                                break;
                        }
                    }
                }
            }
            else if(child instanceof LinearLayout) {
                if(child.getTag() instanceof Integer) {
                    final Integer viewStyle = (Integer) child.getTag();

                    // The Integer tag is unboxed here; tags that are not Integers skip this block
                    // entirely.
                    switch (viewStyle){
                        case 101:
                            // The shared first-cell drawable is filled with the accent color
                            // before it is set as this cell's background.
                            final GradientDrawable gd = (GradientDrawable) ContextCompat.getDrawable(this, R.drawable.table_first_sell);
                            gd.setColor(accentColor);

                            child.setBackground(gd);
                            break;

                        case 105:
                            final ViewGroup layout = (ViewGroup) child;
                            final TextView textView = (TextView)layout.getChildAt(0);
                            textView.setTextColor(textTableColor);
                            break;
                    }
                }
            }

            if (child instanceof ViewGroup) {
                changeColorOfViews((ViewGroup) child, textNoteColor, textTableColor, accentColor);
            }
        }
    }


    @Override
    protected void onStop() {
        super.onStop();

        // Tables are also saved whenever the activity stops, not only when state is saved.
        saveWordsTables();
    }

    /**
     * Loads the visible and invisible eye drawables, drops any earlier filter, and multiplies both
     * by the given color.
     */
    private void setEyesFilter(int color)
    {
        final Drawable visibleDrawable = ContextCompat.getDrawable(this, R.drawable.ic_visible_colorize);
        final Drawable invisibleDrawable = ContextCompat.getDrawable(this, R.drawable.ic_invisible_colorize);
        visibleDrawable.clearColorFilter();
        invisibleDrawable.clearColorFilter();
        visibleDrawable.setColorFilter(color, PorterDuff.Mode.MULTIPLY);
        invisibleDrawable.setColorFilter(color, PorterDuff.Mode.MULTIPLY);
    }

    public void changeTheme(View view) {

        // Alternates between the two themes: 0 becomes 1, and 1 becomes 2, which the modulo turns
        // back into 0.
        ++theme;
        theme %= 2;

        // The new theme is stored through Utils before recreate, so the recreated activity reads
        // it in setColors.
        Utils.changeToTheme(theme);

        recreate();
        //set colors
        setColors();
    }

    public void editNote(View view) {
        // The note's own id travels under the "note" extra, and the request code lets
        // onActivityResult recognise the return.
        final Intent intent = new Intent(this, ActivityAddFlashcard.class).putExtra("note", note.getSelf_ID());
        startActivityForResult(intent, EDIT_NOTE_REQUEST_CODE);
    }

}

/*
 * Shows a Leitner box's notes as a grid of flashcard previews and opens a flippable full-view card
 * in a dialog when one is tapped. Each preview binds one Note from the shared list: it is sized
 * from the smaller screen dimension, shows the title and seen/correct/wrong counts, and wires its
 * favorite and inbox toggles to the ViewPagerAdaptor and LitnerBox_Back. A short tap either
 * toggles selection, when the pager adaptor is in selecting mode, or plays an exit animation and
 * builds the dialog, whose back side is filled by the static showNote. A long tap enters selecting
 * mode. The pager adaptor holds state shared across cards: the selected notes, the open position
 * and whether the saved dialog was flipped, which lets a rebuilt dialog come back on its back
 * side.
 */
package com.velnodex.myclock.litner;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.Layout;
import android.transition.TransitionManager;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.HorizontalScrollView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.like.LikeButton;
import com.like.OnLikeListener;
import com.velnodex.myclock.Database.Course;
import com.velnodex.myclock.Database.Note;
import com.velnodex.myclock.Database.Setting;
import com.velnodex.myclock.Database.WordsTable;
import com.velnodex.myclock.Dialogs.MyDialog;
import com.velnodex.myclock.FullScreenFlashcardActivity;
import com.velnodex.myclock.FullscreenImageActivity;
import com.velnodex.myclock.R;
import com.velnodex.myclock.Utils.Utils;
import com.velnodex.myclock.Views.TableView;
import com.velnodex.myclock.Views.VoicePlayerView;
import com.wajahatkarim3.easyflipview.EasyFlipView;

import java.util.ArrayList;

public class FlashcardRecyclerAdapter extends RecyclerView.Adapter<FlashcardRecyclerAdapter.ViewHolder> {
    
    /**
     * Hosting screen, used for resources, dialogs, the activity result and the toolbar and
     * unselecting callbacks.
     */
    private LitnerBoxActivity context;
    /**
     * Held by reference, not copied, so getItemCount and every notes.get(pos) lookup see changes
     * made to the same list elsewhere.
     */
    private ArrayList<Note> notes;
    /**
     * Snapshot copy taken at construction; later changes to notes do not reach it.
     */
    private ArrayList<Note> notesFull;
    /**
     * True while the open full-view dialog shows its back side. It is toggled on each completed
     * flip, reset to false on dismiss, and mirrored into the pager adaptor through
     * setFlipSavedDialog.
     */
    private boolean isBack = false;
    private int savedOpeningDialogPos = -1;
    /**
     * Smaller of the display's width and height in pixels, read once at construction. Card and
     * dialog sizes are fractions of it, so they match in both orientations; for example, 1080x2340
     * gives 1080, so a preview card is 324 px tall.
     */
    float unit;
    /**
     * Flip view of the most recently built dialog; it is replaced each time a dialog is opened, so
     * flips always target the latest one.
     */
    EasyFlipView currentEasyFlipView;
    ViewPagerAdaptor currentViewPagerAdaptor;
    /**
     * Last holder passed to onBindViewHolder, overwritten on every bind.
     */
    ViewHolder viewHolder;
    /**
     * Index of the pager page this adapter serves; it is passed to addToFav and removeFromFav, and
     * on page 1 unliking a card also announces its removal from this list.
     */
    int currentViewPagerPos;
    Setting setting;

    FlashcardRecyclerAdapter(LitnerBoxActivity context, ViewPagerAdaptor viewPagerAdaptor, ArrayList<Note> notes, int currentViewPagerPos) {
        this.context = context;
        this.notes = notes;
        currentViewPagerAdaptor = viewPagerAdaptor;
        unit = Math.min(getScreenHeight(), getScreenWidth());
        notesFull = new ArrayList<>(notes);
        this.currentViewPagerPos = currentViewPagerPos;
        setting = new Setting(context);
    }

    /**
     * Builds a vertical layout with one child per entry in the note's type list, reading the data
     * entry at the same index, so both lists must have equal length and matching order. Voice and
     * picture payloads are strings, text is cast to CharSequence, and tables arrive as WordsTable
     * JSON; type codes other than 0 to 3 add nothing. Colors come from the note's course, so
     * getCourse must return a course here.
     */
    public static LinearLayout showNote(Note currentNote, Activity activity, int availableWidth, boolean isFullVievMode) {
        // Margins in dp converted to pixels once per call and reused for every child.
        int p10 = Utils.dp2px(activity, 10);
        int p8 = Utils.dp2px(activity, 8);
        ArrayList<Byte> typeOfViews = currentNote.getTypeOfViews();
        ArrayList data = currentNote.getData();
        int color1 = currentNote.getCourse().getColor1(activity);
        int color2 = currentNote.getCourse().getColor2(activity);
        int color3 = currentNote.getCourse().getColor3(activity);
        LinearLayout ll = new LinearLayout(activity);
        ll.setGravity(Gravity.CENTER);
        ll.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < typeOfViews.size(); i++) {
            // 0: voice, 1: picture, 2: text, 3: table
            switch (typeOfViews.get(i)) {
                case 0:
                    // The course's second and first colors and gray are passed to the player
                    // alongside white.
                    VoicePlayerView voicePlayerView = new VoicePlayerView(activity, color2, Color.WHITE, color1, activity.getResources().getColor(R.color.Gray));
                    voicePlayerView.setAudio((String) data.get(i));
                    LinearLayout.LayoutParams paramsVoice = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    paramsVoice.setMargins(p8, p10, p8, p10);
                    voicePlayerView.setLayoutParams(paramsVoice);
                    ll.addView(voicePlayerView);
                    break;
                case 1:
                    ImageView imageView = new ImageView(activity);
                    // Added before loading, so the image keeps its slot in the order even when
                    // loading fails.
                    ll.addView(imageView);
                    try {
                        // The payload is a URI string; the click opens the same string in
                        // FullscreenImageActivity under the "uri" extra.
                        imageView.setImageURI(Uri.parse((String) data.get(i)));
                        setScale(imageView, availableWidth, p8, p10);
                        // Copy of the loop index, because the lambda can only capture an
                        // effectively final variable.
                        int clickPos = i;
                        imageView.setOnClickListener(v1 -> activity.startActivity(new Intent(activity, FullscreenImageActivity.class).putExtra("uri", (String) data.get(clickPos))));
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                        imageView.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.image_not_found));
                        setScale(imageView, availableWidth, p8, p10);
                    }
                    break;
                case 2:
                    TextView textView = new TextView(activity);
                    textView.setText((CharSequence) data.get(i));
                    textView.setBackgroundColor(activity.getResources().getColor(R.color.transparent));
                    LinearLayout.LayoutParams paramst = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    paramst.setMargins(p8, p10, p8, p10);
                    // Inter-word justification exists only from Android Q (API 29) on; older
                    // devices keep default alignment.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                        textView.setJustificationMode(Layout.JUSTIFICATION_MODE_INTER_WORD);
                    textView.setLayoutParams(paramst);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                    textView.setTypeface(ResourcesCompat.getFont(activity, R.font.yekan));
                    textView.setTextColor(activity.getResources().getColor(R.color.noteTextColor));
                    ll.addView(textView);
                    break;
                case 3:
                    Gson gson = new Gson();

                    // Gson turns the JSON payload into a WordsTable, which is rendered as a
                    // horizontally scrolling table; isFullVievMode is passed through to the table
                    // builder.
                    WordsTable wordsTable = gson.fromJson((String) data.get(i), WordsTable.class);
                    HorizontalScrollView tableLL = TableView.getViewByWordsTable(activity, wordsTable, color1, color2, color3, isFullVievMode, p8);
                    ll.addView(tableLL, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    break;
            }
        }
        return ll;
    }

    /**
     * Keeps the image's aspect ratio by scaling its height by the ratio of the usable width to the
     * drawable's intrinsic width. For example, availableWidth 810, p8 21 and a 400x300 image give
     * scale 768/400 = 1.92 and a height of 576 px. It needs a drawable already set, since
     * getDrawable is dereferenced.
     */
    public static void setScale(ImageView imageView, int availableWidth, int p8, int p10) {
        float scale = ((float) (availableWidth - 2 * p8)) / imageView.getDrawable().getIntrinsicWidth();
        // Only the height is computed; the width stays MATCH_PARENT, centered, with p10 above and
        // below.
        LinearLayout.LayoutParams fullParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (imageView.getDrawable().getIntrinsicHeight() * scale));
        fullParams.setMargins(0, p10, 0, p10);
        fullParams.gravity = Gravity.CENTER_HORIZONTAL;
        imageView.setLayoutParams(fullParams);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without attaching; the layout's root must be a LinearLayout because ViewHolder
        // casts itemView to one.
        return new ViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.flash_card_preview, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Records the holder before binding.
        viewHolder = holder;
        holder.onBind(position);
    }

    @Override
    public int getItemCount() {
        return notes.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout flashCardFrame;
        CardView inFlashCard;
        View selectView;
        Note currentNote;
        TextView title, all, correct, wrong;
        LikeButton like, inbox;
        ImageView backGroundFullView;
        /**
         * Full-view dialog opened from this card; the fullscreen button dismisses it before
         * starting FullScreenFlashcardActivity.
         */
        AlertDialog currentDialog;
        /**
         * Content built by showNote for the open dialog; on dismiss its word tables are written
         * back to the note through updateAllWordsTables.
         */
        LinearLayout llNote;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // The preview layout's root is the outer frame that receives gravity, animations and
            // visibility changes.
            flashCardFrame = (LinearLayout) itemView;
            inFlashCard = flashCardFrame.findViewById(R.id.flashCard);
            selectView = flashCardFrame.findViewById(R.id.group_flash_Card_select);
            title = itemView.findViewById(R.id.title);
            all = itemView.findViewById(R.id.all);
            correct = itemView.findViewById(R.id.correct);
            wrong = itemView.findViewById(R.id.wrong);
            like = itemView.findViewById(R.id.like);
            inbox = itemView.findViewById(R.id.inboxButton);
        }

        /**
         * Binding resets every part of a recycled holder: colors, texts, both toggles, size and
         * entry animation, then the click listeners. The selection overlay is synced with
         * selectedNotes only while selecting mode is on.
         */
        public void onBind(int pos) {
            currentNote = notes.get(pos);
            Course currentCourse = currentNote.getCourse();
            setFlashCardColor(currentCourse, false);
            setDetails();
            setInboxButton();
            setLikeButton(pos);
            setIntroAnim(pos);

            Log.d("viewPager", "onBind: " + currentNote);
            setClickListener(pos, currentCourse);

            if (currentViewPagerAdaptor.isSelecting()) {
                setSelected(currentViewPagerAdaptor.selectedNotes.contains(currentNote), currentNote);
            }
        }

        /**
         * Font size steps down with title length: under 10 chars gives 16sp, under 20 gives 14sp,
         * under 30 gives 12sp. Thirty or more chars are cut to the first 30 plus " ...", so a
         * 45-char title shows 30 chars and the ellipsis at 12sp.
         */
        private void setDetails() {
            String wordStr = currentNote.getTitle();
            if (wordStr.length() < 10) {
                title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            } else if (wordStr.length() < 20) {
                title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            } else if (wordStr.length() < 30) {
                title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            } else {
                title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                wordStr = wordStr.substring(0, 30).concat(" ...");
            }
            //set data
            title.setText(wordStr);
            // Counts are shown as plain decimal integers.
            all.setText(Integer.toString(currentNote.getTotalSeen()));
            correct.setText(Integer.toString(currentNote.getCorrect()));
            wrong.setText(Integer.toString(currentNote.getWrong()));
        }

        /**
         * Status 4 or 0 shows the inbox toggle unchecked, and any other status shows it checked. A
         * fake note skips the real status: about half the time it gets 4 (unchecked), otherwise -2
         * (checked), rolled again on every bind.
         */
        private void setInboxButton() {
            int noteStatus = LitnerBox_Back.getNoteStatus(currentNote);
            if (currentNote.isFake()) {
                if (Math.random() * 10 < 5)
                    noteStatus = 4;
                else
                    noteStatus = -2;
            }
            //setting up inbox button
            if (noteStatus == 4 || noteStatus == 0) {
                inbox.setLiked(false);
            } else {
                inbox.setLiked(true);
            }
            // Checking adds the note to the boxes; unchecking goes through a dialog from
            // LitnerBox_Back, which receives the button as well.
            inbox.setOnLikeListener(new OnLikeListener() {
                @Override
                public void liked(LikeButton likeButton) {
                    LitnerBox_Back.addNote(currentNote);
                }

                @Override
                public void unLiked(LikeButton likeButton) {
                    LitnerBox_Back.removeFromAllBoxesWithDialog(currentNote, context, inbox);
                }
            });
        }

        /**
         * Mirrors the note's favorite flag and keeps the note and the pager adaptor in step on
         * each toggle; pos is the adapter position captured at bind time.
         */
        private void setLikeButton(int pos) {
            like.setLiked(currentNote.isFavorite());
            like.setOnLikeListener(new OnLikeListener() {
                @Override
                public void liked(LikeButton likeButton) {
                    currentNote.setFavorite(true);
                    currentViewPagerAdaptor.addToFav(currentNote, currentViewPagerPos);
                }

                @Override
                public void unLiked(LikeButton likeButton) {
                    currentNote.setFavorite(false);
                    currentViewPagerAdaptor.removeFromFav(currentNote, currentViewPagerPos);
                    // On page 1 the unliked card's slot is announced removed and every later row
                    // is rebound, so their positions are recomputed.
                    if (currentViewPagerPos == 1) {
                        notifyItemRemoved(pos);
                        notifyItemRangeChanged(pos, notes.size() - pos);
                    }
                }
            });
        }

        /**
         * In landscape three cards share a row: width is a third of the screen minus margins, and
         * cards with pos % 3 of 0 or 1 lean to the end, 2 to the start. In portrait even positions
         * lean to the end and odd ones to the start, with width of half of unit minus margins;
         * height is 30% of unit in both. With unit 1080 and density 3, the portrait width is 540 -
         * 15 - 30 = 495 px. The landscape pop-up plays even while selecting, but the portrait
         * slides play only outside selecting mode, and all need animations enabled in the
         * settings.
         */
        private void setIntroAnim(int pos) {
            LinearLayout.LayoutParams params;
            int margin = Utils.dp2px(context, 5);
            int orientation = context.getResources().getConfiguration().orientation;
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                params = new LinearLayout.LayoutParams(getScreenWidth() / 3 - 2 * margin - Utils.dp2px(context, 10), (int) (unit * 3f / 10));
                int mod = pos % 3;
                if (mod == 0 || mod == 1) {
                    flashCardFrame.setGravity(Gravity.END);
                    params.setMargins(0, margin, margin, 0);
                } else {
                    flashCardFrame.setGravity(Gravity.START);
                    params.setMargins(margin, margin, 0, 0);
                }
                Animation animation = AnimationUtils.loadAnimation(context, R.anim.pop_up_animation);
                if (setting.isAnimations()) {
                    flashCardFrame.startAnimation(animation);
                }
            } else {
                params = new LinearLayout.LayoutParams((int) (unit / 2f - margin - Utils.dp2px(context, 10)), (int) (unit * 3f / 10));
                if (pos % 2 == 0) {
                    flashCardFrame.setGravity(Gravity.END);
                    if (!currentViewPagerAdaptor.isSelecting()) {
                        Animation animation = AnimationUtils.loadAnimation(context, R.anim.slide_right_enter);
                        if (setting.isAnimations())
                            flashCardFrame.startAnimation(animation);
                    }
                    params.setMargins(0, margin, margin, 0);
                } else {
                    flashCardFrame.setGravity(Gravity.START);
                    if (!currentViewPagerAdaptor.isSelecting()) {
                        Animation animation = AnimationUtils.loadAnimation(context, R.anim.slide_left_enter);
                        if (setting.isAnimations()) {
                            flashCardFrame.startAnimation(animation);
                        }
                    }
                    params.setMargins(margin, margin, 0, 0);
                }
            }
            inFlashCard.setLayoutParams(params);
            // Made visible again because the click's exit animation hides the frame, and recycled
            // holders can arrive hidden.
            flashCardFrame.setVisibility(View.VISIBLE);
        }

        /**
         * Adds the note to or removes it from the pager adaptor's shared selection and shows or
         * hides the overlay; INVISIBLE keeps the overlay's layout space.
         */
        private void setSelected(boolean b, Note note) {
            if (b) {
                currentViewPagerAdaptor.selectedNotes.add(note);
                selectView.setVisibility(View.VISIBLE);
            } else {
                currentViewPagerAdaptor.selectedNotes.remove(note);
                selectView.setVisibility(View.INVISIBLE);
            }
        }

        public void setClickListener(int pos, Course currentCourse) {
            // Set on every bind, so the caller receives RESULT_OK once any card has been shown.
            context.setResult(Activity.RESULT_OK);
            inFlashCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // While selecting, a tap toggles this card, and emptying the selection leaves
                    // selecting mode through backToUnselecting.
                    if (currentViewPagerAdaptor.isSelecting()) {
                        // The note is looked up by the position captured at bind time; this local
                        // hides the holder's field within the branch.
                        Note currentNote = notes.get(pos);
                        setSelected(!currentViewPagerAdaptor.selectedNotes.contains(currentNote), currentNote);
                        if (currentViewPagerAdaptor.selectedNotes.isEmpty())
                            context.backToUnselecting();
                    } else {
                        // Stores the open position in the pager adaptor; the dismiss listener
                        // clears it to -1.
                        currentViewPagerAdaptor.setOpeningPos(pos);
                        onClickAnimation(pos);
                        LinearLayout frameLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.dialog_for_fullview_card, null);
                        setUPDetailsForFullView(frameLayout, notes.get(pos).getCourse().getColor3(context));
                        // Must run after setUPDetailsForFullView, since that is where
                        // backGroundFullView is looked up.
                        setFlashCardColor(currentCourse, true);

                        currentDialog = MyDialog.getAlertDialog(context, frameLayout);
                        // A transparent window background with full width and wrapped height lets
                        // the card's own shape fill the dialog edge to edge.
                        currentDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                        lp.copyFrom(currentDialog.getWindow().getAttributes());
                        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                        currentDialog.getWindow().setAttributes(lp);
                        // The dialog's favorite toggle behaves like the preview's; its initial
                        // state is set in setUPDetailsForFullView.
                        LikeButton like = frameLayout.findViewById(R.id.likeButton);
                        like.setOnLikeListener(new OnLikeListener() {
                            @Override
                            public void liked(LikeButton likeButton) {
                                currentNote.setFavorite(true);
                                currentViewPagerAdaptor.addToFav(currentNote, currentViewPagerPos);
                            }

                            @Override
                            public void unLiked(LikeButton likeButton) {
                                currentNote.setFavorite(false);
                                currentViewPagerAdaptor.removeFromFav(currentNote, currentViewPagerPos);
                                if (currentViewPagerPos == 1) {
                                    notifyItemRemoved(pos);
                                    notifyItemRangeChanged(pos, notes.size() - pos);
                                }
                            }
                        });
                        currentDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialogInterface) {
                                // Rebinding the row makes the hidden preview visible again and
                                // refreshes its counts and toggles; the flip state and open
                                // position are then reset.
                                notifyItemChanged(pos, this);
                                isBack = false;
                                currentViewPagerAdaptor.setFlipSavedDialog(isBack);
                                currentViewPagerAdaptor.setOpeningPos(-1);
                                if (llNote != null)
                                    currentNote.updateAllWordsTables(llNote);
                            }
                        });
                        currentDialog.show();
                        // When the pager adaptor reports that the saved dialog was on its back
                        // side, the new dialog flips right away. The flip listener then sets
                        // isBack back to true.
                        if (currentViewPagerAdaptor.isFlipSavedDialog())
                            currentEasyFlipView.flipTheView(setting.isAnimations());
                    }
                }

            });
            // A long tap enters selecting mode, shows the selection toolbar and selects this card;
            // returning true consumes the press, so no short tap follows.
            inFlashCard.setOnLongClickListener(view -> {
                if (!currentViewPagerAdaptor.isSelecting()) {
                    currentViewPagerAdaptor.setSelecting(true);
                    context.toggleToolbar(true);
                    setSelected(true, notes.get(pos));
                }
                return true;
            });

        }

        /**
         * Sizes the card from unit: the front is 80% wide and 45% tall, and the back is full width
         * and 45% tall, with that also as its minimum. With unit 1080, the front is 864x486 px. It
         * also fills the title, counts, toggles and flip handling, and schedules showNote's
         * content into the answer area.
         */
        private void setUPDetailsForFullView(LinearLayout frameLayout, int color) {
            currentEasyFlipView = frameLayout.findViewById(R.id.easyFlipView);
            currentEasyFlipView.setOnClickListener(view3 -> currentEasyFlipView.flipTheView(setting.isAnimations()));
            FrameLayout.LayoutParams paramsFront = new FrameLayout.LayoutParams((int) (unit * 8f / 10), (int) (unit * 45f / 100));
            paramsFront.gravity = Gravity.CENTER;
            FrameLayout.LayoutParams firsParamsForBack = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (unit * 45f / 100));
            LinearLayout cardBack = currentEasyFlipView.findViewById(R.id.cardBack);
            cardBack.setMinimumHeight((int) (unit * 45f / 100));
            cardBack.setLayoutParams(firsParamsForBack);
            CardView cardFront = currentEasyFlipView.findViewById(R.id.cardFront);
            cardFront.setLayoutParams(paramsFront);
            backGroundFullView = cardFront.findViewById(R.id.colored_part);

            ImageView flipCard = cardBack.findViewById(R.id.iv_flip_card);
            ImageView fullScreenView = cardBack.findViewById(R.id.iv_ful_scn);

            // Dismissing first runs the dismiss listener, then the fullscreen activity starts with
            // the note's id and request code 111.
            fullScreenView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    currentDialog.dismiss();
                    context.startActivityForResult(new Intent(context, FullScreenFlashcardActivity.class)
                            .putExtra("noteID", currentNote.getSelf_ID()), 111);
                }
            });

            String sign1 = Integer.toString(currentNote.getTotalSeen());
            String sign2 = Integer.toString(currentNote.getCorrect());
            String sign3 = Integer.toString(currentNote.getWrong());

            TextView title = frameLayout.findViewById(R.id.titleFull);
            String wordStr = currentNote.getTitle();
            // Same length steps as the preview title, at larger sizes of 20, 18 and 17sp.
            if (wordStr.length() < 10) {
                title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            } else if (wordStr.length() < 20) {
                title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            } else if (wordStr.length() < 30) {
                title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            } else {
                title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                wordStr = wordStr.substring(0, 30).concat(" ...");
            }
            //set data
            title.setText(wordStr);
            TextView total = frameLayout.findViewById(R.id.totalSeenText);
            total.setText(sign1);
            TextView totalCorrect = frameLayout.findViewById(R.id.correctText);
            totalCorrect.setText(sign2);
            TextView totalWrong = frameLayout.findViewById(R.id.wrongText);
            totalWrong.setText(sign3);

            // Note content is laid out for 75% of the screen width.
            llNote = showNote(currentNote, context, getScreenWidth() * 75 / 100, true);


            // The content is inserted 100 ms later on this thread's looper. The ScrollView is
            // emptied first because a ScrollView accepts only one direct child.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ScrollView scrollView = frameLayout.findViewById(R.id.answer);
                    scrollView.removeAllViews();
                    scrollView.addView(llNote);
                }
            }, 100);


            LikeButton favorite = frameLayout.findViewById(R.id.likeButton);
            if (currentNote.isFavorite()) {
                favorite.setLiked(true);
            } else {
                favorite.setLiked(false);
            }
            LikeButton inboxButton = frameLayout.findViewById(R.id.inboxButton);
            // Same status mapping as the preview toggle, but read straight from LitnerBox_Back
            // without the fake-note roll.
            int noteStatus = LitnerBox_Back.getNoteStatus(currentNote);

            if (noteStatus == 4 || noteStatus == 0) {
                inboxButton.setLiked(false);
            } else {
                inboxButton.setLiked(true);
            }
            inboxButton.setOnLikeListener(new OnLikeListener() {
                @Override
                public void liked(LikeButton likeButton) {
                    LitnerBox_Back.addNote(currentNote);
                }

                @Override
                public void unLiked(LikeButton likeButton) {
                    LitnerBox_Back.removeFromAllBoxesWithDialog(currentNote, context, inboxButton);
                }
            });
            final View.OnClickListener flipClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    currentEasyFlipView.flipTheView(setting.isAnimations());
                }
            };
            // Each completed flip toggles isBack and saves it to the pager adaptor. On the back
            // side the card grows to wrap its content with an animated transition; on the front it
            // returns to the fixed 45% height.
            currentEasyFlipView.setOnFlipListener(new EasyFlipView.OnFlipAnimationListener() {
                @Override
                public void onViewFlipCompleted(EasyFlipView easyFlipView, EasyFlipView.FlipState newCurrentSide) {
                    isBack = !isBack;
                    currentViewPagerAdaptor.setFlipSavedDialog(isBack);
                    if (isBack) {
                        TransitionManager.beginDelayedTransition(currentEasyFlipView);
                        FrameLayout.LayoutParams secondParamsForBack = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        cardBack.setLayoutParams(secondParamsForBack);
                    } else {
                        cardBack.setLayoutParams(firsParamsForBack);
                    }
                }
            });
            title.setOnClickListener(flipClickListener);
            // The back-side flip button first shrinks the back to 35% of unit, then flips to the
            // front.
            flipCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FrameLayout.LayoutParams first = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (unit * 35f / 100));
                    cardBack.setLayoutParams(first);
                    currentEasyFlipView.flipTheView(setting.isAnimations());
                }
            });
        }

        /**
         * In landscape the card pops down; in portrait even positions slide out to the left and
         * odd ones to the right. When the animation ends the frame is hidden.
         */
        private void onClickAnimation(int position) {
            Animation a;
            int orientation = context.getResources().getConfiguration().orientation;
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                a = AnimationUtils.loadAnimation(context, R.anim.pop_down);
            } else {
                if (position % 2 == 0) {
                    a = AnimationUtils.loadAnimation(context, R.anim.slide_left_exit);
                } else {
                    a = AnimationUtils.loadAnimation(context, R.anim.slide_right_exit);
                }
            }
            Animation.AnimationListener animationListener = new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Hiding is posted to run after the animation callback returns, through a
                    // Handler on the current thread's looper.
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            flashCardFrame.setVisibility(View.INVISIBLE);
                        }
                    });
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            };
            a.setAnimationListener(animationListener);
            // With animations off, the end callback is invoked directly, so the frame is still
            // hidden.
            if (setting.isAnimations())
                flashCardFrame.startAnimation(a);
            else
                animationListener.onAnimationEnd(a);
        }


        /**
         * A tinted wrapper of the corner drawable is prepared from the course's first color, or
         * colorPrimaryDark when the course is null. The flag then picks the target: true sets
         * flash_card2 on the dialog's colored part, which needs setUPDetailsForFullView to have
         * run, and false sets flash_card on the preview card.
         */
        private void setFlashCardColor(Course currentCourse, boolean b) {
            Drawable unwrappedDrawable = AppCompatResources.getDrawable(context, R.drawable.flashcard_corner);
            Drawable wrappedDrawable = DrawableCompat.wrap(unwrappedDrawable);
            if (currentCourse != null) {
                DrawableCompat.setTint(wrappedDrawable, currentCourse.getColor1(context));
            } else {
                DrawableCompat.setTint(wrappedDrawable, context.getResources().getColor(R.color.colorPrimaryDark));
            }
            if (b)
                backGroundFullView.setBackgroundResource(R.drawable.flash_card2);
            else
                inFlashCard.setBackgroundResource(R.drawable.flash_card);
        }

    }

    public int getScreenWidth() {
        // Taken from the system display metrics on every call, so it follows the current
        // orientation.
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }
}

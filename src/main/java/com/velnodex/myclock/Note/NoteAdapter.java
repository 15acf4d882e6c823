/*
 * Binds each Note of a list to a flip card in a card slider: the front shows the title, counters,
 * favorite state and course color, and the back shows the rendered note. Tapping a card flips it,
 * and the holder's flip listener animates the back scroll view's height; for a card not yet graded
 * it then reveals correct and wrong buttons when the bounds transition ends. Grading records the
 * answer through the owning SeeTodayCardsActivity, moves the note with LitnerBox_Back, appends it
 * to the shared correctOrWrongNotes list and shows the next review delay. Two view tags carry
 * per-holder state: the correct button's int tag and the flip view's boolean side tag.
 */
package com.velnodex.myclock.Note;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.transition.ChangeBounds;
import android.transition.Scene;
import android.transition.Transition;
import android.transition.TransitionManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.github.islamkhsh.CardSliderAdapter;
import com.like.LikeButton;
import com.like.OnLikeListener;
import com.velnodex.myclock.Database.Note;
import com.velnodex.myclock.Database.Setting;
import com.velnodex.myclock.R;
import com.velnodex.myclock.Utils.Utils;
import com.velnodex.myclock.litner.FlashcardRecyclerAdapter;
import com.velnodex.myclock.litner.LitnerBox_Back;
import com.velnodex.myclock.litner.SeeTodayCardsActivity;
import com.wajahatkarim3.easyflipview.EasyFlipView;

import java.util.ArrayList;

/**
 * the adapter of SeeTodayCardsActivity RecyclerView that contain cards that show a notes
 * and see if its correct or wrong and its next reminder time
 */

public class NoteAdapter extends CardSliderAdapter<NoteAdapter.CardViewHolder> {

    /**
     * Reassigned in every onCreateViewHolder call, so it holds only the flip view of the most
     * recently created holder; holders use their own myEasyFlipView.
     */
    EasyFlipView easyFlipView;
    private ItemClickListener mClickListener;
    private SeeTodayCardsActivity context;
    /**
     * Shared with the caller; notes graded here are appended so that rebinding a reused card shows
     * its result instead of the grade buttons.
     */
    ArrayList<Note> correctOrWrongNotes;
    private ArrayList<Note> notes;

    Setting setting;
    private View noCards;


    /**
     * The activity must contain a view with id tv_no_cards, and the notes list is read here to set
     * that view's visibility.
     */
    public NoteAdapter(ArrayList<Note> notes, ArrayList<Note> correctOrWrongNotes, SeeTodayCardsActivity context) {

        this.notes = notes;
        this.context = context;
        this.correctOrWrongNotes = correctOrWrongNotes;
        noCards = context.findViewById(R.id.tv_no_cards);
        setting = new Setting(context);
        // Called only here, so the empty message reflects the list size at construction: it is
        // shown for an empty list and hidden otherwise.
        updateNoCardsTv();
    }

    @Override
    public int getItemCount() {
        return notes.size();
    }

    @Override
    public CardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each item inflates today_card_layout, and the holder constructor sizes it for the
        // current orientation.
        View myConvertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.today_card_layout, parent, false);
        easyFlipView = myConvertView.findViewById(R.id.filip_view);
        return new CardViewHolder(myConvertView);
    }

    private void updateNoCardsTv() {
        noCards.setVisibility(notes.size() == 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * A reused holder can still be showing its back side, so the card is flipped to the front and
     * the grade buttons are hidden with GONE before new data is bound.
     */
    private void setCardViewFrontSide(CardViewHolder holder) {
        if (holder.myEasyFlipView.isBackSide())
            holder.myEasyFlipView.flipTheView(setting.isAnimations());

        holder.btnCorrect.setVisibility(View.GONE);
        holder.btnWrong.setVisibility(View.GONE);
    }

    @Override
    public void bindVH(CardViewHolder holder, int position) {
        Note note = notes.get(position);
        int colorPrimary = note.getCourse().getColor1(context);
        holder.tvTittle.setText(note.getTitle());
        holder.tvAll.setText(note.getTotalSeen() + "");
        holder.tvWrong.setText(note.getWrong() + "");
        holder.tvCorrect.setText(note.getCorrect() + "");
        holder.flFrontBackground.setBackgroundColor(colorPrimary);
        holder.likeButton.setLiked(note.isFavorite());
        holder.backCard.setCardBackgroundColor(note.getCourse().getColor3(context));
        setCardViewFrontSide(holder);

        holder.scBackCard.removeAllViews();
        // The back shows the rendered note at 75% of the system display width, e.g. 810 px on a
        // 1080 px wide screen; old content is removed first because the holder may be reused.
        holder.scBackCard.addView(FlashcardRecyclerAdapter.showNote(note, context, Resources.getSystem().getDisplayMetrics().widthPixels * 75 / 100, true));

        // One listener serves both grade buttons and the full-screen icon, told apart by view id;
        // any id other than the two buttons opens the full-screen activity for the note.
        View.OnClickListener onClickListener = v -> {
            boolean isGradeButton = (v.getId() == R.id.btn_tru_card || v.getId() == R.id.btn_wrg_card);
            if (!isGradeButton) {
                context.startFulScnActivity(note.getSelf_ID());
            } else {
                boolean isCorrect = (v.getId() == R.id.btn_tru_card);
                // This call disables both buttons at once, so a second tap during the hide
                // animation cannot grade the note twice.
                setVisibilityWithAnimation(holder.btnCorrect, holder.btnWrong, false);


                // Tag 4 marks the card as graded; only tag 0 lets a later flip show the grade
                // buttons.
                holder.btnCorrect.setTag(4);
                holder.btnWrong.setTag(4);
                context.increaseCorWro(isCorrect);
                context.playSound(isCorrect);
                // Recording the note here makes later bindVH calls take the graded branch for it.
                correctOrWrongNotes.add(note);
                (isCorrect ? holder.tvCorrect : holder.tvWrong).setText(note.increaseCorrectOrWrong(isCorrect) + "");
                setWrongCorrectCard(isCorrect, holder.ivWrongCorrect, true);
                context.setResult(Activity.RESULT_OK);
                // A correct answer passes 7 and a wrong one passes 9 to moveNote, whose returned
                // day count drives the next-review text.
                int remainingDays = isCorrect ? LitnerBox_Back.moveNote(note, 7) : LitnerBox_Back.moveNote(note, 9);

                if (isCorrect)
                    context.startCelebAnimation();
                setNextReviewTimeTvText(remainingDays, holder.tvNextRemind);

            }
            // Runs after every click, including the full-screen icon, and shows whatever
            // note.seen() returns as the total.
            holder.tvAll.setText(note.seen() + "");
        };

        holder.btnCorrect.setOnClickListener(onClickListener);
        holder.btnWrong.setOnClickListener(onClickListener);
        holder.ivFullScreen.setOnClickListener(onClickListener);


        // Favorite changes update the note and set the activity result to RESULT_OK, as grading
        // does.
        holder.likeButton.setOnLikeListener(new OnLikeListener() {
            @Override
            public void liked(LikeButton likeButton) {
                note.setFavorite(true);

                context.setResult(Activity.RESULT_OK);
            }

            @Override
            public void unLiked(LikeButton likeButton) {
                note.setFavorite(false);
                context.setResult(Activity.RESULT_OK);
            }
        });


        // Starts as 4 (graded) and is reset to 0 below for a note not yet in correctOrWrongNotes,
        // which lets a flip reveal the grade buttons.
        int cardNum = 4;
        if (correctOrWrongNotes.contains(note)) {
            int noteStatus = LitnerBox_Back.getNoteStatus(note);
            // An already graded note shows its icon without animation; a status of 10 or 0 counts
            // as correct and any other status as wrong.
            setWrongCorrectCard((noteStatus == 10 || noteStatus == 0), holder.ivWrongCorrect, false);
            setNextReviewTimeTvText(LitnerBox_Back.getRemainingDaysToNextReview(note), holder.tvNextRemind);

        } else {
            cardNum = 0;
            holder.tvNextRemind.setVisibility(View.GONE);
            holder.ivWrongCorrect.setVisibility(View.INVISIBLE);
        }
        holder.tvCorrect.setText(note.getCorrect() + "");
        holder.tvWrong.setText(note.getWrong() + "");

        // Both buttons get the same tag, but the flip logic reads only the correct button's tag.
        holder.btnCorrect.setTag(cardNum);
        holder.btnWrong.setTag(cardNum);


    }

    /**
     * For 32 the finish_reminding string is shown; for a positive value a gray prefix is followed
     * by the delay; for zero or less the old text is kept but is still animated and made visible.
     */
    private void setNextReviewTimeTvText(int remainingDays, TextView tvNextRemain) {
        //the card is correctly/wrongly learned
        String nextTextRemind;
        if (remainingDays == 32)
            tvNextRemain.setText(R.string.finish_reminding);
        else if (remainingDays > 0) {

            int gray = context.getResources().getColor(R.color.Gray);
            ForegroundColorSpan graySpan = new ForegroundColorSpan(gray);
            nextTextRemind = context.getString(R.string.next_remind_time);
            String days = " " + remainingDays + " " + context.getString(R.string.days_later);
            // One day uses a fixed literal instead of the count; for 3 days the text is
            // next_remind_time followed by " 3 " and days_later.
            nextTextRemind += remainingDays == 1 ? " فردا" : days;
            SpannableString spannableString = new SpannableString(nextTextRemind);
            // Gray covers only the prefix, from index 0 to the length of next_remind_time.
            spannableString.setSpan(graySpan, 0, context.getString(R.string.next_remind_time).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvNextRemain.setText(spannableString);

        }
        tvNextRemain.startAnimation(AnimationUtils.loadAnimation(context, R.anim.pop_up_animation));
        tvNextRemain.setVisibility(View.VISIBLE);
    }


    /**
     * Hiding disables both buttons first and makes them INVISIBLE when the slide-down ends;
     * showing enables them and makes them VISIBLE before the optional pop-up animation.
     */
    private void setVisibilityWithAnimation(Button btnCorrect, Button btnWrong, boolean show) {
        Log.d("Animation", "setVisibilityWithAnimation: " + show);
        if (!show) {


            btnCorrect.setEnabled(false);
            btnWrong.setEnabled(false);

            // A single Animation instance is started on both buttons, so one listener handles its
            // end.
            Animation animation = AnimationUtils.loadAnimation(context, R.anim.slide_down_fade);
            Animation.AnimationListener listener = new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    Log.d("Animation", "onAnimationEnd: ");
                    btnWrong.setVisibility(View.INVISIBLE);
                    btnCorrect.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            };
            animation.setAnimationListener(listener);


            if (setting.isAnimations()) {
                btnWrong.startAnimation(animation);
                btnCorrect.startAnimation(animation);
            } else {
                // With animations turned off in settings, the end callback is called directly so
                // the buttons disappear at once.
                listener.onAnimationEnd(animation);
            }
        } else {
            Animation animation = AnimationUtils.loadAnimation(context, R.anim.pop_up_animation);

            btnCorrect.setEnabled(true);
            btnWrong.setEnabled(true);
            btnWrong.setVisibility(View.VISIBLE);
            btnCorrect.setVisibility(View.VISIBLE);
            if (setting.isAnimations()) {
                btnCorrect.startAnimation(animation);
                btnWrong.startAnimation(animation);
            }
        }
    }

    /**
     * The icon is picked before the flag is checked, so the rebinding path and the grading path
     * choose the drawable the same way.
     */
    private void setWrongCorrectCard(boolean isCorrect, ImageView ivWrongCorrect, boolean animation) {
        if (isCorrect)
            ivWrongCorrect.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_correct));
        else
            ivWrongCorrect.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_wrong));
        if (!animation) {
            ivWrongCorrect.setVisibility(View.VISIBLE);
            return;
        }
        // Scales from 0 to full size over 300 ms and keeps the final frame because fillAfter is
        // set.
        Animation animation1 = new ScaleAnimation(0, 1, 0, 1);
        animation1.setFillAfter(true);
        animation1.setDuration(300);
        animation1.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Visibility is posted to a Handler on the calling thread's looper, so the icon
                // becomes visible on a later message after the animation has started.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        ivWrongCorrect.setVisibility(View.VISIBLE);
                    }
                });
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        ivWrongCorrect.startAnimation(animation1);

    }


    /**
     * Callback for card taps, invoked from CardViewHolder.onClick with the adapter position; it
     * may stay null.
     */
    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    /**
     * Sizes the card in its constructor and keeps per-card state in two tags: myEasyFlipView's
     * boolean side flag, which starts false, and btnCorrect's int grade tag.
     */
    class CardViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        CardView allBackCard, backCard;
        TextView tvTittle, tvAll, tvWrong, tvCorrect, tvNextRemind;
        FrameLayout flFrontBackground;
        ConstraintLayout llBackBackground;
        ScrollView scBackCard;
        ImageView ivFullScreen, ivWrongCorrect, ivFlipCard;
        Button btnCorrect, btnWrong;
        EasyFlipView myEasyFlipView;
        LikeButton likeButton;


        public CardViewHolder(View itemView) {
            super(itemView);
            tvTittle = itemView.findViewById(R.id.tv_front_card);
            tvAll = itemView.findViewById(R.id.tv_all);
            tvWrong = itemView.findViewById(R.id.tv_wrong_stc);
            tvCorrect = itemView.findViewById(R.id.tv_correct_stc);
            myEasyFlipView = itemView.findViewById(R.id.filip_view);
            myEasyFlipView.setTag(false);
            llBackBackground = itemView.findViewById(R.id.cl_back_background);
            flFrontBackground = itemView.findViewById(R.id.fl_front_background);
            scBackCard = itemView.findViewById(R.id.sc_back_card);
            btnCorrect = itemView.findViewById(R.id.btn_tru_card);
            ivFullScreen = itemView.findViewById(R.id.iv_ful_scn);
            btnWrong = itemView.findViewById(R.id.btn_wrg_card);
            ivWrongCorrect = itemView.findViewById(R.id.iv_wrong_correct_card);
            likeButton = itemView.findViewById(R.id.btn_like);
            ivFlipCard = itemView.findViewById(R.id.iv_flip_card);
            backCard = itemView.findViewById(R.id.crd_back);
            allBackCard = itemView.findViewById(R.id.crd_all_back);
            tvNextRemind = itemView.findViewById(R.id.tv_next_review_time);

            itemView.setOnClickListener(this);

            // In portrait, the front height is 45% of display width and the expanded back maximum
            // is 50% of display height, e.g. 486 and 960 px on 1080x1920, with width MATCH_PARENT.
            int min = 45;
            int max = 50;
            int widthHeight = (int) (Resources.getSystem().getDisplayMetrics().widthPixels * min / 100.0);
            int heightHeight = (int) (Resources.getSystem().getDisplayMetrics().heightPixels * max / 100.0);
            int heightWidth = ViewGroup.LayoutParams.MATCH_PARENT;
            // Any non-portrait orientation uses 80% of the width for the card and 20% of the
            // height for both heights, e.g. width 1536 px and heights 216 px on 1920x1080.
            if (context.getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT) {
                min = 80;
                heightHeight = (int) (Resources.getSystem().getDisplayMetrics().heightPixels * (100 - min) / 100.0);
                heightWidth = (int) (Resources.getSystem().getDisplayMetrics().widthPixels * min / 100.0);
                widthHeight = heightHeight;
            }


            FrameLayout.LayoutParams frontParams =
                    new FrameLayout.LayoutParams(heightWidth, widthHeight);
            flFrontBackground.setLayoutParams(frontParams);


            // The back scroll view starts at the front height, used as both its minimum and its
            // maximum.
            ConstraintLayout.LayoutParams backScroll =
                    new ConstraintLayout.LayoutParams(heightWidth, ViewGroup.LayoutParams.WRAP_CONTENT);


            backScroll.topToTop = llBackBackground.getTop();
            backScroll.matchConstraintMinHeight = widthHeight;
            backScroll.matchConstraintMaxHeight = widthHeight;
            scBackCard.setLayoutParams(backScroll);
            TransitionManager.beginDelayedTransition((ViewGroup) itemView);

            // Effectively final copies, so the flip lambda can capture them.
            ConstraintLayout.LayoutParams finalBackScroll = backScroll;
            int finalHeightHeight = heightHeight, finalWidthHeight = widthHeight;
            myEasyFlipView.setOnFlipListener((easyFlipView, newCurrentSide) -> {


                ChangeBounds transition = new ChangeBounds();
                transition.addListener(new Transition.TransitionListener() {
                    @Override
                    public void onTransitionStart(Transition transition) {

                    }

                    @Override
                    public void onTransitionEnd(Transition transition) {

                        // Restores the elevation that onClick cleared before flipping, as 5 dp
                        // converted to pixels.
                        allBackCard.setCardElevation(Utils.dp2px(context, 5));
                        // The buttons appear only for an ungraded card (tag 0) whose side tag has
                        // become true through the toggle below.
                        if ((int) btnCorrect.getTag() == 0 && (boolean) myEasyFlipView.getTag()) {
                            setVisibilityWithAnimation(btnCorrect, btnWrong, true);
                        }
                    }

                    @Override
                    public void onTransitionCancel(Transition transition) {

                    }

                    @Override
                    public void onTransitionPause(Transition transition) {

                    }

                    @Override
                    public void onTransitionResume(Transition transition) {

                    }
                });
                // Applies the layout change made below in this listener with the ChangeBounds
                // animation.
                TransitionManager.go(new Scene((ViewGroup) itemView), transition);


                // A false tag selects the taller heightHeight maximum, and a true tag returns to
                // widthHeight, so successive flips alternate between the two.
                if (!(boolean) myEasyFlipView.getTag())
                    finalBackScroll.matchConstraintMaxHeight = finalHeightHeight;
                else finalBackScroll.matchConstraintMaxHeight = finalWidthHeight;
                scBackCard.setLayoutParams(finalBackScroll);
                // Toggled after the new layout params are set, so onTransitionEnd reads the
                // updated side.
                myEasyFlipView.setTag(!((boolean) myEasyFlipView.getTag()));


            });

        }

        @Override
        public void onClick(View view) {

            // The elevation stays at zero during the flip and is restored in onTransitionEnd.
            allBackCard.setCardElevation(0);
            myEasyFlipView.flipTheView(setting.isAnimations());
            // For an ungraded card whose side tag is true, the grade buttons are hidden as the
            // card flips.
            if ((int) btnCorrect.getTag() == 0 && (boolean) myEasyFlipView.getTag()) {
                setVisibilityWithAnimation(btnCorrect, btnWrong, false);
            }
            if (mClickListener != null)
                mClickListener.onItemClick(view, getAdapterPosition());

        }


    }

}

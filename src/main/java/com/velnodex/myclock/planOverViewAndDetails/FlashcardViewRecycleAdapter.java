/*
 * Shows a plan's flashcards as small preview cards and opens a tapped card in a flippable dialog.
 * The list the activity passes in is used directly as the visible list. notesFull keeps a copy so
 * the title search filter can rebuild the visible list from it. Each ViewHolder binds one note: a
 * tap opens the full-view dialog and a long press opens an edit or remove menu. Changes are
 * reported back to PlanDetailsActivity through setResult and updateInLitnerCards. The isBack flag,
 * savedOpeningDialogPos and currentEasyFlipView are shared across holders and describe the single
 * dialog that is open.
 */
package com.velnodex.myclock.planOverViewAndDetails;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.transition.TransitionManager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.SearchView;
import androidx.cardview.widget.CardView;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.like.LikeButton;
import com.like.OnLikeListener;
import com.velnodex.myclock.Database.AllNotes;
import com.velnodex.myclock.Database.Course;
import com.velnodex.myclock.Database.Note;
import com.velnodex.myclock.Database.Setting;
import com.velnodex.myclock.Dialogs.MyDialog;
import com.velnodex.myclock.Dialogs.PopUpMenu;
import com.velnodex.myclock.Dialogs.QuestionDialog;
import com.velnodex.myclock.FullScreenFlashcardActivity;
import com.velnodex.myclock.PlanDetailsActivity;
import com.velnodex.myclock.R;
import com.velnodex.myclock.Utils.CleanStorageThread;
import com.velnodex.myclock.Utils.Utils;
import com.velnodex.myclock.litner.FlashcardRecyclerAdapter;
import com.velnodex.myclock.litner.LitnerBox_Back;
import com.wajahatkarim3.easyflipview.EasyFlipView;

import java.util.ArrayList;
import java.util.List;

public class FlashcardViewRecycleAdapter extends RecyclerView.Adapter<FlashcardViewRecycleAdapter.ViewHolder> implements Filterable {
    /**
     * notes is the caller's list, held by reference and rewritten in place by the filter.
     * notesFull is a private copy that filtering reads and that adds and deletes keep in step with
     * notes.
     */
    private ArrayList<Note> notes, notesFull;
    private PlanDetailsActivity context;
    /**
     * True while the open dialog's card shows its back side. The flip listener toggles it and
     * dismissing the dialog resets it.
     */
    private boolean isBack = false;
    /**
     * Adapter position of the card whose dialog is open, or -1 when none is open. It is set on tap
     * and cleared on dismiss.
     */
    private int savedOpeningDialogPos = -1;
    /**
     * Flip view of the most recently built dialog. One field serves all holders, so it refers to
     * whichever dialog was built last.
     */
    EasyFlipView currentEasyFlipView;
    /**
     * Smaller screen dimension in pixels and the base for every card size, so cards keep their
     * size in either orientation; for a 1080 x 2340 screen it is 1080.
     */
    float unit;
    SearchView currentSearchView;
    Setting setting;

    public FlashcardViewRecycleAdapter(PlanDetailsActivity context, ArrayList<Note> notes, SearchView currentSearchView) {
        this.context = context;
        this.notes = notes;
        unit = Math.min(getScreenHeight(), getScreenWidth());
        // Copied, so clearing notes during filtering leaves the full set intact.
        notesFull = new ArrayList<>(notes);
        this.currentSearchView = currentSearchView;
        setting = new Setting(context);
        // Run once here so the empty-state message matches the initial list.
        updateHintVisibility();
    }

    /**
     * Reads notesFull rather than notes, so a search with no matches does not show the
     * no-flashcard message; only a plan with no cards does. It must be called after any change to
     * notesFull.
     */
    public void updateHintVisibility() {
        if (notesFull.isEmpty()) {
            context.findViewById(R.id.no_flashcard_err).setVisibility(View.VISIBLE);
        } else {
            context.findViewById(R.id.no_flashcard_err).setVisibility(View.GONE);

        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without a parent, so the layout params are set explicitly below.
        View view = LayoutInflater.from(context).inflate(R.layout.flash_card_preview, null);
        int margin = Utils.dp2px(context, 5);
        // Width is half of unit minus 5 dp and 10 dp, and height is 30% of unit. With unit 1080
        // and, say, 14 px for 5 dp and 28 px for 10 dp, the preview is 498 x 324 px.
        view.setLayoutParams(new LinearLayout.LayoutParams((int) (unit / 2 - margin - Utils.dp2px(context, 10)), (int) (unit * 3 / 10)));
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.onBind(position);
    }

    @Override
    public int getItemCount() {
        return notes.size();
    }

    @Override
    public Filter getFilter() {
        return flashCardFilter;
    }

    /**
     * performFiltering runs off the UI thread and only reads notesFull. publishResults then runs
     * on the UI thread and replaces the contents of notes.
     */
    private Filter flashCardFilter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {
            List<Note> filteredList = new ArrayList<>();
            // A null or empty query restores every card.
            if (charSequence == null || charSequence.length() == 0) {
                filteredList.addAll(notesFull);
            } else {
                // Case-insensitive substring match on the title. The query is lowercased and
                // trimmed, while titles are only lowercased, so "Bio " matches "Cell biology".
                String filterPattern = charSequence.toString().toLowerCase().trim();
                for (Note flashCard : notesFull) {
                    if (flashCard.getTitle().toLowerCase().contains(filterPattern)) {
                        filteredList.add(flashCard);
                    }
                }
            }
            FilterResults results = new FilterResults();
            results.values = filteredList;
            return results;
        }

        @Override
        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
            // Cleared and refilled in place rather than reassigned, so the list the activity holds
            // stays the one the adapter shows.
            notes.clear();
            notes.addAll((ArrayList<Note>) filterResults.values);
            notifyDataSetChanged();
        }
    };

    public boolean isBack() {
        return isBack;
    }

    public void setBack(boolean back) {
        isBack = back;
    }

    public int getSavedOpeningDialogPos() {
        return savedOpeningDialogPos;
    }

    public void setSavedOpeningDialogPos(int savedOpeningDialogPos) {
        this.savedOpeningDialogPos = savedOpeningDialogPos;
    }

    /**
     * Holds one preview card. currentNote is reassigned on every bind and the listeners read that
     * field, so they act on the note the holder currently shows. The position the handlers use is
     * captured at bind time.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout flashCardFrame, llNote;
        CardView inFlashCard;
        TextView title, all, correct, wrong;
        LikeButton like, inbox;
        Note currentNote;
        AlertDialog currentDialog;
        ImageView backGroundFullView;

        public ViewHolder(View flashCardFrame) {
            super(flashCardFrame);
            // The root is the LinearLayout frame. The CardView inside it is the touch target and
            // gets the click and long-click listeners.
            inFlashCard = (CardView) (this.flashCardFrame = (LinearLayout) flashCardFrame).findViewById(R.id.flashCard);
            title = flashCardFrame.findViewById(R.id.title);
            all = flashCardFrame.findViewById(R.id.all);
            correct = flashCardFrame.findViewById(R.id.correct);
            wrong = flashCardFrame.findViewById(R.id.wrong);
            like = flashCardFrame.findViewById(R.id.like);
            inbox = flashCardFrame.findViewById(R.id.inboxButton);
        }

        public void onBind(int pos) {
            // Guards against a bind arriving after the list was emptied.
            if (notes.size() == 0) return;
            currentNote = notes.get(pos);
            Course currentCourse = currentNote.getCourse();
            setFlashCardColor(currentCourse, false);

            setDetails();
            setInboxButton();
            setLikeButton();
            setIntroAnim();
            // Only installs the tap listener; the dialog itself opens when the card is tapped.
            openDialog(pos, currentCourse);
            // Returning true consumes the long press, so the tap listener does not also open the
            // dialog.
            inFlashCard.setOnLongClickListener(view -> {
                PopUpMenu.showPopup(context, view, item -> {
                    context.setResult(Activity.RESULT_OK);
                    if (item.getItemId() == R.id.mn_edit) {
                        context.editFlashCard(currentNote);
                    } else if (item.getItemId() == R.id.mn_remove) {
                        // Option 0 is the one that deletes, and it is also marked as the important
                        // option.
                        new QuestionDialog(context, context.getColors()[0]).setImportantOption(0)
                                .setQuestion(context.getString(R.string.deleteThisCard))
                                .setOptions(0)
                                .setOnOptionSelectListener((optionNum, questionDialog, isChecked) -> {
                                    if (optionNum == 0) {
                                        // Removed by position from the visible list but by object
                                        // from notesFull, since positions differ between the two
                                        // while a search is active.
                                        notes.remove(pos);
                                        notesFull.remove(currentNote);
                                        // After the in-memory lists, the note is dropped from
                                        // stored notes by ID and a cleanup thread starts. The
                                        // activity then refreshes its Leitner cards and records
                                        // RESULT_OK so its caller knows data changed.
                                        AllNotes.removeByID(currentNote.getSelf_ID());
                                        new CleanStorageThread(context).start();
                                        context.updateInLitnerCards();
                                        context.setResult(Activity.RESULT_OK);
                                        // Rechecked because this may have been the last card.
                                        updateHintVisibility();
                                        notifyDataSetChanged();
                                    }
                                    questionDialog.dismiss();
                                }).show();
                    }
                    return false;
                });
                return true;
            });
        }

        private void setDetails() {
            String titleText;
            titleText = currentNote.getTitle();
            // The font shrinks with title length: under 10 chars it is 16 sp, under 20 it is 14
            // sp, and under 30 it is 12 sp. From 30 chars on, the title is cut to 30 chars plus "
            // ...", so a 45-char title shows its first 30 chars; a title of exactly 30 chars also
            // gets the suffix.
            if (titleText.length() < 10) {
                title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            } else if (titleText.length() < 20) {
                title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            } else if (titleText.length() < 30) {
                title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            } else {
                title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                titleText = titleText.substring(0, 30).concat(" ...");
            }
            title.setText(titleText);
            all.setText(Integer.toString(currentNote.getTotalSeen()));
            correct.setText(Integer.toString(currentNote.getCorrect()));
            wrong.setText(Integer.toString(currentNote.getWrong()));
        }

        private void setInboxButton() {
            int status = LitnerBox_Back.getNoteStatus(currentNote);
            // statuses 4 and 0 mean the note is not in a Leitner box
            if (status == 4 || status == 0)
                inbox.setLiked(false);
            else inbox.setLiked(true);
            // Adding the note to a box also marks the activity result and refreshes its Leitner
            // cards. Removal is handed to removeFromAllBoxesWithDialog along with the button
            // itself.
            inbox.setOnLikeListener(new OnLikeListener() {
                @Override
                public void liked(LikeButton likeButton) {
                    LitnerBox_Back.addNote(currentNote);
                    context.setResult(Activity.RESULT_OK);
                    context.updateInLitnerCards();
                }

                @Override
                public void unLiked(LikeButton likeButton) {
                    context.setResult(Activity.RESULT_OK);
                    LitnerBox_Back.removeFromAllBoxesWithDialog(currentNote, context, inbox);
                }
            });
        }

        private void setLikeButton() {
            // Reset to false first because holders are recycled and may still show the previous
            // note's state.
            like.setLiked(false);
            if (currentNote.isFavorite()) like.setLiked(true);
            like.setOnLikeListener(new OnLikeListener() {
                @Override
                public void liked(LikeButton likeButton) {
                    currentNote.setFavorite(true);
                }

                @Override
                public void unLiked(LikeButton likeButton) {
                    currentNote.setFavorite(false);
                }
            });
        }

        /**
         * Reapplies the preview size to the inner CardView with 5 dp side margins and makes the
         * frame visible. On rebind this undoes the hiding done by onClickAnimation.
         */
        private void setIntroAnim() {
            int margin = Utils.dp2px(context, 5);
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams((int) (unit / 2 - margin - Utils.dp2px(context, 10)), (int) (unit * 3 / 10));
            Animation scale = AnimationUtils.loadAnimation(context, R.anim.pop_up_animation);
            param.setMargins(margin, 0, margin, 0);
            inFlashCard.setLayoutParams(param);
            // The pop-up plays on every bind when animations are enabled, including rebinds from
            // notifyDataSetChanged.
            if (setting.isAnimations()) {
                flashCardFrame.startAnimation(scale);
            }
            flashCardFrame.setVisibility(View.VISIBLE);
        }

        private void openDialog(int pos, Course currentCourse) {
            inFlashCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Recorded first so getSavedOpeningDialogPos reports which card's dialog is
                    // open.
                    savedOpeningDialogPos = pos;
                    // Hides the preview so the dialog appears to take its place.
                    onClickAnimation();
                    LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.dialog_for_fullview_card, null);
                    // The course is read again from notes at the captured position. A null course
                    // falls back to colorPrimaryDark for the full view.
                    Course dialogCourse = notes.get(pos).getCourse();
                    // Must run before setFlashCardColor(..., true), which uses backGroundFullView
                    // assigned inside this call.
                    setUPDetailsForFullView(linearLayout, dialogCourse != null ? dialogCourse.getColor3(context) : context.getResources().getColor(R.color.colorPrimaryDark));
                    setFlashCardColor(currentCourse, true);
                    currentDialog = MyDialog.getAlertDialog(context, linearLayout);
                    // The transparent window background, full width and wrapped height let the
                    // card layout define the dialog's visible shape.
                    currentDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    WindowManager.LayoutParams params = new WindowManager.LayoutParams();
                    params.copyFrom(currentDialog.getWindow().getAttributes());
                    params.width = WindowManager.LayoutParams.MATCH_PARENT;
                    params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    currentDialog.getWindow().setAttributes(params);
                    // On any dismissal the item is rebound, so setIntroAnim makes the preview
                    // visible again. The shared state returns to front side and no position, and
                    // the note contents shown in llNote are written back through
                    // updateAllWordsTables.
                    currentDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialogInterface) {
                            notifyItemChanged(pos, this);
                            isBack = false;
                            savedOpeningDialogPos = -1;
                            if (llNote != null) currentNote.updateAllWordsTables(llNote);
                        }
                    });
                    currentDialog.show();
                    // When isBack was set from outside, the dialog reopens on the back side. The
                    // flip listener toggles isBack, so it is cleared before flipping.
                    if (isBack) {
                        isBack = false;
                        currentEasyFlipView.flipTheView(setting.isAnimations());
                    }
                }
            });
        }

        private void setUPDetailsForFullView(LinearLayout customDialog, int primaryColor) {
            // Stored in the adapter field so openDialog can flip straight to the back after
            // show().
            currentEasyFlipView = customDialog.findViewById(R.id.easyFlipView);
            currentEasyFlipView.setOnClickListener(v -> {
                currentEasyFlipView.flipTheView(setting.isAnimations());
            });
            // The front card is 80% by 45% of unit and centred, and the back fills the width at
            // 45% height; with unit 1080 that is 864 x 486 px and a 486 px back.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) (unit * 8 / 10), (int) (unit * 45 / 100));
            params.gravity = Gravity.CENTER;
            FrameLayout.LayoutParams params2 = new FrameLayout.LayoutParams(MATCH_PARENT, (int) (unit * 45 / 100));
            LinearLayout cardBack = currentEasyFlipView.findViewById(R.id.cardBack);
            cardBack.setMinimumHeight((int) (unit * 45 / 100));
            cardBack.setLayoutParams(params2);
            CardView cardFront = currentEasyFlipView.findViewById(R.id.cardFront);
            cardFront.setLayoutParams(params);
            ImageView flipb = cardBack.findViewById(R.id.iv_flip_card);
            flipb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // This button sits on the back side. It shrinks the back to 35% of unit, 378
                    // px for unit 1080, and then flips.
                    FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(MATCH_PARENT, (int) (unit * 35 / 100));
                    cardBack.setLayoutParams(params1);
                    currentEasyFlipView.flipTheView(setting.isAnimations());
                }
            });
            ImageView fullScn = cardBack.findViewById(R.id.iv_ful_scn);
            fullScn.setOnClickListener(v -> {
                // Dismissing first runs the dismiss listener, so the shared dialog state is reset
                // before the full-screen activity starts. 111 is the request code its result
                // returns with.
                currentDialog.dismiss();
                context.startActivityForResult(
                        new Intent(context, FullScreenFlashcardActivity.class).putExtra("noteID",
                                currentNote.getSelf_ID()), 111);
            });
            // Assigned on every dialog build; setFlashCardColor reads it afterwards.
            backGroundFullView = cardFront.findViewById(R.id.colored_part);
            String all = Integer.toString(currentNote.getTotalSeen()), cor = Integer.toString(currentNote.getCorrect()), wro = Integer.toString(currentNote.getWrong());
            TextView titleText = customDialog.findViewById(R.id.titleFull);
            String title = currentNote.getTitle();
            // Same length rule as the preview title with larger sizes of 22, 18 and 17 sp, again
            // cutting at 30 chars.
            if (title.length() < 10) {
                titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            } else if (title.length() < 20) {
                titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            } else if (title.length() < 30) {
                titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            } else {
                titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                title = title.substring(0, 30).concat(" ...");
            }
            titleText.setText(title);
            ((TextView) customDialog.findViewById(R.id.totalSeenText)).setText(all);
            ((TextView) customDialog.findViewById(R.id.correctText)).setText(cor);
            ((TextView) customDialog.findViewById(R.id.wrongText)).setText(wro);

            // The note contents are built at 75% of screen width and kept in llNote, which the
            // dismiss listener later reads.
            llNote = FlashcardRecyclerAdapter.showNote(currentNote, context, 75 * getScreenWidth() / 100, true);
            // The content view is added to the answer ScrollView 100 ms later through a Handler on
            // the current thread's looper, here the UI thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ((ScrollView) customDialog.findViewById(R.id.answer)).addView(llNote);
                }
            }, 100);
            LikeButton likeButton = customDialog.findViewById(R.id.likeButton);
            if (currentNote.isFavorite()) likeButton.setLiked(true);
            else likeButton.setLiked(false);
            likeButton.setOnLikeListener(new OnLikeListener() {
                @Override
                public void liked(LikeButton likeButton) {
                    currentNote.setFavorite(true);
                }

                @Override
                public void unLiked(LikeButton likeButton) {
                    currentNote.setFavorite(false);
                }
            });

            LikeButton inboxButton = customDialog.findViewById(R.id.inboxButton);
            // Same box-status rule as the preview inbox button.
            int status = LitnerBox_Back.getNoteStatus(currentNote);
            if (status == 4 || status == 0)
                inboxButton.setLiked(false);
            else inboxButton.setLiked(true);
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

            View.OnClickListener listener = v -> currentEasyFlipView.flipTheView(setting.isAnimations());
            // Runs after each flip and toggles isBack. On the back, the card back wraps its
            // content with an animated transition so it grows to fit. On the front, it returns to
            // the fixed 45% height in params2.
            currentEasyFlipView.setOnFlipListener((easyFlipView, newCurrentSide) -> {
                isBack = !isBack;
                if (isBack) {
                    TransitionManager.beginDelayedTransition(currentEasyFlipView);
                    cardBack.setLayoutParams(new FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT));
                } else {
                    cardBack.setLayoutParams(params2);
                }
            });
            // Tapping the title flips the card, just like tapping the flip view.
            titleText.setOnClickListener(listener);
        }

        /**
         * Plays pop_down on the preview and hides the frame when the animation ends. The hiding is
         * posted so it runs after the animation callback returns.
         */
        private void onClickAnimation() {
            Animation scale = AnimationUtils.loadAnimation(context, R.anim.pop_down);
            Animation.AnimationListener animationListener = new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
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
            scale.setAnimationListener(animationListener);
            if (setting.isAnimations()) {
                flashCardFrame.startAnimation(scale);
            } else {
                // Without animations the end callback is called directly, so the preview is still
                // hidden.
                animationListener.onAnimationEnd(scale);
            }
        }

        /**
         * Tints the flashcard_corner drawable with the course's first color, or colorPrimaryDark
         * when there is no course. It then sets either the full-view coloured part or the preview
         * card background, depending on singleNote.
         */
        private void setFlashCardColor(Course currentCourse, boolean singleNote) {
            Drawable unwrappedDrawable = AppCompatResources.getDrawable(context, R.drawable.flashcard_corner);
            Drawable wrappedDrawable = DrawableCompat.wrap(unwrappedDrawable);
            if (currentCourse != null)
                DrawableCompat.setTint(wrappedDrawable, currentCourse.getColor1(context));
            else
                DrawableCompat.setTint(wrappedDrawable, context.getResources().getColor(R.color.colorPrimaryDark));
            if (singleNote) {
                backGroundFullView.setBackgroundResource(R.drawable.flash_card2);
            } else {
                inFlashCard.setBackgroundResource(R.drawable.flash_card);
            }

        }
    }

    /**
     * Null is ignored. The note goes into both lists, so it shows even while a search is active,
     * and the empty-state hint is rechecked.
     */
    public void addNewFlashCard(Note newNote) {
        if (newNote == null) return;
        notes.add(newNote);
        notesFull.add(newNote);
        updateHintVisibility();
        notifyDataSetChanged();
    }

    /**
     * Pixel sizes come from the system Resources' display metrics; the constructor takes the
     * smaller of the two.
     */
    public int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }
}

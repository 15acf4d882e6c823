/*
 * Builds one card view per note for a swipe stack, showing the note's title, its seen, correct and
 * wrong counts, and the first entry of its data as the answer, which starts hidden under a cover.
 * getView inflates a fresh layout on every call. It wires the like button to the note's favourite
 * flag and a click on the cover to reveal the answer with a fade. It then stores the view by
 * position so getItem can return it.
 */
package com.velnodex.myclock.litner;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.like.LikeButton;
import com.like.OnLikeListener;
import com.velnodex.myclock.Database.Note;
import com.velnodex.myclock.R;

import java.util.ArrayList;

public class SwipeStackAdapter extends BaseAdapter {
    /**
     * The caller's list is kept as given, not copied, and getCount reads its size on every call.
     */
    private ArrayList<Note> notes;

    private Context context;

    /**
     * Views built by getView, indexed by position; getItem reads only from here, so a position
     * must have been built before it is asked for.
     */
    private ArrayList<View> views;

    public SwipeStackAdapter(Context context, ArrayList<Note> notes) {
        this.notes = notes;
        this.context = context;
        views = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return this.notes.size();
    }

    @Override
    public View getItem(int position) {
        return this.views.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = LayoutInflater.from(context).inflate(R.layout.swipe_stack_cards, parent, false);

        final Note currentNote = notes.get(position);
        final String totalSeenStr = Integer.toString(currentNote.getTotalSeen());
        final String correctStr = Integer.toString(currentNote.getCorrect());
        final String wrongStr = Integer.toString(currentNote.getWrong());

        final TextView titleText = v.findViewById(R.id.titleFull);
        titleText.setText(currentNote.getTitle());
        TextView totalSeenText = v.findViewById(R.id.totalSeenText);
        totalSeenText.setText(totalSeenStr);
        TextView correctText = v.findViewById(R.id.correctText);
        correctText.setText(correctStr);
        TextView wrongText = v.findViewById(R.id.wrongText);
        final TextView answer = v.findViewById(R.id.answer);
        // Only the first data element is shown as the answer; a note whose data list is empty
        // would throw here.
        answer.setText(currentNote.getData().get(0));
        wrongText.setText(wrongStr);

        LikeButton likeButton = v.findViewById(R.id.likeButton);
        if (currentNote.isFavorite()) {
            likeButton.setLiked(true);
        } else {
            likeButton.setLiked(false);
        }
        likeButton.setOnLikeListener(new OnLikeListener() {
            @Override
            public void liked(LikeButton likeButton) {
                // Only the in-memory note is changed; nothing in this adapter saves it.
                currentNote.setFavorite(true);
            }

            @Override
            public void unLiked(LikeButton likeButton) {
                currentNote.setFavorite(false);
            }
        });

        final TextView cover = v.findViewById(R.id.answerCover);
        cover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hiding the cover exposes the answer underneath, which then fades in using the
                // fade animation.
                cover.setVisibility(View.GONE);
                Animation animation = AnimationUtils.loadAnimation(context, R.anim.fade);
                answer.startAnimation(animation);
            }
        });

        // A rebuilt position replaces its old view; a new position is appended in order.
        if (position < views.size()) {
            views.set(position, v);
        } else {
            views.add(position, v);
        }
        return v;
    }
}

/*
 * Holds the figures for one flashcard day and inflates a fresh preview card from them on each
 * getView() call. The card is inflated with no parent, so the caller must attach it.
 */
package com.velnodex.myclock.Views;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.sasank.roundedhorizontalprogress.RoundedHorizontalProgressBar;
import com.velnodex.myclock.R;

public class LitnerPreViewInHome {
    View flashCardGroup;
    int isToday;
    int numberOfCompletedCards;
    int numberOfCards;
    String date;
    Context context;


    public LitnerPreViewInHome(Context context, int isToday, int numberOfCompletedCards, int numberOfCards, String date) {
        this.isToday = isToday;
        this.numberOfCompletedCards = numberOfCompletedCards;
        this.numberOfCards = numberOfCards;
        this.context = context;
        this.date = date;
    }

    public View getView() {
        flashCardGroup = LayoutInflater.from(context).inflate(R.layout.flashcard_preview_home, null);
        TextView number_of_cards = flashCardGroup.findViewById(R.id.numberOfCards);
        TextView datTextView = flashCardGroup.findViewById(R.id.cardDate);
        datTextView.setText(date);
        // When isToday is 0, the card shows "completed / total" and a visible progress bar. Any
        // other value shows just the card count and shrinks the date text to 10sp.
        if (isToday == 0) {
            number_of_cards.setText(numberOfCompletedCards + " / " + numberOfCards);
            RoundedHorizontalProgressBar roundedHorizontalProgressBar = flashCardGroup.findViewById(R.id.progressBar);
            roundedHorizontalProgressBar.setVisibility(View.VISIBLE);
            // The progress is set before the max, and the bar is sized by numberOfCards.
            roundedHorizontalProgressBar.setProgress(numberOfCompletedCards);
            roundedHorizontalProgressBar.setMax(numberOfCards);
        } else {
            number_of_cards.setText(numberOfCards + "");
            datTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        }

        return flashCardGroup;
    }
}

/*
 * Holds one tutorial step: the view to highlight, its title and text, two placement and scroll
 * flags, and the FancyShowcase focus shape. The fields are package-private and set only through
 * the constructor. toString prints all of them for logging, labelling isTop as isBottomOfTarget.
 */
package com.velnodex.myclock;

import android.view.View;

import me.toptas.fancyshowcase.FocusShape;

class TutorialContents {
    View target;
    String tittle;
    String text;
    boolean isTop;
    boolean scroll;
    FocusShape shape;

    public TutorialContents(View target, String tittle, String text, boolean isTop, boolean scroll, FocusShape shape) {
        this.target = target;
        this.tittle = tittle;
        this.text = text;
        this.isTop = isTop;
        this.scroll = scroll;
        this.shape = shape;
    }

    @Override
    public String toString() {
        return "TutorialContents{" +
                "target=" + target +
                ", tittle='" + tittle + '\'' +
                ", text='" + text + '\'' +
                ", isBottomOfTarget=" + isTop +
                ", scroll=" + scroll +
                ", shape=" + shape +
                '}';
    }
}

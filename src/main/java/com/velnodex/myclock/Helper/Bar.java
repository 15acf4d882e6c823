/*
 * Holds an hours value and an int color, both set once in the constructor and only read
 * afterwards.
 */
package com.velnodex.myclock.Helper;

public class Bar {


    private float hours;
    private int color;


    public Bar(float hours, int color) {
        this.hours = hours;
        this.color = color;
    }


    public float getHours() {
        return hours;
    }

    public int getColor() {
        return color;
    }
}

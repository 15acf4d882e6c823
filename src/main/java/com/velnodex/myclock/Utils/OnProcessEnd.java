package com.velnodex.myclock.Utils;

/**
 * Called on the main thread once a Process has ended.
 */
public interface OnProcessEnd {
    void onEnd();
}

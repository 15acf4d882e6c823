package com.velnodex.myclock;

import com.velnodex.myclock.ServicesAndReceivers.App;

/**
 * The app as a new process starts it. Tests share one JVM per class, so the coin dialog that
 * MainActivity keeps in a static field would otherwise still hold an earlier test's activity.
 */
public class FreshProcessApp extends App {
    @Override
    public void onCreate() {
        MainActivity.increaseCoinDialog = null;
        super.onCreate();
    }
}

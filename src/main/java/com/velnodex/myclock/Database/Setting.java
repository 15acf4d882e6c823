/*
 * Holds three boolean user settings in static fields and keeps them in step with shared
 * preferences. load reads the stored values, and each setter updates its field and writes the
 * value back. Because the fields are static, every Setting instance sees the same values, set by
 * whichever instance last loaded or changed them.
 */
package com.velnodex.myclock.Database;

import android.content.Context;

public class Setting{
    private SharedPrefManager sharedPrefManager;
    /**
     * These read as false until load or a setter runs in some instance.
     */
    private static boolean showWeeklyProgress,animations,remindAds;

    public Setting(Context context){
        this.sharedPrefManager =new SharedPrefManager(context);
    }

    public void load(){
        // A key that was never stored reads as true, so all three settings start on.
        showWeeklyProgress = sharedPrefManager.getBoolean(SharedPrefManager.IS_SHOW_PROGRESS_ON, true);
        animations = sharedPrefManager.getBoolean(SharedPrefManager.SETTING_ANIMATIONS, true);
        remindAds = sharedPrefManager.getBoolean(SharedPrefManager.SETTING_REMIND_ADS, true);
    }

    public void save(boolean showWeeklyProgress, boolean animations, boolean remindAds){
        this.showWeeklyProgress=showWeeklyProgress;
        this.animations=animations;
        this.remindAds=remindAds;

        // The setters assign the fields again and also write each value to storage.
        setShowWeeklyProgress(showWeeklyProgress);
        setAnimations(animations);
        setRemindAds(remindAds);

    }
    public void setRemindAds(boolean remindAds){
        this.remindAds=remindAds;
        sharedPrefManager.putBoolean(SharedPrefManager.SETTING_REMIND_ADS, remindAds);
    }
    public void setAnimations(boolean animations){
        this.animations=animations;
        sharedPrefManager.putBoolean(SharedPrefManager.SETTING_ANIMATIONS, animations);
    }
    public void setShowWeeklyProgress(boolean showWeeklyProgress){
        this.showWeeklyProgress=showWeeklyProgress;
        sharedPrefManager.putBoolean(SharedPrefManager.IS_SHOW_PROGRESS_ON, showWeeklyProgress);
    }

    public boolean isShowWeeklyProgress() {
        return showWeeklyProgress;
    }

    public boolean isAnimations() {
        return animations;
    }

    public boolean isRemindAds() {
        return remindAds;
    }
}

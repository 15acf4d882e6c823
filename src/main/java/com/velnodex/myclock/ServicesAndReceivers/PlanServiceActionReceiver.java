/*
 * Forwards the ongoing notification's buttons to the running PlanService. The int extra "action"
 * selects pause/play or stop, and an unknown action or no running instance does nothing. Stopping
 * here shows no finish alert.
 */
package com.velnodex.myclock.ServicesAndReceivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class PlanServiceActionReceiver extends BroadcastReceiver {
    public static final int ACTION_STOP = 0;
    public static final int ACTION_PAUSE_PLAY = 1;

    @Override
    public void onReceive(Context context, Intent intent) {

        int action = intent.getIntExtra("action", -1);

        if (PlanService.planService != null)
            switch (action) {
                case ACTION_PAUSE_PLAY:
                    PlanService.planService.togglePausePlay();
                    break;
                case ACTION_STOP:
                    PlanService.planService.stopWithoutNotification();
                    break;

            }
    }
}

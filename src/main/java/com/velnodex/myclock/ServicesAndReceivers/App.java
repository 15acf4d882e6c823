/*
 * Sets up process-wide state when the app starts. On Android O and later it registers two
 * notification channels: a low-importance one, and a high-importance one with vibration and a blue
 * light. It also keeps the resources' locale matching the locale BaseActivity.getLocale reports,
 * both at creation and after every configuration change. The base context is wrapped by
 * LocaleHelper.onAttach with "fa" before any other callback runs.
 */
package com.velnodex.myclock.ServicesAndReceivers;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;

import com.velnodex.myclock.BaseActivity;
import com.velnodex.myclock.Utils.LocaleHelper;

import java.util.Locale;

public class App extends Application {
    /**
     * Channel ids that PlanService passes to Notification.Builder: the ongoing timer uses the low
     * one and the finish alert uses the high one.
     */
    public static final String LOW_IMPORTANCE_CHANNEL = "PlanServiceChannel";
    public static final String REMINDER_SERVICE_CHANNEL = "reminderServiceChannel";
    NotificationManager manager;

    @Override
    public void onCreate() {
        createNotificationManager();

        super.onCreate();
        setLocale();
    }

    @Override

    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // A system change such as rotation or a new device language resets the configuration, so
        // the saved locale is applied again.
        setLocale();

    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(LocaleHelper.onAttach(base, "fa"));
    }

    private void setLocale() {
        Resources resources = getResources();
        Configuration configuration = resources.getConfiguration();
        Locale savedLocale = BaseActivity.getLocale(App.this);
        // Resources are rewritten only when the locales differ, so repeated changes with the same
        // locale do nothing.
        if (!configuration.locale.equals(savedLocale)) {
            configuration.setLocale(savedLocale);
            resources.updateConfiguration(configuration, null);
        }


    }

    private void createNotificationManager() {
        // Channels exist only from API 26. Below that, PlanService's builders set sound and
        // vibration on each notification instead.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {

            manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

            NotificationChannel planServiceChannel = new NotificationChannel(
                    LOW_IMPORTANCE_CHANNEL,
                    "Low importance channel",
                    NotificationManager.IMPORTANCE_LOW
            );
            NotificationChannel reminderServiceChannel = new NotificationChannel(
                    REMINDER_SERVICE_CHANNEL,
                    "High importance channel",
                    NotificationManager.IMPORTANCE_HIGH
            );

            // The system reads vibration, light and importance only when a channel id is first
            // created, so for an already registered id these settings do not change on the device.
            reminderServiceChannel.setVibrationPattern(new long[]{1000, 1000, 1000, 1000});
            reminderServiceChannel.enableLights(true);
            reminderServiceChannel.setLightColor(Color.BLUE);
            reminderServiceChannel.enableVibration(true);

            manager.createNotificationChannel(reminderServiceChannel);
            manager.createNotificationChannel(planServiceChannel);

        }
    }


}

/*
 * Runs a study plan as a foreground timer. onStartCommand loads the plan named by the "planID"
 * extra, holds a partial wake lock and posts PlanRunnable. Once a minute the runnable works out
 * the seconds since the last save, checks the coin balance and refreshes an ongoing progress
 * notification. Elapsed seconds reach the database only in savePTimeAndUpdateNotification, which
 * also stops the service when coin runs out or the plan is over. Pausing and stopping first save,
 * then record the segment's start time and credited seconds for the day. The static planService
 * lets PlanServiceActionReceiver forward notification buttons to the running instance.
 */
package com.velnodex.myclock.ServicesAndReceivers;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.PowerManager;
import android.util.Log;

import com.velnodex.myclock.Database.AllPlans;
import com.velnodex.myclock.Database.Coin;
import com.velnodex.myclock.Database.DailyInformationHandler;
import com.velnodex.myclock.Database.GetDay;
import com.velnodex.myclock.Database.Plan;
import com.velnodex.myclock.Database.SharedPrefManager;
import com.velnodex.myclock.Exceptions.DatabaseException;
import com.velnodex.myclock.MainActivity;
import com.velnodex.myclock.R;
import com.velnodex.myclock.Utils.Utils;

public class PlanService extends Service {
    /**
     * Set only after a plan loads and cleared in onDestroy; null means no plan is being timed.
     */
    public static PlanService planService;
    public static final String TAG = "PlanService";
    /**
     * Finish alerts use their own id, so cancelling the ongoing notification (ID) leaves them
     * visible.
     */
    private static final int FINISH_ID = 1003;
    private static final int ID = 101;
    private NotificationManager manager;
    Notification.Builder notification;
    private int color;
    /**
     * Seconds credited to the database during the current segment, summed from increaseStudyTime
     * and zeroed after each segment is recorded.
     */
    private int thisTimeDuration;
    /**
     * Day number from the "dayNum" extra, -1 when the extra is absent; it is used both for
     * crediting time and for recording segments.
     */
    private long day;
    /**
     * Start of the current segment from GetDay.calcPassedSecondsFrom0Clock, reset on every start
     * and resume.
     */
    private int startTime;
    private Plan plan;
    private boolean pause = false;
    private Handler handler = new Handler();
    PowerManager.WakeLock wakeLock;
    /**
     * Passed seconds and total seconds last shown; both stay -1 until the first tick.
     */
    int showPassedTime = -1;
    int showDuration = -1;
    /**
     * Epoch seconds of the last save; -1 while paused or stopped, meaning no time is being
     * counted.
     */
    private long lastDatabaseUpdateSecond = -1;
    private long lastNotificationUpdate = -1;
    Coin coin = new Coin(this);
    /**
     * Mode returned by the last save: -1 means coin ran out, and 1 adds the extra-time label to
     * titles.
     */
    int planMode;
    SharedPrefManager sh;

    @Override
    public void onCreate() {
        PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        // Created here but acquired only once a plan loads; onDestroy releases it.
        wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
                "MyApp::MyWakelockTag");

        manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            notification = new Notification.Builder(this, App.LOW_IMPORTANCE_CHANNEL);

        } else {
            notification = new Notification.Builder(this);

        }
        // A bare notification puts the service in the foreground at once, before any plan is
        // loaded. onStartCommand replaces it with the full one under the same ID.
        startForeground(ID, notification.setSmallIcon(R.drawable.ic_logo_launcher).build());
        sh = new SharedPrefManager(this);
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {

            plan = AllPlans.getByID(intent.getStringExtra("planID"));

        } catch (DatabaseException e) {
            Log.e("DatabaseException", "onStartCommand: ", e);
            // A plan that cannot be read sends the user to MainActivity. The service stops only if
            // it is not already timing a plan.
            startActivity(new Intent(this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            stopIfNotStudying();
            return START_NOT_STICKY;

        }
        if (plan == null) {
            stopIfNotStudying();
            return START_NOT_STICKY;
        }

        // Published before the runnable starts, so the receiver can reach this instance.
        planService = this;
        setFields(intent);
        // Acquired without a timeout; only onDestroy releases it.
        wakeLock.acquire();
        createTimerNotification();
        startForeground(ID, notification.build());
        // calc passed time and duration for notification
        if (plan.isOnExtraTime())
            getTimeBetween(plan.getPassedTime(), plan.getDuration() + plan.getExtraTime());
        else
            getTimeBetween(plan.getPassedTime(), plan.getDuration());
        long startedFromNotification = intent.getLongExtra("startPlanTime", -1);
        // -1 is the default when the extra is missing. A resume counts from the saved second, so
        // seconds that passed while the process was gone are credited on the first tick.
        if (startedFromNotification != -1) {
            // plan resumed from a saved start time
            lastDatabaseUpdateSecond = startedFromNotification;

            handler.post(new PlanRunnable(startedFromNotification));

        } else {
            // plan started fresh
            sh.putString("studyingPlanId", plan.getSelf_ID());
            // A fresh start, which also records the plan id under studyingPlanId, counts from the
            // current second.
            handler.post(new PlanRunnable());

        }


        // With START_NOT_STICKY the system does not restart a killed service on its own; resuming
        // depends on a later start carrying the startPlanTime extra.
        return START_NOT_STICKY;
    }

    /**
     * Minute ticker. Each run adds the unsaved seconds to the stored passed time and compares the
     * sum with the plan's length. It then either refreshes the notification and reposts itself, or
     * saves and lets the save decide whether to stop.
     */
    class PlanRunnable implements Runnable {

        PlanRunnable() {
            this(System.currentTimeMillis() / 1000);
        }

        /**
         * @param startedFromNotificationPTimeUpdatedAt When plan starts or resumed updates this.lastDatabaseUpdateSecond
         */
        PlanRunnable(long startedFromNotificationPTimeUpdatedAt) {

            // Marks the starting second as saved, so the first tick counts only seconds after it;
            // persisting it lets a later start resume from it.
            setLastDatabaseUpdate(startedFromNotificationPTimeUpdatedAt, true);

            // On extra time the target is duration plus extra time, e.g. 3600 + 600 gives 4200
            // seconds.
            if (plan.isOnExtraTime())
                showDuration = plan.getDuration() + plan.getExtraTime();
            else showDuration = plan.getDuration();

        }

        @Override
        public void run() {
            long now = System.currentTimeMillis() / 1000;
            // Unsaved seconds since the last save; they grow across ticks because ticks do not
            // save.
            int sec = (int) (now - lastDatabaseUpdateSecond);


            // calc passed time
            int passedTimeInThisTime = plan.getPassedTime() + sec;
            // save passed time in memory
            showPassedTime = passedTimeInThisTime;
            Log.d(TAG, "PlanService.run: " + showPassedTime + "  " + showDuration);
            // update the time when notification is updated
            lastNotificationUpdate = now;

            // The coin required grows with the unsaved seconds: after 60 seconds the check asks
            // for about 0.0333. Too little coin takes the save path, which stops the service when
            // the save reports mode -1.
            if (coin.isCoinGreaterThanOrEqual(sec * 0.00055555557F)) {

                // if passed time more than duration finish plan
                if (passedTimeInThisTime >= showDuration) {
                    savePTimeAndUpdateNotification();
                    return;
                }


                // s: showPassedTime d: showDuration
                String s = getTimeBetween(showPassedTime, showDuration);
                manager.notify(ID, notification
                        .setProgress(showDuration, showPassedTime, false)
                        .setContentTitle(getString(R.string.studing) + " " + plan.getCourse().getName() + (planMode == 1 ? (" " + getString(R.string.p_extra_time_p)) : ""))
                        .setContentText(s).build());

                // update per minute
                handler.postDelayed(this, 1000 * 60);
            } else {
                savePTimeAndUpdateNotification();


            }
        }
    }

    /**
     * Ends the session. Ticks are cancelled first so none fires during teardown, then the ongoing
     * notification is removed. Pending seconds are saved and the segment recorded before the
     * service leaves the foreground and stops. A null title skips the finish alert.
     */
    public void stop(String notificationTitle, String notificationText) {
        handler.removeCallbacksAndMessages(null);
        manager.cancel(ID);

        // When reached from savePTimeAndUpdateNotification, lastDatabaseUpdateSecond is already
        // -1, so this only records the segment instead of saving again.
        updateStudyTimeAndDrawClock();
        stopForeground(true);

        if (notificationTitle != null)
            createAndShowFinishNotification(notificationTitle, notificationText);
        stopSelf();
        pause = false;
    }

    /**
     * A start that found no plan leaves no service behind, unless a plan is already being studied.
     */
    private void stopIfNotStudying() {
        if (planService == null) {
            stopForeground(true);
            stopSelf();
        }
    }

    public void stopWithoutNotification() {
        stop(null, null);
    }


    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (wakeLock.isHeld())
            wakeLock.release();
        handler.removeCallbacksAndMessages(null);
        // Once this is null, the receiver ignores button presses, and the cleared start time keeps
        // a later start from resuming this session.
        planService = null;
        if (sh != null)
            sh.putLong("startPlanTime", -1L);
        Log.d(TAG, "onDestroy: ");

    }

    /**
     * Reads the values for each start; color comes from the plan's course and is stored with each
     * recorded segment.
     */
    private void setFields(Intent intent) {

        color = plan.getCourse().getColor1(this);

        day = intent.getLongExtra("dayNum", -1);
        startTime = GetDay.calcPassedSecondsFrom0Clock();

        pause = false;
    }

    /**
     * Rebuilds the ongoing notification's builder on the low channel. Tapping it opens the app,
     * and its End and Pause/Play buttons broadcast to PlanServiceActionReceiver.
     */
    private void createTimerNotification() {

        Intent intent = new Intent(this, MainActivity.class);
        PendingIntent pendingIntent = null;
        // API 31 and later require an explicit mutability flag on every PendingIntent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
            pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        else
            pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);


        Intent actionIntent = new Intent(this, PlanServiceActionReceiver.class);
        actionIntent.putExtra("action", PlanServiceActionReceiver.ACTION_STOP);


        PendingIntent stopIntent = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
            stopIntent = PendingIntent.getBroadcast(this, 0,
                    actionIntent, PendingIntent.FLAG_IMMUTABLE);
        else
            stopIntent = PendingIntent.getBroadcast(this, 0,
                    actionIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        Intent pauseIntent = new Intent(this, PlanServiceActionReceiver.class);
        pauseIntent.putExtra("action", PlanServiceActionReceiver.ACTION_PAUSE_PLAY);


        // Request code 1 differs from the stop intent's 0 because PendingIntent matching ignores
        // extras; with equal codes both buttons would share one PendingIntent and send the same
        // action.
        PendingIntent pausePlayIntent = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
            pausePlayIntent = PendingIntent.getBroadcast(this, 1,
                    pauseIntent, PendingIntent.FLAG_IMMUTABLE);
        else
            pausePlayIntent = PendingIntent.getBroadcast(this, 1,
                    pauseIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            notification =
                    new Notification.Builder(this, App.LOW_IMPORTANCE_CHANNEL);

        } else {
            notification = new Notification.Builder(this);

        }
        notification.setSmallIcon(R.drawable.ic_logo_launcher)
                .setAutoCancel(false)
                .setContentTitle(plan.getCourse().getName())
                .setContentIntent(pendingIntent)
                .addAction(new Notification.Action(
                        R.drawable.ic_logo_launcher,
                        getString(R.string.end),
                        stopIntent
                ))
                .addAction(new Notification.Action(
                        R.drawable.ic_logo_launcher,
                        getString(R.string.pause_play),
                        pausePlayIntent
                ));

    }

    /**
     * Uses the high-importance channel and FINISH_ID. The vibration and sound set here take effect
     * only below API 26, where channels do not govern them.
     */
    private void createAndShowFinishNotification(String title, String text) {
        long[] pattern = {1000, 1000, 1000, 1000};
        Uri notificationSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            notification =
                    new Notification.Builder(this, App.REMINDER_SERVICE_CHANNEL);

        } else {
            notification = new Notification.Builder(this);

        }


        Intent intent = new Intent(this, MainActivity.class);
        PendingIntent pendingIntent = null;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
            pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        else
            pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);

        notification.setSmallIcon(R.drawable.ic_logo_launcher)
                .setAutoCancel(true)
                .setContentTitle(title)
                .setContentIntent(pendingIntent)
                .setVibrate(pattern)
                .setSound(notificationSound)
                .setContentText(text);

        manager.notify(FINISH_ID, notification.build());

    }

    /**
     * Reached from the notification's Pause/Play button through the receiver.
     */
    public void togglePausePlay() {
        if (pause)
            resumeService();
        else
            pauseServiceAndDraw();

    }

    /**
     * Saves and records the segment before cancelling ticks, then shows a paused notification with
     * the last passed time.
     */
    private void pauseServiceAndDraw() {

        pause = true;
        updateStudyTimeAndDrawClock();
        // A save that ran out of coin or ended the plan has already stopped the service.
        if (planMode == -1 || plan.isOver()) return;
        // Ticks are removed so nothing is counted while paused; the save has already set
        // lastDatabaseUpdateSecond to -1.
        handler.removeCallbacksAndMessages(null);

        manager.notify(ID, notification
                .setProgress(showDuration, showPassedTime, false)
                .setContentTitle(plan.getCourse().getName() + (planMode == 1 ? (" " + getString(R.string.p_extra_time_p)) : "") + " " + getString(R.string.paused))
                .setContentText(getTimeBetween(showPassedTime, showDuration)).build());
    }

    private void resumeService() {
        pause = false;
        // A resume opens a new segment starting now, and PlanRunnable's constructor moves the save
        // point to the current second.
        startTime = GetDay.calcPassedSecondsFrom0Clock();
        handler.post(new PlanRunnable());
    }


    // region : database functions
    private void updateStudyTimeAndDrawClock() {
        // save passed time in database and subtract from coin
        if (lastDatabaseUpdateSecond != -1) {
            savePTimeAndUpdateNotification();
            // A save that stops the service has already recorded this segment.
            if (planMode == -1 || plan.isOver()) return;
            // -1 marks that nothing is being counted, so a second call does not save again.
            setLastDatabaseUpdate(-1, false);

        }


        // Records a segment for the day with its start time, credited seconds and course color,
        // then starts a fresh count.
        DailyInformationHandler.addToDayStartPlans(
                plan.getSelf_ID(),
                DailyInformationHandler.getByDay(day),
                startTime,
                thisTimeDuration,
                color
        );
        thisTimeDuration = 0;

    }

    // increase this study time and update main study time and coin
    private int increaseStudyTime(int s) {
        // The plan answers with "mode_seconds", e.g. "1_60" gives mode 1 and 60 credited seconds;
        // a malformed answer throws NumberFormatException.
        String[] ss = plan.increaseStudyTimeAndUpdateCoin(this, day, s).split("_");
        int mode = Integer.parseInt(ss[0]);
        int dur = Integer.parseInt(ss[1]);
        thisTimeDuration += dur;

        return mode;
    }

    // endregion

    // region getters setters
    private String getTimeBetween(int from, int to) {
        // Formats to − from seconds; callers pass passed time then total, so the result is the
        // time left.
        return Utils.convertTimeInSecondToHHMM(to - from, true);
    }


    public boolean isPause() {
        return pause;
    }

    public Plan getPlan() {
        return plan;
    }

    // endregion

    @Override
    public String toString() {
        return "PlanService{" +
                "duration=" + thisTimeDuration +
                ", day=" + day +
                ", startTime=" + startTime +
                '}';
    }

    public int getPlanMode() {
        return planMode;
    }

    /**
     * saves passed time and finishes (with a notification) if coin is out or the plan is over
     */
    public void savePTimeAndUpdateNotification() {

        // Precondition: lastDatabaseUpdateSecond holds the time of the last save, since the
        // elapsed seconds are measured from it.
        long now = System.currentTimeMillis() / 1000;
        int sec = (int) (now - lastDatabaseUpdateSecond);
        // The save point moves to now before crediting, so the same seconds are not counted twice.
        setLastDatabaseUpdate(now, true);
        Log.d(TAG, "savePTimeAndUpdateNotification: " + sec);
        int mode = increaseStudyTime(sec);
        // update showPassedTime in my clock
        showPassedTime = plan.getPassedTime();
        // this way developer can know what plan details it have and update its ui;
        planMode = mode;
        // if coin is out pause everything
        if (mode == -1) {
            // Resetting to -1 before stop keeps stop's own save from running again.
            setLastDatabaseUpdate(-1, false);
            stop(getString(R.string.plan_paused), getString(R.string.coinOutNotificationText));
            return;
        }


        if (plan.isOver()) {
            // Same reset as above, so stop only records the segment.
            setLastDatabaseUpdate(-1, false);
            stop(getString(R.string.plan_ended), plan.getCourse().getName() + ": " + Utils.convertTimeInSecondToHHMMSS(plan.getPassedTime(), true));
        }
    }

    /**
     * Restarts ticking from the current second; seconds since the last save are not credited
     * unless saved before this call.
     */
    public void restartScheduled() {
        handler.removeCallbacksAndMessages(null);
        handler.post(new PlanRunnable());
    }

    private void setLastDatabaseUpdate(long sec, boolean updateNotification) {
        lastDatabaseUpdateSecond = sec;
        // Persisted under startPlanTime, the same name as the extra onStartCommand resumes from.
        sh.putLong("startPlanTime", lastDatabaseUpdateSecond);
        if (updateNotification)
            lastNotificationUpdate = lastDatabaseUpdateSecond;
    }

    /**
     * Together with the two getters below, exposes the timer's state as of the last tick or save.
     */
    public long getLastNotificationUpdate() {
        return lastNotificationUpdate;
    }

    public int getNotificationDuration() {
        return showDuration;
    }

    public int getNotificationPassedTime() {
        return showPassedTime;
    }
}

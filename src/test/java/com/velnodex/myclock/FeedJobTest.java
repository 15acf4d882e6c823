/*
 * Runs the home screen against a local GraphQL stub server that serves feed messages, and checks
 * how they reach the user: as dialogs with an action button, as notifications whose tap opens a
 * page or the app, and as an update message for a newer version. Each test first points the client
 * at its own stub, with data from a file or from JSON written to a temporary folder, and then
 * starts MainActivity one or more times, settling after each start. The shared sharpener data is
 * replaced before and after every test, and the server is stopped after it.
 */
package com.velnodex.myclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;

import com.velnodex.myclock.Database.SharedPrefManager;
import com.velnodex.myclock.Dialogs.FeedDialog;
import com.velnodex.myclock.Dialogs.GoldenDialog;
import com.velnodex.myclock.controller.DataOrException;
import com.velnodex.myclock.network.Client;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import stubserver.GraphQlStubServer;

/** Job 15: feed messages from the server as dialog and notification, with their actions; the update feed. */
@RunWith(RobolectricTestRunner.class)
public class FeedJobTest {
    /**
     * Holds the JSON files that json() writes; JUnit deletes the folder after each test.
     */
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();
    /**
     * Set by serve(), which each test calls first; stop() relies on it being set.
     */
    private GraphQlStubServer server;

    /** As in a fresh process: the shared sharpener data without the observers of earlier tests' activities. */
    @Before
    @After
    public void freshSharpenerData() {
        GoldenDialog.Companion.setSharpenerData(new MutableLiveData<>(new DataOrException<>(null, null, null)));
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void feedsShowOneAStartWithTheirActions() throws Exception {
        // The first start shows the gift-code feed, and its action opens the sheet with the code
        // field.
        serve("stubs/server/data.json");
        AppRun.firstStart();
        MainActivity main = start(new Intent());
        Dialog gift = feedDialog("Gift code");
        assertEquals("Enter code", text(gift, R.id.btn_feed_action));
        gift.findViewById(R.id.btn_feed_action).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue("gift sheet", sheet.isShowing() && sheet.findViewById(R.id.et_gift_code) != null);

        // A second start shows the other feed, which also comes as a notification on the plan
        // service channel.
        start(new Intent());
        feedDialog("Like the planner?");
        Notification notification = notification(main);
        assertEquals("Like the planner?", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("PlanServiceChannel", notification.getChannelId());

        // Tapping the notification opens the app on the same message; its action rates the app.
        MainActivity tapped = start(shadowOf(notification.contentIntent).getSavedIntent());
        feedDialog("Like the planner?").findViewById(R.id.btn_feed_action).performClick();
        // The rate action starts the market details link for the app's own package.
        assertEquals("market://details?id=" + tapped.getPackageName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
    }

    @Test
    public void visitFeedNotifiesWithItsLinkOnly() throws Exception {
        // A feed of type notif with the visit action and showEveryTime false; the show flag is
        // cleared first, so reading it afterwards tells that no dialog was opened.
        serve(json("{\"feeds\": [{\"id\": \"n1\", \"date\": \"2099-01-01T00:00:00Z\", \"title\": \"Sale\", \"text\": \"t\","
                + " \"type\": \"notif\", \"onAction\": \"visit\", \"link\": \"https://news.example/sale\", \"priority\": 1, \"showEveryTime\": false}]}"));
        FeedDialog.Companion.setShow(false);
        AppRun.firstStart();
        MainActivity main = start(new Intent());
        Notification notification = notification(main);
        assertEquals("reminderServiceChannel", notification.getChannelId());
        // The notification goes to the reminder channel rather than the plan one, and its tap
        // opens the feed's link with ACTION_VIEW.
        Intent page = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(Intent.ACTION_VIEW + " https://news.example/sale", page.getAction() + " " + page.getDataString());
        assertEquals("no dialog", false, FeedDialog.Companion.getShow());

        ((NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
        start(new Intent());
        assertEquals("shown once", 0, shadowOf((NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE)).size());
    }

    @Test
    public void updateFeedForANewerVersionAtMostWeekly() throws Exception {
        // No feeds, only sharpener data with lastVersion 99 and an update link.
        serve(json("{\"feeds\": [], \"sharpenerData\": {\"price\": 100000, \"eachCoinPrice\": 50, \"lastVersion\": 99, \"updateLink\": \"https://update.example/v99\"}}"));
        FeedDialog.Companion.setShow(false);
        AppRun.firstStart();

        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
        AppRun.settle();
        Dialog update = feedDialog(first.get().getString(R.string.update_tarash_tittle));
        assertEquals(first.get().getString(R.string.update), text(update, R.id.btn_feed_action));
        // The update dialog's action opens the update link and stores a nonzero last-check time.
        update.findViewById(R.id.btn_feed_action).performClick();
        assertEquals("https://update.example/v99", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
        assertTrue(new SharedPrefManager(first.get()).getLong(SharedPrefManager.LAST_UPDATE_CHECK_TIME) > 0);

        // After the first activity is destroyed, the shown dialogs are counted; a second start
        // within the same week adds none.
        first.pause().stop().destroy();
        FeedDialog.Companion.setShow(false);
        int shown = ShadowDialog.getShownDialogs().size();
        start(new Intent());
        assertEquals("checked this week already", shown, ShadowDialog.getShownDialogs().size());
    }

    private void serve(String data) throws Exception {
        // Hands the stub's URL to the client, so requests from activities started after this go to
        // the stub.
        server = new GraphQlStubServer(0, data);
        Client.Companion.setUrl(server.url());
    }

    private String json(String text) throws Exception {
        // Writes the text as UTF-8 to a new file and returns its path, the form in which serve()
        // takes data.
        File file = dir.newFile();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return file.getPath();
    }

    private static MainActivity start(Intent intent) throws InterruptedException {
        // Creates, starts and resumes the activity with the given intent, then settles before
        // returning it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        AppRun.settle();
        return main;
    }

    /** The shown feed dialog with this title. */
    private static Dialog feedDialog(String title) {
        // Walks all dialogs shown so far, skipping those without a feed title or no longer
        // showing, and lists the other titles in the failure message.
        List<String> titles = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            TextView tv = dialog.findViewById(R.id.tv_feed_tittle);
            if (tv == null || !dialog.isShowing()) continue;
            if (title.equals(tv.getText().toString())) return dialog;
            titles.add(tv.getText().toString());
        }
        throw new AssertionError("no feed dialog " + title + ", shown: " + titles);
    }

    private static Notification notification(Context context) {
        // Fails unless exactly one notification is posted, then returns it.
        List<Notification> all = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, all.size());
        return all.get(0);
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}

/*
 * Checks what the local GraphQL stub server decides for gift codes, the feed queue and ads, using
 * data loaded from stubs/server/data.json. Before each test a new server starts and Client is
 * pointed at its URL, and after each test that server is stopped. The controllers' coroutine calls
 * run synchronously through runBlocking, so every assertion sees a finished result.
 */
package com.velnodex.myclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.apollographql.apollo3.api.ApolloResponse;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.velnodex.myclock.Database.SharedPrefManager;
import com.velnodex.myclock.controller.AdsController;
import com.velnodex.myclock.controller.FeedController;
import com.velnodex.myclock.controller.GiftCodeController;
import com.velnodex.myclock.network.Client;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import stubserver.GraphQlStubServer;

/** The server's rules the coin and feed jobs rest on: gift codes, the feed queue, the app's own ads. */
@RunWith(RobolectricTestRunner.class)
public class ServerRulesTest {
    /**
     * A new instance is made for each test, so its recorded seen list starts empty.
     */
    private GraphQlStubServer server;
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void start() throws Exception {
        // The port passed is 0, so the URL is read back from the server rather than built here.
        server = new GraphQlStubServer(0, "stubs/server/data.json");
        // This must happen before any controller call, so that their queries reach this stub.
        Client.Companion.setUrl(server.url());
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void giftCodeOncePerUserThenErrors() throws Exception {
        // The first use of a code returns its amount paired with the success text formatted with
        // that amount, here (20, text with 20).
        assertEquals(new Pair<>(20, String.format(context.getString(R.string.your_razor_sharpen), 20)), useCode("user-a", "SHARP20"));
        // A second use by the same user gives no amount and the used-code text.
        assertEquals(new Pair<>(null, context.getString(R.string.gift_error_used)), useCode("user-a", "SHARP20"));
        // The same code still works for another user, so the once-only rule is per user.
        assertEquals(20, (int) useCode("user-b", "SHARP20").getFirst());
        assertEquals(new Pair<>(null, context.getString(R.string.gift_code_not_correct)), useCode("user-a", "NOSUCH"));
        assertEquals(new Pair<>(null, context.getString(R.string.gift_error_finish)), useCode("user-a", "LASTONE"));
        // With the server stopped the call fails, and checkCode turns that failure into the
        // unknown-error text instead of throwing.
        server.stop();
        assertEquals(new Pair<>(null, context.getString(R.string.gift_unknown_error)), useCode("user-c", "SHARP20"));
    }

    @Test
    public void currentFeedsReachTheQueueOnce() throws Exception {
        MainActivity main = AppRun.firstStart();
        for (int i = 0; i < 2; i++) {
            FeedController feeds = new FeedController(main);
            // Two fetch-and-save rounds write to the same stored queue; if a save appended
            // duplicates, the queue would hold four ids instead of two.
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, next) -> feeds.getFeedsFromServer(next));
            feeds.save();
        }
        List<String> queued = new ArrayList<>();
        // The queue is stored as a JSON array of feed objects under QUEUE_KEY, and only their ids
        // are compared.
        for (JsonElement feed : JsonParser.parseString(new SharedPrefManager(main).getString(FeedController.QUEUE_KEY)).getAsJsonArray())
            queued.add(feed.getAsJsonObject().get("id").getAsString());
        assertEquals("[gift-week, rate-us]", queued.toString());
    }

    @Test
    public void adFetchedThenSeenAndNotOfferedAgain() throws Exception {
        assertEquals("ad-notes", anAd("viewer-1"));
        // Marking the first ad seen records the ad and viewer pair on the server.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, next) -> AdsController.Companion.seeAd("ad-notes", "viewer-1", next));
        assertEquals("[ad-notes viewer-1]", server.seen.toString());
        assertEquals("ad-course", anAd("viewer-1"));
        assertNull("list ran dry within half an hour", anAd("viewer-1"));

        // Clearing the cached ad list makes the next call fetch again, and the server then still
        // offers only the ad not yet seen.
        new SharedPrefManager(context).putString(SharedPrefManager.ADS_LIST_KEY, null);
        assertEquals("seen ad left out", "ad-course", anAd("viewer-1"));
    }

    private Pair<Integer, String> useCode(String user, String code) throws InterruptedException {
        // The pair holds the amount, which is null in every failing case above, and the message to
        // show.
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, next) -> GiftCodeController.INSTANCE.checkCode(context, user, code, next));
    }

    private String anAd(String viewer) throws InterruptedException {
        ApolloResponse<GetAdQuery.Data> response = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, next) -> AdsController.Companion.getAnAd(context, viewer, next));
        // getAnAd gives null when no ad is left; otherwise the id of the ad it received is
        // returned.
        return response == null ? null : response.data.getGetAd().getId();
    }
}

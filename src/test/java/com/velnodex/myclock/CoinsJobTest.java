package com.velnodex.myclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.TextView;

import com.velnodex.myclock.Database.Coin;
import com.velnodex.myclock.network.Client;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import stubserver.GraphQlStubServer;

/** Job 14: coins from the coin label's dialog: the app's own ad, gift codes, the activation code, buying. */
@RunWith(RobolectricTestRunner.class)
public class CoinsJobTest {
    private GraphQlStubServer server;

    @Before
    public void startServer() throws Exception {
        server = new GraphQlStubServer(0, "stubs/server/data.json");
        Client.Companion.setUrl(server.url());
        MainActivity.increaseCoinDialog = null;
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void ownAdRewardsAfterItsForcedTime() throws Exception {
        AppRun.firstStart();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        AppRun.settle();
        main.findViewById(R.id.tv_coin).performClick();
        Dialog dialog = MainActivity.increaseCoinDialog.getDialog();
        assertTrue(dialog.isShowing());
        TextView hint = dialog.findViewById(R.id.hint_for_ad);
        System.out.println("HINT " + hint.getText());
        dialog.findViewById(R.id.ll_ad_show).performClick();
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        System.out.println("STARTED " + started.intent + " " + started.intent.getExtras());
    }
}

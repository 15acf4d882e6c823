/*
 * Drives the coin dialog that opens from the home screen's coin label, with the app talking to the
 * local stub server whose data each test edits by string pairs. startWithServer runs a first
 * start, builds a second MainActivity and broadcasts a connectivity change so the app works as if
 * on a network, and openCoinDialog then clicks the label and takes the dialog from the static
 * MainActivity.increaseCoinDialog. Outcomes are read from the coin label's text, the latest toast,
 * the server's seen list and Coin's activation flag. Exceptions thrown on any thread are collected
 * so a test can assert that none were thrown.
 */
package com.velnodex.myclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.velnodex.myclock.Database.Coin;
import com.velnodex.myclock.Dialogs.GiftDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.imageio.ImageIO;

import stubserver.GraphQlStubServer;

/** Job 14: coins from the home screen's coin label: the app's own ad, gift codes, the activation code, buying. */
@RunWith(RobolectricTestRunner.class)
public class CoinsJobTest {
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();
    /**
     * Set by startWithServer; it stays null when a test fails before that call, which is why stop
     * checks it.
     */
    private GraphQlStubServer server;

    /**
     * Copy-on-write because the handler can add from background threads while the test thread
     * reads the list.
     */
    private final List<Throwable> uncaught = new CopyOnWriteArrayList<>();

    @Before
    public void recordUncaught() {
        // The default handler is JVM-wide, so stop must put it back to null.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> uncaught.add(e));
    }

    @After
    public void stop() {
        Thread.setDefaultUncaughtExceptionHandler(null);
        if (server != null) server.stop();
        // Resets the activation flag after every test, whatever the test did to it.
        new Coin(RuntimeEnvironment.getApplication()).setActivated(false, false);
    }

    @Test
    public void ownAdRewardsAfterItsForcedTime() throws Exception {
        File image = dir.newFile("ad.png");
        // An 8x8 RGB PNG in the temporary folder serves as the ad's image, reached through a file
        // URI.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", image);
        // The first pair points the ad's image at the local file; the second cuts forceDuration
        // from 10 to 2, so the forced time passes within a few settle rounds.
        MainActivity main = startWithServer("https://media.example/notes.jpg", Uri.fromFile(image).toString(),
                "\"forceDuration\": 10", "\"forceDuration\": 2");
        Dialog dialog = openCoinDialog(main);
        // The expected 3 is the ad reward that the stub data gives.
        assertEquals("3 " + main.getString(R.string.adReward), text(dialog, R.id.hint_for_ad));

        dialog.findViewById(R.id.ll_ad_show).performClick();
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        AdsActivity ad = Robolectric.buildActivity(AdsActivity.class, started.intent).setup().get();
        ad.onBackPressed();
        // Back before the forced time must not close the ad; the question dialog shows instead.
        assertFalse("left before the forced time", ad.isFinishing());
        Dialog question = ad.getQuestionDialog().getDialog();
        assertTrue(question.isShowing());
        question.dismiss();
        // Waits at most 10 settle rounds for the reward flag; each round idles the looper 20 times
        // by 200 ms (4 s of looper time) and sleeps 20 times by 50 ms (1 s of real time).
        for (int i = 0; i < 10 && !ad.getGetReward(); i++) AppRun.settle();
        assertTrue(ad.getGetReward());
        ad.onBackPressed();
        assertTrue(ad.isFinishing());
        // The result code is handed back by hand, with no data intent, so MainActivity's result
        // handling runs and credits the reward.
        shadowOf(main).receiveResult(started.intent, shadowOf(ad).getResultCode(), null);
        AppRun.settle();

        // The 50 coins of a first start plus the reward of 3 give 53.
        assertEquals("53", text(main, R.id.tv_coin));
        // The server records the ad call together with the "adverting" extra that the ad activity
        // was started with.
        assertEquals("[ad-notes " + started.intent.getStringExtra("adverting") + "]", server.seen.toString());
        // After a reward the button stays off until another ad is ready.
        assertFalse("next ad waits", dialog.findViewById(R.id.ll_ad_show).isEnabled());
        assertEquals("[]", uncaught.toString());
    }

    @Test
    public void noAdFromEitherSourceKeepsTheButtonOff() throws Exception {
        // Renames the key so the "ads" list the app reads is empty, with the original list left
        // under another key.
        MainActivity main = startWithServer("\"ads\": [", "\"ads\": [], \"unused\": [");
        Dialog dialog = openCoinDialog(main);
        assertFalse(dialog.findViewById(R.id.ll_ad_show).isEnabled());
        assertEquals(main.getString(R.string.adLoading), text(dialog, R.id.hint_for_ad));
        dialog.findViewById(R.id.ll_ad_show).performClick();
        // A click on the disabled button starts nothing, and the balance stays at 50.
        assertEquals(null, shadowOf(main).getNextStartedActivityForResult());
        assertEquals("50", text(main, R.id.tv_coin));
    }

    @Test
    public void giftCodesLocalOnceAndFromTheServer() throws Exception {
        MainActivity main = startWithServer();
        Dialog dialog = openCoinDialog(main);
        // The built-in welcome code is checked locally and raises 50 to 120.
        enterGift(dialog, GiftDialog.WELCOME_CODE);
        assertEquals("120", text(main, R.id.tv_coin));
        // The stub server answers this code as already used.
        enterGift(dialog, "hello sharpener");
        assertEquals(main.getString(R.string.gift_error_used), toast());
        // A server code worth 20 raises 120 to 140, and the amount is filled into the toast's
        // format.
        enterGift(dialog, "SHARP20");
        assertEquals(String.format(main.getString(R.string.your_razor_sharpen), 20), toast());
        assertEquals("140", text(main, R.id.tv_coin));
        // An unknown code is refused and the balance stays at 140.
        enterGift(dialog, "NOSUCH");
        assertEquals(main.getString(R.string.gift_code_not_correct), toast());
        assertEquals("140", text(main, R.id.tv_coin));
    }

    @Test
    public void aWrongActivationCodeIsRefused() throws Exception {
        MainActivity main = startWithServer();
        Dialog dialog = openCoinDialog(main);
        dialog.findViewById(R.id.already_have_activation_code).performClick();
        EditText code = dialog.findViewById(R.id.et_input_activation_code);
        // A code in the expected shape but with the wrong value is refused, and Coin stays not
        // activated.
        code.setText("1234-5678");
        dialog.findViewById(R.id.commit_or_copy_code).performClick();
        assertEquals(main.getString(R.string.activation_code_not_correct), toast());
        assertFalse(new Coin(main).isActivated());
    }

    @Test
    public void buyingIsAnsweredUnpaidAndCreditsNothing() throws Exception {
        // Edits the stub's prices: a price of 120000 with a discount of 25 and a coin price of 60.
        MainActivity main = startWithServer("\"price\": 100000, \"eachCoinPrice\": 50, \"discount\": 20", "\"price\": 120000, \"eachCoinPrice\": 60, \"discount\": 25");
        Dialog coins = openCoinDialog(main);
        coins.findViewById(R.id.tv_buy_activation_code).performClick();
        Dialog golden = ShadowDialog.getLatestDialog();
        // 120,000 less 25% gives 90,000; both amounts are shown with a thousands comma and the
        // currency label.
        assertEquals("120,000 " + main.getString(R.string.toman) + " 90,000 " + main.getString(R.string.toman),
                text(golden, R.id.tv_golden_price) + " " + text(golden, R.id.tv_golden_final));
        golden.dismiss();
        coins.findViewById(R.id.buy_coin).performClick();
        AppRun.settle();
        Dialog sharpen = ShadowDialog.getLatestDialog();
        // The final price follows from the edited eachCoinPrice of 60.
        assertEquals("6,000 " + main.getString(R.string.toman), text(sharpen, R.id.tv_sharpen_final_price));
        sharpen.findViewById(R.id.btn_sharpen_buy).performClick();
        // The stub refuses the payment request, so a toast shows and the dialog stays open.
        assertEquals(main.getString(R.string.payment_request_error), toast());
        assertTrue("no gateway page", sharpen.isShowing());

        // The gateway's return to the app's callback URL is verified, and answered unpaid.
        MainActivity back = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("retuern://zarinpalpayment?Authority=1&Status=OK"))).setup().get();
        // A MainActivity started by the callback view intent checks the payment with the server,
        // which answers it unpaid.
        assertEquals(main.getString(R.string.payment_faild), toast());
        // Nothing is credited: the balance stays at 50.
        assertEquals("50", text(back, R.id.tv_coin));
    }

    /** A first start, then the app started again with the local server (its data changed by pairs), on a network. */
    private MainActivity startWithServer(String... replace) throws Exception {
        server = AppRun.serve(dir, replace);
        // The field is static, so it is cleared to keep a dialog from an earlier test or from the
        // first start out of this one.
        MainActivity.increaseCoinDialog = null;
        // The first start gets through the intro, so the second build goes straight to the home
        // screen.
        AppRun.firstStart();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The connectivity broadcast makes the app react as if a network had just come up; settle
        // then lets its requests finish.
        main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        AppRun.settle();
        return main;
    }

    private static Dialog openCoinDialog(MainActivity main) {
        main.findViewById(R.id.tv_coin).performClick();
        // The dialog is reached through the static field that the label's click sets.
        Dialog dialog = MainActivity.increaseCoinDialog.getDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private static void enterGift(Dialog coinDialog, String code) throws InterruptedException {
        coinDialog.findViewById(R.id.btn_show_gift).performClick();
        Dialog gift = ShadowDialog.getLatestDialog();
        ((EditText) gift.findViewById(R.id.et_gift_code)).setText(code);
        gift.findViewById(R.id.btn_gift_confirm).performClick();
        AppRun.settle();
    }

    private static String text(Object in, int id) {
        // Takes a Dialog or an Activity; any other object fails with a ClassCastException.
        View view = in instanceof Dialog ? ((Dialog) in).findViewById(id) : ((android.app.Activity) in).findViewById(id);
        return ((TextView) view).getText().toString();
    }

    private static String toast() {
        // Expects the latest toast's view to be a TextView, as the app's toasts are here.
        return ((TextView) ShadowToast.getLatestToast().getView()).getText().toString();
    }
}

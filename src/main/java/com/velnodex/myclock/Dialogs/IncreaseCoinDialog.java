/*
 * Runs a dialog through which the user gains coins: by watching a rewarded ad from Google Mobile
 * Ads or from a custom ad server shown in AdsActivity, by paying through the Zarinpal gateway, or
 * by entering an activation code derived from the device's advertising id, after which the dialog
 * shows only that code. The ad flow is driven by the mode field: loading fetches both ad sources
 * in parallel, ready enables the watch button, and waiting runs a one-second countdown of ten
 * minutes from the last watched ad before loading again. setActivityContext rebinds the views, the
 * network receiver and the result launcher to each host activity. Ads are requested only after
 * startLoading has been called and while the flag set by setNetworkConnected is true. Flags and
 * times that must outlive the process are kept through SharedPrefManager.
 */
package com.velnodex.myclock.Dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.InputType;
import android.transition.ChangeBounds;
import android.transition.Scene;
import android.transition.Transition;
import android.transition.TransitionManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.material.snackbar.Snackbar;
import com.velnodex.myclock.AdsActivity;
import com.velnodex.myclock.Database.Coin;
import com.velnodex.myclock.Database.Setting;
import com.velnodex.myclock.Database.SharedPrefManager;
import com.velnodex.myclock.GetAdQuery;
import com.velnodex.myclock.MainActivity;
import com.velnodex.myclock.Payment.MyZarinpal;
import com.velnodex.myclock.R;
import com.velnodex.myclock.ServicesAndReceivers.NetworkChangeReceiver;
import com.velnodex.myclock.Utils.Utils;
import com.velnodex.myclock.controller.AdsController;
import com.zarinpal.ewallets.purchase.PaymentRequest;

import java.io.IOException;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class IncreaseCoinDialog extends MyDialog {
    /**
     * Action put on the notification intent in notifyAD, so that tapping the notice opens
     * MainActivity with this action.
     */
    public final static String ACTION_SHOW_AD = "show_ad";
    private static final String UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    /**
     * Preferences key for whether the price hint section is expanded; toggled and saved by the
     * price hint listener in setViews.
     */
    private final static String PRICE_SHOWED = "priceShowed";
    /**
     * autoShowDialog does nothing once the user holds this many coins or more.
     */
    private static final int MIN_COIN_FOR_AUTO_SHOW = 30;
    private static final String SHOW_WHEN_READY = "autoShow";
    private static final String LAST_AUTO_SHOW_TIME = "lastAuto";
    /**
     * Six hours in milliseconds: 1000 * 60 * 60 * 6 = 21,600,000.
     */
    private static final long MIN_TIME_FOR_AUTO_SHOW = 1000L * 60 *60*6;
    /**
     * Limit on consecutive failed Google ad loads that are retried while the dialog is hidden;
     * failAdLoads is reset to 0 on any successful load.
     */
    private static final int MAX_ERROR_LOADING_AD = 30;
    /**
     * Static, so every instance shares them; filled from string resources in each constructor and
     * used as the commit button's label before and after activation.
     */
    private static String TICK;
    private static String COPY;

    private static final String TOTAL_PAYED = "totalPayed";
    /**
     * Ten minutes in milliseconds (600,000), computed in int arithmetic; the waiting countdown
     * runs this long after each watched ad.
     */
    private static final long WAIT_TIME_MILLIS = 1000 * 60 * 10;//10 min
    /**
     * Minimum gap of 900,000 ms between two "ad ready" notifications, measured against the time
     * stored under "lastNotifyAd".
     */
    private static final long REMIND_AD_PERIOD = 1000L * 60 * 15;
    /**
     * The description also marks the kind of purchase: checkForPayment compares the returned
     * description with this value, and any other description counts as a coin purchase.
     */
    public static final String DESCRIPTION_BUY_ACTIVATION_CODE = "خرید کد تراش طلایی";
    public static final String DESCRIPTION_BUY_COIN = "تیز کردن تراش";
    EditText etActivationCode;
    /**
     * Time of the last watched ad, stored under "adTime"; the waiting countdown and the first mode
     * choice in setActivityContext are measured from it.
     */
    Long lastAdTime;
    LinearLayout llAdShow;
    ProgressBar pbLoadingAd;
    Coin coin;
    AppCompatActivity activity;
    RewardedAdLoadCallback rewardedAdLoadCallback;
    FullScreenContentCallback fullScreenContentCallback;
    /**
     * Loaded Google ad, held until it is shown; the full-screen callbacks set it back to null,
     * since one loaded ad is shown once.
     */
    RewardedAd mRewardedAd;
    /**
     * Ad from the custom server, held until AdsActivity returns a result, then cleared.
     */
    GetAdQuery.GetAd sharpenerAd;
    /**
     * Persisted under SHOW_WHEN_READY; when true, an ad that finishes loading is played at once
     * instead of only enabling the button.
     */
    public boolean showWhenReady;
    ActivityResultLauncher<Intent> sharpenerAdsLauncher;
    AdRequest adRequest;
    Button btnBuyCoin;
    private CheckBox cbShowWhenReady;
    /**
     * In-flight flags for the two ad sources, so loadAd never starts a second request of the same
     * kind before the first answers.
     */
    private boolean onLoadingAdmobAd;
    private boolean onLoadingSharpenerAd;
    TextView tvHintAd;
    private int colorPrimary;
    ViewGroup dialogLayout;
    /**
     * Values for the mode field: 0 ready to show, 1 waiting out the countdown, 2 loading.
     */
    private final int AD_READY_TO_SHOW = 0;
    private final int AD_WAITING = 1;
    private final int AD_LOADING = 2;
    /**
     * True while the countdown runnable keeps posting itself; resumeTimerIfModeIsWaiting reads it
     * to avoid starting a second one.
     */
    private boolean isTimerOn = false;
    private Runnable adRunnable;
    private final android.os.Handler adHandler = new android.os.Handler();
    /**
     * Stays -1 until setActivityContext first picks a mode from lastAdTime.
     */
    private Integer mode = -1;
    private boolean isConnectedToNetwork = false;
    private boolean onConnecting = false;
    private NetworkChangeReceiver mNetworkReceiver;
    private SharedPrefManager sharedPrefManager;
    private long totalPayed;
    /**
     * Public flags: showAd defers while activityOnStop is true and sets playWhenActivityResume, so
     * the host can call showAd again once it resumes.
     */
    public boolean activityOnStop = false;
    public boolean playWhenActivityResume = false;
    /**
     * Number of Google ad loads that have failed in a row.
     */
    private int failAdLoads = 0;
    /**
     * Seconds left in the waiting countdown, also read by loadIfConnect, which refuses to load
     * while more than 300 remain; it is 0 until the first timer starts, so nothing is blocked
     * before that.
     */
    AtomicInteger waitDuration = new AtomicInteger();
    /**
     * Gate for all ad requests; loadIfConnect does nothing until startLoading() has set it.
     */
    private boolean startLoading = false;
    private long lastAutoShowTime;
    public boolean priceShown;

    /**
     * Persisted state is read before setActivityContext, because that call chooses the mode from
     * lastAdTime and sets the checkbox from showWhenReady.
     */
    public IncreaseCoinDialog(AppCompatActivity activity, ViewGroup dialogLayout, int colorPrimary, int coloronPrimary) {
        coin = new Coin(activity);
        sharedPrefManager = new SharedPrefManager(activity);
        showWhenReady = sharedPrefManager.getBoolean(SHOW_WHEN_READY);
        totalPayed = sharedPrefManager.getLong(TOTAL_PAYED, 0L);
        lastAdTime = sharedPrefManager.getLong("adTime");
        adRequest = new AdRequest.Builder().build();
        setActivityContext(activity, dialogLayout, colorPrimary, coloronPrimary);
        TICK = activity.getString(R.string.tick);
        COPY = activity.getString(R.string.copy);
        lastAutoShowTime = sharedPrefManager.getLong(LAST_AUTO_SHOW_TIME, 0L);
        priceShown = sharedPrefManager.getBoolean(PRICE_SHOWED);
    }

    /**
     * Caches views as fields; setActivityContext runs it before updateColors and setViews, which
     * use these fields.
     */
    private void findViews() {
        cbShowWhenReady = dialogLayout.findViewById(R.id.cb_show_when_ready);
        llAdShow = dialogLayout.findViewById(R.id.ll_ad_show);
        etActivationCode = dialogLayout.findViewById(R.id.et_input_activation_code);
        pbLoadingAd = dialogLayout.findViewById(R.id.pb_ad_loading);
        tvHintAd = dialogLayout.findViewById(R.id.hint_for_ad);
        btnBuyCoin = dialogLayout.findViewById(R.id.buy_coin);
    }

    /**
     * Same as the main constructor, with the theme's primary colour and the clock background
     * colour as defaults.
     */
    public IncreaseCoinDialog(AppCompatActivity activity, ViewGroup dialogLayout) {
        this(activity, dialogLayout, activity.getResources().getColor(R.color.colorPrimary), activity.getResources().getColor(R.color.BG_Clock));
    }

    public void setActivityContext(AppCompatActivity activity, ViewGroup dialogLayout) {
        setActivityContext(activity, dialogLayout, activity.getResources().getColor(R.color.colorPrimary), activity.getResources().getColor(R.color.BG_Clock));
    }

    /**
     * Binds the dialog to an activity: builds the dialog from the layout, registers a new network
     * receiver and result launcher, wires the views, then picks an ad mode and checks the intent
     * for a payment result. Activated users skip the ad and payment setup and see only their code.
     */
    public void setActivityContext(AppCompatActivity activity, ViewGroup dialogLayout, int colorPrimary, int coloronPrimary) {
        // Rebinding to the same activity is skipped, so the receiver and the result launcher are
        // not registered a second time.
        if (activity == this.activity) {
            return;
        }
        // Runs while this.activity still points at the previous activity, so the old receiver is
        // unregistered from the activity it was registered with.
        unregisterNetworkReceiver();
        this.activity = activity;
        this.dialogLayout = dialogLayout;
        this.colorPrimary = colorPrimary;
        buildAlertDialog(activity, dialogLayout);
        mNetworkReceiver = new NetworkChangeReceiver();
        registerNetworkBroadcastForNougat();
        // Only unregisters when the destroyed activity is still the current one; once the dialog
        // has moved on, destroying the old activity leaves the new receiver in place.
        activity.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY && source == this.activity) {
                unregisterNetworkReceiver();
            }
        });
        findViews();
        updateColors();
        setViews();
        cbShowWhenReady.setChecked(showWhenReady);
        this.activity = activity;
        // Recreates the ad callbacks and registers the result launcher with the new activity.
        resetAd();
        // Stops any countdown posted for the previous activity before the mode chosen below may
        // start a new one.
        adHandler.removeCallbacks(adRunnable);
        // Starts preparing the advertising id and activation code in the background so that later
        // ad loads and code checks find them ready.
        ActivationCode.readyActivationCode(activity, () -> {});

        if (!coin.isActivated()) {
            // -1: no ad mode chosen yet
            if (mode == -1) {
                // Example: last ad 12 minutes ago gives 720,000 ≥ 600,000, so loading starts; 4
                // minutes ago gives waiting, with 360 seconds left on the countdown.
                if (System.currentTimeMillis() - lastAdTime >= WAIT_TIME_MILLIS) {
                    setAdModeAndUpdateDialog(AD_LOADING);
                } else {
                    setAdModeAndUpdateDialog(AD_WAITING);
                }
            } else {
                // An existing mode is applied again so that the freshly bound views show it.
                setAdModeAndUpdateDialog(mode);
            }

            // The listener is attached after setChecked above, so restoring the saved state
            // neither writes it back nor triggers showAd.
            cbShowWhenReady.setOnCheckedChangeListener((buttonView, isChecked) -> {
                sharedPrefManager.putBoolean(SHOW_WHEN_READY, isChecked);
                showWhenReady = isChecked;
                if (showWhenReady && mode == AD_READY_TO_SHOW) {
                    showAd();
                }
            });
            checkForPayment();
        } else {
            setActivatedOrNot();
        }
    }

    /**
     * The payment gateway returns to the app through its callback URL, so a payment result arrives
     * as data on the activity's launch intent; without data there is nothing to verify.
     */
    private void checkForPayment() {
        Intent intent = activity.getIntent();
        if (intent.getData() != null) {
            final MyZarinpal purchase = MyZarinpal.getPurchase(activity);
            purchase.verificationPayment(intent.getData(), (isPaymentSuccess, transactionId, paymentRequest) -> {
                if (isPaymentSuccess) {
                    // A bought activation code activates the account and reveals the code in a
                    // read-only field; any other successful payment is turned into coins.
                    if (paymentRequest.getDescription().equals(DESCRIPTION_BUY_ACTIVATION_CODE)) {
                        Toast.makeText(activity, activity.getString(R.string.golden_sharpener_bought), 1, 3).show();
                        String activationCode = ActivationCode.activationCode;
                        etActivationCode.setText(activationCode);
                        etActivationCode.setInputType(InputType.TYPE_NULL);
                        coin.setActivated(true, true);
                        setActivatedOrNot();
                        // The dialog is shown again so the user sees the revealed code.
                        dialog.show();
                    } else {
                        long amount = paymentRequest.getAmount();
                        totalPayed += amount;
                        sharedPrefManager.putLong(TOTAL_PAYED, totalPayed);
                        Toast.makeText(activity, activity.getString(R.string.payment_successful), 1, 3).show();
                        // Coins = amount / price saved under "lastcoinPrice" (50 if unset), with
                        // the amount cast to int before the division: a payment of 1000 at price
                        // 50 gives 20 coins, and any remainder is dropped.
                        increaseCoinAndUpdateTv((int) amount / sharedPrefManager.getInt("lastcoinPrice", 50));
                    }
                } else {
                    Toast.makeText(activity, activity.getString(R.string.payment_faild), 1, 2).show();
                }
            });
        }
    }

    /**
     * Attaches the click handlers for the gift, code entry, buying, ad, support and price-hint
     * views, and applies the activated layout if the account is already activated.
     */
    private void setViews() {
        EditText etActivationCode = dialogLayout.findViewById(R.id.et_input_activation_code);
        Button commitOrCopyCodeButton = dialogLayout.findViewById(R.id.commit_or_copy_code);
        TextView alreadyActivationCodeTv = dialogLayout.findViewById(R.id.already_have_activation_code);
        setActivatedOrNot();
        dialogLayout.findViewById(R.id.btn_show_gift).setOnClickListener(v -> {
            new GiftDialog(activity).showDialog();
        });
        alreadyActivationCodeTv.setOnClickListener(v -> {
            ScrollView scrollView = dialogLayout.findViewById(R.id.sc_increase_coin_dialog);
            // The first tap reveals the code field with an animation; later taps, with the field
            // already visible, only scroll down to it.
            if (etActivationCode.getVisibility() != View.VISIBLE) {
                ChangeBounds changeBounds = new ChangeBounds();
                Animation animation = AnimationUtils.loadAnimation(activity, R.anim.pop_up_animation);
                Animation animation2 = AnimationUtils.loadAnimation(activity, R.anim.slide_right_enter);
                changeBounds.addListener(new Transition.TransitionListener() {
                    @Override
                    public void onTransitionStart(@NonNull Transition transition) {
                    }

                    @Override
                    public void onTransitionEnd(@NonNull Transition transition) {
                        commitOrCopyCodeButton.setVisibility(View.VISIBLE);
                        commitOrCopyCodeButton.setText(TICK);
                        commitOrCopyCodeButton.startAnimation(animation);
                        etActivationCode.startAnimation(animation2);
                        etActivationCode.setVisibility(View.VISIBLE);
                        animation.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                // Posting defers the scroll until after the pending layout pass,
                                // so the newly visible field is inside the scroll range when
                                // fullScroll runs.
                                new Handler().post(new Runnable() {
                                    @Override
                                    public void run() {
                                        scrollView.fullScroll(View.FOCUS_DOWN);
                                    }
                                });
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });
                    }

                    @Override
                    public void onTransitionCancel(@NonNull Transition transition) {
                    }

                    @Override
                    public void onTransitionPause(@NonNull Transition transition) {
                    }

                    @Override
                    public void onTransitionResume(@NonNull Transition transition) {
                    }
                });
                // Going to a Scene built on the same layout animates the bounds change of its
                // current children; the field and button are revealed only when that transition
                // ends.
                TransitionManager.go(new Scene(dialogLayout), changeBounds);
            } else {
                scrollView.fullScroll(View.FOCUS_DOWN);
            }
        });
        btnBuyCoin.setOnClickListener(view -> {
            new SharpenDialog(activity).showDialog();
        });

        llAdShow.setOnClickListener(v -> showAd());
        dialogLayout.findViewById(R.id.tv_buy_activation_code).setOnClickListener(view -> {
            // Only starts preparing the code; the check below reads the current state, so a tap
            // made before the background work finishes gets the "not ready" message.
            ActivationCode.readyActivationCode(activity, () -> {
                });
            if (ActivationCode.isCodeIsReady()) {
                new GoldenDialog(activity).showDialog();
            } else {
                Toast.makeText(activity, activity.getString(R.string.activation_code_is_not_ready), 0, 2).show();
            }
        });
        commitOrCopyCodeButton.setOnClickListener(v -> {
            final boolean activated = coin.isActivated();
            if (activated) {
                String activationCode = etActivationCode.getText().toString();
                Utils.copy(activity, activationCode);
                Toast.makeText(activity, activity.getString(R.string.copy_successful), 0, 3).show();
            } else {
                // isCodeIsReady is checked first because isActivationCodeCorrect calls equals on
                // the stored code, which stays null until it is ready.
                if (ActivationCode.isCodeIsReady() && ActivationCode.isActivationCodeCorrect(etActivationCode.getText().toString())) {
                    coin.setActivated(true, true);
                    Toast.makeText(activity, activity.getString(R.string.golden_razor_activated), 1, 3).show();
                    if (activity instanceof MainActivity) {
                        ((MainActivity) activity).updateCoinTV();
                    }
                    setActivatedOrNot();
                } else {
                    Toast.makeText(activity, activity.getString(R.string.activation_code_not_correct), 0, 2).show();
                    // Selects the whole entry so the user can type over the wrong code at once.
                    etActivationCode.setSelection(0, etActivationCode.getText().toString().length());
                }
            }
        });

        View  tv_price_hint= dialogLayout.findViewById(R.id.price_hint);
        ImageView  iv_arrow_price_hint= dialogLayout.findViewById(R.id.iv_arrow_hint);
        // One listener serves both the hint label and the arrow: it flips priceShown, animates the
        // change and saves the new state.
        View.OnClickListener pl = view -> {
            TransitionManager.beginDelayedTransition(dialogLayout);
            priceShown=!priceShown;
            changePriceHintShow(tv_price_hint, iv_arrow_price_hint);
            sharedPrefManager.putBoolean(PRICE_SHOWED, priceShown);
        };
        // Applies the stored state once, before any tap.
        changePriceHintShow(tv_price_hint, iv_arrow_price_hint);
        dialogLayout.findViewById(R.id.tv_hs_hint).setOnClickListener(pl);
        iv_arrow_price_hint.setOnClickListener(pl);
        dialogLayout.findViewById(R.id.connect_support).setOnClickListener(view -> {
            Utils.support(activity);
        });
    }

    /**
     * Shows the price hint with an up arrow when priceShown is true, otherwise hides it and shows
     * a down arrow.
     */
    private void changePriceHintShow(View tv_price_hint, ImageView iv_arrow_price_hint) {
        if (priceShown){
            tv_price_hint.setVisibility(View.VISIBLE);
            iv_arrow_price_hint.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_up_arrow));
        }else {
            tv_price_hint.setVisibility(View.GONE);
            iv_arrow_price_hint.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_down_arrow));
        }
    }

    public void joinTelegramChannel() {
        // Opens the link stored in the string resource with ACTION_VIEW; startActivity throws if
        // no installed app can handle it.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.telegramLink)));
        activity.startActivity(intent);
    }

    public void viewInstagramPage() {
        // Same as joinTelegramChannel, with the link from the instagramLink resource.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.instagramLink)));
        activity.startActivity(intent);
    }

    /**
     * Every full-screen outcome of a Google ad drops the held ad, but only a dismissal counts as
     * seen and starts the wait; a failure to show leaves the mode unchanged.
     */
    public void resetAd() {
        fullScreenContentCallback = new FullScreenContentCallback() {

            @Override
            public void onAdShowedFullScreenContent() {
                // Code to be invoked when the ad showed full screen content.
                mRewardedAd = null;
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                // Code to be invoked when an ad failed to show full screen content.
                mRewardedAd = null;
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                // Code to be invoked when the ad dismissed full screen content.
                mRewardedAd = null;
                onSeenAd();
            }
        };

        rewardedAdLoadCallback = new RewardedAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                Log.e("Adverting", "onAdFailedToLoad: message:" + adError.getMessage()
                                + " code:" + adError.getCode() + " domain:" + adError.getDomain()
                                + " cause:" + adError.getCause()
                                + " responseInfo:" + adError.getResponseInfo()
                );
                mRewardedAd = null;
                onLoadingAdmobAd = false;
                // While the dialog is showing, failed loads are retried every 5 seconds without
                // limit; while it is hidden, retries stop after 30 failures until show() resets
                // the count.
                if (dialog.isShowing() || failAdLoads < MAX_ERROR_LOADING_AD) {
                    failAdLoads++;
                    new android.os.Handler().postDelayed(() ->
                            loadIfConnect(), 5 * 1000);
                }
            }

            @Override
            public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
                mRewardedAd = rewardedAd;
                onLoadingAdmobAd = false;
                onAdLoadSuccess();
                mRewardedAd.setFullScreenContentCallback(fullScreenContentCallback);
            }
        };

        // Registered by key with each activity the dialog is given (the ad's result comes back to
        // that one), also after it has started, where a lifecycle-bound registration is refused.
        sharpenerAdsLauncher = activity.getActivityResultRegistry().register("sharpenerAds",
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    // 10: the ad was watched in AdsActivity
                    if (result.getResultCode() == 10) {
                        Log.d("Adverting", "SEE AD ");
                        // The reward comes from the server ad itself, unlike the fixed 2 coins of
                        // a Google ad.
                        increaseCoinAndUpdateTv(sharpenerAd.getReward());
                    }
                    // The server ad is cleared and the wait starts whether or not the ad was
                    // watched to the end.
                    sharpenerAd = null;
                    onSeenAd();
                });
        // An ad loaded before this call still carries the old callback object, so the new one is
        // attached to it.
        if (mRewardedAd != null) {
            mRewardedAd.setFullScreenContentCallback(fullScreenContentCallback);
        }
    }

    /**
     * Records now as the last ad time and enters waiting, which starts the ten-minute countdown.
     */
    private void onSeenAd() {
        setLastAdTime(System.currentTimeMillis());
        setAdModeAndUpdateDialog(AD_WAITING);
    }

    /**
     * Resets the failure count; an ad arriving while waiting is kept but neither announced nor
     * shown, and the countdown's end picks it up through isAdReady.
     */
    private void onAdLoadSuccess() {
        failAdLoads = 0;
        if (mode != AD_WAITING) {
            notifyAD();
            if (showWhenReady) {

                // Plays at once; the mode is not switched to ready on this path.
                showAd();
            } else {
                setAdModeAndUpdateDialog(AD_READY_TO_SHOW);
            }
        }
    }

    /**
     * Tells the user that an ad is ready, by a notification and a snackbar, unless the account is
     * activated, reminders are off in settings, or the last notice was under 15 minutes ago.
     */
    private void notifyAD() {
        if (coin.isActivated()) return;
        if (!new Setting(activity).isRemindAds())return;
        SharedPrefManager sharedPrefManager = new SharedPrefManager(activity);
        long lastNotifyAd = sharedPrefManager.getLong("lastNotifyAd", 0L);
        long now = System.currentTimeMillis();
        // Example: a notice 10 minutes ago gives 600,000 < 900,000, so no new notice is posted.
        if ((now - lastNotifyAd) < REMIND_AD_PERIOD) return;

        sharedPrefManager.putLong("lastNotifyAd", now);
        NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        // Android O and later need a channel id on the builder; older versions use the constructor
        // without one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder = new Notification.Builder(activity, "reminderServiceChannel");
        } else {
            builder = new Notification.Builder(activity);
        }
        final Intent intent = new Intent(activity, MainActivity.class);
        intent.setAction(ACTION_SHOW_AD);
        final PendingIntent pendingIntent;
        // FLAG_IMMUTABLE exists only from Android M, so earlier versions fall back to
        // FLAG_UPDATE_CURRENT.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            pendingIntent = PendingIntent.getActivity(activity, 123, intent, PendingIntent.FLAG_IMMUTABLE);
        } else {
            pendingIntent = PendingIntent.getActivity(activity, 123, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        builder
                .setSmallIcon(R.drawable.ic_logo_launcher)
                .setContentTitle("یه تبلیغ آماده شده")
                .setContentText("اینجارو کلیک کن و یه تبلیغ ببین تا 2 تا تراش بگیری")
                .setContentIntent(pendingIntent);
        // A fixed id, so a new notice replaces the old one and showAd can cancel it by the same
        // id.
        manager.notify(56789, builder.build());

        // The snackbar appears only when the current activity's layout contains drawer_layout.
        View root = activity.findViewById(R.id.drawer_layout);
        if (root!=null){
            Snackbar.make(activity, root, "یه تبلیغ آماده شده می خوای ببینی؟", Snackbar.LENGTH_LONG)
                    .setAction("میبینم",view -> {
                        showAd();
                    })
                    .show();
        }
    }

    /**
     * Only ever applies the activated look: it fills the read-only code, retitles the dialog,
     * turns the button into a copy button and hides every child of the container except the hint,
     * the button and the field. When not activated it changes nothing.
     */
    private void setActivatedOrNot() {
        Button ButtonCommit = dialogLayout.findViewById(R.id.commit_or_copy_code);
        if (coin.isActivated()) {
            etActivationCode.setText(ActivationCode.activationCode);
            etActivationCode.setInputType(InputType.TYPE_NULL);
            etActivationCode.setSingleLine(false);
            ((TextView) dialogLayout.findViewById(R.id.tv_increase_coin_tittle)).setText(R.string.activition_code);
            ButtonCommit.setVisibility(View.VISIBLE);
            ButtonCommit.setText(COPY);
            if (activity instanceof MainActivity) {
                ((MainActivity) activity).updateCoinTV();
            }
            final ConstraintLayout clDialog = dialogLayout.findViewById(R.id.cl_increase_dialog);
            List<Integer> idsList = Arrays.asList(R.id.tv_hint_code, R.id.commit_or_copy_code, R.id.et_input_activation_code);
            for (int i = 0; i < clDialog.getChildCount(); i++) {
                final View view = clDialog.getChildAt(i);
                if (idsList.contains(view.getId())) {
                    view.setVisibility(View.VISIBLE);
                } else {
                    view.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Starts a payment for the given amount; the description is sent with it and comes back to
     * checkForPayment, where it decides between activation code and coins. A status of 100 is
     * treated as success: the given dialog is dismissed and the gateway's intent is started.
     */
    public static void buy(Activity activity, Dialog dialog, String description, long price) {
        if (NetworkChangeReceiver.isNetworkAvailable(activity)) {
            try {
                final MyZarinpal purchase = MyZarinpal.getPurchase(activity);
                final PaymentRequest payment = MyZarinpal.getPaymentRequest();
                payment.setMerchantID("YOUR_MERCHANT_ID");
                payment.setAmount(price);
                payment.setCallbackURL("retuern://zarinpalpayment");
                payment.setDescription(description);
                purchase.startPayment(payment, (status, authority, paymentGatewayUri, intent) -> {
                    if (status == 100) {
                        dialog.dismiss();
                        activity.startActivity(intent);
                    } else {
                        Toast.makeText(activity, activity.getString(R.string.payment_request_error), 0, 2).show();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(activity, activity.getString(R.string.payment_unknown_error), 0, 2).show();
            }
        } else {
            Toast.makeText(activity, activity.getString(R.string.connection_faild), 0, 2).show();
        }
    }

    /**
     * Cancels the pending "ad ready" notification, then plays whichever ad is held, opening the
     * dialog first if it is hidden.
     */
    public void showAd() {
        NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancel(56789);
        if (!isAdReady()) return;
            // While the host activity is stopped the ad is not played; the request is remembered
            // in playWhenActivityResume instead.
            if (activityOnStop) {
                playWhenActivityResume = true;
                return;
            }

        if (!dialog.isShowing()) {
            show();
        }
        // When both sources have an ad, the server ad is played first and the Google ad stays held
        // for next time.
        if (sharpenerAd != null) {
                Intent myIntent = new Intent(activity, AdsActivity.class)
                        .putExtra("force", sharpenerAd.getForceDuration())
                        .putExtra("label", sharpenerAd.getLinkLable())
                        .putExtra("media", sharpenerAd.getMediaUrl())
                        .putExtra("link", sharpenerAd.getLink())
                        .putExtra("id", sharpenerAd.getId())
                        .putExtra("fileType", sharpenerAd.getFileType())
                        .putExtra("adverting", ActivationCode.advertisingId);
                sharpenerAdsLauncher.launch(myIntent);
        } else {
                // A Google ad always grants 2 coins, whatever reward item it reports.
                mRewardedAd.show(activity, rewardItem -> increaseCoinAndUpdateTv(2));
        }

    }

    /**
     * True when either source holds a loaded ad.
     */
    private boolean isAdReady() {
        return mRewardedAd != null || sharpenerAd != null;
    }

    /**
     * Adds coins through Coin and refreshes the counter when the host is MainActivity.
     */
    private void increaseCoinAndUpdateTv(int coinReward) {
        coin.increaseCoin(coinReward);
        if (activity instanceof MainActivity) {
            ((MainActivity) activity).updateCoinTV();
        }
    }

    /**
     * Requests an ad from both sources at once unless one is already held; whichever answers first
     * goes through onAdLoadSuccess.
     */
    private void loadAd() {
        if (isAdReady()) return;

        if (!onLoadingSharpenerAd) {
            try {
                onLoadingSharpenerAd = true;

                AdsController.Companion.getAnAdAsync(activity, ActivationCode.advertisingId, response -> {
                    Log.d("Adverting", "sharpenerAd loadAd: " + response);
                    onLoadingSharpenerAd = false;
                    // A null response or missing data leaves sharpenerAd unchanged, and no retry
                    // is scheduled from here.
                    if (response != null && response.data != null) {
                        sharpenerAd = response.data.getGetAd();
                        Log.d("Adverting", "loadAd:  + sharpenerAd LOADED  " + sharpenerAd);
                        if (sharpenerAd != null) {
                            onAdLoadSuccess();
                        }
                    }
                    // The callback must return a value; 0 is returned in every case.
                    return 0;
                });
            } catch (Exception e) {
                Log.e("Adverting", "loadAd: ", e);
                onLoadingSharpenerAd = false;
            }
        }
        // The Google ad load runs in parallel with the server request above and is skipped only
        // while a previous Google load is still in flight.
        if (onLoadingAdmobAd) return;
        onLoadingAdmobAd = true;
        loadAdmob();
    }

    private void loadAdmob() {
        Log.d("Adverting", "loadAdmob: ");
        // A fresh request is built for each load attempt.
        adRequest = new AdRequest.Builder().build();
        RewardedAd.load(activity, UNIT_ID,
                adRequest, rewardedAdLoadCallback);
    }

    public void resumeTimerIfModeIsWaiting() {
        // Restarts the countdown only if waiting and no countdown is already posting itself.
        if (mode == AD_WAITING) if (!isTimerOn) startTimer();
    }

    public void setLastAdTime(long now) {
        lastAdTime = now;
        sharedPrefManager.putLong("adTime", now);
    }

    /**
     * Stores the mode and updates the button, hint and spinner to match; waiting starts the
     * countdown, and loading requests ads.
     */
    private void setAdModeAndUpdateDialog(int mode) {
        this.mode = mode;
        switch (this.mode) {
            case AD_READY_TO_SHOW:
                setADShowEnable(true);
                setAdHintText();
                pbLoadingAd.setVisibility(View.GONE);
                break;
            case AD_WAITING:
                setADShowEnable(false);
                startTimer();
                pbLoadingAd.setVisibility(View.GONE);
                break;
            case AD_LOADING:
                setADShowEnable(false);
                setAdHintText();
                pbLoadingAd.setVisibility(View.VISIBLE);
                // If an ad is already held, loadIfConnect switches straight to ready instead of
                // loading.
                loadIfConnect();
                break;
        }
    }

    /**
     * Tints the toolbar, checkbox, buttons and divider lines with the primary colour passed to
     * setActivityContext.
     */
    private void updateColors() {
        dialogLayout.findViewById(R.id.tb_coin_dialog).setBackgroundColor(colorPrimary);
        cbShowWhenReady.setTextColor(colorPrimary);
        btnBuyCoin.setBackgroundTintList(ColorStateList.valueOf(colorPrimary));
        dialogLayout.findViewById(R.id.v_line2).setBackgroundColor(colorPrimary);
        dialogLayout.findViewById(R.id.v_line_3).setBackgroundColor(colorPrimary);
        dialogLayout.findViewById(R.id.commit_or_copy_code).setBackgroundTintList(ColorStateList.valueOf(colorPrimary));
        dialogLayout.findViewById(R.id.tv_buy_activation_code).setBackground(Utils.setTint(activity, R.drawable.button3_colorize, colorPrimary));
    }

    /**
     * Example: last ad 4 minutes ago gives (−240,000 + 600,000) / 1000 = 360 seconds; a past
     * deadline gives 0 or less, so the first tick ends the wait at once.
     */
    private void startTimer() {
        isTimerOn = true;
        waitDuration = new AtomicInteger((int) ((lastAdTime - System.currentTimeMillis() + WAIT_TIME_MILLIS) / 1000));
        Log.d("Adverting", "startTimer: "+ new Date(lastAdTime)+"  "+new Date());
        // Makes the preload below fire only once per countdown.
        AtomicBoolean end = new AtomicBoolean(false);
        adRunnable = () -> {
            if (waitDuration.get() > 0) {
                waitDuration.getAndDecrement();
                String hhmmss = timeToHHMMSS(waitDuration.get());
                tvHintAd.setText("");
                tvHintAd.setText(hhmmss);
                tvHintAd.append(" " + activity.getString(R.string.adWaiting));
            }
            // Once fewer than 300 seconds remain, one load is started early so an ad may be ready
            // when the countdown ends; loadIfConnect's 300-second gate lets it through at this
            // point.
            if (waitDuration.get() < 300 && !end.get() && isConnectedToNetwork){
                loadIfConnect();
                end.set(true);
            }
            // At the end, the dialog becomes ready if an ad is already held, and loads otherwise.
            if (waitDuration.get() <= 0) {
                if (isAdReady()) {
                    setAdModeAndUpdateDialog(AD_READY_TO_SHOW);
                } else setAdModeAndUpdateDialog(AD_LOADING);
                isTimerOn = false;
            }
            // Reposts itself once a second while isTimerOn is true.
            if (isTimerOn) adHandler.postDelayed(adRunnable, 1000);
        };
        adHandler.post(adRunnable);
    }

    /**
     * Splits seconds into hours, minutes and seconds, two digits each: 3725 gives 1 hour, 125
     * left, 2 minutes, 5 seconds, so "01:02:05".
     */
    private static String timeToHHMMSS(int allSeconds) {
        int hours = 0;
        int minutes = 0;
        int seconds = 0;

        hours = allSeconds / 3600;
        int remaining = allSeconds - (hours * 3600);

        minutes = remaining / 60;
        remaining = remaining - (minutes * 60);

        seconds = remaining;
        return String.format("%02d:%02d:%02d", hours, minutes, seconds);

    }

    /**
     * Enables or disables the watch button and tints its background with the primary colour or
     * gray to match.
     */
    private void setADShowEnable(boolean b) {
        llAdShow.setEnabled(b);
        Drawable button2Colorize = ContextCompat.getDrawable(activity, R.drawable.button2_colorize);
        button2Colorize.setTint(b ? colorPrimary : activity.getResources().getColor(R.color.Gray));
        llAdShow.setBackground(button2Colorize);
    }

    /**
     * Only loading and ready set the hint here; during waiting the countdown writes it each
     * second.
     */
    private void setAdHintText() {
        if (mode == AD_LOADING) {
            if (isConnectedToNetwork) {
                tvHintAd.setText(R.string.adLoading);
            } else {
                tvHintAd.setText(R.string.networkConnecting);
            }
        } else if (mode == AD_READY_TO_SHOW) {
            tvHintAd.setText(getAdReward() + " " + activity.getString(R.string.adReward));
        }
    }

    /**
     * Reports 2 coins when a Google ad is held, otherwise the server ad's reward, and 0 when no ad
     * is held.
     */
    public int getAdReward() {
        if (mRewardedAd != null) return 2;
        return sharpenerAd != null ? sharpenerAd.getReward() : 0;
    }

    /**
     * Refreshes the activated layout, then shows the dialog if hidden; when loading has stopped
     * retrying after 30 failures, the count is reset and loading starts again.
     */
    public void show() {
        setActivatedOrNot();
        if (!dialog.isShowing()) {
            if (mode == AD_LOADING && failAdLoads >= MAX_ERROR_LOADING_AD) {
                failAdLoads = 0;
                loadIfConnect();
            }
            dialog.show();
        }
    }

    public Activity getActivity() {
        return activity;
    }

    /**
     * Lifts the gate checked in loadIfConnect and tries a first load.
     */
    public void startLoading() {
        this.startLoading = true;
        loadIfConnect();
    }

    /**
     * Switches to ready if an ad is already held outside waiting; otherwise loads only when the
     * gate is open, the account is not activated, at most 300 seconds of wait remain, the network
     * is up and the mode is loading or waiting.
     */
    void loadIfConnect() {
        if (isAdReady() && mode != AD_WAITING) {
            setAdModeAndUpdateDialog(AD_READY_TO_SHOW);
            return;
        }
        if (!startLoading) return;
        if (onConnecting) return;
        if (coin.isActivated()) return;
        // Blocks loading while more than five minutes of the countdown remain.
        if (waitDuration.get() > 300) return;
        Log.d("Adverting", "loadIfConnect...");
        if (isConnectedToNetwork && (mode == AD_LOADING || mode == AD_WAITING)) {
            // The server request needs the advertising id, so loading waits for it; if the lookup
            // fails the callback never runs and no load starts from this call.
            ActivationCode.readyActivationCode(activity, () -> {
                Log.d("Adverting", "loadIfConnect: on Ready callback");
                loadAd();
            });
        }
    }


    /**
     * Stores the connectivity state, refreshes the loading hint to match and tries to load.
     */
    public void setNetworkConnected(boolean connected) {
        this.isConnectedToNetwork = connected;
        setAdHintText();
        loadIfConnect();
    }

    /**
     * Registers the receiver only on Android M and later, where both branches do the same thing;
     * below M nothing is registered, matching the check in unregisterNetworkReceiver.
     */
    private void registerNetworkBroadcastForNougat() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            activity.registerReceiver(mNetworkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            activity.registerReceiver(mNetworkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
    }

    /**
     * The version check mirrors the registration; mNetworkReceiver is cleared either way, so a
     * second call does nothing.
     */
    private void unregisterNetworkReceiver() {
        if (mNetworkReceiver != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            activity.unregisterReceiver(mNetworkReceiver);
        }
        mNetworkReceiver = null;
    }

    /**
     * Example: a ready ad, 12 coins, and the last auto show 7 hours ago (25,200,000 > 21,600,000
     * ms) opens the dialog and saves the new time.
     */
    public void autoShowDialog() {
        if (mode != AD_READY_TO_SHOW)return;
        if (coin.isCoinGreaterThanOrEqual(MIN_COIN_FOR_AUTO_SHOW))return;
        long now=System.currentTimeMillis();
        if ((now-lastAutoShowTime)<=MIN_TIME_FOR_AUTO_SHOW)return;

        show();
        lastAutoShowTime=now;
        sharedPrefManager.putLong(LAST_AUTO_SHOW_TIME, lastAutoShowTime);
    }


    /**
     * Static state shared by every instance: the advertising id and the activation code derived
     * from it, computed once per process on a background thread.
     */
    public static class ActivationCode {
        public static String advertisingId;
        private static boolean codeIsReady;
        /**
         * Set when the advertising id lookup fails; codeIsReady then stays false.
         */
        static boolean errorActivationCode;
        static String activationCode;

        public static boolean isCodeIsReady() {
            return codeIsReady;
        }

        /**
         * Call only after isCodeIsReady() returns true; before that the stored code is null and
         * equals throws.
         */
        public static boolean isActivationCodeCorrect(String activationCode) {
            return ActivationCode.activationCode.equals(activationCode);
        }

        public interface Callback {
            void onReady();
        }

        /**
         * Runs the callback at once if the code is ready; otherwise each call starts its own
         * thread that fetches the advertising id, derives the code and posts the callback to the
         * UI thread.
         */
        public static void readyActivationCode(Activity activity, Callback callback) {
            if (codeIsReady) {
                Log.d("Adverting", "readyActivationCode: code is ready");
                callback.onReady();
                return;
            }
            // The advertising id lookup blocks, so it runs off the main thread.
            new Thread(() -> {
                try {
                    StringBuilder activationCodeBuilder = new StringBuilder();

                    advertisingId = AdvertisingIdClient.getAdvertisingIdInfo(activity).getId();
                    Log.d("Adverting", "readyActivationCode:" + advertisingId);

                    // process id: walk it backwards, mirror each digit/letter within its range, group by 4
                    String plainId = advertisingId.replace("-", "");
                    // Counts characters within the current group: it starts at -1 so the first
                    // character gives 0, and a dash is written before every fifth character,
                    // giving groups of four.
                    int rounds = -1;
                    for (int i = plainId.length() - 1; i >= 0; i--) {
                        rounds++;
                        char idChar = plainId.charAt(i);
                        if (rounds == 4) {
                            activationCodeBuilder.append("-");
                            rounds = 0;
                        }
                        if (idChar <= '9' && idChar >= '0') {
                            // Digits are mirrored within 0–9: '2' gives 57 − 50 + 48 = 55, which
                            // is '7'.
                            activationCodeBuilder.append((char) ('9' - idChar + 48));
                        } else if (idChar >= 'a' && idChar <= 'z') {
                            // Letters are mirrored within their own case: 'b' gives 122 − 98 + 97
                            // = 121, which is 'y', and upper case 'C' gives 90 − 67 + 65 = 88,
                            // which is 'X'.
                            activationCodeBuilder.append((char) ('z' - idChar + 97));
                        } else if (idChar >= 'A' && idChar <= 'Z') {
                            activationCodeBuilder.append((char) ('Z' - idChar + 65));
                        } else {
                            activationCodeBuilder.append(idChar);
                        }
                    }
                    activationCode = activationCodeBuilder.toString();
                    // Set only after activationCode is written, so a reader who sees the flag also
                    // finds the code.
                    codeIsReady = true;
                    activity.runOnUiThread(callback::onReady);
                } catch (IOException | GooglePlayServicesNotAvailableException | GooglePlayServicesRepairableException | NullPointerException e) {
                    Log.e("Adverting", "readyActivationCode:", e);
                    errorActivationCode = true;
                }
            }).start();

        }
    }
}

package com.velnodex.myclock.Payment;

import android.content.Context;
import android.net.Uri;

import com.zarinpal.ewallets.purchase.OnCallbackRequestPaymentListener;
import com.zarinpal.ewallets.purchase.OnCallbackVerificationPaymentListener;
import com.zarinpal.ewallets.purchase.PaymentRequest;
import com.zarinpal.ewallets.purchase.ZarinPal;

/**
 * The app's way to the ZarinPal gateway: a purchase bound to a context starts payments and checks
 * the result the gateway sends back to the callback URL.
 */
public class MyZarinpal {
    private final ZarinPal purchase;

    private MyZarinpal(ZarinPal purchase) {
        this.purchase = purchase;
    }

    public static MyZarinpal getPurchase(Context context) {
        return new MyZarinpal(ZarinPal.getPurchase(context));
    }

    public static PaymentRequest getPaymentRequest() {
        return ZarinPal.getPaymentRequest();
    }

    public void startPayment(PaymentRequest paymentRequest, OnCallbackRequestPaymentListener listener) {
        purchase.startPayment(paymentRequest, listener);
    }

    public void verificationPayment(Uri uri, OnCallbackVerificationPaymentListener listener) {
        purchase.verificationPayment(uri, listener);
    }
}

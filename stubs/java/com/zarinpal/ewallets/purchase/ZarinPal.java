// Stand-in for com.zarinpal.ewallets.purchase.ZarinPal (ZarinPal payment SDK): no gateway stands behind it,
// so every payment request is refused and every verification answers unpaid.
package com.zarinpal.ewallets.purchase;

import android.content.Context;
import android.net.Uri;

public class ZarinPal {
    private static final int STATUS_NOT_ACCEPTED = -1;

    public static ZarinPal getPurchase(Context context) {
        return new ZarinPal();
    }

    public static PaymentRequest getPaymentRequest() {
        return new PaymentRequest();
    }

    public void startPayment(PaymentRequest paymentRequest, OnCallbackRequestPaymentListener listener) {
        listener.onCallbackResultPaymentRequest(STATUS_NOT_ACCEPTED, null, null, null);
    }

    public void verificationPayment(Uri uri, OnCallbackVerificationPaymentListener listener) {
        listener.onCallbackResultVerificationPayment(false, null, null);
    }
}

// Stand-in for com.zarinpal.ewallets.purchase.OnCallbackVerificationPaymentListener (ZarinPal payment SDK).
package com.zarinpal.ewallets.purchase;

public interface OnCallbackVerificationPaymentListener {
    void onCallbackResultVerificationPayment(boolean isPaymentSuccess, String refID, PaymentRequest paymentRequest);
}

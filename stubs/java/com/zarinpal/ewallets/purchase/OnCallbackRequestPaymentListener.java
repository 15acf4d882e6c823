// Stand-in for com.zarinpal.ewallets.purchase.OnCallbackRequestPaymentListener (ZarinPal payment SDK).
package com.zarinpal.ewallets.purchase;

import android.content.Intent;
import android.net.Uri;

public interface OnCallbackRequestPaymentListener {
    void onCallbackResultPaymentRequest(int status, String authority, Uri paymentGatewayUri, Intent intent);
}

// Stand-in for com.zarinpal.ewallets.purchase.PaymentRequest (ZarinPal payment SDK): the details of one payment.
package com.zarinpal.ewallets.purchase;

public class PaymentRequest {
    private String merchantID;
    private long amount;
    private String callbackURL;
    private String description;

    public void setMerchantID(String merchantID) {
        this.merchantID = merchantID;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public long getAmount() {
        return amount;
    }

    public void setCallbackURL(String callbackURL) {
        this.callbackURL = callbackURL;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }
}

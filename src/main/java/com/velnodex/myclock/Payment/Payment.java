/*
 * Defines string constants naming payment request fields such as merchant ID, amount, callback URL
 * and authority, for use as parameter keys.
 */
package com.velnodex.myclock.Payment;

class Payment {
    public static final String MERCHANT_ID_PARAMS = "MerchantID";
    public static final String AMOUNT_PARAMS = "Amount";
    public static final String DESCRIPTION_PARAMS = "Description";
    public static final String EMAIL_PARAMS = "Email";
    public static final String MOBILE_PARAMS = "Mobile";
    public static final String CALLBACK_URL_PARAMS = "CallbackURL";
    public static final String AUTHORITY_PARAMS = "Authority";

}

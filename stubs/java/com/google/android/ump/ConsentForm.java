// Plain stand-in for Google User Messaging Platform: a consent form; told when it is dismissed.
package com.google.android.ump;

public interface ConsentForm {

    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}

// Plain stand-in for Google Mobile Ads: a failed ad load; there is no server response to report.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {

    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain, null);
    }

    public Object getResponseInfo() {
        return null;
    }
}

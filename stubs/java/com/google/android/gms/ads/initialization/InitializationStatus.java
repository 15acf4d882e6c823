// Plain stand-in for Google Mobile Ads: the state of each ad adapter after initialization.
package com.google.android.gms.ads.initialization;

import java.util.Map;

public interface InitializationStatus {
    Map<String, ?> getAdapterStatusMap();
}

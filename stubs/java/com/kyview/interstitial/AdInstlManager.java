// Stand-in for the interstitial ad SDK (an ad service, not rebuilt here). There is no ad server,
// so a request shows nothing.
package com.kyview.interstitial;

import android.app.Activity;
import android.util.Log;

public class AdInstlManager {
    private final String appKey;

    public AdInstlManager(Activity activity, String appKey) {
        this.appKey = appKey;
    }

    public void requestad() {
        Log.w("AdInstlManager", "no ad server: no interstitial for " + appKey);
    }
}

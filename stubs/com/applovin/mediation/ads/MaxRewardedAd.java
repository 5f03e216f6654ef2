// Stand-in for the AppLovin MAX SDK's ad: a load always succeeds.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.util.Log;

public class MaxRewardedAd {

    private final String adUnitId;
    private boolean ready;

    public static MaxRewardedAd getInstance(String adUnitId, Activity activity) {
        // A new object on each call, while MAX shares one per ad unit.
        return new MaxRewardedAd(adUnitId);
    }

    private MaxRewardedAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd() {
        ready = true;
        Log.d("MaxRewardedAd", "loaded " + adUnitId);
    }

    public boolean isReady() {
        return ready;
    }
}

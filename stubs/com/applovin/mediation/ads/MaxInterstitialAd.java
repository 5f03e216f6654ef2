// Stand-in for the AppLovin MAX SDK's ad: a load always succeeds.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.util.Log;

public class MaxInterstitialAd {

    private final String adUnitId;
    private boolean ready;

    public MaxInterstitialAd(String adUnitId, Activity activity) {
        this.adUnitId = adUnitId;
    }

    public void loadAd() {
        ready = true;
        Log.d("MaxInterstitialAd", "loaded " + adUnitId);
    }

    public boolean isReady() {
        return ready;
    }
}

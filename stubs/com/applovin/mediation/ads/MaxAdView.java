// Stand-in for the AppLovin MAX SDK's banner: it shows nothing.
package com.applovin.mediation.ads;

import android.content.Context;
import android.util.Log;
import android.view.View;

public class MaxAdView extends View {

    private final String adUnitId;

    public MaxAdView(String adUnitId, Context context) {
        super(context);
        this.adUnitId = adUnitId;
    }

    public void loadAd() {
        Log.d("MaxAdView", "loaded " + adUnitId);
    }
}

/*
 * Lazy singleton that owns one MaxInterstitialAd. createInterstitialAd builds it for
 * AndroidAdHelper.AdUID_Interstitial on the activity held by ActivityInstance and starts a load,
 * and OnApplicationResume reloads it when it is not ready.
 */
package com.welnotor.games.ad;

import com.applovin.mediation.ads.MaxInterstitialAd;
import com.welnotor.games.ActivityInstance;

public class InterstitialAdActivity {

    private static InterstitialAdActivity instance;
    MaxInterstitialAd interstitialAd;

    public static InterstitialAdActivity getInstance()
    {
        if(instance == null)
        {
            instance = new InterstitialAdActivity();
        }
        return instance;
    }

    public void createInterstitialAd()
    {
        interstitialAd = new MaxInterstitialAd( AndroidAdHelper.AdUID_Interstitial, ActivityInstance.getActivityClass() );
        interstitialAd.loadAd();
    }

    public void OnApplicationResume()
    {
        // The ad is null before createInterstitialAd runs, so a resume then does nothing.
        if(interstitialAd != null && !interstitialAd.isReady())
        {
            interstitialAd.loadAd();
        }
    }
}

/*
 * Lazy singleton that owns one MaxRewardedAd, fetched through MaxRewardedAd.getInstance for
 * AndroidAdHelper.AdUID_Rewarded on the activity held by ActivityInstance. createRewardedAd starts
 * a load, and OnApplicationResume reloads the ad when it is not ready.
 */
package com.welnotor.games.ad;

import com.applovin.mediation.ads.MaxRewardedAd;
import com.welnotor.games.ActivityInstance;

public class RewardedAdActivity {

    private static RewardedAdActivity instance;
    MaxRewardedAd rewardedAd;

    public static RewardedAdActivity getInstance()
    {
        if(instance == null)
        {
            instance = new RewardedAdActivity();
        }
        return instance;
    }

    public void createRewardedAd()
    {
        rewardedAd = MaxRewardedAd.getInstance( AndroidAdHelper.AdUID_Rewarded, ActivityInstance.getActivityClass() );
        rewardedAd.loadAd();
    }

    public void OnApplicationResume()
    {
        // Skipped while null, that is, before createRewardedAd has run.
        if(rewardedAd != null && !rewardedAd.isReady())
        {
            rewardedAd.loadAd();
        }
    }
}

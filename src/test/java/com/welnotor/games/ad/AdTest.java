/*
 * Robolectric tests for ad resume handling and the mediation debugger. The ad singletons live for
 * the whole process, so the first test sets their package-visible fields directly between
 * lifecycle calls.
 */
package com.welnotor.games.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.cocos.game.AppActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdTest {

    @Test
    public void resumeReloadsAdsThatAreNotReadyAndSkipsMissingOnes() {
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
        // With no ads, a pause and resume must pass the null checks without throwing.
        InterstitialAdActivity.getInstance().interstitialAd = null;
        RewardedAdActivity.getInstance().rewardedAd = null;
        controller.pause().resume();

        // Fresh ads have never loaded, so they start not ready, and only a reload during resume
        // makes the checks below pass.
        InterstitialAdActivity.getInstance().interstitialAd = new MaxInterstitialAd("interstitial", controller.get());
        RewardedAdActivity.getInstance().rewardedAd = MaxRewardedAd.getInstance("rewarded", controller.get());
        controller.pause().resume();
        assertTrue(InterstitialAdActivity.getInstance().interstitialAd.isReady());
        assertTrue(RewardedAdActivity.getInstance().rewardedAd.isReady());
    }

    @Test
    public void mediationDebuggerReachesTheSdk() {
        Robolectric.buildActivity(AppActivity.class).setup();
        AndroidAdHelper.getInstance().showMediationDebugger();
        // The debugger stub logs one line, which is checked as the first AppLovinSdk entry.
        assertEquals("mediation debugger shown", ShadowLog.getLogsForTag("AppLovinSdk").get(0).msg);
    }
}

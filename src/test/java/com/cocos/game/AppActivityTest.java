/*
 * Robolectric tests that run AppActivity against the in-memory billing, ad and script-bridge stubs
 * and read the results back from log tags: ad loads come from the ad stubs, and messages to the
 * scripts come from the bridge stub. Purchase reports take the form product-responseCode, so
 * diamonds1-0 is a paid purchase and diamonds1-1 a cancelled one.
 */
package com.cocos.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinSdk;
import com.welnotor.games.ad.AndroidAdHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    @Before
    public void emptyStore() {
        ShadowLog.stream = System.out;
        // The stub store is static and outlives each activity, so every test starts with nothing
        // owned and a buyer who cancels.
        BillingClient.owned.clear();
        BillingClient.buyerPays = false;
    }

    private static ActivityController<AppActivity> start() {
        // setup runs onCreate through onResume, so ad setup, the shop query and the first
        // OnApplicationResume all happen here.
        return Robolectric.buildActivity(AppActivity.class).setup();
    }

    private static List<String> logged(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(log -> log.msg).collect(Collectors.toList());
    }

    private static List<String> purchaseReports() {
        List<String> scripts = logged("CocosJavascriptJavaBridge");
        // Drops the first bridge message, which after start is the sdkInitStatus report seen in
        // the first test, leaving only purchase reports.
        return scripts.subList(1, scripts.size());
    }

    @Test
    public void startFillsTheShopAndTellsTheScriptsTheAdsAreReady() throws Exception {
        AppActivity activity = start().get();
        JSONArray shop = new JSONArray(AppActivity.getShopList());
        assertEquals(12, shop.length());
        // Each entry is an object with a name and a prize, and the price comes from the stub
        // catalogue.
        assertEquals("{\"name\":\"removead_int\",\"prize\":\"$2.99\"}", shop.getString(0));
        assertEquals("max", AppLovinSdk.getInstance(activity).getMediationProvider());
        // The ad stubs log once per loadAd, so one line each shows that the resume during setup
        // did not reload ads that were already ready.
        assertEquals(List.of("loaded " + AndroidAdHelper.AdUID_Interstitial), logged("MaxInterstitialAd"));
        assertEquals(List.of("loaded " + AndroidAdHelper.AdUID_Rewarded), logged("MaxRewardedAd"));
        assertEquals(List.of("loaded " + AndroidAdHelper.AdUID_Banners1), logged("MaxAdView"));
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof MaxAdView);
        assertEquals(List.of("SdkManager.sdkInitStatus('true')"), logged("CocosJavascriptJavaBridge"));
    }

    @Test
    public void unpaidBuysNothingAndPaidIsConsumedSoItCanBeBoughtAgain() {
        start();
        // The stub answers USER_CANCELED, 1, which gives diamonds1-1.
        AppActivity.toPay("diamonds1");
        BillingClient.buyerPays = true;
        // Paying gives OK, 0. The purchase must be consumed, or the next call would get
        // ITEM_ALREADY_OWNED, 7, instead of a second diamonds1-0.
        AppActivity.toPay("diamonds1");
        AppActivity.toPay("diamonds1");
        assertEquals(List.of("SdkManager.isAlreadyBuy('diamonds1-1')", "SdkManager.isAlreadyBuy('diamonds1-0')",
                "SdkManager.isAlreadyBuy('diamonds1-0')"), purchaseReports());
        assertTrue(BillingClient.owned.isEmpty());
    }

    @Test
    public void ownedPurchasesAreConsumedOnlyOnceAcknowledged() {
        Purchase unacknowledged = new Purchase("diamonds4", false);
        BillingClient.owned.add(new Purchase("diamonds3", true));
        BillingClient.owned.add(unacknowledged);
        // Start-up is expected to consume the acknowledged diamonds3 and keep the unacknowledged
        // diamonds4.
        start();
        assertEquals(List.of(unacknowledged), BillingClient.owned);

        BillingClient.owned.add(new Purchase("diamonds2", true));
        // diamonds2 is already owned, so the reply is 7; because it is acknowledged, it is
        // expected to be consumed afterwards.
        AppActivity.toPay("diamonds2");
        assertEquals(List.of("SdkManager.isAlreadyBuy('diamonds2-7')"), purchaseReports());
        assertEquals(List.of(unacknowledged), BillingClient.owned);
    }

    @Test
    public void unknownProductsAndAnEndedConnectionStartNoFlow() {
        ActivityController<AppActivity> controller = start();
        // gold is not in the stub catalogue, so neither this call nor the call after destroy
        // should lead to a report.
        AppActivity.toPay("gold");
        controller.pause().stop().destroy();
        AppActivity.toPay("diamonds1");
        assertEquals(List.of(), purchaseReports());
    }

    @Test
    public void arrayList2StringJoinsWithCommas() {
        start();
        assertEquals("a,b", AppActivity.googlePay.ArrayList2String(new ArrayList<>(List.of("a", "b"))));
        assertEquals("", AppActivity.googlePay.ArrayList2String(new ArrayList<>()));
    }
}

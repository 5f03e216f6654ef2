/*
 * Game activity: onCreate publishes this activity through ActivityInstance, then creates the
 * shared GooglePay and starts ads through AndroidAdHelper. Resume and destroy are passed on to
 * those helpers, and the static toPay and getShopList let the scripts reach that one googlePay.
 */
package com.cocos.game;

import android.os.Bundle;

import com.cocos.lib.CocosActivity;
import com.welnotor.games.ActivityInstance;
import com.welnotor.games.GooglePay;
import com.welnotor.games.ad.AndroidAdHelper;

public class AppActivity extends CocosActivity {

    /**
     * Null until the first onCreate, so toPay and getShopList need an activity created first.
     */
    static GooglePay googlePay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityInstance.setActivityClass(this);
        googlePay = new GooglePay(this);
        googlePay.initShopInfo("");
        AndroidAdHelper.getInstance().InitAD();
    }

    @Override
    protected void onResume() {
        super.onResume();
        AndroidAdHelper.getInstance().OnApplicationResume();
    }

    @Override
    protected void onDestroy() {
        googlePay.OnDestroy();
        super.onDestroy();
    }

    // Called by the game's scripts through the engine's bridge.
    public static void toPay(String productId) {
        googlePay.toPay(productId);
    }

    public static String getShopList() {
        return googlePay.getShopList();
    }
}

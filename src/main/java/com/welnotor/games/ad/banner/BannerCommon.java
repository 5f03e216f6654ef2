/*
 * Show places a new banner MaxAdView for AndroidAdHelper.AdUID_Banners1 over the bottom of the
 * current activity's content, full width and as tall as the banner, then loads it.
 */
package com.welnotor.games.ad.banner;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.applovin.mediation.ads.MaxAdView;
import com.welnotor.games.ActivityInstance;
import com.welnotor.games.ad.AndroidAdHelper;

public class BannerCommon {

    public static void Show()
    {
        // Needs ActivityInstance set first, and each call adds one more view.
        Activity activity = ActivityInstance.getActivityClass();
        MaxAdView adView = new MaxAdView( AndroidAdHelper.AdUID_Banners1, activity );
        activity.addContentView( adView, new FrameLayout.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM ) );
        adView.loadAd();
    }
}

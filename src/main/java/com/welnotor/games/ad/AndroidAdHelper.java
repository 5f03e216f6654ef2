/*
 * Starts the AppLovin SDK with MAX mediation as a lazily created singleton. When initialization
 * completes, it creates interstitial, rewarded and banner ads and tells the script layer through
 * SdkManager.sdkInitStatus('true'). Resume events are forwarded to the interstitial and rewarded
 * helpers.
 */
package com.welnotor.games.ad;

import android.util.Log;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.cocos.lib.CocosHelper;
import com.cocos.lib.CocosJavascriptJavaBridge;
import com.welnotor.games.ActivityInstance;
import com.welnotor.games.ad.banner.BannerCommon;

public class AndroidAdHelper {
    
    /**
     * Created on first getInstance call without synchronization, so it should be first fetched
     * from one thread.
     */
    private static AndroidAdHelper instance;
    static final String TAG = "MaxAD AndroidAdHelper";
    public boolean bEnableAd = true;
    /**
     * Becomes true only in the SDK callback, right before the ads are created.
     */
    public boolean bInitEnd = false;
    public static String AdUID_Interstitial = "YOUR_INTERSTITIAL_AD_UNIT_ID";
    public static String AdUID_Rewarded = "YOUR_REWARDED_AD_UNIT_ID";
   public static String AdUID_Banners1 = "YOUR_BANNER1_AD_UNIT_ID";
   public static String AdUID_Banners2 = "YOUR_BANNER2_AD_UNIT_ID";
   public static String AdUID_Banners3 = "YOUR_BANNER3_AD_UNIT_ID";

    public static String AdUID_MRECs = "";
    public static String AdUID_Native_Banner1 = "YOUR_NATIVE_BANNER1_AD_UNIT_ID";
    public static String AdUID_Native_Banner2 = "YOUR_NATIVE_BANNER2_AD_UNIT_ID";
    public static String AdUID_Native_Banner3 = "YOUR_NATIVE_BANNER3_AD_UNIT_ID";



    public static AndroidAdHelper getInstance()
    {
        if(instance == null)
        {
            instance = new AndroidAdHelper();
        }
        return instance;
    }

    public void OnApplicationResume()
    {
        // Passes resume on to both full-screen ad helpers through their own singletons.
        InterstitialAdActivity.getInstance().OnApplicationResume();
        RewardedAdActivity.getInstance().OnApplicationResume();
    }

    public void InitAD()
    {

        // The mediation provider is set before initializeSdk so the SDK starts with MAX mediation.
        AppLovinSdk.getInstance( ActivityInstance.getActivityClass() ).setMediationProvider( "max" );
        AppLovinSdk.initializeSdk( ActivityInstance.getActivityClass(), new AppLovinSdk.SdkInitializationListener()
        {
            @Override
            public void onSdkInitialized(final AppLovinSdkConfiguration configuration)
            {
                // AppLovin SDK is initialized, start loading ads
                bInitEnd = true;
                // Ads are created only here, after the SDK reports it is initialized.
                createAds();
                 Log.d(TAG, "AppLovinSdk: 初始化完成" );

                CocosHelper.runOnGameThread(new Runnable() {
                    @Override
                    public void run() {
                        // Posted to the game thread after createAds has started loading, so the
                        // script learns the SDK is ready.
                        String jstring = "SdkManager.sdkInitStatus('true')";
                        CocosJavascriptJavaBridge.evalString(jstring);
                    }
                });

            }
        } );

    }


    public void createAds()
    {
        InterstitialAdActivity.getInstance().createInterstitialAd();
        RewardedAdActivity.getInstance().createRewardedAd();
        BannerCommon.Show();

    }


    public void showMediationDebugger()
    {
        // Opens the SDK's mediation debugging screen for the current activity.
        AppLovinSdk.getInstance( ActivityInstance.getActivityClass() ).showMediationDebugger();
    }


}

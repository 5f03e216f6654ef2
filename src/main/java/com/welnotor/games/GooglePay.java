/*
 * Connects the game's script layer to the Play Billing library for one-time in-app products.
 * initShopInfo builds the product id list and opens a BillingClient connection. When setup reports
 * OK, a static flag marks billing usable, prices are fetched into the static shopList string, and
 * owned purchases are consumed again. toPay remembers the requested product and, only while
 * connected, looks up its details and opens the purchase screen. The result reaches
 * purchasesUpdatedListener, which reports "productId-responseCode" to the script and consumes
 * successful purchases so they can be bought again.
 */
package com.welnotor.games;

import android.app.Activity;
import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.cocos.lib.CocosHelper;
import com.cocos.lib.CocosJavascriptJavaBridge;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class GooglePay {

    private BillingClient mBillingClient = null;
    /**
     * Set true only when setup finishes with OK, and cleared on a disconnect or a
     * SERVICE_DISCONNECTED price query; toPay does nothing while it is false, and nothing here
     * reconnects.
     */
    private static boolean s_isConnectGooglePlay;

    private Activity mActivity = null;
    /**
     * Text form of productList that querySkuDetailsAsync parses back into ids; it stays empty
     * until initShopInfo runs.
     */
    private String mProductArray = "";
    /**
     * Product of the latest toPay call, shared by BuyPurchase and by isAlreadyBuy; a second toPay
     * before the first result arrives changes which id gets reported.
     */
    private String mProductId = "";
    private String mUserName = "";
    private String mServerUrl = "";
    /**
     * Ids queried as INAPP products; an id the store does not return is simply absent from
     * shopList.
     */
    private String[] productList = new String[]{"removead_int", "doubleincome", "diamonds1", "diamonds2", "diamonds3", "diamonds4",
            "diamonds5", "diamonds6","promotionbox1","promotionbox2","promotionbox3","promotionbox4"};

    /**
     * Static, so every instance shares it; holds JSON text such as
     * [{"name":"diamonds1","prize":price}] and stays "" until the first successful price query.
     */
    public static String shopList = "";
    static final String TAG = "GooglePay";

    public GooglePay(Activity activity) {
        mActivity = activity;
    }

    public void initShopInfo(String param) {
        // The param argument is ignored; the list always comes from productList.
        this.mProductArray = Arrays.toString(productList);
        // Builds a new client on each call, so calling initShopInfo twice opens a second
        // connection.
        initBillingClient();
    }

    public void initBillingClient() {
        // Every purchase result started by BuyPurchase comes back through the listener set here.
        mBillingClient = BillingClient.newBuilder(mActivity)
                .setListener(purchasesUpdatedListener)
                .enablePendingPurchases()
                .build();

        // The connection result arrives asynchronously, so no query can run right after this
        // returns.
        startConnection();
    }

    private void startConnection() {
        mBillingClient.startConnection(new BillingClientStateListener() {

            @Override
            public void onBillingServiceDisconnected() {
                s_isConnectGooglePlay = false;
            }

            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {

                Log.d(TAG, "startConnection2::" + billingResult.getResponseCode());
                // Only an OK setup enables buying; on any other code the flag keeps its last value
                // and no queries run.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    // The BillingClient is ready. You can query purchases here.
                    s_isConnectGooglePlay = true;
                    querySkuDetailsAsync();
                    // Owned purchases are checked on every successful setup so earlier unconsumed
                    // items become buyable again.
                    queryPurchases();
                }
            }
        });
    }

    private void isAlreadyBuy(final String responseCode) {

        // The script call is posted to the game thread instead of running on the billing
        // callback's thread.
        CocosHelper.runOnGameThread(new Runnable() {
            @Override
            public void run() {
                // For example, product "diamonds1" with response code 0 sends
                // SdkManager.isAlreadyBuy('diamonds1-0'); mProductId is read when the runnable
                // runs, not when the result arrived.
                String status = mProductId + "-" + responseCode;
                String javascript = "SdkManager.isAlreadyBuy('" + status + "')";
                CocosJavascriptJavaBridge.evalString(javascript);
            }
        });
    }

    public void querySkuDetailsAsync() {

        Log.d(TAG, "mProductArray::" + mProductArray.toString());

        if (mProductArray == null) {
            Log.e(TAG, "initSkuList: can not find mProductArray");
            return;
        }
        ArrayList<String> skuList = new ArrayList<String>();

        // A parse failure is only logged; the query then runs with the ids added before the
        // failure, possibly none.
        try {

            JSONArray array = new JSONArray(mProductArray);

            for (int i = 0; i < array.length(); i++) {
                skuList.add(array.getString(i));
            }

        } catch (Exception e) {

            Log.e(TAG, "can not get shop list");

        }

        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);

        mBillingClient.querySkuDetailsAsync(params.build(),
                new SkuDetailsResponseListener() {
                    @Override
                    public void onSkuDetailsResponse(BillingResult billingResult,
                                                     List<SkuDetails> skuDetailsList) {
                        // Process the result.

                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.SERVICE_DISCONNECTED) {
                            // Clearing the flag makes toPay refuse purchases from now on.
                            s_isConnectGooglePlay = false;
                            return;
                        }

                        // On any other failure shopList keeps its previous value.
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {

                            JSONArray shop = new JSONArray();

                            for (SkuDetails skuDetails : skuDetailsList) {
                                try {
                                    JSONObject obj = new JSONObject();

                                    obj.put("name", skuDetails.getSku());
                                    // The store's formatted price string is stored under the key
                                    // "prize".
                                    obj.put("prize", skuDetails.getPrice());
                                    shop.put(obj);

                                } catch (Exception e) {
                                    Log.e(TAG, "get shop list fail");
                                }
                            }

                            Log.e(TAG, "get shop list array" + shop.toString());
                            // The whole string is replaced, so an entry that failed to serialize
                            // is just missing.
                            GooglePay.shopList = shop.toString();
                        }
                    }
                });
    }

    /**
     * Returns the last successful query's result, or "" before the first price query finishes.
     */
    public String getShopList() {
        return GooglePay.shopList;
    }

    public void toPay(String productId) {

        // Stored even when not connected, so a later result report uses this id.
        mProductId = productId;

        Log.d(TAG, "pay:" + s_isConnectGooglePlay);

        // When not connected the call returns without reporting anything to the script.
        if (s_isConnectGooglePlay) {
            BuyPurchase();
        }
    }

    private PurchasesUpdatedListener purchasesUpdatedListener = new PurchasesUpdatedListener() {
        @Override
        public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
            int responseCode = billingResult.getResponseCode();

            Log.d(TAG, "responseCode:::" + responseCode);

            // Every result, including cancel and errors, is reported to the script before any
            // consume is started.
            isAlreadyBuy(responseCode + "");


            if (responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {

                for (Purchase purchase : purchases) {

                    // Every product is handled as consumable: each OK purchase is consumed at
                    // once, so the same id can be bought again.
                    consume(purchase.getPurchaseToken());

                    Log.d("mBillingClient", "pay success");
                    Log.d(TAG, "pay success");
                }

            } else if (responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
                // Handle an error caused by a user cancelling the purchase flow.
                Log.d("google pay cancel", "cancel");
                Log.d(TAG, "pay cancel");
            } else if (responseCode == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
                Log.d("mBillingClient", "ITEM_ALREADY_OWNED");
                Log.d(TAG, "pay ITEM_ALREADY_OWNED");

                // ITEM_ALREADY_OWNED means an earlier purchase is still unconsumed; re-querying
                // consumes the acknowledged ones so a retry can succeed.
                queryPurchases();
            } else {
                // Handle any other error codes.
                Log.d("google pay errror", "error");
                Log.d(TAG, "pay error");
            }
        }
    };

    private void BuyPurchase() {

        Log.d(TAG, "mProductI:::" + mProductId);

        if (mProductId == null) {

            Log.d("google pay", "mProductId is null");
            return;

        }

        // Details are fetched again for this one id because launchBillingFlow needs a SkuDetails
        // object, not just the id.
        List<String> skuList = new ArrayList<>();
        skuList.add(mProductId);
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
        mBillingClient.querySkuDetailsAsync(params.build(),
                new SkuDetailsResponseListener() {
                    @Override
                    public void onSkuDetailsResponse(BillingResult billingResult,
                                                     List<SkuDetails> skuDetailsList) {
                        // Process the result.

                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {

                            for (SkuDetails skuDetails : skuDetailsList) {
                                String sku = skuDetails.getSku();
                                // Only the matching entry opens the purchase screen; if the store
                                // returns no details for the id, nothing opens and the script gets
                                // no result.
                                if (mProductId.equals(sku)) {

                                    BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                            .setSkuDetails(skuDetails)
                                            .build();
                                    // The outcome of this flow arrives through
                                    // purchasesUpdatedListener, not here.
                                    mBillingClient.launchBillingFlow(mActivity, billingFlowParams);

                                }
                            }

                        }

                    }
                });
    }

    private void queryPurchases() {
        // Also called from the purchase listener, where the connection may have dropped, so
        // readiness is checked first.
        if (mBillingClient != null && mBillingClient.isReady()) {
            Purchase.PurchasesResult queryPurchase = mBillingClient.queryPurchases(BillingClient.SkuType.INAPP);
            List<Purchase> purchasesList = queryPurchase.getPurchasesList();
            Log.d(TAG, "purchasesList1::" + purchasesList);
            if (purchasesList != null) {
                for (int i = 0; i < purchasesList.size(); i++) {
                    // Acknowledged purchases are consumed so they can be bought again
                    if (purchasesList.get(i).isAcknowledged())
                    {
                        consume(purchasesList.get(i).getPurchaseToken());
                    }
                }
            }

        }

    }

    /**
     * Joins with commas and drops the trailing one, e.g. ["a","b"] gives "a,b"; null or an empty
     * list gives "".
     */
    public String ArrayList2String(ArrayList<String> list) {
        String tmp = "";
        if (list != null && list.size() > 0) {
            for (String s : list) {
                tmp += s + ",";
            }
            tmp = tmp.substring(0, tmp.length() - 1);//去掉末尾的逗号
        }
        return tmp;
    }

    private void consume(String purchaseToken) {

        // When the client is not ready the token stays owned until a later queryPurchases consumes
        // it.
        if (mBillingClient != null && mBillingClient.isReady()) {

            ConsumeParams consumeParams =
                    ConsumeParams.newBuilder()
                            .setPurchaseToken(purchaseToken)
                            .build();

            ConsumeResponseListener listener = new ConsumeResponseListener() {
                @Override
                public void onConsumeResponse(BillingResult billingResult, String outToken) {
                    billingResult.getResponseCode();
                }
            };

            mBillingClient.consumeAsync(consumeParams, listener);
        }
    }

    /**
     * Meant for activity teardown; after this a new initBillingClient is needed before any billing
     * call.
     */
    public void OnDestroy() {

        if (mBillingClient != null && mBillingClient.isReady()) {

            mBillingClient.endConnection();
        }
    }
}

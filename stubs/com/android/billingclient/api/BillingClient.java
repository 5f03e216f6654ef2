// Stand-in for the Play Billing 4 client: an in-memory store in place of Google Play.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BillingClient {

    public interface BillingResponseCode {
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int ITEM_ALREADY_OWNED = 7;
        int ITEM_NOT_OWNED = 8;
    }

    public interface SkuType {
        String INAPP = "inapp";
    }

    // The store's in-app products: each id followed by its price.
    private static final String[] CATALOGUE = {"removead_int", "$2.99", "doubleincome", "$4.99",
            "diamonds1", "$0.99", "diamonds2", "$1.99", "diamonds3", "$4.99", "diamonds4", "$9.99",
            "diamonds5", "$19.99", "diamonds6", "$49.99", "promotionbox1", "$1.99", "promotionbox2", "$4.99",
            "promotionbox3", "$9.99", "promotionbox4", "$19.99"};

    // What the buyer owns, kept by the store across connections.
    public static final List<Purchase> owned = new ArrayList<>();

    // The buyer does not pay; only tests switch this on.
    public static boolean buyerPays;

    private final PurchasesUpdatedListener listener;
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        /**
         * This stub builds with no listener and without enablePendingPurchases, while Play
         * Billing's build throws IllegalArgumentException in either case.
         */
        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    public void startConnection(BillingClientStateListener stateListener) {
        // Setup completes inside this call and is always OK here, while Play Billing calls back
        // later on the main thread and can fail.
        ready = true;
        stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK));
    }

    public boolean isReady() {
        return ready;
    }

    public void endConnection() {
        ready = false;
    }

    private BillingResult result(int responseCode) {
        return new BillingResult(ready ? responseCode : BillingResponseCode.SERVICE_DISCONNECTED);
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener responseListener) {
        List<SkuDetails> found = new ArrayList<>();
        for (int i = 0; i < CATALOGUE.length; i += 2) {
            if (params.skus.contains(CATALOGUE[i])) {
                found.add(new SkuDetails(CATALOGUE[i], CATALOGUE[i + 1]));
            }
        }
        responseListener.onSkuDetailsResponse(result(BillingResponseCode.OK), ready ? found : null);
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (ready) {
            String sku = params.skuDetails.getSku();
            List<Purchase> bought = null;
            int responseCode = BillingResponseCode.USER_CANCELED;
            if (owned.stream().anyMatch(purchase -> purchase.getSkus().contains(sku))) {
                responseCode = BillingResponseCode.ITEM_ALREADY_OWNED;
            } else if (buyerPays) {
                bought = Collections.singletonList(new Purchase(sku, false));
                owned.addAll(bought);
                responseCode = BillingResponseCode.OK;
            }
            // The listener runs before launchBillingFlow returns and no purchase screen appears,
            // while in Play Billing it runs after the user finishes the flow.
            listener.onPurchasesUpdated(new BillingResult(responseCode), bought);
        }
        return result(BillingResponseCode.OK);
    }

    public Purchase.PurchasesResult queryPurchases(String skuType) {
        return new Purchase.PurchasesResult(ready ? new ArrayList<>(owned) : null);
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener responseListener) {
        boolean consumed = ready && owned.removeIf(purchase -> purchase.getPurchaseToken().equals(params.purchaseToken));
        responseListener.onConsumeResponse(result(consumed ? BillingResponseCode.OK : BillingResponseCode.ITEM_NOT_OWNED),
                params.purchaseToken);
    }
}

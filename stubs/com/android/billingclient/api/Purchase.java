// Stand-in for the Play Billing 4 client API.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class Purchase {

    private final ArrayList<String> skus = new ArrayList<>();
    /**
     * Each object gets a fresh random token here, while Play Billing reads the token from the
     * purchase JSON.
     */
    private final String purchaseToken = UUID.randomUUID().toString();
    private final boolean acknowledged;

    public Purchase(String sku, boolean acknowledged) {
        skus.add(sku);
        this.acknowledged = acknowledged;
    }

    public ArrayList<String> getSkus() {
        return skus;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }

    public static class PurchasesResult {

        private final List<Purchase> purchasesList;

        PurchasesResult(List<Purchase> purchasesList) {
            this.purchasesList = purchasesList;
        }

        public List<Purchase> getPurchasesList() {
            return purchasesList;
        }
    }
}

// Stand-in for the Play Billing library: one purchase made through the billing stand-in's flow.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Purchase {

    public static final class PurchaseState {
        public static final int UNSPECIFIED_STATE = 0;
        public static final int PURCHASED = 1;
        public static final int PENDING = 2;

        private PurchaseState() {
        }
    }

    private final List<String> products;
    private final String purchaseToken;
    private final int purchaseState;
    private volatile boolean acknowledged;

    Purchase(List<String> products, String purchaseToken, int purchaseState) {
        this.products = Collections.unmodifiableList(new ArrayList<>(products));
        this.purchaseToken = purchaseToken;
        this.purchaseState = purchaseState;
    }

    public int getPurchaseState() {
        return purchaseState;
    }

    public List<String> getProducts() {
        return products;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }

    /**
     * Acknowledging flips this very object, while a Play Billing Purchase never changes, so there
     * an acknowledge shows only in purchases queried later.
     */
    void markAcknowledged() {
        acknowledged = true;
    }

    @Override
    public String toString() {
        return "Purchase{products=" + products + ", purchaseToken=" + purchaseToken
                + ", purchaseState=" + purchaseState + ", acknowledged=" + acknowledged + "}";
    }
}

// Stand-in for the Play Billing library: a billing client with no store behind it that answers unpaid (a purchase flow is cancelled) unless a test calls answerNextFlowPurchased().
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public final class BillingClient {

    public static final class BillingResponseCode {
        public static final int SERVICE_TIMEOUT = -3;
        public static final int FEATURE_NOT_SUPPORTED = -2;
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int SERVICE_UNAVAILABLE = 2;
        public static final int BILLING_UNAVAILABLE = 3;
        public static final int ITEM_UNAVAILABLE = 4;
        public static final int DEVELOPER_ERROR = 5;
        public static final int ERROR = 6;
        public static final int ITEM_ALREADY_OWNED = 7;
        public static final int ITEM_NOT_OWNED = 8;

        private BillingResponseCode() {
        }
    }

    static final String SUBS = "subs";

    /** The store's catalog: three subscriptions. */
    private static final List<ProductDetails> CATALOG = List.of(
            ProductDetails.subscription("one_month", "$1.99"),
            ProductDetails.subscription("six_monthss", "$8.99"),
            ProductDetails.subscription("one_year", "$14.99"));

    private static volatile boolean nextFlowPurchased;

    /** Test hook: the next purchase flow (of any client, once) answers a PURCHASED purchase instead of USER_CANCELED. */
    public static void answerNextFlowPurchased() {
        nextFlowPurchased = true;
    }

    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private final List<Purchase> purchases = new ArrayList<>();
    private volatile boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.purchasesUpdatedListener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public static final class Builder {
        private final Context context;
        private PurchasesUpdatedListener listener;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /** This store makes no pending purchases: a flow ends PURCHASED or cancelled. */
        public Builder enablePendingPurchases() {
            return this;
        }

        /**
         * Unlike the library, build here does not throw when enablePendingPurchases() was not
         * called.
         */
        public BillingClient build() {
            if (context == null) throw new IllegalArgumentException("Please provide a valid Context.");
            if (listener == null) throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            return new BillingClient(listener);
        }
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * Unlike the library, which connects to Play and can fail or later call
     * onBillingServiceDisconnected, this always reports OK at once and never disconnects.
     */
    public void startConnection(BillingClientStateListener listener) {
        ready = true;
        post(() -> listener.onBillingSetupFinished(result(BillingResponseCode.OK, "")));
    }

    /**
     * Unlike the library, which returns the account's purchases from Play, this returns only
     * purchases made by this client's own flow, and none for types other than subs.
     */
    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener) {
        if (!ready) {
            post(() -> listener.onQueryPurchasesResponse(disconnected(), Collections.emptyList()));
            return;
        }
        List<Purchase> answer = new ArrayList<>();
        if (SUBS.equals(params.getProductType())) {
            synchronized (purchases) {
                answer.addAll(purchases);
            }
        }
        post(() -> listener.onQueryPurchasesResponse(result(BillingResponseCode.OK, ""), answer));
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
        if (!ready) {
            post(() -> listener.onProductDetailsResponse(disconnected(), Collections.emptyList()));
            return;
        }
        List<ProductDetails> found = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : params.getProductList()) {
            for (ProductDetails details : CATALOG) {
                if (details.getProductId().equals(product.getProductId())
                        && details.getProductType().equals(product.getProductType())) {
                    found.add(details);
                }
            }
        }
        post(() -> listener.onProductDetailsResponse(result(BillingResponseCode.OK, ""), found));
    }

    /**
     * Unlike the library, no purchase screen opens and the activity and offer token are ignored;
     * the outcome is posted at once.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready) return disconnected();
        List<BillingFlowParams.ProductDetailsParams> list = params.getProductDetailsParamsList();
        if (list.isEmpty()) {
            return result(BillingResponseCode.DEVELOPER_ERROR, "No product details in the flow params.");
        }
        String productId = list.get(0).getProductDetails().getProductId();
        if (nextFlowPurchased) {
            nextFlowPurchased = false;
            Purchase purchase = new Purchase(List.of(productId), UUID.randomUUID().toString(),
                    Purchase.PurchaseState.PURCHASED);
            synchronized (purchases) {
                purchases.add(purchase);
            }
            post(() -> purchasesUpdatedListener.onPurchasesUpdated(
                    result(BillingResponseCode.OK, ""), List.of(purchase)));
        } else {
            post(() -> purchasesUpdatedListener.onPurchasesUpdated(
                    result(BillingResponseCode.USER_CANCELED, "The user cancelled the purchase of " + productId + "."),
                    null));
        }
        return result(BillingResponseCode.OK, "");
    }

    /**
     * A consumed purchase stays in the list here, so later queries still return it; in the library
     * it is no longer owned.
     */
    public void consumeAsync(ConsumeParams params, ConsumeResponseListener listener) {
        String token = params.getPurchaseToken();
        BillingResult answer = !ready ? disconnected()
                : findPurchase(token) == null ? result(BillingResponseCode.ITEM_NOT_OWNED, "No purchase with this token.")
                : result(BillingResponseCode.OK, "");
        post(() -> listener.onConsumeResponse(answer, token));
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        Purchase purchase = ready ? findPurchase(params.getPurchaseToken()) : null;
        BillingResult answer;
        if (!ready) {
            answer = disconnected();
        } else if (purchase == null) {
            answer = result(BillingResponseCode.ITEM_NOT_OWNED, "No purchase with this token.");
        } else {
            purchase.markAcknowledged();
            answer = result(BillingResponseCode.OK, "");
        }
        post(() -> listener.onAcknowledgePurchaseResponse(answer));
    }

    private Purchase findPurchase(String token) {
        synchronized (purchases) {
            for (Purchase purchase : purchases) {
                if (purchase.getPurchaseToken().equals(token)) return purchase;
            }
        }
        return null;
    }

    private static BillingResult result(int code, String message) {
        return new BillingResult(code, message);
    }

    private static BillingResult disconnected() {
        return result(BillingResponseCode.SERVICE_DISCONNECTED, "The billing client is not connected.");
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}

/*
 * Wraps a single Play Billing client that tracks whether the user holds a subscription and stores
 * the answer as a premium flag through PremiumPrefs. init must run first: it keeps the Application
 * and builds the client, and the client's setup callback loads product details for subscriptionIds
 * and queries owned subscriptions. A query result overwrites the flag with whether any purchase is
 * PURCHASED. A purchase completed through launchPurchaseFlow sets the flag to true, consumes and
 * acknowledges the purchase, and posts "purchase_success" on the EventBus. isPremium reads the
 * stored flag back.
 */
package com.google.android.gms.ads.tele;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.google.android.gms.ads.tele.u.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class BillingManager {

    /**
     * Created on the first getInstance call; every later call returns this same object.
     */
    private static BillingManager instance;
    /**
     * Built in init, and null until then, so every method that uses it expects init to have run
     * first.
     */
    private BillingClient billingClient;
    /**
     * Context used for every PremiumPrefs read and write; set in init.
     */
    private Application application;
    /**
     * Filled by addSubscriptions and searched by getSubscriptionById; entries are only ever
     * appended, and nothing in this class removes them.
     */
    private List<ProductDetails> subscriptions = new ArrayList<>();
    /**
     * Product ids sent in one request by loadAllSubscriptions; getSubscriptionById("one_year")
     * finds a result only if the store returned details for exactly that id.
     */
    List<String> subscriptionIds = new ArrayList<>(Arrays.asList("one_month", "six_monthss", "one_year"));

    public static BillingManager getInstance() {
        if (instance == null) {
            instance = new BillingManager();
        }
        return instance;
    }

    /**
     * Callback for loadAllSubscriptions; the response code is not checked, so any non-empty list
     * is appended.
     */
    private void addSubscriptions(BillingResult billingResult, List<ProductDetails> subscription) {
        if (!subscription.isEmpty()) {
            subscriptions.addAll(subscription);
        }
    }

    /**
     * Sets premium only when the consume succeeds (0 is the OK code); on failure the flag stays as
     * it was.
     */
    private void onConsumed(BillingResult billingResult, String purchaseToken) {
        if (billingResult.getResponseCode() == 0) {
            PremiumPrefs.setPremium(application, true);
        }
    }

    /**
     * Same rule as onConsumed: premium is set on an OK acknowledgement, and a failure leaves the
     * flag unchanged.
     */
    private void onAcknowledged(BillingResult billingResult) {
        if (billingResult.getResponseCode() == 0) {
            PremiumPrefs.setPremium(application, true);
        }
    }

    /**
     * Recomputes the flag from an owned-purchases query: true if at least one purchase is
     * PURCHASED, otherwise false. An empty list or a list of only pending purchases therefore
     * clears premium; the BillingResult is not consulted.
     */
    private void processPurchases(BillingResult billingResult, List<Purchase> purchaseList) {
        Log.d("DEVLOG", "processPurchases: " + purchaseList);
        boolean premium = false;
        for (Purchase purchase : purchaseList) {
            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                premium = true;
                break;
            }
        }
        PremiumPrefs.setPremium(application, premium);
    }

    /**
     * On successful setup it loads product details and refreshes ownership; other codes and
     * disconnections leave the client unconnected, with no retry here.
     */
    private BillingClientStateListener billingStateListener = new BillingClientStateListener() {
        @Override
        public void onBillingSetupFinished(BillingResult billingResult) {
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                LogUtil.logErrorByClass(BillingManager.class, "onBillingSetupFinished ok");
                loadAllSubscriptions();
                queryPurchases();
            }
        }

        @Override
        public void onBillingServiceDisconnected() {
        }
    };

    /**
     * Routes the results of queryPurchases into processPurchases.
     */
    private PurchasesResponseListener purchasesQueryListener = (billingResult, purchaseList) -> {
        processPurchases(billingResult, purchaseList);
    };

    /**
     * Receives results of purchase flows. A null list returns before anything is logged, and a
     * non-OK code returns after logging. Each PURCHASED entry sets premium, is consumed and
     * acknowledged, and fires its own "purchase_success" event, so two purchased entries fire two
     * events. Pending entries are skipped.
     */
    private PurchasesUpdatedListener purchaseUpdateListener = new PurchasesUpdatedListener() {
        @Override
        public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
            if (list == null) {
                return;
            }
            logBillingResponseCode(billingResult.getResponseCode());
            LogUtil.logErrorByClass(BillingManager.class, "onPurchasesUpdated ");
            if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                return;
            }
            for (Purchase purchase : list) {
                LogUtil.logErrorByClass(BillingManager.class, "onPurchasesUpdated " + purchase.toString());
                LogUtil.logErrorByClass(BillingManager.class, "onPurchasesUpdated " + purchase.getProducts());
                if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
                    continue;
                }
                PremiumPrefs.setPremium(application, true);

                handlePurchase(purchase);
                EventBus.getInstance().notifyListeners("purchase_success");
            }
        }
    };

    /**
     * Turns a billing response code into its constant name for the log; an unlisted code returns
     * without logging.
     */
    private void logBillingResponseCode(int responseCode) {
        String logText;
        switch (responseCode) {
            case 0:
                logText = "OK";
                break;
            case 1:
                logText = "USER_CANCELED";
                break;
            case 3:
                logText = "BILLING_UNAVAILABLE";
                break;
            case 4:
                logText = "ITEM_UNAVAILABLE";
                break;
            case 5:
                logText = "DEVELOPER_ERROR";
                break;
            case 6:
                logText = "ERROR";
                break;
            case 7:
                logText = "ITEM_ALREADY_OWNED";
                break;
            case 8:
                logText = "ITEM_NOT_OWNED";
                break;
            case 2:
                logText = "SERVICE_UNAVAILABLE";
                break;
            case -2:
                logText = "FEATURE_NOT_SUPPORTED";
                break;
            case -3:
                logText = "SERVICE_TIMEOUT";
                break;
            case -1:
                logText = "SERVICE_DISCONNECTED";
                break;
            default:
                return;
        }
        LogUtil.logErrorByClass(BillingManager.class, logText);
    }

    /**
     * Requests owned subscriptions, and the results reach processPurchases through
     * purchasesQueryListener. If the client isn't ready it starts a connection, whose success
     * calls this method again, and still issues the query at once.
     */
    private void queryPurchases() {
        if (!billingClient.isReady()) {
            LogUtil.logErrorByClass(BillingManager.class, "queryPurchases not billingClient.isReady");
            billingClient.startConnection(billingStateListener);
        }
        billingClient.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder()
                        .setProductType("subs")
                        .build(),
                purchasesQueryListener
        );
    }

    /**
     * Looks up one subscription product, then opens the store purchase screen over the given
     * activity using that product's first offer. subscriptionBasePlanId takes no part in choosing
     * the offer. An empty lookup does nothing, and the outcome of the flow arrives later in
     * purchaseUpdateListener.
     */
    public void launchPurchaseFlow(Activity activity, String productId, String subscriptionBasePlanId) {
        List<QueryProductDetailsParams.Product> productList = new ArrayList<>();
        productList.add(
                QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(productId)
                        .setProductType("subs")
                        .build()
        );
        QueryProductDetailsParams queryProductDetailsParams = QueryProductDetailsParams.newBuilder()
                .setProductList(productList)
                .build();
        billingClient.queryProductDetailsAsync(
                queryProductDetailsParams,
                new ProductDetailsResponseListener() {
                    @Override
                    public void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> queryProductDetailsList) {
                        if (!queryProductDetailsList.isEmpty()) {
                            ProductDetails productDetails = queryProductDetailsList.get(0);

                            // Takes the first listed offer, so with several base plans or offers
                            // the choice follows the order the store returns them in.
                            String offerToken = productDetails.getSubscriptionOfferDetails().get(0).getOfferToken();

                            BillingFlowParams.Builder flowParams = BillingFlowParams.newBuilder();

                            // Retrieve a value for "productDetails" by calling queryProductDetailsAsync()
                            flowParams.setProductDetailsParamsList(
                                    Collections.singletonList(
                                            // retrieve a value for "productDetails" by calling queryProductDetailsAsync()
                                            BillingFlowParams.ProductDetailsParams.newBuilder()
                                                    .setProductDetails(productDetails)
                                                    // to get an offer token, call ProductDetails.getSubscriptionOfferDetails()
                                                    // for a list of offers that are available to the user
                                                    .setOfferToken(offerToken)
                                                    .build()
                                    )
                            );

                            BillingFlowParams billingFlowParams = flowParams.build();

                            // Launch the billing flow
                            billingClient.launchBillingFlow(activity, billingFlowParams).getResponseCode();
                        }
                    }
                }
        );
    }

    /**
     * Requests details for every id in subscriptionIds in one query and appends the reply to
     * subscriptions through addSubscriptions.
     */
    public void loadAllSubscriptions() {
        LogUtil.logErrorByClass(BillingManager.class, "getAllSubscriptions ");

        QueryProductDetailsParams.Builder queryProductDetailsParams = QueryProductDetailsParams.newBuilder();
        List<QueryProductDetailsParams.Product> productList = new ArrayList<>();
        for (String subId : subscriptionIds) {
            QueryProductDetailsParams.Product product = QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(subId)
                    .setProductType("subs")
                    .build();
            productList.add(product);
        }
        billingClient.queryProductDetailsAsync(
                queryProductDetailsParams.setProductList(productList).build(),
                ((billingResult, productDetailsList) -> addSubscriptions(billingResult, productDetailsList))
        );
    }

    /**
     * Linear search by product id; returns null before loadAllSubscriptions has answered or when
     * the id was not returned.
     */
    public ProductDetails getSubscriptionById(String id) {
        LogUtil.logErrorByClass(BillingManager.class, "getSubscriptionById ");
        if (subscriptions == null) {
            return null;
        }

        if (subscriptions.isEmpty()) {
            return null;
        }
        for (ProductDetails sub : subscriptions) {
            if (sub.getProductId().equals(id)) {
                return sub;
            }
        }
        return null;
    }

    /**
     * Consumes by purchase token; onConsumed sets premium if the consume succeeds.
     */
    public void consumePurchase(Purchase purchase) {
        ConsumeParams.Builder consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken());
        ConsumeParams consumeParams2 = consumeParams.build();
        billingClient.consumeAsync(consumeParams2, (billingResult, s) -> {
            onConsumed(billingResult, s);
        });
    }

    /**
     * Acknowledges only a PURCHASED purchase that isn't yet acknowledged, so a repeat call for an
     * acknowledged purchase sends no request.
     */
    public void acknowledgePurchase(Purchase purchase) {
        if ((purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) && !purchase.isAcknowledged()) {
            AcknowledgePurchaseParams.Builder acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken());
            AcknowledgePurchaseParams acknowledgePurchaseParams2 = acknowledgePurchaseParams.build();
            billingClient.acknowledgePurchase(
                    acknowledgePurchaseParams2,
                    billingResult -> {
                        onAcknowledged(billingResult);
                    });
        }

    }

    /**
     * Starts the consume and then the acknowledgement; both run asynchronously and each sets
     * premium on its own success.
     */
    public void handlePurchase(Purchase purchase) {
        consumePurchase(purchase);
        acknowledgePurchase(purchase);
    }

    /**
     * Stores the application, registers purchaseUpdateListener for flow results, enables pending
     * purchases, builds the client and starts connecting. A second call replaces the client.
     */
    public void init(Application application) {
        LogUtil.logErrorByClass(BillingManager.class, "init");
        this.application = application;
        BillingClient.Builder billingClientBuilder = BillingClient.newBuilder(application);
        billingClientBuilder.setListener(purchaseUpdateListener);
        billingClientBuilder.enablePendingPurchases();
        billingClient = billingClientBuilder.build();

        if (!billingClient.isReady()) {
            billingClient.startConnection(billingStateListener);
        }
    }

    /**
     * False until a purchase or query has stored true; needs init to have supplied the application
     * context.
     */
    public boolean isPremium() {
        return PremiumPrefs.isPremium(application);
    }
}

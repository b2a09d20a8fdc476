// Stand-in for the Play Billing library: a subscription of the billing stand-in's catalog with its offers and prices.
package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;

public final class ProductDetails {

    public static final class PricingPhase {
        private final String formattedPrice;

        PricingPhase(String formattedPrice) {
            this.formattedPrice = formattedPrice;
        }

        public String getFormattedPrice() {
            return formattedPrice;
        }
    }

    public static final class PricingPhases {
        private final List<PricingPhase> pricingPhaseList;

        PricingPhases(List<PricingPhase> pricingPhaseList) {
            this.pricingPhaseList = Collections.unmodifiableList(pricingPhaseList);
        }

        public List<PricingPhase> getPricingPhaseList() {
            return pricingPhaseList;
        }
    }

    public static final class SubscriptionOfferDetails {
        private final String offerToken;
        private final PricingPhases pricingPhases;

        SubscriptionOfferDetails(String offerToken, PricingPhases pricingPhases) {
            this.offerToken = offerToken;
            this.pricingPhases = pricingPhases;
        }

        public String getOfferToken() {
            return offerToken;
        }

        public PricingPhases getPricingPhases() {
            return pricingPhases;
        }
    }

    private final String productId;
    private final String productType;
    private final List<SubscriptionOfferDetails> subscriptionOfferDetails;

    ProductDetails(String productId, String productType, List<SubscriptionOfferDetails> offers) {
        this.productId = productId;
        this.productType = productType;
        this.subscriptionOfferDetails = Collections.unmodifiableList(offers);
    }

    /** A subscription with one offer (token {@code id + "-offer"}) of one pricing phase at {@code price}. */
    static ProductDetails subscription(String productId, String price) {
        PricingPhases phases = new PricingPhases(List.of(new PricingPhase(price)));
        return new ProductDetails(productId, BillingClient.SUBS,
                List.of(new SubscriptionOfferDetails(productId + "-offer", phases)));
    }

    public String getProductId() {
        return productId;
    }

    /**
     * Package-private here, while the library's getProductType() is public.
     */
    String getProductType() {
        return productType;
    }

    public List<SubscriptionOfferDetails> getSubscriptionOfferDetails() {
        return subscriptionOfferDetails;
    }

    @Override
    public String toString() {
        return "ProductDetails{productId=" + productId + ", productType=" + productType + "}";
    }
}

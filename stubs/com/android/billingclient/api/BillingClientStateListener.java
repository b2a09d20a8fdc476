// Stand-in for the Play Billing library: hears the end of the billing stand-in's connection set-up.
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}

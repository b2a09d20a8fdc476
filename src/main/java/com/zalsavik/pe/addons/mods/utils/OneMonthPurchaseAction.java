package com.zalsavik.pe.addons.mods.utils;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.ads.tele.BillingManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Zero-argument action that keeps the activity it was built with for the later purchase call.
 */
final class OneMonthPurchaseAction extends Lambda<Unit> implements Function0<Unit> {
  final FragmentActivity activity;
  
  OneMonthPurchaseAction(FragmentActivity activity) {
    super(0);
    this.activity = activity;
  }
  
  public final void purchase() {
    // Both literals go to launchPurchaseFlow unchanged, so editing either one changes which product is requested.
    BillingManager.getInstance().launchPurchaseFlow(activity, "one_month", "p1m");
  }
  
  @Override
  public Unit invoke() {
    purchase();
    return Unit.INSTANCE;
  }
}

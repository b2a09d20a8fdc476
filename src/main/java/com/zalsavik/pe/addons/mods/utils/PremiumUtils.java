package com.zalsavik.pe.addons.mods.utils;

import androidx.fragment.app.FragmentActivity;

import com.zalsavik.addons.mods.pe.R;
import com.zalsavik.pe.addons.mods.dialog.PremiumDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PremiumUtils {
  public static final PremiumUtils INSTANCE = new PremiumUtils();
  
  private PremiumUtils() {}
  
  // Default-argument entry point: bit 2 of the mask means onDismissClick was omitted.
  public static void showDialogPremiumDefault(PremiumUtils utils, FragmentActivity activity, Function0<Unit> onDismissClick, int mask, Object marker) {
    utils.showDialogPremium(activity, (mask & 2) != 0 ? null : onDismissClick);
  }
  
  /**
   * Builds a new dialog on each call, and each plan button gets its own action bound to this
   * activity.
   */
  public final void showDialogPremium(FragmentActivity activity, Function0<Unit> onDismissClick) {
    PremiumDialog dialog = new PremiumDialog(activity, R.style.StyleDialogPremium);
    dialog.setOnClickMonth(new OneMonthPurchaseAction(activity));
    dialog.setOnClickSixMonth(new SixMonthPurchaseAction(activity));
    dialog.setOnClickYear(new OneYearPurchaseAction(activity));
    // This is null when the caller came through showDialogPremiumDefault without a dismiss
    // handler.
    dialog.setOnDismiss(onDismissClick);
    dialog.show();
  }
}

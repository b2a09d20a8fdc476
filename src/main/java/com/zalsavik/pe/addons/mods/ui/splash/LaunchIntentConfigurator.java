/*
 * A singleton one-argument Kotlin function that takes the MainActivity launch intent and returns
 * Unit.
 */
package com.zalsavik.pe.addons.mods.ui.splash;

import android.content.Intent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class LaunchIntentConfigurator extends Lambda<Unit> implements Function1<Intent, Unit> {
  public static final LaunchIntentConfigurator INSTANCE = new LaunchIntentConfigurator();
  
  LaunchIntentConfigurator() {
    // The 1 declares the function's arity.
    super(1);
  }
  
  // Leaves the launch intent unchanged.
  @Override
  public Unit invoke(Intent intent) {
    return Unit.INSTANCE;
  }
}

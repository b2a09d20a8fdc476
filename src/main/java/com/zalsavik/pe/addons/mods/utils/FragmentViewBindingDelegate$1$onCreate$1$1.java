package com.zalsavik.pe.addons.mods.utils;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * When the owner is destroyed, the stored binding is dropped so the views are not held after that.
 */
public final class FragmentViewBindingDelegate$1$onCreate$1$1 implements DefaultLifecycleObserver {
  FragmentViewBindingDelegate delegate;
  
  @Override
  public void onDestroy(LifecycleOwner owner) {
    FragmentViewBindingDelegate.access$setBinding$p(delegate, null);
  }
}

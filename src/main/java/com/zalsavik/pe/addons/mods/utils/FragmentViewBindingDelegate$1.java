package com.zalsavik.pe.addons.mods.utils;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

public final class FragmentViewBindingDelegate$1 implements DefaultLifecycleObserver {
  /**
   * No constructor sets this; it must be assigned before onCreate runs.
   */
  FragmentViewBindingDelegate delegate;
  
  @Override
  public void onCreate(LifecycleOwner owner) {
    delegate.getFragment();
    // Always ends in a NullPointerException.
    throw null;
  }
}

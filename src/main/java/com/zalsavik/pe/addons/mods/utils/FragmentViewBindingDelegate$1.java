package com.zalsavik.pe.addons.mods.utils;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

public final class FragmentViewBindingDelegate$1 implements DefaultLifecycleObserver {
  /**
   * Set by the constructor: the delegate whose fragment this observer follows.
   */
  FragmentViewBindingDelegate delegate;

  FragmentViewBindingDelegate$1(FragmentViewBindingDelegate delegate) {
    this.delegate = delegate;
  }
  
  @Override
  public void onCreate(LifecycleOwner owner) {
    Fragment fragment = delegate.getFragment();
    // Each view of the fragment gets an observer that drops the binding when that view goes (a
    // destroyed view is announced as null).
    fragment.getViewLifecycleOwnerLiveData().observe(fragment, viewLifecycleOwner -> {
      if (viewLifecycleOwner == null) return;
      FragmentViewBindingDelegate$1$onCreate$1$1 observer = new FragmentViewBindingDelegate$1$onCreate$1$1();
      observer.delegate = delegate;
      viewLifecycleOwner.getLifecycle().addObserver(observer);
    });
  }
}

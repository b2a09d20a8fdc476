package com.zalsavik.pe.addons.mods.utils;

import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

/**
 * Holds a fragment's view binding; its lifecycle observers read the fragment and drop the
 * binding.
 */
public final class FragmentViewBindingDelegate {
    private final Fragment fragment;
    private ViewBinding binding;

    public FragmentViewBindingDelegate(Fragment fragment) {
        this.fragment = fragment;
        fragment.getLifecycle().addObserver(new FragmentViewBindingDelegate$1(this));
    }

    public final Fragment getFragment() {
        return fragment;
    }

    public static final void access$setBinding$p(FragmentViewBindingDelegate delegate, ViewBinding binding) {
        delegate.binding = binding;
    }
}

package com.zalsavik.pe.addons.mods.utils;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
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
        fragment.getLifecycle().addObserver(new FragmentObserver(this));
    }

    public final Fragment getFragment() {
        return fragment;
    }

    public static final void setBinding(FragmentViewBindingDelegate delegate, ViewBinding binding) {
        delegate.binding = binding;
    }

    static final class FragmentObserver implements DefaultLifecycleObserver {
        /**
         * Set by the constructor: the delegate whose fragment this observer follows.
         */
        FragmentViewBindingDelegate delegate;

        FragmentObserver(FragmentViewBindingDelegate delegate) {
            this.delegate = delegate;
        }

        @Override
        public void onCreate(LifecycleOwner owner) {
            Fragment fragment = delegate.getFragment();
            // Each view of the fragment gets an observer that drops the binding when that view goes (a
            // destroyed view is announced as null).
            fragment.getViewLifecycleOwnerLiveData().observe(fragment, viewLifecycleOwner -> {
                if (viewLifecycleOwner == null) return;
                ViewObserver observer = new ViewObserver();
                observer.delegate = delegate;
                viewLifecycleOwner.getLifecycle().addObserver(observer);
            });
        }
    }

    /**
     * When the owner is destroyed, the stored binding is dropped so the views are not held after that.
     */
    static final class ViewObserver implements DefaultLifecycleObserver {
        FragmentViewBindingDelegate delegate;

        @Override
        public void onDestroy(LifecycleOwner owner) {
            FragmentViewBindingDelegate.setBinding(delegate, null);
        }
    }
}

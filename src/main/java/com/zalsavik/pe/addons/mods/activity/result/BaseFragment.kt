/*
 * Gives fragments a typed view binding and a fixed set-up order: onCreateView inflates the binding
 * and returns its root, onViewCreated then runs initView, initListener and initData, and
 * onDestroyView clears the view's subscriptions.
 */
package com.zalsavik.pe.addons.mods.activity.result

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import io.reactivex.rxjava3.disposables.CompositeDisposable

abstract class BaseFragment<VB : ViewBinding> : Fragment() {

    lateinit var binding: VB

    /** Subscriptions made for the current view: the event bus outlives it, so they go with it. */
    protected val events = CompositeDisposable()

    protected abstract fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): VB
    protected abstract fun initView()
    protected abstract fun initListener()
    protected abstract fun initData()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = getViewBinding(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initListener()
        initData()
    }

    override fun onDestroyView() {
        // clear() disposes the subscriptions but keeps the container usable, so a recreated view
        // can add new ones; dispose() would make later additions be disposed at once.
        events.clear()
        super.onDestroyView()
    }
}

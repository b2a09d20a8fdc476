/*
 * Gives activities a typed view binding and a fixed start-up order: onCreate builds the binding,
 * shows its root, then runs initView, initListener and initData, so each step can rely on the ones
 * before it.
 */
package com.app.baseproject.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding

abstract class BaseActivity<VB : ViewBinding> : AppCompatActivity() {

    /**
     * Set in onCreate before any init hook runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: VB

    protected abstract fun viewBinding(): VB
    protected abstract fun initView()
    protected abstract fun initListener()
    protected abstract fun initData()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = viewBinding()
        setContentView(binding.root)
        initView()
        initListener()
        initData()
    }
}

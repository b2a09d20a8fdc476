/*
 * Shows a paged, scrolling list of addons for the "all" category, driven by an injected view model
 * and by adapter callbacks for opening, downloading, favoriting and success. Loading starts on the
 * first resume while the list is empty, restarts from page zero on swipe-to-refresh, and continues
 * when the list is scrolled to its bottom while idle and not loading. Each list the view model
 * emits gets native ads inserted and is appended under the current page number, which then
 * advances. Event bus subscriptions keep favorite and downloaded flags in step with changes made
 * elsewhere.
 */
package com.zalsavik.pe.addons.mods.ui.main.home.category

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalsavik.pe.addons.mods.activity.result.BaseFragment
import com.zalsavik.pe.addons.mods.binding.FragmentListAddonsBinding
import com.zalsavik.pe.addons.mods.common.DownloadPermissionHelper
import com.zalsavik.pe.addons.mods.data.model.Addon
import com.zalsavik.pe.addons.mods.ui.detail.DetailActivity
import com.zalsavik.pe.addons.mods.ui.main.adapter.AddonAdapter
import com.zalsavik.pe.addons.mods.utils.ads.NativeAdUtils
import com.zalsavik.pe.addons.mods.utils.imports.ImportUtils
import com.zalsavik.pe.addons.mods.utils.install.DownloadItem
import com.zalsavik.pe.addons.mods.utils.event.AddonDeletedEvent
import com.zalsavik.pe.addons.mods.utils.event.AddonEvent
import com.zalsavik.pe.addons.mods.utils.event.EventBus
import com.google.android.gms.ads.tele.InterstitialAdManager
import com.google.android.gms.ads.tele.listenner.ShowAdCallback
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

class AllCategoryFragment : BaseFragment<FragmentListAddonsBinding>() {

    private val viewModel: AllCategoryViewModel by inject()
    private val addonAdapter by lazy {
        AddonAdapter(
            ::addOnClick,
            ::downloadClick,
            ::favoriteClick,
            ::addonSuccess
        )
    }

    /**
     * Written by both the progress and loading observers, so the last one to emit wins; it blocks
     * scroll pagination while true.
     */
    private var isLoading = false
    /**
     * Index of the next page to request: reset to 0 on refresh and bumped after each emitted list,
     * so after the first list (page 0) a scroll asks for page 1.
     */
    private var page = 0
    /**
     * Stops onResume from reloading once a load has started; cleared when the view model signals a
     * page reset.
     */
    private var isLoaded = false

    /**
     * Opens the detail screen after the interstitial closes or fails to show; the context check
     * avoids requireContext throwing once the fragment is detached, and nothing happens if there
     * is no activity.
     */
    private fun addOnClick(item: Addon) {
        activity?.let { fragmentActivity ->
            InterstitialAdManager.getInstance(fragmentActivity).apply {
                setShowAdCallback(object : ShowAdCallback() {
                    override fun onClosed() {
                        if (context != null) {
                            requireContext().let {
                                startActivity(DetailActivity.newIntent(it, item))
                            }
                        }
                    }

                    override fun onDisplay() {
                    }

                    override fun onDisplayFaild() {
                        if (context != null) {
                            requireContext().let {
                                startActivity(DetailActivity.newIntent(it, item))
                            }
                        }
                    }

                })
                show()
            }
        }

    }

    private fun addonSuccess(addon: Addon) {
        viewModel.updateAddon(addon)
    }

    private fun downloadClick(addon: Addon) {
        activity?.let {
            DownloadPermissionHelper.showRatingDialog(it) {
                // Only a single download is handled inline, by starting it or importing the
                // already downloaded file; zero or several downloads fall through to the detail
                // flow.
                if (addon.downloads.size == 1) {
                    val downloadData = addon.downloads[0]
                    if (!downloadData.isDownloaded) {
                        val downloadItem = DownloadItem(downloadData)
                        downloadItem.handleClick(requireActivity())
                    } else {
                        ImportUtils.importAddOns(requireActivity(), downloadData.url)
                    }
                } else {
                    addOnClick(addon)
                }
            }
        }
    }

    private fun favoriteClick(addon: Addon) {
        // The flag is flipped on the same Addon object the adapter holds before it is handed to
        // the view model.
        addon.isFavorite = !addon.isFavorite
        viewModel.updateFavorite(addon)
    }

    override fun onResume() {
        super.onResume()
        if (!isLoaded && addonAdapter.currentList.isEmpty()) {
            viewModel.loadAddons("all", page)
            isLoaded = true
        }
    }

    override fun initData() {
    }

    override fun initListener() {
        viewModel.addons.observe(this) {
            // The page passed here is the value before the increment below, so the first list is
            // appended as page 0.
            addonAdapter.appendList(NativeAdUtils.insertAds(it), page)
            page++
        }
        viewModel.progress.observe(this) { isLoading ->
            this.isLoading = isLoading
            binding.progress.root.visibility = if (isLoading) View.VISIBLE else View.GONE
        }
        viewModel.loading.observe(this) { isLoading ->
            this.isLoading = isLoading
            binding.rlLoading.visibility = if (isLoading) View.VISIBLE else View.GONE
        }
        viewModel.pageReset.observe(this) {
            // Cho fetch lại list
            isLoaded = false
        }
        viewModel.refreshing.observe(this) { isRefreshing ->
            binding.swipeLayout.isRefreshing = false
            binding.swipeLayout.isEnabled = !isRefreshing
        }
        // The returned subscriptions are stored in events; these coroutines run in the view
        // model's scope, not the fragment's.
        viewModel.viewModelScope.launch {
            events.add(EventBus.listen(AddonEvent::class.java)
                .subscribe({ event ->
                    addonAdapter.changeFavorite(event.addon)
                }, {
                    it.printStackTrace()
                }))
        }
        viewModel.viewModelScope.launch {
            events.add(EventBus.listen(AddonDeletedEvent::class.java).subscribe { event ->
                addonAdapter.changeIsDownloaded(requireContext(), event.addon)
            })
        }
        binding.swipeLayout.setOnRefreshListener {
            // Restarting at 0 makes the next emitted list be appended as page 0 again.
            page = 0
            viewModel.loadAddons("all", page)
        }
        binding.rvAddons.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                // canScrollVertically(1) being false means the list cannot scroll further down, so
                // the bottom has been reached.
                if (!recyclerView.canScrollVertically(1) && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val currentList = addonAdapter.currentList
                    if (currentList.isNotEmpty() && !isLoading) {
                        viewModel.loadAddons("all", page)
                    }
                }
            }
        })

    }

    override fun initView() {
        binding.rvAddons.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = addonAdapter
        }
    }

    /**
     * Inflated without the container, so no parent layout params are applied.
     */
    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentListAddonsBinding =
        FragmentListAddonsBinding.inflate(inflater)

}

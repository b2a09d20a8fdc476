/*
 * Shows a paged list of "mcpack" addons with native ads mixed in, and handles the click, download
 * and favorite actions on each item. The view model's LiveData streams drive the adapter, the page
 * counter and the two loading indicators. The first page is requested from onResume. Later pages
 * come from scrolling to the bottom, and swipe-refresh starts again from page 0. Event-bus
 * subscriptions keep the favorite and downloaded flags in the list in step with changes made
 * elsewhere.
 */
package com.zalsavik.pe.addons.mods.ui.main.home.category

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalsavik.pe.addons.mods.common.DownloadPermissionHelper
import com.zalsavik.pe.addons.mods.data.model.Addon
import com.zalsavik.pe.addons.mods.binding.FragmentListAddonsBinding
import com.zalsavik.pe.addons.mods.activity.result.BaseFragment
import com.zalsavik.pe.addons.mods.ui.detail.DetailActivity
import com.zalsavik.pe.addons.mods.ui.main.adapter.AddonAdapter
import com.zalsavik.pe.addons.mods.utils.ads.NativeAdUtils
import com.zalsavik.pe.addons.mods.utils.event.AddonDeletedEvent
import com.zalsavik.pe.addons.mods.utils.event.AddonEvent
import com.zalsavik.pe.addons.mods.utils.event.EventBus
import com.zalsavik.pe.addons.mods.utils.imports.ImportUtils
import com.zalsavik.pe.addons.mods.utils.install.DownloadItem
import com.google.android.gms.ads.tele.InterstitialAdManager
import com.google.android.gms.ads.tele.listenner.ShowAdCallback
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

class McPackCategoryFragment : BaseFragment<FragmentListAddonsBinding>() {

    private val viewModel: McPackCategoryViewModel by inject()
    /**
     * Built lazily, with four callbacks in order: item click, download click, favorite toggle and
     * success, where success saves the addon.
     */
    private val addonAdapter: AddonAdapter by lazy {
        AddonAdapter(
            this::addOnClick,
            this::downloadClick,
            this::favoriteClick,
            this::addonSuccess
        )
    }
    /**
     * Page index for the next loadAddons call. Each emission of addons is appended as the current
     * page, then the counter goes up, so the first batch is page 0 and the next scroll asks for
     * page 1.
     */
    private var page = 0
    /**
     * Written by both the initial-loading and load-more observers; while it is true,
     * scroll-triggered loads are skipped.
     */
    private var isLoading = false
    /**
     * Set once the first load is requested; an error resets it so that the next onResume retries
     * if the list is still empty.
     */
    private var isLoaded = false
    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentListAddonsBinding {
        return FragmentListAddonsBinding.inflate(inflater)
    }

    override fun initData() {
    }

    /**
     * The detail screen opens only after the interstitial is closed or fails to display; if the
     * fragment has no activity, the click does nothing.
     */
    private fun addOnClick(addon: Addon) {
        if (activity != null) {
            val ads = InterstitialAdManager.getInstance(activity)
            ads.setShowAdCallback(object : ShowAdCallback() {
                override fun onClosed() {
                    // The callback can run after the fragment is detached, so it checks context
                    // before starting the activity.
                    if (context != null) {
                        startActivity(DetailActivity.newIntent(requireContext(), addon))
                    }
                }

                override fun onDisplay() {
                }

                override fun onDisplayFaild() {
                    if (context != null) {
                        startActivity(DetailActivity.newIntent(requireContext(), addon))
                    }
                }
            })
            ads.show()
        }
    }

    private fun addonSuccess(addon: Addon) {
        viewModel.saveAddon(addon)
    }

    /**
     * After the dialog's callback, an addon with exactly one download entry is handled in place:
     * it is downloaded if not yet on disk, otherwise imported from its url. Zero or several
     * entries go to the detail screen instead.
     */
    private fun downloadClick(addon: Addon) {
        activity?.let {
            DownloadPermissionHelper.showRatingDialog(it) {
                if (addon.downloads.size != 1) {
                    addOnClick(addon)
                } else {
                    addon.downloads[0].apply {
                        if (!isDownloaded) {
                            DownloadItem(this).handleClick(requireActivity())
                        } else {
                            ImportUtils.importAddOns(requireActivity(), url)
                        }
                    }
                }
            }
        }
    }

    private fun favoriteClick(addon: Addon) {
        // Flips the flag on the shared adapter item itself before handing it to the view model.
        addon.isFavorite = !addon.isFavorite
        viewModel.updateFavorite(addon)
    }
    override fun initListener() {
        with(binding) {
            viewModel.addons.observe(this@McPackCategoryFragment) {
                // Ads are inserted into each batch before it is appended under the current page.
                addonAdapter.appendList(NativeAdUtils.insertAds(it), page)
                page++
            }
            viewModel.loading.observe(this@McPackCategoryFragment) {
                isLoading = it
                progress.root.visibility = if (it) View.VISIBLE else View.GONE
            }
            viewModel.loadingMore.observe(this@McPackCategoryFragment) {
                isLoading = it
                rlLoading.visibility = if (it) View.VISIBLE else View.GONE
            }
            viewModel.error.observe(this@McPackCategoryFragment) {
                isLoaded = false
            }
            viewModel.refreshDisabled.observe(this@McPackCategoryFragment) {
                swipeLayout.isRefreshing = false
                swipeLayout.isEnabled = !it
            }
            // Subscriptions are stored in events, so they can be released together with the
            // fragment's other subscriptions.
            viewModel.viewModelScope.launch {
                events.add(EventBus.listen(AddonEvent::class.java)
                    .subscribe({
                        addonAdapter.changeFavorite(it.addon)
                    }, {
                        it.printStackTrace()
                    }))
            }
            viewModel.viewModelScope.launch {
                events.add(EventBus.listen(AddonDeletedEvent::class.java)
                    .subscribe({
                        addonAdapter.changeIsDownloaded(requireContext(), it.addon)
                    }))
            }
            swipeLayout.setOnRefreshListener {
                // Refresh reloads from page 0, but only when a CATEGORY_KEY argument exists; its
                // value is not passed to the load.
                page = 0
                arguments?.getString(CATEGORY_KEY)?.let {
                    viewModel.loadAddons("mcpack", page)
                }
            }
            rvAddons.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Loads more only when the list cannot scroll further down, has stopped
                    // scrolling, is non-empty and no load is running.
                    if (!recyclerView.canScrollVertically(1)) {
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            if (addonAdapter.currentList
                                    .isNotEmpty() && isLoading.not()
                            ) viewModel.loadAddons("mcpack", page)
                        }
                    }
                }
            })
        }
    }

    override fun initView() {
        with(binding) {
            rvAddons.layoutManager = LinearLayoutManager(rvAddons.context)
            rvAddons.adapter = addonAdapter
        }
    }

    override fun onResume() {
        super.onResume()
        // Requests the first page only while nothing has been loaded and no earlier attempt is
        // marked as loaded.
        if (!isLoaded && addonAdapter.currentList.isEmpty()) {
            viewModel.loadAddons("mcpack", page)
            isLoaded = true
        }
    }

    companion object {
        /**
         * Argument key whose presence enables swipe-refresh loading.
         */
        const val CATEGORY_KEY = "com.minecraft.pe.addons.mods.ui.main.home.category.CATEGORY_KEY"
    }
}

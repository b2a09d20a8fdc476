/*
 * Shows a paged list of "mcworld" addons from an injected view model in a RecyclerView. The first
 * page is requested in onResume, and the LiveData observers set up in initListener append each
 * delivered page and advance the page counter. Scrolling to the bottom requests the next page, and
 * swipe-to-refresh starts again from page 0. Item taps show an interstitial ad before opening
 * DetailActivity, while download taps pass through a rating dialog first. Event bus messages
 * update the favorite and downloaded state of adapter items.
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

class McWorldCategoryFragment : BaseFragment<FragmentListAddonsBinding>() {

    private val viewModel: McWorldCategoryViewModel by inject()

    /**
     * Set by whichever indicator observer fired last, so it is true while that indicator is
     * visible; it blocks scroll-triggered loads.
     */
    private var isLoading = false
    /**
     * Index of the next page to request: two deliveries after a refresh leave it at 2.
     */
    private var page = 0

    /**
     * Callbacks are bound in the adapter's parameter order: item click, download, favorite,
     * success.
     */
    private val addonAdapter by lazy {
        AddonAdapter(
            this::addOnClick,
            this::downloadClick,
            this::favoriteClick,
            this::addonSuccess
        )
    }

    private fun addOnClick(addon: Addon) {
        openDetailAfterAd(addon)
    }

    private fun addonSuccess(addon: Addon) {
        markAddonAdded(addon)
    }

    private fun downloadClick(addon: Addon) {
        requestDownloadPermission(addon)
    }

    private fun favoriteClick(addon: Addon) {
        toggleFavorite(addon)
    }

    private fun openDetailAfterAd(addon: Addon) {
        // With no attached activity, neither the ad nor the navigation happens.
        activity?.let { activity ->
            val ads = InterstitialAdManager.getInstance(activity)

            // Both onClosed and onDisplayFaild open the detail screen
            ads.setShowAdCallback(object : ShowAdCallback() {
                override fun onClosed() {
                    // The callback can arrive after the fragment is detached, and requireContext
                    // would throw then.
                    if (context != null) {
                        startActivity(DetailActivity.newIntent(requireContext(), addon))
                    }
                }

                override fun onDisplay() = Unit

                override fun onDisplayFaild() {
                    if (context != null) {
                        startActivity(DetailActivity.newIntent(requireContext(), addon))
                    }
                }
            })

            ads.show()
        }
    }

    private fun markAddonAdded(addon: Addon) {
        viewModel.addAddon(addon)
    }

    private fun requestDownloadPermission(addon: Addon) {
        activity?.let { activity ->
            DownloadPermissionHelper.showRatingDialog(activity) {
                // Only a single download entry is handled here; zero or several entries go to the
                // detail screen through the ad.
                if (addon.downloads.size != 1) {
                    openDetailAfterAd(addon)
                } else {
                    val downloadData = addon.downloads[0]
                    // An entry not yet downloaded starts its download; a downloaded one is
                    // imported from its url.
                    if (!downloadData.isDownloaded) {
                        DownloadItem(downloadData).handleClick(requireActivity())
                    } else {
                        ImportUtils.importAddOns(requireActivity(), downloadData.url)
                    }
                }
            }
        }
    }

    private fun toggleFavorite(addon: Addon) {
        // The flag is flipped on the shared Addon object before the view model call, so the
        // adapter's item sees the new value too.
        addon.isFavorite = !addon.isFavorite
        viewModel.updateFavorite(addon)
    }

    /**
     * Ensures the first page is requested only once per pageChanged emission.
     */
    private var isLoaded = false

    override fun initData() {

    }

    override fun onResume() {
        super.onResume()
        if (!isLoaded) {
            // Also requires an empty list, so resuming with rows already shown never reloads, even
            // after isLoaded was cleared.
            if (addonAdapter.currentList.isEmpty()) {
                viewModel.loadAddons("mcworld", page)
                isLoaded = true
            }
        }
    }

    override fun initListener() = with(binding) {
        viewModel.addons.observe(this@McWorldCategoryFragment) { data ->
            onAddonsLoaded(data)
        }

        viewModel.progressVisible.observe(this@McWorldCategoryFragment) { visible ->
            updateProgressVisibility(visible)
        }

        viewModel.loadingVisible.observe(this@McWorldCategoryFragment) { visible ->
            updateLoadingVisibility(visible)
        }

        viewModel.pageChanged.observe(this@McWorldCategoryFragment) { value ->
            resetLoadingFlag(value)
        }

        viewModel.refreshing.observe(this@McWorldCategoryFragment) { refreshing ->
            updateRefresh(refreshing)
        }

        // These collections run in the view model's scope; their subscriptions end with the view.
        viewModel.viewModelScope.launch {
            events.add(EventBus.listen(AddonEvent::class.java)
                .subscribe({ event ->
                    addonAdapter.changeFavorite(event.addon)
                }, { t ->
                    t.printStackTrace()
                }))
        }
        viewModel.viewModelScope.launch {
            events.add(EventBus.listen(AddonDeletedEvent::class.java)
                .subscribe({ event ->
                    addonAdapter.changeIsDownloaded(requireContext(), event.addon)
                }))
        }
        swipeLayout.setOnRefreshListener {
            reloadFirstPage()
        }

        rvAddons.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                // canScrollVertically(1) being false means the list is at its bottom; loading
                // waits until scrolling has stopped.
                if (!recyclerView.canScrollVertically(1) &&
                    newState == RecyclerView.SCROLL_STATE_IDLE
                ) {
                    // An empty list leaves the first load to onResume, and isLoading prevents a
                    // second request while an indicator is showing.
                    if (addonAdapter.currentList.isNotEmpty() && !isLoading) {
                        viewModel.loadAddons("mcworld", page)
                    }
                }
            }
        })
    }

    override fun initView(): Unit = with(binding) {
        rvAddons.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = addonAdapter

        }
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentListAddonsBinding {
        return FragmentListAddonsBinding.inflate(inflater)
    }

    private fun onAddonsLoaded(list: List<Addon>) {
        // The page value is passed before it is incremented, so the first delivery after a refresh
        // is appended with page 0.
        addonAdapter.appendList(NativeAdUtils.insertAds(list), page)
        page++
    }

    private fun updateProgressVisibility(isVisible: Boolean) {
        isLoading = isVisible
        binding.progress.root.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    private fun updateLoadingVisibility(isVisible: Boolean) {
        isLoading = isVisible
        binding.rlLoading.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    private fun resetLoadingFlag(value: Int) {
        // The emitted value is ignored; any emission clears isLoaded so the next onResume can load
        // again when the list is empty.
        isLoaded = false
    }

    private fun updateRefresh(isRefreshing: Boolean) {
        // The swipe spinner is always hidden, and swiping stays disabled while refreshing is true.
        binding.swipeLayout.isRefreshing = false
        binding.swipeLayout.isEnabled = !isRefreshing
    }

    private fun reloadFirstPage() {
        // Resetting to 0 makes onAddonsLoaded append the result as page 0.
        page = 0
        // The reload runs only when the arguments hold a string under this key; otherwise only the
        // page counter is reset.
        arguments?.getString("com.minecraft.pe.addons.mods.ui.main.home.category.CATEGORY_KEY")
            ?.let { viewModel.loadAddons("mcworld", page) }
    }
}

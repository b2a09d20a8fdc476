/*
 * Runs a text search over addons with paging, and holds two helpers that the other lists share. A
 * search action resets the page to 0 and asks the view model for it. Each response is mixed with
 * native ads and appended to the adapter at the current page, which then advances. Reaching the
 * end of the list while idle asks for the next page. openDetailAfterAd shows an interstitial and
 * then opens the detail screen; downloadClick, behind a rating dialog, imports, downloads or opens
 * the detail.
 */
package com.zalsavik.pe.addons.mods.ui.main.search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.tele.InterstitialAdManager
import com.google.android.gms.ads.tele.listenner.ShowAdCallback
import com.zalsavik.pe.addons.mods.activity.result.BaseFragment
import com.zalsavik.pe.addons.mods.binding.FragmentSearchBinding
import com.zalsavik.pe.addons.mods.common.DownloadPermissionHelper
import com.zalsavik.pe.addons.mods.common.hideKeyboard
import com.zalsavik.pe.addons.mods.data.model.Addon
import com.zalsavik.pe.addons.mods.ui.detail.DetailActivity
import com.zalsavik.pe.addons.mods.ui.main.adapter.AddonAdapter
import com.zalsavik.pe.addons.mods.utils.ads.NativeAdUtils
import com.zalsavik.pe.addons.mods.utils.event.AddonDeletedEvent
import com.zalsavik.pe.addons.mods.utils.event.AddonEvent
import com.zalsavik.pe.addons.mods.utils.event.EventBus
import com.zalsavik.pe.addons.mods.utils.imports.ImportUtils
import com.zalsavik.pe.addons.mods.utils.install.DownloadItem
import org.koin.android.ext.android.inject

class SearchFragment : BaseFragment<FragmentSearchBinding>() {

    private val viewModel: SearchViewModel by inject()
    private val addonAdapter by lazy {
        AddonAdapter(this::openDetailAfterAd, this::downloadClick, ::favoriteClick, viewModel::insertAddon)
    }

    /**
     * Mirrors the view model's loading stream and keeps the scroll listener from starting a second
     * request.
     */
    private var isLoading = false
    /**
     * The next page to request: 0 until the first response arrives, then one past the last page
     * appended.
     */
    private var page = 0
    /**
     * Kept so that later pages repeat the query of the last search action.
     */
    private var query = ""

    private fun favoriteClick(addon: Addon) {
        // The view model stores the flag the addon holds, so it is flipped here first.
        addon.isFavorite = !addon.isFavorite
        viewModel.toggleAddonFavorite(addon)
    }

    override fun initView() {
        binding.rvAddons.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = addonAdapter
        }
    }

    override fun initListener() {
        binding.edtSearch.setOnEditorActionListener { view, actionId, _ ->
            if (actionId != EditorInfo.IME_ACTION_SEARCH) return@setOnEditorActionListener false
            // A new query restarts the paging; an empty one lists every addon.
            query = view.text.toString().trim()
            page = 0
            viewModel.getAddons(page = page, query = query)
            view.hideKeyboard()
            true
        }
        viewModel.addonsResponse.observe(viewLifecycleOwner) {
            // Only the first page decides the empty text, and an empty later page leaves it
            // unchanged.
            if (page == 0) binding.tvEmpty.visibility = if (it.isEmpty()) View.VISIBLE else View.GONE
            // The page is passed before it is advanced, so the first response goes in as page 0.
            addonAdapter.appendList(NativeAdUtils.insertAds(it), page)
            // For example, after pages 0 and 1 have arrived, page is 2, which the scroll listener
            // requests next.
            page++
        }
        viewModel.loading.observe(viewLifecycleOwner) { isLoading = it }
        viewModel.loadMore.observe(viewLifecycleOwner) {
            binding.progress.root.visibility = if (it) View.VISIBLE else View.GONE
        }
        viewModel.loadProgress.observe(viewLifecycleOwner) {
            binding.rlLoading.visibility = if (it) View.VISIBLE else View.GONE
        }
        // Bus events update only the matching row, without reloading.
        events.add(EventBus.listen(AddonEvent::class.java).subscribe { addonAdapter.changeFavorite(it.addon) })
        // Skipped when the fragment is detached and has no context.
        events.add(EventBus.listen(AddonDeletedEvent::class.java).subscribe { event ->
            context?.let { addonAdapter.changeIsDownloaded(it, event.addon) }
        })
        binding.rvAddons.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // The next page once scrolling settles at the end, never while one is loading.
                if (!recyclerView.canScrollVertically(1) && newState == RecyclerView.SCROLL_STATE_IDLE
                    && addonAdapter.currentList.isNotEmpty() && !isLoading
                ) {
                    // Uses the stored query, not the edit box text, so typing without pressing
                    // search does not change later pages.
                    viewModel.getAddons(page = page, query = query)
                }
            }
        })
    }

    /**
     * Nothing loads until the first search action.
     */
    override fun initData() {
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentSearchBinding.inflate(inflater)
}

/** Opens the addon's detail once the interstitial is closed or could not show. */
fun Fragment.openDetailAfterAd(addon: Addon) {
    // Without an activity, for example once the fragment is detached, the click does nothing.
    val activity = activity ?: return
    InterstitialAdManager.getInstance(activity).setShowAdCallback(object : ShowAdCallback() {
        // Closing and failing to show both lead to the detail, so a missing ad never blocks it.
        override fun onClosed() = open()

        override fun onDisplayFaild() = open()

        // The fragment may be detached by the time the ad answers.
        private fun open() {
            // The addon passed in is handed to the detail intent.
            context?.let { startActivity(DetailActivity.newIntent(it, addon)) }
        }
    }).show()
}

/** One download is downloaded or imported in place; several open the detail screen. */
fun Fragment.downloadClick(addon: Addon) {
    val activity = activity ?: return
    // The choice is made inside the dialog's callback, so it runs only once the helper invokes
    // that callback.
    DownloadPermissionHelper.showRatingDialog(activity) {
        // singleOrNull gives null for zero downloads as well as for several, so both cases open
        // the detail.
        val download = addon.downloads.singleOrNull()
        when {
            download == null -> openDetailAfterAd(addon)
            // A file already present is imported directly instead of being downloaded again.
            download.isDownloaded -> ImportUtils.importAddOns(activity, download.url)
            else -> DownloadItem(download).handleClick(activity)
        }
    }
}

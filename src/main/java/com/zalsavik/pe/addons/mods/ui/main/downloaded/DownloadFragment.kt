/*
 * Lists the user's downloaded addons and lets them open, import or select them for deletion. The
 * view model's downloads LiveData feeds bindDownloads, which puts native ads into the list and
 * hands it to the adapter; selectedDownloads shows or hides the delete button. A row tap first
 * shows an interstitial, then opens the detail screen or imports the addon. The selection toggle
 * is kept on the Addon itself and reported to the view model. Only premium users can delete;
 * everyone else sees an ad instead.
 */
package com.zalsavik.pe.addons.mods.ui.main.downloaded

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.zalsavik.pe.addons.mods.anim.AnimUtils
import com.zalsavik.pe.addons.mods.data.model.Addon
import com.zalsavik.pe.addons.mods.data.model.DownloadData
import com.zalsavik.pe.addons.mods.binding.FragmentDownloadBinding
import com.zalsavik.pe.addons.mods.activity.result.BaseFragment
import com.zalsavik.pe.addons.mods.ui.detail.DetailActivity
import com.zalsavik.pe.addons.mods.ui.main.downloaded.adapter.DownloadedAdapter
import com.zalsavik.pe.addons.mods.utils.AdManager
import com.zalsavik.pe.addons.mods.utils.ads.NativeAdUtils
import com.zalsavik.pe.addons.mods.utils.event.AddonUpdateEvent
import com.zalsavik.pe.addons.mods.utils.event.EventBus
import com.zalsavik.pe.addons.mods.utils.imports.ImportUtils
import com.google.android.gms.ads.tele.BillingManager
import com.google.android.gms.ads.tele.InterstitialAdManager
import com.google.android.gms.ads.tele.listenner.ShowAdCallback
import kotlinx.coroutines.launch
import org.koin.android.ext.android.getKoin

class DownloadFragment : BaseFragment<FragmentDownloadBinding>() {
    /**
     * Built lazily on first use. The first lambda handles row taps and the second handles
     * selection, which also receives the row position.
     */
    private val downloadAdapter: DownloadedAdapter by lazy {
        DownloadedAdapter(
            { item: Pair<Addon, List<DownloadData>> ->
               itemClick(item)
            }
        ) { item: Pair<Addon, List<DownloadData>>?, position: Int ->
            selectClick(
                item!!, position
            )
        }
    }

    /**
     * Taken once from the Koin container, and every later access returns that same instance.
     */
    private val viewModel: DownloadViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoin().get() }

    private fun itemClick(item: Pair<Addon, List<DownloadData>>) {
        if (activity != null) {
            val ads = InterstitialAdManager.getInstance(activity)
            ads.setShowAdCallback(object : ShowAdCallback() {
                override fun onClosed() {
                    // This branch checks the addon's own downloads list, but the import uses the
                    // first entry of the pair's second list. So one download imports that entry's
                    // URL directly, while two or more open DetailActivity instead.
                    if (item.first.downloads.size > 1) {
                        if (context != null) {
                            startActivity(
                                DetailActivity.newIntent(
                                    requireContext(),
                                    item.first
                                )
                            )
                        }
                    } else if (activity != null) {
                        ImportUtils.importAddOns(
                            requireActivity(),
                            item.second.get(0).url
                        )
                    }
                }

                // Nothing happens while the ad is on screen; navigation waits for onClosed.
                override fun onDisplay() {
                }

                // Same branch as onClosed, so the tap still leads somewhere when the ad fails to
                // display.
                override fun onDisplayFaild() {
                    if (item.first.downloads.size > 1) {
                        if (context != null) {
                            startActivity(
                                DetailActivity.newIntent(
                                    requireContext(),
                                    item.first
                                )
                            )
                        }
                    } else if (activity != null) {
                        ImportUtils.importAddOns(
                            requireActivity(),
                            item.second.get(0).url
                        )
                    }
                }
            })
            // The callback is set before show() so the close or failure outcome is caught.
            ads.show()
        }
    }

    private fun selectClick(item: Pair<Addon, List<DownloadData>>, position: Int) {
                        // The flag is flipped on the shared Addon object, not a copy made here.
                        // Only this row is redrawn before the view model is told.
                        item.first.isSelected = !item.first.isSelected
                        downloadAdapter.notifyItemChanged(position)
                        viewModel.selectItem(item)
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentDownloadBinding {
        return FragmentDownloadBinding.inflate(inflater)
    }

    override fun initListener() {
        // Observers are tied to the fragment's lifecycle, so updates stop once it is destroyed.
        viewModel.downloads
            .observe(this) { downloads: List<Pair<Addon, List<DownloadData>>> ->
                bindDownloads(
                    binding,
                    this,
                    downloads
                )
            }
        viewModel.selectedDownloads
            .observe(this) { downloads: List<Pair<Addon, List<DownloadData>>> ->
                updateDeleteButton(
                    binding,
                    downloads
                )
            }
        // Any AddonUpdateEvent reloads the list. The subscription is launched in the view model's
        // scope, and ends with the view.
        viewModel.viewModelScope.launch {
            events.add(EventBus.listen(AddonUpdateEvent::class.java)
                .subscribe { this@DownloadFragment.viewModel.loadDownloads() })
        }
        // The view model and fragment are passed explicitly because the handler lives in the
        // companion object.
        binding.tvDelete
            .setOnClickListener { view: View -> onDeleteClick(viewModel, this, view) }
    }

    override fun initView() {
        // The load starts before the adapter is attached; its results reach the list later through
        // the downloads observer.
        viewModel.loadDownloads()
        binding.rvAddons.layoutManager = LinearLayoutManager(
            binding.rvAddons.context
        )
        binding.rvAddons.adapter = downloadAdapter
    }

    override fun initData() {
    }

    companion object {
        private fun bindDownloads(
            binding: FragmentDownloadBinding,
            fragment: DownloadFragment,
            downloads: List<Pair<Addon, List<DownloadData>>>
        ) {
            // The empty message depends on the raw list, before any ads are added.
            binding.tvEmpty.visibility =
                if (downloads.isEmpty()) View.VISIBLE else View.GONE
            fragment.downloadAdapter
                .submitList(NativeAdUtils.insertAds(downloads))
            // Every new list hides the delete button, even if the view model still holds
            // selections.
            AnimUtils.hide(binding.tvDelete, binding.root)
        }

        private fun updateDeleteButton(
            binding: FragmentDownloadBinding,
            selected: List<Pair<Addon, List<DownloadData>>>
        ) {
            // An empty selection hides the button; one or more selected items show it.
            if (selected.isEmpty()) {
                AnimUtils.hide(binding.tvDelete, binding.root)
            } else {
                AnimUtils.show(binding.tvDelete, binding.root)
            }
        }

        private fun onDeleteClick(
            viewModel: DownloadViewModel,
            fragment: DownloadFragment,
            view: View
        ) {
            // Premium users delete the current selection. Other users are shown an ad, and nothing
            // is deleted.
            if (BillingManager.getInstance().isPremium()) {
                viewModel.deleteSelected()
            } else {
                if (fragment.activity != null) {
                    AdManager.showAd(fragment.requireActivity())
                }

            }
        }
    }
}

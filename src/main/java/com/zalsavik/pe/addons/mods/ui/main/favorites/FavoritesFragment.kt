/*
 * Shows the stored favourite addons in one list and keeps it current. loadFavorites fills the view
 * model's LiveData, whose observer toggles the empty text and submits the list. Any
 * FavoritesChangedEvent or AddonEvent on the bus triggers another load. The adapter's callbacks
 * are the detail and download helpers from the search screen plus the view model's unbookmark and
 * store actions.
 */
package com.zalsavik.pe.addons.mods.ui.main.favorites

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.zalsavik.pe.addons.mods.activity.result.BaseFragment
import com.zalsavik.pe.addons.mods.binding.FragmentFavoritesBinding
import com.zalsavik.pe.addons.mods.ui.main.adapter.AddonAdapter
import com.zalsavik.pe.addons.mods.ui.main.search.downloadClick
import com.zalsavik.pe.addons.mods.ui.main.search.openDetailAfterAd
import com.zalsavik.pe.addons.mods.utils.event.AddonEvent
import com.zalsavik.pe.addons.mods.utils.event.EventBus
import com.zalsavik.pe.addons.mods.utils.event.FavoritesChangedEvent
import io.reactivex.rxjava3.core.Observable
import org.koin.android.ext.android.inject

class FavoritesFragment : BaseFragment<FragmentFavoritesBinding>() {

    private val viewModel: FavoritesViewModel by inject()
    private val addonAdapter by lazy {
        // The bookmark callback here only removes, since every row shown is already a favourite.
        AddonAdapter(this::openDetailAfterAd, this::downloadClick, viewModel::removeFavorite, viewModel::insertAddon)
    }

    override fun initView() {
        binding.rvAddons.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = addonAdapter
        }
    }

    override fun initListener() {
        viewModel.favorites.observe(viewLifecycleOwner) {
            binding.tvEmpty.visibility = if (it.isEmpty()) View.VISIBLE else View.GONE
            // An empty list is still submitted, which clears any rows left from before while the
            // empty text shows.
            addonAdapter.submitList(it)
        }
        // A bookmark set or cleared in any list changes the favourites.
        events.add(Observable.merge(
            EventBus.listen(FavoritesChangedEvent::class.java),
            EventBus.listen(AddonEvent::class.java)
        ).subscribe { viewModel.loadFavorites() })
    }

    override fun initData() {
        // The first fill; later fills come from the bus events.
        viewModel.loadFavorites()
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentFavoritesBinding.inflate(inflater)
}

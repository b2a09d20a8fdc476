/*
 * Renders a mixed list in which addon rows are pairs of an addon and its downloaded files, and
 * anything else is a native ad. The view type is chosen by testing each item for Pair. Row taps
 * and select-icon taps go back through the two callbacks given at construction, and the select
 * callback also receives the row's adapter position. Diffing uses the item callback shared with
 * AddonAdapter.
 */
package com.zalsavik.pe.addons.mods.ui.main.downloaded.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.zalsavik.addons.mods.pe.R
import com.zalsavik.pe.addons.mods.binding.AdMediumItemBinding
import com.zalsavik.pe.addons.mods.binding.AddonDownloadItemBinding
import com.zalsavik.pe.addons.mods.common.toKind
import com.zalsavik.pe.addons.mods.data.model.Addon
import com.zalsavik.pe.addons.mods.data.model.DownloadData
import com.zalsavik.pe.addons.mods.ui.main.adapter.AddonAdapter
import com.zalsavik.pe.addons.mods.utils.ads.NativeAdViewHolder
import kotlin.math.round

/** The downloaded addons (each with its downloaded files) and the native ads between them. */
@Suppress("UNCHECKED_CAST")
class DownloadedAdapter(
    val itemClick: (Pair<Addon, List<DownloadData>>) -> Unit,
    val selectClick: (Pair<Addon, List<DownloadData>>?, Int) -> Unit
) : ListAdapter<Any, RecyclerView.ViewHolder>(AddonAdapter.AddonItemCallBack) {

    /**
     * Pairs get type 0. Every other item, such as an ad object, gets Int.MAX_VALUE, which
     * onCreateViewHolder maps to the ad holder.
     */
    override fun getItemViewType(position: Int): Int = if (getItem(position) is Pair<*, *>) 0 else Int.MAX_VALUE

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        if (viewType == Int.MAX_VALUE) {
            return NativeAdViewHolder(AdMediumItemBinding.inflate(inflater, parent, false))
        }
        return DownloadViewHolder(AddonDownloadItemBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is DownloadViewHolder) {
            // The unchecked cast holds because a DownloadViewHolder is only created for type 0,
            // which only a Pair item produces.
            holder.bind(getItem(position) as Pair<Addon, List<DownloadData>>)
        }
        if (holder is NativeAdViewHolder) {
            // The ad holder receives the raw list item.
            holder.onBind(getItem(position))
        }
    }

    inner class DownloadViewHolder(private val binding: AddonDownloadItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: Pair<Addon, List<DownloadData>>) {
            val addon = item.first
            // Listeners are set on every bind so a recycled holder reports its current item. The
            // position is read when tapped, not when bound.
            binding.root.setOnClickListener { itemClick(item) }
            binding.imgSelected.setOnClickListener { selectClick(item, bindingAdapterPosition) }
            // Only the first image is loaded, with a placeholder shown until it arrives.
            if (addon.images.isNotEmpty()) {
                Glide.with(binding.root.context)
                    .load(addon.images[0].url)
                    .placeholder(R.drawable.ic_place_holder)
                    .centerCrop()
                    .into(binding.imgAddon)
            }
            // The select icon follows the addon's own isSelected flag, not the view model's
            // selection list.
            binding.imgSelected.setImageResource(if (addon.isSelected) R.drawable.ic_selected else R.drawable.ic_unselected)
            binding.tvName.text = addon.title
            binding.tvKind.text = addon.type.toKind()
            binding.ratingBar.rating = addon.stat.rateAvg.toFloat()
            // Rounded to one decimal: an average of 4.26 gives round(42.6) = 43, then 43 / 10.0 =
            // 4.3.
            binding.tvCountRate.text = (round(addon.stat.rateAvg * 10) / 10.0).toString()
        }
    }
}

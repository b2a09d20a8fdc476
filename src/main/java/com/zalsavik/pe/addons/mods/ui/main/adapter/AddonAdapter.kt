/*
 * Feeds a RecyclerView with a mixed list in which Addon items become addon rows and every other
 * item becomes a native ad row, with list diffs computed on a dedicated single background thread.
 * Pages arrive through appendList, while changeFavorite and changeIsDownloaded change fields on an
 * Addon already in the list and redraw that row directly instead of submitting a new list. Each
 * addon row forwards its clicks to the constructor callbacks and, when the addon has exactly one
 * download, attaches a progress observer that reports completion through listenerSuccess.
 */
package com.zalsavik.pe.addons.mods.ui.main.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.zalsavik.addons.mods.pe.R
import com.zalsavik.pe.addons.mods.binding.AdMediumItemBinding
import com.zalsavik.pe.addons.mods.binding.AddonsItemBinding
import com.zalsavik.pe.addons.mods.common.FileSizeFormatter
import com.zalsavik.pe.addons.mods.common.PurchaseChecker
import com.zalsavik.pe.addons.mods.common.toKind
import com.zalsavik.pe.addons.mods.data.model.Addon
import com.zalsavik.pe.addons.mods.utils.ads.NativeAdViewHolder
import com.zalsavik.pe.addons.mods.utils.install.DownloadItem
import com.bumptech.glide.Glide
import java.util.concurrent.Executors
import kotlin.math.round

@Suppress("UNCHECKED_CAST")
class AddonAdapter(
    val listenerItem: (Addon) -> Unit,
    val listenerDownload: (Addon) -> Unit,
    val listenerFavorite: (Addon) -> Unit,
    val listenerSuccess: (Addon) -> Unit,
) : ListAdapter<Any, RecyclerView.ViewHolder>(
    AsyncDifferConfig.Builder(AddonItemCallBack)
    .setBackgroundThreadExecutor(Executors.newSingleThreadExecutor())
    .build()) {

    /**
     * Works on a mutable copy of currentList because the adapter's own list is read-only. With 20
     * items shown, page 1 with 10 addons gives 30 items, while page 0 with 10 addons replaces
     * everything and gives 10.
     */
    fun appendList(addons: List<Any>, page: Int) {
        val list = currentList.toMutableList()
        if (page == 0) {
            list.clear()
            list.addAll(addons as List<Any>)
        } else {
            list.addAll(addons as List<Any>)
            submitList(list)
        }
        submitList(list)
    }

    fun changeFavorite(addon: Addon) {
        // indexOf relies on the items' equality; an addon not in the list gives -1 and the call
        // does nothing.
        val index = currentList.indexOf(addon)
        if (index == -1) {
            return
        }
        val existing = currentList[index]
        if (existing is Addon) {
            existing.isFavorite = addon.isFavorite
            // Rebinding the row is what swaps the bookmark icon, since only a field of the held
            // object changed.
            notifyItemChanged(index)
        }
    }

    fun changeIsDownloaded(context: Context, addon: Addon) {
        val index = currentList.indexOf(addon)
        if (index == -1) {
            return
        }
        val existing = currentList[index]
        if (existing is Addon) {
            // Each download's flag is recomputed from its url, so the row can switch between
            // install and installed styling on rebind.
            existing.downloads.forEach {
                it.isDownloaded = PurchaseChecker.isDownloaded(context, it.url)
            }
            notifyItemChanged(index)
        }
    }

    object AddonItemCallBack : DiffUtil.ItemCallback<Any>() {

        /**
         * Two addons with the same id count as one item even if other fields differ; ads and other
         * items fall back to equals.
         */
        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
            if (oldItem is Addon && newItem is Addon) {
                return oldItem.id == newItem.id
            }
            return oldItem == newItem
        }

        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
            return oldItem == newItem
        }
    }

    // Addons use their position as view type; every other item (native ad) uses Int.MAX_VALUE
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is Addon -> position
            else -> Int.MAX_VALUE
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The two checks are independent, and a holder of any other type is left unbound.
        if (holder is AddonViewHolder) {
            holder.bind(getItem(position) as Addon)
        }
        if (holder is NativeAdViewHolder) {
            holder.onBind(getItem(position))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Int.MAX_VALUE marks an ad; any other value is an addon's position, so the view pool only
        // hands a recycled addon holder to the same position.
        if (viewType == Int.MAX_VALUE) {
            val binding = AdMediumItemBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return NativeAdViewHolder(binding)
        }

        val itemBinding =
            AddonsItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return AddonViewHolder(itemBinding)

    }

    inner class AddonViewHolder(private val binding: AddonsItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: Addon) {
            val context = binding.root.context

            binding.root.setOnClickListener {
                listenerItem.invoke(item)
            }

            binding.rlMore.setOnClickListener {
                listenerDownload.invoke(item)
            }

            binding.imgBookmark.setOnClickListener {
                listenerFavorite.invoke(item)
            }

            // Only the first image is shown; with no images nothing is loaded into imgAddons.
            if (item.images.isNotEmpty()) {
                Glide.with(context)
                    .load(item.images[0].url)
                    .placeholder(R.drawable.ic_place_holder)
                    .centerCrop()
                    .into(binding.imgAddons)
            }

            // A non-favorite gets ic_bookmark_select and a favorite gets ic_bookmark_selected.
            if (!item.isFavorite) {
                binding.imgBookmark.setImageResource(R.drawable.ic_bookmark_select)
            } else {
                binding.imgBookmark.setImageResource(R.drawable.ic_bookmark_selected)
            }

            if (item.downloads.isNotEmpty()) {
                // With several downloads the row shows the more label and no progress observer;
                // with exactly one, its state picks the background and label.
                if (item.downloads.size > 1) {
                    binding.rlMore.setBackgroundColor(
                        ContextCompat.getColor(
                            context,
                            R.color.addonInstall
                        )
                    )
                    binding.imgDownload.setImageResource(R.drawable.ic_next)
                    binding.tvDownload.text = context.getString(R.string.more)
                } else {
                    val download = item.downloads[0]
                    binding.rlMore.background = ContextCompat.getDrawable(
                        context,
                        if (!download.isDownloaded) R.drawable.addon_install else R.drawable.addon_installed
                    )
                    binding.imgDownload.setImageResource(R.drawable.ic_download_addons)
                    // The progress bar and text are driven by this DownloadItem, starting from the
                    // formatted size or the installed text, and the trailing lambda passes the
                    // item to listenerSuccess.
                    DownloadItem(download).observeProgress(
                        binding.progressBar,
                        binding.tvDownload,
                        if (!download.isDownloaded) context.getString(
                            R.string.size,
                            FileSizeFormatter.format(download.length)
                        ) else context.getString(R.string.installed),
                        context,
                        binding.rlMore
                    ) {
                        listenerSuccess.invoke(item)
                    }
                }
            }


            binding.apply {
                binding.ratingBar.rating = item.stat.rateAvg.toFloat()
                tvKind.text = item.type.toKind()
                tvName.text = item.title
                // Rounds to one decimal: a rateAvg of 4.26 becomes round(42.6) = 43, then 4.3.
                binding.tvCountRate.text =
                    (round(item.stat.rateAvg * 10) / 10.0).toString()
            }
        }
    }

}

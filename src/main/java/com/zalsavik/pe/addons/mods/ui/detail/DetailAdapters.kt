/*
 * Two RecyclerView adapters for the detail screen, each over a list fixed at construction.
 * ImageAdapter loads each url with Glide into a centre-cropped image with a placeholder.
 * DownloadAdapter fills one row per file, forwards row taps to listenerClick, and hands the row's
 * progress bar, text and rlMore to DownloadItem together with a callback that forwards to
 * listenerSuccess.
 */
package com.zalsavik.pe.addons.mods.ui.detail

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.zalsavik.addons.mods.pe.R
import com.zalsavik.pe.addons.mods.binding.DownloadItemBinding
import com.zalsavik.pe.addons.mods.binding.ImageItemBinding
import com.zalsavik.pe.addons.mods.common.FileSizeFormatter
import com.zalsavik.pe.addons.mods.common.getFileName
import com.zalsavik.pe.addons.mods.data.model.DownloadData
import com.zalsavik.pe.addons.mods.utils.install.DownloadItem

/** The addon's pictures, by url. */
class ImageAdapter(private val urls: List<String>) : RecyclerView.Adapter<ImageAdapter.Holder>() {

    class Holder(val binding: ImageItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount() = urls.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(ImageItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // Passing a view to Glide.with scopes the load to the screen that holds it, and into
        // replaces any earlier request on a recycled row's image.
        Glide.with(holder.itemView)
            .load(urls[position])
            .placeholder(R.drawable.ic_place_holder)
            .centerCrop()
            .into(holder.binding.imgAddons)
    }
}

/** The addon's files: name, then size or state and progress as DownloadItem reports them. */
class DownloadAdapter(
    private val downloads: List<DownloadData>,
    private val listenerClick: (DownloadData) -> Unit,
    private val listenerSuccess: (DownloadData) -> Unit
) : RecyclerView.Adapter<DownloadAdapter.Holder>() {

    class Holder(val binding: DownloadItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount() = downloads.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(DownloadItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val download = downloads[position]
        val context = holder.itemView.context
        holder.binding.apply {
            // The row's title is the file name taken from the url; for example,
            // .../files/pack.mcpack?v=2 gives pack.mcpack.
            tvTitle.text = getFileName(download.url)
            rlMore.setBackgroundResource(if (download.isDownloaded) R.drawable.addon_installed else R.drawable.addon_install)
            root.setOnClickListener { listenerClick(download) }
            // A new DownloadItem is made on every bind, and the text passed is the starting one;
            // for example, a length of 1572864 bytes formats as 1.50 for R.string.size, while an
            // installed file shows R.string.installed.
            DownloadItem(download).observeProgress(
                progressBar,
                tvDownload,
                if (!download.isDownloaded) context.getString(
                    R.string.size,
                    FileSizeFormatter.format(download.length)
                ) else context.getString(R.string.installed),
                context,
                rlMore
            ) {
                listenerSuccess(download)
            }
        }
    }
}

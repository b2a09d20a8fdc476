/*
 * Shows one addon passed as a Parcelable extra. initView reads it, has the view model flag the
 * files already on disk, and then fills the title, a horizontal picture strip and the file list. A
 * file tap passes through the rating dialog before it imports or downloads, and a finished
 * download saves the addon locally.
 */
package com.zalsavik.pe.addons.mods.ui.detail

import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import com.app.baseproject.activity.BaseActivity
import com.zalsavik.pe.addons.mods.binding.ActivityDetailBinding
import com.zalsavik.pe.addons.mods.common.DownloadPermissionHelper
import com.zalsavik.pe.addons.mods.data.model.Addon
import com.zalsavik.pe.addons.mods.data.model.DownloadData
import com.zalsavik.pe.addons.mods.utils.imports.ImportUtils
import com.zalsavik.pe.addons.mods.utils.install.DownloadItem
import org.koin.android.ext.android.inject

class DetailActivity : BaseActivity<ActivityDetailBinding>() {

    private val viewModel: DetailViewModel by inject()

    override fun viewBinding() = ActivityDetailBinding.inflate(layoutInflater)

    override fun initView() {
        // The extra must be present, as newIntent puts it, or the !! throws; open sets each
        // isDownloaded before the adapter first reads it.
        val addon = viewModel.open(intent.getParcelableExtra(EXTRA_ADDON)!!)
        binding.tvTitle.text = addon.title
        binding.rvImages.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = ImageAdapter(addon.images.map { it.url })
        }
        binding.rvDownloads.apply {
            layoutManager = LinearLayoutManager(context)
            // A finished download stores the whole addon, so the Downloaded tab lists it.
            adapter = DownloadAdapter(addon.downloads, ::downloadClick) { viewModel.insertAddon(addon) }
        }
    }

    /** An installed file is imported; any other goes through DownloadItem and its premium gate. */
    private fun downloadClick(download: DownloadData) {
        // The lambda runs only after the user taps either rating button.
        DownloadPermissionHelper.showRatingDialog(this) {
            if (download.isDownloaded) {
                ImportUtils.importAddOns(this, download.url)
            } else {
                DownloadItem(download).handleClick(this)
            }
        }
    }

    override fun initListener() {
        binding.imgBack.setOnClickListener { finish() }
    }

    override fun initData() {
    }

    companion object {
        private const val EXTRA_ADDON = "addon"

        /**
         * The addon is stored under the same key that initView reads, so this is the intent to
         * start the screen with.
         */
        fun newIntent(context: Context, addon: Addon): Intent =
            Intent(context, DetailActivity::class.java).putExtra(EXTRA_ADDON, addon)
    }
}

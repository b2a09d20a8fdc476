/*
 * Hosts the four main tabs in one container. initView adds the four pages once, each tagged with
 * its tab button id, and hides all but the first. The tab group's listener then shows the page
 * whose tag matches the checked id and hides the others, so each page keeps its state while
 * hidden. initData starts the native ad load that the lists later draw from.
 */
package com.zalsavik.pe.addons.mods.ui.main

import com.app.baseproject.activity.BaseActivity
import com.zalsavik.addons.mods.pe.R
import com.zalsavik.pe.addons.mods.binding.ActivityMainBinding
import com.zalsavik.pe.addons.mods.ui.main.downloaded.DownloadFragment
import com.zalsavik.pe.addons.mods.ui.main.favorites.FavoritesFragment
import com.zalsavik.pe.addons.mods.ui.main.home.HomeFragment
import com.zalsavik.pe.addons.mods.ui.main.search.SearchFragment
import com.zalsavik.pe.addons.mods.utils.ads.AdLoader

/** The four tabs: Home, Search, Favorites and Downloaded, each kept alive while hidden. */
class MainActivity : BaseActivity<ActivityMainBinding>() {

    /**
     * Index i belongs to page i in initView, and each id's string form is that page's fragment
     * tag, which is how the listener finds the page again.
     */
    private val tabs = listOf(R.id.tabHome, R.id.tabSearch, R.id.tabFavorites, R.id.tabDownloaded)

    override fun viewBinding() = ActivityMainBinding.inflate(layoutInflater)

    override fun initView() {
        // After a recreation the fragment manager already holds the restored pages, and adding
        // them again would stack duplicates.
        if (supportFragmentManager.fragments.isEmpty()) {
            val pages = listOf(HomeFragment(), SearchFragment(), FavoritesFragment(), DownloadFragment())
            val transaction = supportFragmentManager.beginTransaction()
            pages.forEachIndexed { index, page ->
                transaction.add(R.id.container, page, tabs[index].toString())
                if (index > 0) transaction.hide(page)
            }
            // Committed synchronously, so the four pages are in place when this method returns.
            transaction.commitNow()
        }
    }

    override fun initListener() {
        binding.tabGroup.setOnCheckedChangeListener { _, checkedId ->
            val transaction = supportFragmentManager.beginTransaction()
            tabs.forEach { tab ->
                val page = supportFragmentManager.findFragmentByTag(tab.toString()) ?: return@forEach
                if (tab == checkedId) transaction.show(page) else transaction.hide(page)
            }
            transaction.commit()
        }
    }

    override fun initData() {
        AdLoader.getInstance().load(this)
    }
}

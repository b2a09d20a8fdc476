/*
 * Supplies the home pager with a new fragment per position and passes that fragment its category
 * string through its arguments. For example, position 1 gets a world fragment with "mcworld".
 */
package com.zalsavik.pe.addons.mods.ui.main.adapter

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.zalsavik.pe.addons.mods.ui.main.home.category.AllCategoryFragment
import com.zalsavik.pe.addons.mods.ui.main.home.category.McPackCategoryFragment
import com.zalsavik.pe.addons.mods.ui.main.home.category.McPackCategoryFragment.Companion.CATEGORY_KEY
import com.zalsavik.pe.addons.mods.ui.main.home.category.McWorldCategoryFragment

/** The home pages in HomeFragment's order: all, worlds, packs. Only the shown page is resumed. */
class HomeViewPagerAdapter(fragmentManager: FragmentManager) :
    FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int = 3

    /**
     * Every position past 1 falls to the pack fragment, and getCount keeps positions within 0..2.
     */
    override fun getItem(position: Int): Fragment = when (position) {
        0 -> AllCategoryFragment()
        1 -> McWorldCategoryFragment()
        else -> McPackCategoryFragment()
    }.apply {
        // Position indexes the same three strings, so position 2 stores "mcpack" under
        // CATEGORY_KEY. Positions must stay within the 0..2 that getCount allows.
        arguments = Bundle().apply { putString(CATEGORY_KEY, arrayOf("all", "mcworld", "mcpack")[position]) }
    }
}

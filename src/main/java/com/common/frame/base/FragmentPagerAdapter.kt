/*
 * Feeds a fixed list of fragments to a ViewPager through FragmentStatePagerAdapter, and takes page
 * titles from an optional list read by the same position.
 */
package com.common.frame.base

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class FragmentPagerAdapter(
    fm: FragmentManager,
    private var fragments: List<Fragment>,
    private var titles: List<String>?,
) : FragmentStatePagerAdapter(fm) {

    override fun getCount(): Int {
        return if (fragments.isNotEmpty()) fragments.size else 0
    }

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getPageTitle(position: Int): CharSequence? {
        // A null or empty title list gives an empty title; otherwise that list must be as long as
        // the fragment list.
        return if (!titles.isNullOrEmpty()) titles?.get(position) else ""
    }

}

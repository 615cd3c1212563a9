/*
 * Feeds a ViewPager2 five image pages, each showing a drawable found by name at runtime.
 */
package com.calvotor.lite.view

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class SliderAdapter(val fragmentActivity: FragmentActivity) :
    FragmentStateAdapter(fragmentActivity) {

    private val pageCount = 5

    override fun getItemCount(): Int {
        return pageCount
    }

    override fun createFragment(position: Int): Fragment {
        // Position is zero-based but names start at one, so position 2 loads intro_3; a missing
        // drawable yields id 0.
        return ImageFragment(
            fragmentActivity.resources
                .getIdentifier(
                    "intro_${(position + 1)}",
                    "drawable",
                    fragmentActivity.packageName
                ), position
        )
    }
}

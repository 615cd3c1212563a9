/*
 * Supplies two onboarding pages to a ViewPager2, and only the first gets the shared view model.
 * Each page fragment is built lazily on first request, and the same instance comes back for its
 * position after that.
 */
package com.calvotor.lite.view.onboarding

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.calvotor.lite.shared.viewmodel.OnboardingViewModel

class OnboardingAdapter(
    fragmentActivity: FragmentActivity,
    val viewModel: OnboardingViewModel
) : FragmentStateAdapter(fragmentActivity) {

    private val pageCount = 2

    private val step1: OnboardingStep1Fragment by lazy {
        OnboardingStep1Fragment(viewModel)
    }

    private val step5: OnboardingStep5Fragment by lazy {
        OnboardingStep5Fragment()
    }

    override fun getItemCount(): Int {
        return pageCount
    }

    /**
     * Only positions 0 and 1 are valid, matching pageCount; any other position throws.
     */
    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> step1
            1 -> step5
            else -> throw RuntimeException("Incorrect adapter position!")
        }
    }
}

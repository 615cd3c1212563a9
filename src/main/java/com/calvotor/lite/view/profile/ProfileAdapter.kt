package com.calvotor.lite.view.profile

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.calvotor.lite.shared.viewmodel.ProfileViewModel

/**
 * The two pages of the profile screen, in the order of ProfileViewModel.menuItems: general info,
 * then security.
 */
class ProfileAdapter(
    fragmentActivity: FragmentActivity,
    private val viewModel: ProfileViewModel
) : FragmentStateAdapter(fragmentActivity) {

    override fun getItemCount(): Int = 2

    override fun createFragment(position: Int): Fragment =
        if (position == 0) ProfileGeneralInfoFragment(viewModel) else ProfileSecurityFragment(viewModel)
}

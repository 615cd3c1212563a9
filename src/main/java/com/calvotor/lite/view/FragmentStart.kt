/*
 * Runs the start screen: a slider pager with tab indicators, plus login and registration buttons.
 * All setup happens in onViewCreated. Each button first records through the view model that the
 * start step was passed, then navigates via the activity's root navigation controller.
 */
package com.calvotor.lite.view

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.findNavController
import com.calvotor.lite.R
import com.calvotor.lite.databinding.FragmentStartBinding
import com.calvotor.lite.shared.viewmodel.StartScreenViewModel
import com.calvotor.lite.view.common.setOnSafeClickListener
import com.calvotor.lite.view.common.viewBinding

class FragmentStart : BaseFragment() {
    override val binding by viewBinding(FragmentStartBinding::inflate)
    private val viewModel by viewModels<StartScreenViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The pager adapter and buttons are wired only while an activity is attached, but the tab
        // link below always runs.
        activity?.let { activity ->
            binding.viewPager.apply {
                setAdapter(SliderAdapter(activity, activity.supportFragmentManager))
            }

            binding.login.setOnSafeClickListener {
                viewModel.saveStartStepPassed()
                activity.findNavController(R.id.root_navigation).navigate(R.id.fromStartToLogin)
            }

            binding.registration.setOnSafeClickListener {
                viewModel.saveStartStepPassed()
                activity.findNavController(R.id.root_navigation).navigate(R.id.fromStartRegister)
            }
        }

        // TabLayout builds its tabs from the pager's adapter, so this comes after the adapter is
        // set above.
        binding.tabLayout.setupWithViewPager(binding.viewPager)
    }
}

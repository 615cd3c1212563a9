/*
 * Shows a summary area whose nested navigation host switches between a personal and an
 * administration page through a button switcher. The view model's data is cleared when the
 * fragment is created. Once the view exists, the navigation graph is inflated with a start
 * destination chosen from the view model's flags, the matching button is checked, and the buttons
 * and switcher are shown or hidden by those flags. The checked listener is attached only while
 * resumed, so each user switch clears the data and navigates to the destination whose id matches
 * the checked button.
 */
package com.calvotor.lite.view.overview

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import com.calvotor.lite.R
import com.calvotor.lite.common.ViewUtils
import com.calvotor.lite.databinding.FragmentSummaryBinding
import com.calvotor.lite.shared.viewmodel.SummaryViewModel
import com.calvotor.lite.view.BaseFragment
import com.calvotor.lite.view.MainMenuFragment
import com.calvotor.lite.view.common.CustomOnButtonCheckedListener
import com.calvotor.lite.view.common.viewBinding

class SummaryFragment : BaseFragment() {

    override val binding: FragmentSummaryBinding by viewBinding(
        FragmentSummaryBinding::inflate
    )

    private val viewModel: SummaryViewModel by viewModels()

    /**
     * The checked button id is passed straight to navigate, so each switcher button must share its
     * id with a destination in the summary graph, and the data is cleared before navigating.
     */
    private val checkedListener = object : CustomOnButtonCheckedListener() {
        override fun onChecked(checkedId: Int) {
            viewModel.clearData()
            activity?.findNavController(R.id.summary_navigation)?.navigate(checkedId)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.clearData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.let {
            val navHostFragment =
                childFragmentManager.findFragmentById(R.id.summary_navigation) as NavHostFragment
            val inflater = navHostFragment.navController.navInflater
            val navGraph = inflater.inflate(R.navigation.summary_navigation)

            // The personal page takes precedence as start destination when it is available
            val startDestination =
                if (it.showPersonalPage) {
                    // This check runs before onResume attaches the listener, so the initial
                    // selection neither clears data nor navigates.
                    binding.switcher.check(R.id.personalFragment)
                    R.id.personalFragment
                } else {
                    binding.switcher.check(R.id.administrationFragment)
                    R.id.administrationFragment
                }
            navGraph.setStartDestination(startDestination)

            // The graph is assigned last, so the host opens the start destination chosen above.
            navHostFragment.navController.graph = navGraph
        }

        binding.personalFragment.visibility =
            if (viewModel.showPersonalPage) View.VISIBLE else View.GONE

        binding.administrationFragment.visibility =
            if (viewModel.showAdminPage) View.VISIBLE else View.GONE

        binding.switcher.visibility =
            if (viewModel.topBarIsVisible) View.VISIBLE else View.GONE
    }

    override fun onResume() {
        super.onResume()

        // This is paired with the removal in onPause, so the listener reacts only while the
        // fragment is resumed.
        ViewUtils.addListener(binding.switcher, checkedListener)

        // The main menu is the grandparent: this fragment sits inside its NavHostFragment
        val mainMenuFragment = parentFragment?.parentFragment as? MainMenuFragment
        mainMenuFragment?.let {
            it.setTopBarVisibility(false)
            it.toggleBottomNavigationVisibility(true)
        }
    }

    override fun onPause() {
        super.onPause()
        binding.switcher.removeOnButtonCheckedListener(checkedListener)
    }
}

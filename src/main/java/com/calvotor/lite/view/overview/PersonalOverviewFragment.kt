/*
 * Drives a personal overview screen by subscribing, once its view exists, to a set of view-model
 * flows, each collected by its own collector object that is given this fragment. Click listeners
 * either forward work actions to the view model or call clearData before navigating elsewhere. The
 * initial load runs last, after all subscriptions and listeners are in place, and pull-to-refresh
 * repeats it with load(true). Location access is settled on two paths, the permission launcher and
 * the activity result for request code 999. Each path ends either in startLoadLocation or in the
 * pair skipReceivingLocation and locationReceivingDisabled.
 */
package com.calvotor.lite.view.overview

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import com.calvotor.lite.R
import com.calvotor.lite.common.ViewUtils
import com.calvotor.lite.databinding.FragmentPersonalOverviewBinding
import com.calvotor.lite.shared.viewmodel.personal.PersonalOverviewViewModel
import com.calvotor.lite.view.BaseFragment
import com.calvotor.lite.view.MainMenuFragment
import com.calvotor.lite.view.common.setOnSafeClickListener
import com.calvotor.lite.view.common.viewBinding
import kotlinx.coroutines.launch

class PersonalOverviewFragment : BaseFragment() {
    override val binding: FragmentPersonalOverviewBinding by viewBinding(FragmentPersonalOverviewBinding::inflate)
    internal val viewModel by viewModels<PersonalOverviewViewModel>()

    /**
     * Registered as a property initializer, so it exists before the fragment starts, as
     * registerForActivityResult requires. Only the first entry of the result map decides the
     * outcome, so if several permissions were requested, their other answers are ignored. An empty
     * map leaves the view model untouched.
     */
    val requestPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { isGranted ->
        if (!isGranted.isNullOrEmpty()) {
            if (isGranted.entries.first().value) {
                viewModel.startLoadLocation()
            } else {
                // A denial takes the same two steps, in the same order, as a non-OK result in
                // onActivityResult.
                viewModel.skipReceivingLocation()
                viewModel.locationReceivingDisabled()
            }
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view lifecycle's scope cancels every collector below when the view is destroyed, so
        // none of them outlives the binding it updates.
        val lifecycleScope = viewLifecycleOwner.lifecycleScope
        with(viewModel) {
            lifecycleScope.launch {
                shiftModelsLoaded.mapNotNullValues().collect(
                    ShiftsFlowCollector(this@PersonalOverviewFragment))
            }
            lifecycleScope.launch {
                loading.mapNotNullValues().collect(LoadingCollector(this@PersonalOverviewFragment))
            }
            lifecycleScope.launch {
                timeClockViewStateLoaded.mapNotNullValues().collect(
                    TimeClockStateCollector(this@PersonalOverviewFragment))
            }
            lifecycleScope.launch {
                timersUpdated.mapNotNullValues().collect(
                    TimersCollector(this@PersonalOverviewFragment))
            }
            lifecycleScope.launch {
                networkErrorCallback.mapNotNullValues().collect(
                    NetworkIssueCollector(this@PersonalOverviewFragment))
            }
            lifecycleScope.launch {
                messageCallback.mapNotNullValues().collect(
                    ToastCollector(this@PersonalOverviewFragment))
            }
            lifecycleScope.launch {
                locationPermissionRequest.mapNotNullValues().collect(
                    PermissionRequestCollector(this@PersonalOverviewFragment))
            }
            lifecycleScope.launch {
                enableLocationsRequest.mapNotNullValues().collect(
                    LocationSettingsCollector(this@PersonalOverviewFragment))
            }
            lifecycleScope.launch {
                // Unlike the other collectors, this one also receives the root view passed to
                // onViewCreated.
                receiveLocationCallback.mapNotNullValues().collect(LocationDialogCollector(this@PersonalOverviewFragment, view))
            }
            lifecycleScope.launch {
                showPhotoIdentificationCallback.mapNotNullValues().collect(
                    BooleanNavigator(this@PersonalOverviewFragment))
            }
            lifecycleScope.launch {
                overviewLoaded.mapNotNullValues().collect(
                    OverviewLoadedCollector(this@PersonalOverviewFragment))
            }
            lifecycleScope.launch {
                loadAccessPassReasons.mapNotNullValues().collect(
                    LoadAccessPassReasonsCollector(this@PersonalOverviewFragment))
            }
        }
        // Each navigation listener calls clearData before leaving the screen.
        binding.shiftsMoreBtn.setOnSafeClickListener {
            viewModel.clearData()
            (parentFragment?.parentFragment?.parentFragment?.parentFragment as MainMenuFragment)
                .openMenuItem(R.id.schedule)
        }
        binding.dateTv.setText(viewModel.getReadableDate())
        binding.messagesMoreBtn.setOnSafeClickListener {
            viewModel.clearData()
            // Navigation goes through the activity's main_menu_navigation host. If the fragment is
            // detached and activity is null, the click does nothing.
            activity?.findNavController(R.id.main_menu_navigation)?.navigate(R.id.messages)
        }
        binding.reportMoreBtn.setOnSafeClickListener {
            viewModel.clearData()
            activity?.findNavController(R.id.main_menu_navigation)?.navigate(R.id.personalReports)
        }
        binding.settingsBtn.setOnSafeClickListener {
            viewModel.clearData()
            activity?.findNavController(R.id.main_menu_navigation)?.navigate(R.id.openPersonalOverviewSettingsFragment)
        }
        binding.startWorkBtn.setOnSafeClickListener {
            // Starting work passes true explicitly, while changeEventBtn relies on the default
            // argument of switchEvent.
            viewModel.switchEvent(true)
        }
        binding.changeEventBtn.setOnSafeClickListener {
            viewModel.switchEvent() }
        binding.endWorkBtn.setOnSafeClickListener {
            viewModel.finishWork()
        }
        binding.greetingTv.setText(viewModel.getGreetingsString())
        viewModel.employeeName?.let {
            binding.nameTv.setText(it)
        }
        ViewUtils.addDividers(binding.messagesRv, R.drawable.striped_line)
        ViewUtils.addDividers(binding.shiftsRv, R.drawable.striped_line)
        // A refresh passes true, whereas the first load below uses load's default argument.
        binding.swipeContainer.setOnRefreshListener { viewModel.load(true) }
        viewModel.load()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Only request code 999 is handled; any other code is left to super. RESULT_OK starts
            // the location load, and every other result code skips location and marks it disabled.
            999 -> {
                if (resultCode == Activity.RESULT_OK) {
                    viewModel.startLoadLocation()
                } else {
                    viewModel.skipReceivingLocation()
                    viewModel.locationReceivingDisabled()
                }
            }
        }
    }
}

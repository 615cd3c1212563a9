/*
 * Shows the employer's daily dashboard: counters from AdministrationOverviewViewModel for one
 * selected day, with arrows and a date picker to change the day and a swipe to refresh.
 * onViewCreated launches four collectors, wires each widget button to its navigation destination,
 * then sets the date title and starts the first load. Every date change goes through the view
 * model first and then rereads getDateFormatted, so the title follows the view model's date.
 * showOverview sets each widget's visibility from view-model flags and writes every counter as
 * text.
 */
package com.calvotor.lite.view.overview

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.calvotor.lite.R
import com.calvotor.lite.common.SingleSelectDatePickerCallback
import com.calvotor.lite.common.ToastMessagesManager
import com.calvotor.lite.databinding.FragmentAdministrationOverviewBinding
import com.calvotor.lite.shared.model.administration.AdministrationOverview
import com.calvotor.lite.shared.viewmodel.administration.AdministrationOverviewViewModel
import com.calvotor.lite.view.BaseFragment
import com.calvotor.lite.view.common.setOnSafeClickListener
import com.calvotor.lite.view.common.viewBinding
import kotlinx.coroutines.launch

/**
 * The employer's dashboard of the summary tab (destination administrationFragment): the counters
 * of the selected day, each widget shown as the dashboard settings and roles allow and opening its
 * own screen on the main menu graph.
 */
class AdministrationOverviewFragment : BaseFragment() {
    override val binding: FragmentAdministrationOverviewBinding by viewBinding(FragmentAdministrationOverviewBinding::inflate)
    internal val viewModel by viewModels<AdministrationOverviewViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Collectors use the view lifecycle so they stop when the view is destroyed.
        with(viewLifecycleOwner.lifecycleScope) {
            launch {
                // The loader shows only for loads not started by the swipe gesture, which has its
                // own spinner. When loading ends, the swipe spinner is stopped. Example: a swipe
                // sets isRefreshing to true, the load then emits true, and the loader stays GONE.
                viewModel.loading.mapNotNullValues().collect { loading ->
                    binding.loader.visibility =
                        if (loading && !binding.swipeContainer.isRefreshing) View.VISIBLE else View.GONE
                    if (!loading) binding.swipeContainer.isRefreshing = false
                }
            }
            launch {
                viewModel.networkErrorCallback.mapNotNullValues().collect {
                    binding.networkError.setup(it)
                }
            }
            launch {
                viewModel.messageCallback.mapNotNullValues().collect { message ->
                    activity?.let { ToastMessagesManager.showToast(it, message) }
                }
            }
            launch {
                // Each loaded summary redraws every widget's visibility and counters.
                viewModel.summaryLoaded.mapNotNullValues().collect { showOverview(it) }
            }
        }

        // The greeting is set once when the view is created; later loads do not change it.
        binding.greetingTv.text = viewModel.getGreetingsString()
        // When no name is available, the layout's default text stays.
        viewModel.employeeName?.let { binding.nameTv.text = it }

        binding.leftArrow.setOnSafeClickListener {
            // The title is rewritten right after the call, from the view model's date, without
            // waiting for the load to finish.
            viewModel.minusDayAndLoad()
            binding.title.text = viewModel.getDateFormatted()
        }
        binding.rightArrow.setOnSafeClickListener {
            viewModel.plusDayAndLoad()
            binding.title.text = viewModel.getDateFormatted()
        }
        binding.title.setOnSafeClickListener {
            // The picker opens on the current date in milliseconds. Its callback loads the picked
            // day and then redraws the title.
            showSingleSelectDatePicker(SingleSelectDatePickerCallback(selection = viewModel.getDateMillis()) {
                viewModel.loadForSelectedDate(it)
                binding.title.text = viewModel.getDateFormatted()
            })
        }
        binding.settingsBtn.setOnSafeClickListener { navigate(R.id.overviewSettingsFragment) }
        binding.showWork.setOnSafeClickListener { navigate(R.id.onTheWorkFragment) }
        binding.showFouls.setOnSafeClickListener { navigate(R.id.foulsFragment) }
        binding.showErrors.setOnSafeClickListener { navigate(R.id.accessErrorsFragment) }
        binding.showPapers.setOnSafeClickListener { navigate(R.id.papersFragment) }
        binding.showConfirmations.setOnSafeClickListener { navigate(R.id.confirmations) }
        binding.showBirthdays.setOnSafeClickListener { navigate(R.id.overviewBirthdaysFragment) }
        binding.showEvents.setOnSafeClickListener { navigate(R.id.overviewCalendarEventsFragment) }
        binding.swipeContainer.setOnRefreshListener { viewModel.load() }

        // The title is set before the first load, so the date shows while loading and after a
        // failed load.
        binding.title.text = viewModel.getDateFormatted()
        viewModel.load()
    }

    /**
     * Visibility comes from view-model flags, not from the overview, so a hidden widget still has
     * its counter text written.
     */
    private fun showOverview(overview: AdministrationOverview) = with(binding) {
        workContainer.visibility = if (viewModel.showWork) View.VISIBLE else View.GONE
        foulsContainer.visibility = if (viewModel.showFouls) View.VISIBLE else View.GONE
        errorsContainer.visibility = if (viewModel.showAccessErrors) View.VISIBLE else View.GONE
        papersContainer.visibility = if (viewModel.showPapers) View.VISIBLE else View.GONE
        confirmationsContainer.visibility = if (viewModel.showConfirmations) View.VISIBLE else View.GONE
        birthdayContainer.visibility = if (viewModel.showBirthdays) View.VISIBLE else View.GONE
        eventsContainer.visibility = if (viewModel.showCalendarEvents) View.VISIBLE else View.GONE

        allEmployeesValue.text = overview.totalEmployeesCount.toString()
        valueAtWork.text = overview.atWork.toString()
        noShiftsValue.text = overview.freeEmployeesCount.toString()
        valueLatecomers.text = overview.latecomers.toString()
        valueAbsent.text = overview.absent.toString()
        earlyLeaveValue.text = overview.earlyLeave.toString()
        valuePhotoVerification.text = overview.photoVerificationErrors.toString()
        valueTestAlcohol.text = overview.alcoholCheckErrors.toString()
        valueGps.text = overview.gpsCheckErrors.toString()
        valueExpires.text = overview.employeePapersExpires.toString()
        valueExpired.text = overview.employeePapersExpired.toString()
        valueConfirmedConfirmations.text = overview.confirmedConfirmations.toString()
        valueUncheckedConfirmations.text = overview.uncheckedConfirmations.toString()
        // These three counters are nullable, and null shows as 0. A null event description shows
        // as empty text.
        todayValue.text = (overview.todayBirthDayEmployeesCounter ?: 0).toString()
        upcomingValue.text = (overview.upcomingBirthDayEmployeesCounter ?: 0).toString()
        eventValue.text = (overview.calendarEventsCounter ?: 0).toString()
        eventDescription.text = overview.eventFieldDescription ?: ""
    }
}

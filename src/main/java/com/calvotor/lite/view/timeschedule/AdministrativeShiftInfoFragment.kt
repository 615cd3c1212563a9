/*
 * Shows one shift's details to an administrator and wires the screen to its view model.
 * onViewCreated starts one coroutine per view-model event stream, and each unwraps one-shot events
 * with getContentIfNotHandled so an event is acted on once. It then calls setUpView, which renders
 * from the view model's current state. setUpView is rerun whenever updateCallback emits true.
 * Top-bar actions are added in setUpView and onResume and removed in onPause, which ties them to
 * the visible screen.
 */
package com.calvotor.lite.view.timeschedule

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import com.calvotor.lite.R
import com.calvotor.lite.common.ToastMessagesManager
import com.calvotor.lite.common.ViewUtils
import com.calvotor.lite.common.ViewUtils.applyIfVisible
import com.calvotor.lite.databinding.FragmentAdministrativeShiftInfoBinding
import com.calvotor.lite.shared.model.ShiftInfo
import com.calvotor.lite.shared.network.dto.personal.timeScheduleEvent.TimeScheduleEvent
import com.calvotor.lite.shared.viewmodel.timeschedule.AdministrativeShiftInfoViewModel
import com.calvotor.lite.view.MainMenuTitleFragment
import com.calvotor.lite.view.common.TypedListAdapter
import com.calvotor.lite.view.common.viewBinding
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

class AdministrativeShiftInfoFragment : MainMenuTitleFragment() {

    override val title: Int = R.string.shift

    override val binding by viewBinding(FragmentAdministrativeShiftInfoBinding::inflate)

    internal val viewModel: AdministrativeShiftInfoViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // These collectors run in viewLifecycleOwner's scope, so they stop when the view is
        // destroyed and never touch a binding from an old view.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.loading.mapNotNull { it.getContentIfNotHandled() }.collect(::setProgress)
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.messageCallback.mapNotNull { it.getContentIfNotHandled() }
                .collect { message -> activity?.let { ToastMessagesManager.showToast(it, message) } }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // A true value re-renders the whole screen from the view model's current state; false
            // is ignored.
            viewModel.updateCallback.mapNotNull { it.getContentIfNotHandled() }.collect {
                if (it) setUpView()
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.backCallback.mapNotNull { it.getContentIfNotHandled() }.collect {
                if (it) findNavController().popBackStack()
            }
        }
        // The takeIf step drops false values, so LocationCallCollector only ever receives true.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.createLocationCallCallBack
                .mapNotNull { it.getContentIfNotHandled() }
                .mapNotNull { it.takeIf { it } }
                .collect(LocationCallCollector(this@AdministrativeShiftInfoFragment))
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.dialogCallback
                .mapNotNull { it.getContentIfNotHandled() }
                .collect(DialogShowingCollector(this@AdministrativeShiftInfoFragment))
        }
        // The first render happens after every collector has been started.
        setUpView()
    }

    internal fun setUpView() {
        // Precondition: the view model's shiftInfo must already carry a timeScheduleEvent,
        // otherwise a RuntimeException is thrown and this screen cannot be shown.
        val shiftInfo = viewModel.shiftInfo
        val timeScheduleEvent =
            shiftInfo.timeScheduleEvent ?: throw RuntimeException("Shift should be selected")

        binding.apply {
            openShift.visibility = if (timeScheduleEvent.isOpenShift()) View.VISIBLE else View.GONE
            // The label shows when either flag holds; if the shift is both on the exchange and not
            // allowed to the employee, the exchange text wins.
            shiftsExchange.applyIfVisible(
                timeScheduleEvent.isOnShiftsExchange() || timeScheduleEvent.shiftNotAllowedToEmployee
            ) {
                it.setText(
                    if (timeScheduleEvent.isOnShiftsExchange()) R.string.on_shifts_exchange
                    else R.string.shift_not_allowed_to_employee
                )
            }
            shiftName.setUp(shiftInfo, timeScheduleEvent)
            // The seen-by status is shown only for shifts that are not open.
            ViewUtils.applyIfVisible(seenBy, !shiftInfo.isOpenShift, ShiftSeenStatusStyler(shiftInfo, timeScheduleEvent))
            val requestsCountText = shiftInfo.requestsCountText
            // A null requestsCountText hides the counter and also disables the select-employees
            // action, which only navigates to the assignment screen when requests exist.
            val hasRequests = requestsCountText != null
            requestCount.applyIfVisible(hasRequests) {
                it.text = requestsCountText
            }
            selectEmployees.safeClickListenerIfVisible(hasRequests) { navigate(R.id.openAssignEmployeeFragment) }
            list.adapter = TypedListAdapter(viewModel.items)
            val blueButtonText = viewModel.blueButtonText
            val hasBlueButton = blueButtonText != null
            // orEmpty only gives the styler a non-null string; when the text is null the button
            // stays hidden anyway.
            ViewUtils.applyIfVisible(blueButton, hasBlueButton, BlueButtonStyler(blueButtonText.orEmpty(), this@AdministrativeShiftInfoFragment))
            val redButtonText = viewModel.redButtonText
            val hasRedButton = redButtonText != null
            ViewUtils.applyIfVisible(redButton, hasRedButton, RedButtonStyler(redButtonText.orEmpty(), this@AdministrativeShiftInfoFragment))

            // A single footer button gets the full side margin, two buttons keep a small gap between them
            if (hasBlueButton || hasRedButton) {
                // Example: with both buttons visible the count is 2, so the red button's end
                // margin and the blue button's start margin both use drawable_small_padding; with
                // only the red button the count is 1 and its end margin uses
                // default_margin_start_end.
                val buttonsCount = hasBlueButton.oneIfTrue() + hasRedButton.oneIfTrue()
                if (hasRedButton) {
                    redButton.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                        marginEnd = root.resources.getDimension(
                            if (buttonsCount == 1) R.dimen.default_margin_start_end
                            else R.dimen.drawable_small_padding
                        ).toInt()
                    }
                }
                if (hasBlueButton) {
                    blueButton.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                        marginStart = root.resources.getDimension(
                            if (buttonsCount == 1) R.dimen.default_margin_start_end
                            else R.dimen.drawable_small_padding
                        ).toInt()
                    }
                }
            }
        }
        // Registering here as well means a re-render triggered by updateCallback refreshes the
        // edit and delete actions to match the current availability flags.
        registerTopBarActions()
    }

    private fun registerTopBarActions() {
        mainMenuFragment().apply {
            // The view model is told about the edit before navigation, and navigation goes through
            // the activity's main_menu_navigation controller rather than this fragment's own
            // controller.
            if (viewModel.editAvailable) {
                setRightAction {
                    viewModel.shiftEditClicked()
                    activity?.findNavController(R.id.main_menu_navigation)
                        ?.navigate(R.id.openTimeScheduleAdministrativeAddShiftFragment)
                }
            }
            if (viewModel.deleteAvailable) {
                setSecondRightAction {
                    viewModel.deleteShift()
                }
            }
        }
    }

    /**
     * onPause removes the top-bar actions, so they must be registered again here each time the
     * screen returns.
     */
    override fun onResume() {
        super.onResume()
        mainMenuFragment().apply {
            setTopBarVisibility(true)
            toggleBackButton(true)
            toggleBottomNavigationVisibility(false)
        }
        registerTopBarActions()
    }

    override fun onPause() {
        super.onPause()
        mainMenuFragment().apply {
            removeActions()
        }
    }

    private fun TextView.setUp(shiftInfo: ShiftInfo, timeScheduleEvent: TimeScheduleEvent) {
        // Unpublished shifts get the not-published icon with its tint cleared and plain name text;
        // published ones are styled by applyShift with the night flag and the shift color, which
        // may be null.
        if (!timeScheduleEvent.published) {
            ViewUtils.setDrawableStart(this, R.drawable.ic_not_published)
            this.compoundDrawableTintList = null
            this.text = shiftInfo.name
        } else {
            ViewUtils.applyShift(
                this,
                shiftInfo.name,
                timeScheduleEvent.isNightShift(),
                shiftInfo.shift?.color
            )
        }
    }

    private fun Boolean.oneIfTrue(): Int = if (this) 1 else 0
}

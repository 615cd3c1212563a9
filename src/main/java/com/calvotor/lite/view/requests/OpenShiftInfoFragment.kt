package com.calvotor.lite.view.requests

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.calvotor.lite.R
import com.calvotor.lite.common.ResourceUtils
import com.calvotor.lite.common.ViewUtils
import com.calvotor.lite.databinding.FragmentRequestsOpenShiftInfoBinding
import com.calvotor.lite.databinding.ListItemAcceptDeclineBinding
import com.calvotor.lite.shared.network.dto.shiftsExchange.ShiftsExchangeCardType
import com.calvotor.lite.shared.network.dto.shiftsExchange.ShiftsExchangeStatus
import com.calvotor.lite.shared.viewmodel.administration.requests.OpenShiftInfoViewModel
import com.calvotor.lite.view.MainMenuTitleFragment
import com.calvotor.lite.view.common.BindingListAdapter
import com.calvotor.lite.view.common.TypedListAdapter
import com.calvotor.lite.view.common.viewBinding
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

class OpenShiftInfoFragment : MainMenuTitleFragment() {

    private val viewModel: OpenShiftInfoViewModel by viewModels()
    override val binding: FragmentRequestsOpenShiftInfoBinding by viewBinding(FragmentRequestsOpenShiftInfoBinding::inflate)

    override val title = R.string.shift_request

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each event wrapper yields its content once, so mapNotNull drops already-handled events
        // and a recreated view does not replay old messages or dialogs. Collection stops with the
        // view lifecycle.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.messageCallback.mapNotNull { it.getContentIfNotHandled() }.collect(ToastCollector(this@OpenShiftInfoFragment))
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.loading.mapNotNull { it.getContentIfNotHandled() }.collect(ProgressCollector(this@OpenShiftInfoFragment))
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.updateCallback.mapNotNull { it.getContentIfNotHandled() }.collect { updateViews() }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.dialogCallback.mapNotNull { it.getContentIfNotHandled() }.collect(DialogCollector(this@OpenShiftInfoFragment))
        }
        binding.run {
            pendingTitle.setOnClickListener {
                pendingEmployeesList.run {
                    visibility = if (visibility == View.VISIBLE) View.GONE else View.VISIBLE
                    ViewUtils.setExpandArrow(pendingArrow, visibility == View.VISIBLE)
                }
            }
            declinedTitle.setOnClickListener {
                declinedEmployeesList.run {
                    visibility = if (visibility == View.VISIBLE) View.GONE else View.VISIBLE
                    ViewUtils.setExpandArrow(declinedArrow, visibility == View.VISIBLE)
                }
            }
            insufficientRights.run {
                // Edit rights are read once when the view is created and are not re-evaluated on
                // later updates.
                visibility = if (!viewModel.editAvailable) View.VISIBLE else View.GONE
            }
            val shiftInfo = viewModel.shiftInfo
            ViewUtils.applyShift(shiftName, shiftInfo.shift, shiftInfo.isNightShift, shiftInfo.color)
            updateType(this)
            updateViews()
        }
        viewModel.selectLocationCall()
    }

    fun updateViews() {
        binding.run {
            // The status badge is shown for every status except PENDING.
            ViewUtils.applyIfVisible(status, viewModel.checkStatusIsNot(ShiftsExchangeStatus.PENDING)) {
                ViewUtils.setStatus(this, viewModel.shiftInfo.status.toRequestStatus())
            }
            // A new adapter is built on every update instead of the current one being refreshed.
            list.adapter = TypedListAdapter(viewModel.getShiftInfoItems())
            if (viewModel.shiftInfo.type == ShiftsExchangeCardType.OUTPUT_SHIFT) {
                val pending = viewModel.checkStatusIs(ShiftsExchangeStatus.PENDING)
                cancelShiftsExchange.safeClickListenerIfVisible(pending) { viewModel.cancelShiftsExchange() }
                val outputShiftPendingDescription = viewModel.getOutputShiftPendingDescription()
                ViewUtils.applyIfVisible(outputPendingDescription, outputShiftPendingDescription != null) {
                    text = outputShiftPendingDescription
                }
                // The location-call title, locations and add button are shown only while the
                // request is pending.
                requestSentToLocationsTitle.visibility = if (pending) View.VISIBLE else View.GONE
                ViewUtils.applyIfVisible(requestLocations, pending) { text = viewModel.getLocationCallLocations() }
                addLocationsButton.safeClickListenerIfVisible(pending) {
                    viewModel.prepareAddLocations()
                    navigate(R.id.openTimeScheduleCreateLocationCallFragment)
                }
                when (viewModel.shiftInfo.status) {
                    ShiftsExchangeStatus.CONFIRMED -> updateConfirmed(this)
                    ShiftsExchangeStatus.DISMISSED -> ViewUtils.applyIfVisible(dismissedReviewer, true) {
                        text = viewModel.getDismissedAccount()
                    }
                    else -> {}
                }
            }
            // The confirmed, pending and declined sections are refreshed for every card type, and
            // each hides itself when it has nothing to show.
            updateConfirmed(this)
            updatePending(this)
            updateDeclined(this)
            shiftTimeIsOver.visibility = if (viewModel.shiftInfo.shiftTimeIsOver) View.VISIBLE else View.GONE
        }
    }

    private fun updateConfirmed(binding: FragmentRequestsOpenShiftInfoBinding) {
        binding.run {
            val employee = viewModel.getConfirmedEmployee()
            val exists = employee != null
            confirmedEmployeeTitle.visibility = if (exists) View.VISIBLE else View.GONE
            ViewUtils.applyIfVisible(confirmedEmployee, exists) { text = employee?.fullName() }
            val reviewer = employee?.reviewer
            val reviewerExists = reviewer != null
            ViewUtils.applyIfVisible(confirmedReviewer, exists && reviewerExists) { text = reviewer }
            // Skills are limited to the shift's location. With no confirmed employee, the list is
            // empty and the skills view is hidden.
            val skills = employee?.skillsByLocation(viewModel.shiftInfo.locationId) ?: listOf()
            ViewUtils.applyIfVisible(confirmedSkills, exists && skills.isNotEmpty()) {
                ViewUtils.applySkills(this, skills, reviewerExists)
            }
        }
    }

    private fun updatePending(binding: FragmentRequestsOpenShiftInfoBinding) {

        binding.run {
            // Output shifts never show the pending section. This returns before the list or
            // counter is touched.
            if (viewModel.checkShiftTypeIs(ShiftsExchangeCardType.OUTPUT_SHIFT)) {
                pendingCounter.visibility = View.GONE
                pendingArrow.visibility = View.GONE
                pendingTitle.visibility = View.GONE
                nobodyRespondedToTheShift.visibility = View.GONE
                assignEmployeePadding.visibility = View.GONE
                assignEmployee.visibility = View.GONE
                return
            }
            val employees = viewModel.getPendingEmployees()
            val isEmpty = employees.isEmpty()
            if (!isEmpty) {
                pendingCounter.text = employees.size.toString()
                pendingEmployeesList.adapter = BindingListAdapter(
                    employees,
                    { ListItemAcceptDeclineBinding.inflate(layoutInflater, it, false) },
                    { itemBinding, item ->
                        applyEmployee(itemBinding, item.employeeName, item.skills, item.reviewer)
                        // Without edit rights the accept and decline buttons are hidden rather
                        // than disabled.
                        itemBinding.accept.safeClickListenerIfVisible(viewModel.editAvailable) { item.accept() }
                        itemBinding.decline.safeClickListenerIfVisible(viewModel.editAvailable) { item.decline() }
                    }
                )
            }
            val isPending = viewModel.shiftInfo.status == ShiftsExchangeStatus.PENDING
            pendingCounter.visibility =
                if (!isEmpty) View.VISIBLE else View.GONE
            pendingArrow.visibility = pendingCounter.visibility
            // The title stays visible for a pending shift with no responders, so the "nobody
            // responded" text has a header. It is hidden only when the list is empty and the shift
            // is no longer pending.
            pendingTitle.visibility =
                if (isEmpty && !isPending) View.GONE else View.VISIBLE
            // The list's visibility is reset from the counter on every update, so a list collapsed
            // by tapping the title is expanded again after each refresh.
            pendingEmployeesList.visibility = pendingCounter.visibility
            val nobodyVisible = isEmpty && isPending
            nobodyRespondedToTheShift.visibility =
                if (nobodyVisible) View.VISIBLE else View.GONE
            // Assigning directly is offered only for input shifts that are still pending with
            // nobody responding.
            val assignEmployeeVisible = nobodyVisible && viewModel.checkShiftTypeIs(ShiftsExchangeCardType.INPUT_SHIFT)
            assignEmployeePadding.visibility = if (assignEmployeeVisible) View.VISIBLE else View.GONE
            assignEmployee.safeClickListenerIfVisible(assignEmployeeVisible) { navigate(R.id.openRequestsAssignEmployeeFragment) }
        }
    }

    private fun updateDeclined(binding: FragmentRequestsOpenShiftInfoBinding) {
        binding.run {
            val employees = viewModel.getDeclinedEmployees()
            val isEmpty = employees.isEmpty()
            // The counter and adapter are set only when there are entries. Otherwise the old
            // adapter stays, but the whole section is hidden below.
            if (!isEmpty) {
                declinedCounter.text = employees.size.toString()
                declinedEmployeesList.adapter = BindingListAdapter(
                    employees,
                    { ListItemAcceptDeclineBinding.inflate(layoutInflater, it, false) },
                    { binding, item ->
                        applyEmployee(binding, item.fullName(), item.skillsByLocation(viewModel.shiftInfo.locationId), item.reviewer)
                        // Declined entries are read-only, so the buttons from the shared
                        // accept/decline item layout are hidden.
                        binding.accept.visibility = View.GONE
                        binding.decline.visibility = View.GONE
                    }
                )
            }
            declinedEmployeesList.visibility = if (!isEmpty) View.VISIBLE else View.GONE
            declinedTitle.visibility = if (!isEmpty) View.VISIBLE else View.GONE
            declinedCounter.visibility = if (!isEmpty) View.VISIBLE else View.GONE
            declinedArrow.visibility = if (!isEmpty) View.VISIBLE else View.GONE
        }
    }

    private fun updateType(binding: FragmentRequestsOpenShiftInfoBinding) {
        val type = viewModel.shiftInfo.type
        binding.type.run {
            text = type.text
            // The icon is looked up by name; for example, image "x" becomes "ic_x". When no
            // drawable is found, the end drawable is left unchanged.
            ResourceUtils.resourceDrawableByString(context, "ic_" + type.image)?.let { ViewUtils.setDrawableEnd(this, it) }
            ViewUtils.setBackgroundTintColor(this, with(ResourceUtils) { type.color.parseColorSafely() })
        }
    }

    private fun applyEmployee(
        binding: ListItemAcceptDeclineBinding,
        employeeName: String?,
        skillList: List<String>,
        reviewerName: String?
    ) {
        binding.run {
            header.text = employeeName
            skills.visibility = if (skillList.isNotEmpty()) View.VISIBLE else View.GONE
            ViewUtils.applySkills(skills, skillList, true)
            val reviewerExists = reviewerName != null
            reviewer.run {
                ViewUtils.applyIfVisible(this, reviewerExists) { text = reviewerName }
            }
            val resources = root.context.resources
            // The gap under the skills is smaller when a reviewer line follows them and larger
            // when the skills are the last line of the item.
            val bottomPadding = if (reviewerExists){
                resources.getDimension(R.dimen.drawable_small_padding)
            } else {
                resources.getDimension(R.dimen.large_padding_vertical)
            }.toInt()
            ViewUtils.setPaddingBottom(skills, bottomPadding)
        }
    }

    /**
     * The main menu chrome is set on every resume, so returning here from another screen restores
     * the back button and top bar and hides the bottom navigation.
     */
    override fun onResume() {
        super.onResume()
        mainMenuFragment().run {
            toggleBackButton(true)
            setTopBarVisibility(true)
            toggleBottomNavigationVisibility(false)
        }
    }

}

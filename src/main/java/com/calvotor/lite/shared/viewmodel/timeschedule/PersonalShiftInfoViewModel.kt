/*
 * Backs a screen showing one shift for the current employee. It reads the shift, and any
 * open-shift or cancel request, that the injected service holds as selected. From these it builds
 * display properties and a list of typed rows, and it runs one request action. Each getter
 * re-reads the service state on every access, so values follow whatever is selected at that
 * moment. The action button goes through actionButtonClicked to one of four coroutine calls on
 * Dispatchers.Default. Each call sets loading to true, then the service's fail, finality and
 * success callbacks post a message, clear loading, or post a translated dialog through the three
 * state flows.
 */
package com.calvotor.lite.shared.viewmodel.timeschedule

import com.calvotor.lite.shared.common.CallbackEvent
import com.calvotor.lite.shared.common.TargUtils
import com.calvotor.lite.shared.model.DialogCallback
import com.calvotor.lite.shared.model.items.ItemType
import com.calvotor.lite.shared.model.items.TypedListItem
import com.calvotor.lite.shared.network.dto.RequestStatus
import com.calvotor.lite.shared.repository.ITranslateRepository
import com.calvotor.lite.shared.service.personal.TimeSchedulePersonalService
import com.calvotor.lite.shared.viewmodel.ViewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Implements KoinComponent so the two services below can be resolved with inject(), which supplies
 * them lazily on first use.
 */
class PersonalShiftInfoViewModel : ViewModel(), KoinComponent {

    private val timeSchedulePersonalService: TimeSchedulePersonalService by inject()
    private val translateRepository: ITranslateRepository by inject()

    /**
     * Receives the message passed to any fail callback of the four request actions; starts as an
     * event with no payload.
     */
    val messageCallback: MutableStateFlow<CallbackEvent<String?>> =
        MutableStateFlow(CallbackEvent(null))

    /**
     * Receives the translated title and message after a request action succeeds; starts as an
     * event with no payload.
     */
    val dialogCallback: MutableStateFlow<CallbackEvent<DialogCallback?>> =
        MutableStateFlow(CallbackEvent(null))

    /**
     * Set to true just before a request action starts and back to false by that action's finality
     * callback.
     */
    val loading: MutableStateFlow<CallbackEvent<Boolean>> = MutableStateFlow(CallbackEvent(false))

    /**
     * Read once when the view model is constructed, unlike the getters below, so a later change of
     * selectedShiftInfo does not update it unless it is reassigned.
     */
    var shiftName: String? = timeSchedulePersonalService.selectedShiftInfo?.name

    init {
        // Marks an assigned, not yet seen shift as seen by the employee
        viewModelScope.launch(Dispatchers.Default) {
            // The chain calls seenRequest only when an event exists, is not yet seen, has an
            // employee (so open shifts are skipped) and has a non-null id; it sends that single id
            // in a one-element list.
            timeSchedulePersonalService.selectedShiftInfo?.timeScheduleEvent
                ?.takeIf { it.seenByEmployee.not() && it.employeeId != null }
                ?.id
                ?.also { timeSchedulePersonalService.seenRequest(listOf(it)) }
        }
    }

    /**
     * True when there is no selected shift, no event, or no employee id on the event; it decides
     * which of the two request kinds the other getters use.
     */
    val openShift: Boolean get() {
        val shift = timeSchedulePersonalService.selectedShiftInfo
        return shift?.timeScheduleEvent?.employeeId == null
    }

    val buttonText: String get() {
        // A pending request takes precedence over the shift kind. An open shift with a pending
        // request shows "cancel_request", and without one shows "request_open_shift".
        val localizedStr = if (pendingRequestExist) {
            "cancel_request"
        } else if (openShift) {
            "request_open_shift"
        } else {
            "request_cancel_shift"
        }
        return translateRepository.translate(localizedStr)
    }

    val color: String? get() {
        val shift = timeSchedulePersonalService.selectedShiftInfo
        return shift?.shift?.color
    }

    val nightShift: Boolean get() {
        val shift = timeSchedulePersonalService.selectedShiftInfo
        // Comparing with true turns a missing shift or event into false.
        return shift?.timeScheduleEvent?.isNightShift() == true
    }

    val status: RequestStatus? get() {
        // Only the request matching the shift kind is consulted; the other selected request is
        // ignored.
        return if (openShift) {
            timeSchedulePersonalService.selectedOpenShiftRequest?.status
        } else {
            timeSchedulePersonalService.selectedScheduleCancelRequest?.status
        }
    }

    /**
     * True for a request of any status, unlike pendingRequestExist, which needs PENDING.
     */
    val requestExist: Boolean get() {
        return if (openShift) {
            timeSchedulePersonalService.selectedOpenShiftRequest != null
        } else {
            timeSchedulePersonalService.selectedScheduleCancelRequest != null
        }
    }

    val pendingRequestExist: Boolean get() {
        // A missing request gives a null status, which is not PENDING, so the result is false.
        return if (openShift) {
            val userId = timeSchedulePersonalService.selectedOpenShiftRequest
            userId?.status == RequestStatus.PENDING
        } else {
            val request = timeSchedulePersonalService.selectedScheduleCancelRequest
            request?.status == RequestStatus.PENDING
        }
    }

    val reviewer: String? get() {
        return if (openShift) {
            timeSchedulePersonalService.selectedOpenShiftRequest?.reviewer
        } else {
            timeSchedulePersonalService.selectedScheduleCancelRequest?.reviewer
        }
    }

    val stateText: String get() {
        // Chooses the translation key from the shift kind alone, not from the request state.
        val localizedStr = if (openShift) {
            "open_shift"
        } else {
            "cancel_shift"
        }
        return translateRepository.translate(localizedStr)
    }

    /**
     * Rebuilt and re-translated on every access. Rows come in a fixed order: optional description,
     * the always-present common info header, start, end, location, position, skills, labels,
     * lunches and working time. With no selected shift the list is empty.
     */
    val items: List<TypedListItem> get() {
        val shiftInfo = timeSchedulePersonalService.selectedShiftInfo ?: return emptyList()
        val items: MutableList<TypedListItem> = mutableListOf()
        // An empty description counts as absent, so neither the header nor the text row is added.
        val description = shiftInfo.description?.let { if (it == "") null else it }
        if (description != null) {
            items.add(
                TypedListItem(key = translateRepository.translate("description"), type = ItemType.HEADER)
            )
            items.add(
                TypedListItem(key = description, type = ItemType.SINGLE_TEXT, textColor = "#55748E", borderBottomRequired = false)
            )
        }
        items.add(TypedListItem(key = translateRepository.translate("common_info"), type = ItemType.HEADER))
        // Start and end are added independently, so an event with only a start gives just one date
        // row.
        shiftInfo.timeScheduleEvent?.start?.let { TargUtils.toFullDateString(it) }?.also {
            items.add(
                TypedListItem(key = translateRepository.translate("start_accessibility"), value = it, type = ItemType.PLAIN)
            )
        }
        shiftInfo.timeScheduleEvent?.end?.let { TargUtils.toFullDateString(it) }?.also {
            items.add(
                TypedListItem(key = translateRepository.translate("end_accessibility"), value = it, type = ItemType.PLAIN)
            )
        }
        // The location row needs a non-empty name. If the event has shiftNotAllowedToAccount set
        // to true, the row uses DIFFERENT_LOCATION with the extra "other_location" text; otherwise
        // it is a plain row.
        if (!shiftInfo.location?.name.isNullOrEmpty()) {
            if (shiftInfo.timeScheduleEvent?.shiftNotAllowedToAccount == true) {
                items.add(
                    TypedListItem(
                        key = translateRepository.translate("location_office"),
                        value = shiftInfo.location?.name.orEmpty(),
                        type = ItemType.DIFFERENT_LOCATION,
                        differentLocationText = translateRepository.translate("other_location")
                    )
                )
            } else {
                items.add(
                    TypedListItem(
                        key = translateRepository.translate("location_office"),
                        value = shiftInfo.location?.name.orEmpty(),
                        type = ItemType.PLAIN
                    )
                )
            }
        }
        if (!shiftInfo.position?.name.isNullOrEmpty()) {
            items.add(
                TypedListItem(
                    key = translateRepository.translate("position"),
                    value = shiftInfo.position?.name.orEmpty(),
                    type = ItemType.PLAIN
                )
            )
        }
        // Skills with a null name are dropped. A non-empty list whose names are all null still
        // adds the row, with an empty skill list.
        if (!shiftInfo.skills.isNullOrEmpty()) {
            items.add(
                TypedListItem(
                    key = translateRepository.translate("skill"),
                    skills = shiftInfo.skills?.mapNotNull { it.name }.orEmpty(),
                    type = ItemType.SKILLS
                )
            )
        }
        // Labels are passed through unchanged once the list is non-empty.
        if (!shiftInfo.labels.isNullOrEmpty()) {
            items.add(
                TypedListItem(
                    key = translateRepository.translate("labels"),
                    labels = shiftInfo.labels,
                    type = ItemType.LABELS
                )
            )
        }
        // The header row carries lunchInfo as its value, and then one plain row follows for each
        // lunch.
        if (shiftInfo.lunchesWithReadableName.isNotEmpty()) {
            items.add(
                TypedListItem(key = translateRepository.translate("lunches"), value = shiftInfo.lunchInfo, type = ItemType.HEADER)
            )
            shiftInfo.lunchesWithReadableName.forEach { lunch ->
                items.add(
                    TypedListItem(
                        key = lunch.readableName,
                        value = lunch.readableTimeRange,
                        type = ItemType.PLAIN
                    )
                )
            }
        }
        // The section appears only when calculateWorkingTime returns a value, which
        // TargUtils.toHourMinute formats as the row text.
        shiftInfo.timeScheduleEvent?.calculateWorkingTime()?.also { workingTime ->
            items.add(TypedListItem(key = translateRepository.translate("result_of_the_shift"), type = ItemType.HEADER))
            items.add(TypedListItem(key = TargUtils.toHourMinute(workingTime), type = ItemType.PLAIN))
        }
        return items
    }

    /**
     * openShift and pendingRequestExist are re-evaluated in each condition. Together the four
     * branches cover every combination, so exactly one action runs. For example, an assigned shift
     * whose cancel request is already approved has no pending request, so createCancelShiftRequest
     * runs.
     */
    fun actionButtonClicked() {
        if (openShift && pendingRequestExist) {
            deleteOpenShiftRequest()
        } else if (openShift && !pendingRequestExist) {
            requestOpenShift()
        } else if (!openShift && pendingRequestExist) {
            deleteCancelShiftRequest()
        } else if (!openShift && !pendingRequestExist) {
            createCancelShiftRequest()
        }
    }

    private fun requestOpenShift() {
        // Loading is set on the calling thread before the coroutine starts, so the screen shows it
        // before any network work. Only finality clears it.
        loading.value = CallbackEvent(true)
        viewModelScope.launch(Dispatchers.Default) {
            // No shift or id argument is passed here; the callbacks are the only inputs given.
            timeSchedulePersonalService.createOpenShiftRequest(
                fail = { messageCallback.value = CallbackEvent(it) },
                finality = { loading.value = CallbackEvent(false) },
                success = {
                    dialogCallback.value = CallbackEvent(
                        DialogCallback(
                            title = translateRepository.translate("request_for_open_shift_sent"),
                            message = translateRepository.translate("you_will_get_push_notification")
                        )
                    )
                }
            )
        }
    }

    private fun deleteCancelShiftRequest() {
        loading.value = CallbackEvent(true)
        viewModelScope.launch(Dispatchers.Default) {
            // The id is read inside the coroutine when it runs, not when the button was pressed,
            // and is passed even if it is null.
            timeSchedulePersonalService.removeTimeScheduleCancelRequest(
                id = timeSchedulePersonalService.selectedScheduleCancelRequest?.id,
                fail = { messageCallback.value = CallbackEvent(it) },
                finality = { loading.value = CallbackEvent(false) },
                success = {
                    dialogCallback.value = CallbackEvent(
                        DialogCallback(
                            title = translateRepository.translate("cancel_shift_request_was_cancelled"),
                            message = translateRepository.translate("you_will_get_push_notification")
                        )
                    )
                }
            )
        }
    }

    private fun deleteOpenShiftRequest() {
        loading.value = CallbackEvent(true)
        viewModelScope.launch(Dispatchers.Default) {
            // As with the cancel request, the open-shift request id is read when the coroutine
            // runs and may be null.
            timeSchedulePersonalService.removeTimeScheduleRequest(
                id = timeSchedulePersonalService.selectedOpenShiftRequest?.id,
                fail = { messageCallback.value = CallbackEvent(it) },
                finality = { loading.value = CallbackEvent(false) },
                success = {
                    dialogCallback.value = CallbackEvent(
                        DialogCallback(
                            title = translateRepository.translate("open_shift_request_was_cancelled"),
                            message = translateRepository.translate("you_will_get_push_notification")
                        )
                    )
                }
            )
        }
    }

    private fun createCancelShiftRequest() {
        loading.value = CallbackEvent(true)
        viewModelScope.launch(Dispatchers.Default) {
            // An empty selectedEmployees list is passed, so no employees are named with this
            // cancel request.
            timeSchedulePersonalService.createTimeScheduleCancelRequest(
                selectedEmployees = emptyList(),
                fail = { messageCallback.value = CallbackEvent(it) },
                finality = { loading.value = CallbackEvent(false) },
                success = {
                    dialogCallback.value = CallbackEvent(
                        DialogCallback(
                            title = translateRepository.translate("cancel_shift_request_was_send"),
                            message = translateRepository.translate("you_will_get_push_notification")
                        )
                    )
                }
            )
        }
    }
}

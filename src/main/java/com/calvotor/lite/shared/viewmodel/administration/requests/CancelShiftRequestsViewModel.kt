/*
 * Shows one shift-cancellation request taken from the requests service's selected shift info,
 * turns its details into display rows, and lets a reviewer confirm or dismiss it. Results reach
 * the UI only through the four state flows. The shift name, colour, night flag, edit permission
 * and employee fields are read once at construction, while reviewer, status and the visibility
 * flags are re-read on every access. Confirm and decline both post a dialog whose positive action
 * sets loading, calls the service off the main thread, then either posts an error message or
 * updates the cached request and signals a view refresh.
 */
package com.calvotor.lite.shared.viewmodel.administration.requests

import com.calvotor.lite.shared.common.CallbackEvent
import com.calvotor.lite.shared.common.TargUtils
import com.calvotor.lite.shared.model.DialogCallback
import com.calvotor.lite.shared.model.ShiftInfo
import com.calvotor.lite.shared.model.items.ItemType
import com.calvotor.lite.shared.model.items.TypedListItem
import com.calvotor.lite.shared.model.token.PermissionAccess
import com.calvotor.lite.shared.network.dto.RequestStatus
import com.calvotor.lite.shared.network.dto.timeScheduleCancelRequest.TimeScheduleCancelRequestResponse
import com.calvotor.lite.shared.repository.ITranslateRepository
import com.calvotor.lite.shared.service.EmployeeService
import com.calvotor.lite.shared.service.SecurityService
import com.calvotor.lite.shared.service.SelectService
import com.calvotor.lite.shared.service.administration.RequestsService
import com.calvotor.lite.shared.viewmodel.ViewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class CancelShiftRequestsViewModel: ViewModel(), KoinComponent {
    private val requestsService by inject<RequestsService>()
    private val translateRepository by inject<ITranslateRepository>()
    private val securityService by inject<SecurityService>()
    private val selectService by inject<SelectService>()
    private val employeeService by inject<EmployeeService>()

    /**
     * Each flow wraps its value in a CallbackEvent. Loading is set true inside a dialog's positive
     * action and set back to false only by the service's onDone callback.
     */
    val loading = MutableStateFlow(CallbackEvent(false))
    val messageCallback = MutableStateFlow(CallbackEvent<String?>(null))
    val dialogCallback = MutableStateFlow(CallbackEvent<DialogCallback?>(null))
    val updateViewCallback = MutableStateFlow(CallbackEvent<Boolean?>(null))

    /**
     * These values are captured when the object is built. The private getters below throw a
     * RuntimeException if no shift info is selected or it has no cancel request, so construction
     * fails in that case.
     */
    val shiftName = shiftInfo.name
    val shiftColor = shiftInfo.shift?.color
    val isNightShift = TargUtils.isNightTime(cancelShiftRequest.shiftStart, cancelShiftRequest.shiftEnd)
    /**
     * The role check runs only once, and buttonsVisible reuses this stored result.
     */
    val editAvailable = securityService.checkRole(PermissionAccess.WFM_SCHEDULE_EDIT)
    /**
     * Falls back to an empty name when employeeName() returns null.
     */
    val employeeName = cancelShiftRequest.employeeName() ?: ""
    val employeeSkills = cancelShiftRequest.employeeSkills ?: listOf()

    /**
     * This is recomputed on each access, so reviewer and status follow the selected shift info as
     * it is now, unlike the values captured above.
     */
    private val shiftInfo: ShiftInfo
        get() = requestsService.selectedShiftInfo ?: throw RuntimeException("Shift info should exist")

    private val cancelShiftRequest: TimeScheduleCancelRequestResponse
        get() = shiftInfo.cancelShiftRequest ?: throw RuntimeException("Cancel shift request should exist")

    val reviewer: String?
        get() = cancelShiftRequest.reviewer
    val status
        get() = cancelShiftRequest.status
    /**
     * For example, a user with the edit role and a PENDING request sees the buttons. After confirm
     * sets the status to CONFIRMED, this turns false.
     */
    val buttonsVisible: Boolean
        get() = editAvailable && status == RequestStatus.PENDING

    /**
     * True only when selectService holds at least one employee and the request is APPROVED or
     * PENDING. A confirmed or dismissed request disables it.
     */
    val sendActionAvailable
        get() = !selectService.employees.isEmpty() && cancelShiftRequest.status in listOf(RequestStatus.APPROVED, RequestStatus.PENDING)

    /**
     * Rows come in a fixed order: optional description, common info with start and end, then
     * optional location, position, skill, labels and lunches. An empty description or empty label
     * list is skipped just as null is.
     */
    fun shiftInfoItems(): List<TypedListItem> {
        val items = mutableListOf<TypedListItem>()
        cancelShiftRequest.shiftDescription
            ?.takeIf { it.isNotEmpty() }
            ?.let {
                items.add(TypedListItem(key = translateRepository.translate("description"), type = ItemType.HEADER))
                items.add(TypedListItem(key = it, type = ItemType.SINGLE_TEXT, textColor = "#55748E", borderBottomRequired = false))
            }
        items.add(TypedListItem(key = translateRepository.translate("common_info"), type = ItemType.HEADER))
        items.add(TypedListItem(key = translateRepository.translate("start_accessibility"), value = TargUtils.toFullDateString(cancelShiftRequest.shiftStart), type = ItemType.PLAIN))
        items.add(TypedListItem(key = translateRepository.translate("end_accessibility"), value = TargUtils.toFullDateString(cancelShiftRequest.shiftEnd), type = ItemType.PLAIN))
        cancelShiftRequest.shiftLocationName?.let {
            items.add(TypedListItem(key = translateRepository.translate("location_office"), value = it, type = ItemType.PLAIN))
        }
        cancelShiftRequest.employeePositionName?.let {
            items.add(TypedListItem(key = translateRepository.translate("position"), value = it, type = ItemType.PLAIN))
        }
        cancelShiftRequest.shiftSkill?.let {
            items.add(TypedListItem(key = translateRepository.translate("skills"), type = ItemType.SKILLS, skills = listOf(it)))
        }
        cancelShiftRequest.shiftLabels
            ?.takeIf { it.isNotEmpty() }
            ?.let {
                items.add(TypedListItem(key = translateRepository.translate("labels"), type = ItemType.LABELS, labels = it))
            }
        // Here takeIf turns an empty list into null, so ?.let adds nothing. Otherwise a lunch
        // header carrying lunchType as its value is followed by one plain row per lunch.
        cancelShiftRequest.lunchesWithReadableName
            .takeIf { it.isNotEmpty() }
            ?.let {
                items.add(TypedListItem(key = translateRepository.translate("lunches"), value = cancelShiftRequest.lunchType, type = ItemType.HEADER))
                for (lunch in it) {
                    items.add(TypedListItem(key = lunch.readableName, value = lunch.readableTimeRange, type = ItemType.PLAIN))
                }
            }
        return items
    }

    /**
     * Nothing is sent until the user accepts the dialog. The request is then set to CONFIRMED.
     */
    fun confirm() {
        dialogCallback.value = CallbackEvent(DialogCallback(
            title = translateRepository.translate("confirm_request_question"),
            message = translateRepository.translate("shift_will_become_open"),
            noButtonRequired = true,
            okButtonText = translateRepository.translate("confirm_request"),
            positiveAction = {
                loading.value = CallbackEvent(true)
                viewModelScope.launch(Dispatchers.Default) {
                    // The request runs on Dispatchers.Default; the onDone callback is what sets
                    // loading back to false after it was set true above.
                    requestsService.setCancelShiftRequestStatus(
                        requestId = cancelShiftRequest.id,
                        status = RequestStatus.CONFIRMED,
                        fail = { message, _ -> messageCallback.value = CallbackEvent(message) },
                        onDone = { loading.value = CallbackEvent(false) },
                        success = {
                            cancelShiftRequest.status = RequestStatus.CONFIRMED
                            cancelShiftRequest.reviewer = securityService.getReviewer()
                            updateViewCallback.value = CallbackEvent(true)
                        }
                    )
                }
            })
        )
    }

    /**
     * Works the same way as confirm, but sends DISMISSED instead.
     */
    fun decline() {
        dialogCallback.value = CallbackEvent(DialogCallback(
            title = translateRepository.translate("reject_request"),
            message = translateRepository.translate("reject_request_description"),
            noButtonRequired = true,
            okButtonText = translateRepository.translate("decline"),
            positiveAction = {
                loading.value = CallbackEvent(true)
                viewModelScope.launch(Dispatchers.Default) {
                    // On success the cached request's status and reviewer are changed in place, so
                    // status, buttonsVisible and sendActionAvailable reflect the decision without
                    // reloading.
                    requestsService.setCancelShiftRequestStatus(
                        requestId = cancelShiftRequest.id,
                        status = RequestStatus.DISMISSED,
                        fail = { message, _ -> messageCallback.value = CallbackEvent(message) },
                        onDone = { loading.value = CallbackEvent(false) },
                        success = {
                            cancelShiftRequest.status = RequestStatus.DISMISSED
                            cancelShiftRequest.reviewer = securityService.getReviewer()
                            updateViewCallback.value = CallbackEvent(true)
                        }
                    )
                }
            })
        )
    }

    /**
     * Clears the shared selection and employee state when this view model is discarded.
     * sendActionAvailable reads that selection state.
     */
    override fun onCleared() {
        super.onCleared()
        selectService.clearAll()
        employeeService.clear()
    }
}

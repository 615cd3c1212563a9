/*
 * Shows the details of the calendar event held in `calendarEventSelectService.selectedInfo` and
 * handles deleting or editing it. Every displayed property reads that selection once, when the
 * view model is built, so a later change to the selection does not update it. Results go to the UI
 * through `MutableStateFlow` fields that each wrap a `CallbackEvent`. Personal requests are
 * deleted through the request service. Other events use a two-step path: `deleteClicked` asks for
 * confirmation and `deleteAction` calls the administrative service.
 */
package com.calvotor.lite.shared.viewmodel.timeschedule

import com.calvotor.lite.shared.common.CallbackEvent
import com.calvotor.lite.shared.common.TargUtils
import com.calvotor.lite.shared.model.DialogCallback
import com.calvotor.lite.shared.model.items.ItemType
import com.calvotor.lite.shared.model.items.TypedListItem
import com.calvotor.lite.shared.model.token.PermissionAccess
import com.calvotor.lite.shared.network.dto.RequestStatus
import com.calvotor.lite.shared.repository.ITranslateRepository
import com.calvotor.lite.shared.service.CalendarEventSelectService
import com.calvotor.lite.shared.service.SecurityService
import com.calvotor.lite.shared.service.ShiftSelectService
import com.calvotor.lite.shared.service.administration.CalendarEventAdministrativeService
import com.calvotor.lite.shared.service.personal.CalendarEventRequestService
import com.calvotor.lite.shared.viewmodel.ViewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class CalendarEventInfoViewModel : ViewModel(), KoinComponent {

    private val calendarEventSelectService: CalendarEventSelectService by inject()
    private val calendarEventRequestService: CalendarEventRequestService by inject()
    private val calendarEventAdministrativeService: CalendarEventAdministrativeService by inject()
    private val translateRepository: ITranslateRepository by inject()
    private val securityService: SecurityService by inject()
    private val shiftSelectService: ShiftSelectService by inject()

    /**
     * This getter reads the shared service on every access, but the properties below call it only
     * during construction.
     */
    private val calendarEventInfo get() = calendarEventSelectService.selectedInfo
    /**
     * These are null when nothing is selected or the event has no type.
     */
    val color = calendarEventInfo?.type?.color
    val name = calendarEventInfo?.type?.name
    val status = calendarEventInfo?.requestStatus
    val loading = MutableStateFlow(CallbackEvent(false))
    val successCallback = MutableStateFlow(CallbackEvent<Boolean>(null))
    val messageCallback = MutableStateFlow(CallbackEvent<String>(null))
    val confirmDeleteCallback = MutableStateFlow(CallbackEvent<DialogCallback>(null))
    val openFilePreviewCallback = MutableStateFlow(CallbackEvent<Boolean>(null))

    private val isPersonal = calendarEventSelectService.calendarEventInfoPersonal
    /**
     * Edit and delete need both a non-personal event and the `WFM_SCHEDULE_EDIT` role.
     */
    val isEditAndDeleteAvailable =
        !isPersonal && securityService.checkRole(PermissionAccess.WFM_SCHEDULE_EDIT)
    /**
     * Only a personal request that is still pending shows the action button. A null status
     * compares unequal, which gives false.
     */
    val actionButtonVisible =
        calendarEventInfo?.requestStatus == RequestStatus.PENDING && isPersonal

    /**
     * Each file item gets a click handler that first stores the file in the select service and
     * then signals the preview, so the preview can read the stored file. This property must stay
     * declared above `items`, which reads it during initialization.
     */
    val files = calendarEventInfo?.fileItems {
        calendarEventSelectService.selectedFile = it
        openFilePreviewCallback.value = CallbackEvent(true)
    } ?: listOf()

    /**
     * Rows are built in a fixed order: info header, start, end, employee, then files. Any row
     * whose value is null is skipped, so with no selection only the header remains.
     */
    val items = arrayListOf<TypedListItem>().apply {
        add(TypedListItem(translateRepository.translate("common_info"), type = ItemType.HEADER))
        calendarEventInfo?.start?.let { TargUtils.toFullDateString(it) }?.let { start ->
            add(
                TypedListItem(
                    translateRepository.translate("start_accessibility"),
                    start,
                    type = ItemType.PLAIN
                )
            )
        }
        calendarEventInfo?.end?.let { TargUtils.toFullDateString(it) }?.let { end ->
            add(
                TypedListItem(
                    translateRepository.translate("end_accessibility"),
                    end,
                    type = ItemType.PLAIN
                )
            )
        }
        // The employee row is left out for personal events even when a name is present.
        calendarEventInfo?.employee?.fullName()?.let { employee ->
            if (!isPersonal) {
                add(
                    TypedListItem(
                        translateRepository.translate("employee"),
                        employee,
                        type = ItemType.PLAIN
                    )
                )
            }
        }

        if (files.isNotEmpty()) {
            add(
                TypedListItem(
                    translateRepository.translate("attached_files"),
                    type = ItemType.HEADER
                )
            )
            // The title is empty because this row renders the file list itself.
            add(
                TypedListItem(
                    "",
                    type = ItemType.CALENDAR_EVENT_FILES_LIST,
                    calendarEventFiles = files
                )
            )
        }
    }

    /**
     * This needs a selected event with a request id, since the non-null assertion throws
     * otherwise.
     */
    fun deleteRequest() {
        // Loading is raised before the launch so it shows at once. `finally` lowers it after either
        // success or failure.
        loading.value = CallbackEvent(true)
        viewModelScope.launch(Dispatchers.Default) {
            calendarEventRequestService.delete(
                id = calendarEventInfo?.request?.id!!,
                fail = {
                    messageCallback.value = CallbackEvent(it)
                },
                finally = {
                    loading.value = CallbackEvent(false)
                },
                success = {
                    successCallback.value = CallbackEvent(true)
                }
            )
        }
    }

    /**
     * This only records in the shared shift selection that a calendar event is being edited.
     */
    fun editClicked() {
        shiftSelectService.selectedType = ShiftSelectService.SelectType.CalendarEvent
    }

    /**
     * This only raises the confirmation dialog and deletes nothing.
     */
    fun deleteClicked() {
        confirmDeleteCallback.value = CallbackEvent(
            DialogCallback(
                translateRepository.translate("delete_calendar_event"),
                translateRepository.translate("are_you_sure_you_want_to_delete_calendar_event"),
                true
            )
        )
    }

    /**
     * This needs the event's employee id and event id. The service's `loading` callback lowers the
     * spinner, playing the role that `finally` plays in `deleteRequest`.
     */
    fun deleteAction() {
        loading.value = CallbackEvent(true)
        viewModelScope.launch(Dispatchers.Default) {
            calendarEventAdministrativeService.deleteCalendarEvent(
                employeeId = calendarEventInfo?.employee?.id!!,
                eventId = calendarEventInfo?.eventId!!,
                fail = {
                    messageCallback.value = CallbackEvent(it)
                },
                loading = {
                    loading.value = CallbackEvent(false)
                },
                success = {
                    successCallback.value = CallbackEvent(true)
                }
            )
        }
    }

    /**
     * Clearing the shared selection means a later screen built from that service does not show
     * this event.
     */
    override fun onCleared() {
        calendarEventSelectService.selectedInfo = null
    }
}

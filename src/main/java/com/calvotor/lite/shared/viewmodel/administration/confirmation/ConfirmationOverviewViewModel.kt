/*
 * Drives a screen showing one employee's time-tracking confirmations for the date held by
 * AdministrationOverviewService, grouped by status. The header values (write permission, formatted
 * date, employee name) are computed once at construction. load() fetches that day's schedule in
 * the background and, on success, sorts the service's selectedConfirmations into pending,
 * confirmed, partially confirmed and declined lists. Results reach the UI through
 * MutableStateFlows wrapping CallbackEvent, with loading switched on before each background call
 * and off when it finishes. Selections and status changes go through the shared
 * TimeTrackingConfirmationService rather than being kept in this view model.
 */
package com.calvotor.lite.shared.viewmodel.administration.confirmation

import com.calvotor.lite.shared.common.CallbackEvent
import com.calvotor.lite.shared.common.TargUtils
import com.calvotor.lite.shared.model.ConfirmationActionType
import com.calvotor.lite.shared.model.dataholder.ConfirmationsDataHolder
import com.calvotor.lite.shared.model.items.ConfirmationItem
import com.calvotor.lite.shared.model.token.PermissionAccess
import com.calvotor.lite.shared.network.dto.confirmations.Confirmation
import com.calvotor.lite.shared.network.dto.confirmations.ConfirmationStatus
import com.calvotor.lite.shared.repository.ITranslateRepository
import com.calvotor.lite.shared.service.ContoursService
import com.calvotor.lite.shared.service.SecurityService
import com.calvotor.lite.shared.service.administration.AdministrationOverviewService
import com.calvotor.lite.shared.service.administration.TimeTrackingConfirmationService
import com.calvotor.lite.shared.viewmodel.ViewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ConfirmationOverviewViewModel : ViewModel(),
    KoinComponent {
    private val administrationOverviewService: AdministrationOverviewService by inject()
    val timeTrackingConfirmationService: TimeTrackingConfirmationService by inject()
    private val translateRepository: ITranslateRepository by inject()
    private val securityService: SecurityService by inject()
    private val contoursService: ContoursService by inject()
    /**
     * These three values are set only in init, so they are not refreshed if the role, date or
     * selected employee changes while this view model lives.
     */
    val canWriteConfirmations: Boolean
    val date: String
    val employeeName: String

    /**
     * Starts false, so no spinner shows before load() or undo() runs.
     */
    val loading = MutableStateFlow(
        CallbackEvent(
            false
        )
    )
    /**
     * Carries both failure messages and the translated success text from undo().
     */
    val messageCallback = MutableStateFlow(
        CallbackEvent<String>(
            null
        )
    )
    val scheduleFormattedLoaded = MutableStateFlow(
        CallbackEvent<String>(
            null
        )
    )
    val confirmationsLoaded = MutableStateFlow(
        CallbackEvent<ConfirmationsDataHolder>(
            null
        )
    )

    init {
        canWriteConfirmations = securityService.checkRole(PermissionAccess.CONFIRMATIONS_WRITE)
        date = TargUtils.formatDateWithDayOfWeek(
            administrationOverviewService.currentDate.toLocalDateTime(TimeZone.currentSystemDefault())
        )
        // With no selected employee, the name is an empty string rather than null.
        employeeName = timeTrackingConfirmationService.selectedEmployee?.fullName()?:""
    }

    fun load() {
        // The spinner is set before launching so the UI sees it at once. onFinished clears it.
        loading.value = CallbackEvent(true)
        viewModelScope.launch(Dispatchers.Default) {
            timeTrackingConfirmationService.loadEmployeeScheduleForDate(
                administrationOverviewService.currentDate,
                fail = {
                    messageCallback.value = CallbackEvent(it)
                },
                onFinished = { loading.value = CallbackEvent(false) },
                {
                    // The lists are rebuilt from the service's selectedConfirmations at the moment
                    // the schedule call succeeds. This happens before the formatted schedule range
                    // is emitted.
                    loadItems()
                    // The schedule result is nullable, so a missing schedule passes null start and
                    // end to the formatter.
                    scheduleFormattedLoaded.value = CallbackEvent(
                        TargUtils.formatHoursMinutesRange(
                            it?.start,
                            it?.end
                        )
                    )
                })
        }
        // This runs right after the coroutine is launched, not after loading finishes, so the
        // contour is cleared before the schedule arrives.
        contoursService.selectedContour = null
    }

    private fun loadItems() {
        confirmationsLoaded.value =
            CallbackEvent(
                ConfirmationsDataHolder(
                    initConfirmationsWithStatus(ConfirmationStatus.PENDING),
                    initConfirmationsWithStatus(ConfirmationStatus.CONFIRMED),
                    partialConfirmed(),
                    initConfirmationsWithStatus(ConfirmationStatus.DECLINED)
                )
            )
    }

    /**
     * Partially confirmed entries are excluded here, so the CONFIRMED list holds only fully
     * confirmed ones. Together with partialConfirmed, each confirmation lands in at most one of
     * the four lists. A null selectedConfirmations gives an empty list.
     */
    private fun initConfirmationsWithStatus(status: ConfirmationStatus): List<ConfirmationItem> {
        return timeTrackingConfirmationService.selectedConfirmations?.filter {
            it.confirmationStatus == status && !it.isPartiallyConfirmed()
        }?.map {
            ConfirmationItem(
                it.getReadableIntervals(),
                it.getConfirmationName(translateRepository),
                it
            )
        } ?: emptyList()
    }

    /**
     * Picks the entries that are both CONFIRMED and partially confirmed, which
     * initConfirmationsWithStatus(CONFIRMED) leaves out.
     */
    private fun partialConfirmed(): List<ConfirmationItem> {
        return timeTrackingConfirmationService.selectedConfirmations?.filter {
            it.confirmationStatus == ConfirmationStatus.CONFIRMED && it.isPartiallyConfirmed()
        }?.map {
            ConfirmationItem(
                it.getReadableIntervals(),
                it.getConfirmationName(translateRepository),
                it
            )
        } ?: emptyList()
    }

    /**
     * Only stores the choice on the shared service and makes no network call.
     */
    fun selectConfirmation(
        confirmation: Confirmation,
        actionType: ConfirmationActionType
    ) {
        timeTrackingConfirmationService.selectedConfirmation = confirmation
        timeTrackingConfirmationService.actionType = actionType
    }

    fun undo(confirmation: Confirmation) {
        loading.value = CallbackEvent(true)
        viewModelScope.launch(Dispatchers.Default) {
            // The unnamed second lambda clears the spinner. A missing comment is sent as an empty
            // string. On success, load() sets loading to true again and re-fetches the schedule
            // and lists, so the undone item moves back to pending.
            timeTrackingConfirmationService.updateConfirmationStatus(
                fail = { messageCallback.value = CallbackEvent(it) },
                { loading.value = CallbackEvent(false) },
                confirmation.getConfirmationIds(), ConfirmationStatus.PENDING, confirmation.comment ?: "",
                updated = {
                    messageCallback.value = CallbackEvent(translateRepository.translate("confirmation_undone"))
                    load()
                })
        }
    }
}

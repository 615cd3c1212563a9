/*
 * Backs a screen that lists the availabilities held by the shared TimeAvailabilityService for its
 * selected date, and reports user actions through MutableStateFlow events wrapped in
 * CallbackEvent. Each list item carries edit and delete lambdas that first store the tapped entry
 * in the service's selectedAvailability and then raise either an edit event or a confirmation
 * dialog. When editing is not allowed, both lambdas emit a translated no_rights message instead.
 * After the dialog is confirmed, deleteAvailability deletes the stored entry, removes it from the
 * service's list and emits a deleted event.
 */
package com.calvotor.lite.shared.viewmodel.account

import com.calvotor.lite.shared.common.CallbackEvent
import com.calvotor.lite.shared.common.TargUtils
import com.calvotor.lite.shared.model.DialogCallback
import com.calvotor.lite.shared.model.items.AvailabilityActionItem
import com.calvotor.lite.shared.model.token.PermissionAccess
import com.calvotor.lite.shared.network.dto.timeAvailability.EmployeeTimeAvailabilityType
import com.calvotor.lite.shared.repository.ITranslateRepository
import com.calvotor.lite.shared.service.SecurityService
import com.calvotor.lite.shared.service.administration.TimeAvailabilityService
import com.calvotor.lite.shared.viewmodel.ViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class AvailabilityInfoViewModel: ViewModel(), KoinComponent {

    internal val timeAvailabilityService by inject<TimeAvailabilityService>()
    private val translateRepository by inject<ITranslateRepository>()
    private val securityService by inject<SecurityService>()

    val loading = MutableStateFlow<CallbackEvent<Boolean>>(CallbackEvent(false))
    val messageCallback = MutableStateFlow<CallbackEvent<String?>>(CallbackEvent(null))
    val deleteDialogCallback = MutableStateFlow<CallbackEvent<DialogCallback?>>(CallbackEvent(null))
    val availabilityDeletedCallback = MutableStateFlow<CallbackEvent<Boolean?>>(CallbackEvent(null))
    val editAvailabilityCallback = MutableStateFlow<CallbackEvent<Boolean?>>(CallbackEvent(null))

    /**
     * Evaluated once, when the view model is built: non-admin users may always edit, while admins
     * need the WFM_SCHEDULE_EDIT role. A role change made after construction is not picked up.
     */
    private val editAvailable = if (timeAvailabilityService.isAdmin) securityService.checkRole(PermissionAccess.WFM_SCHEDULE_EDIT) else true

    /**
     * Lazy, so the date is formatted on first read and keeps that text even if selectedDate
     * changes afterwards.
     */
    val readableDate by lazy { TargUtils.formatDay(timeAvailabilityService.selectedDate) }

    fun getItems(): List<AvailabilityActionItem> {
        // A null list gives an empty result. additionalInfo shows the full date range when
        // checkDate returns true for the selected date. Otherwise it shows the translated all_day
        // text for all-day entries, or the time range.
        return timeAvailabilityService.selectedAvailabilities?.map { availability ->
            AvailabilityActionItem(
                    preferToWork = availability.type == EmployeeTimeAvailabilityType.PREFER_TO_WORK,
                    additionalInfo = if (availability.checkDate(timeAvailabilityService.selectedDate)) availability.formatFullDateRange() else if (availability.allDay) translateRepository.translate("all_day") else availability.formatTimeRange(),
                    editClicked = {
                        if (editAvailable) {
                            // Stored so the edit screen opened by the event below works on this
                            // entry.
                            timeAvailabilityService.selectedAvailability = availability
                            editAvailabilityCallback.value = CallbackEvent(true)
                        } else {
                            messageCallback.value = CallbackEvent(translateRepository.translate("no_rights"))
                        }
                    },
                    deleteClicked = {
                        if (editAvailable) {
                            // deleteAvailability later reads this field, so it must be set before
                            // the dialog is shown.
                            timeAvailabilityService.selectedAvailability = availability
                            deleteDialogCallback.value = CallbackEvent(DialogCallback(
                                    title = translateRepository.translate("removing_availability"),
                                    message = translateRepository.translate("are_u_sure_u_want_to_delete_availability"),
                                    noButtonRequired = true,
                                    okButtonText = translateRepository.translate("yes")
                            ))
                        } else {
                            messageCallback.value = CallbackEvent(translateRepository.translate("no_rights"))
                        }
                    }
            )
        } ?: listOf()
    }

    fun deleteAvailability() {
        loading.value = CallbackEvent(true)
        viewModelScope.launch(Dispatchers.Default) {
            // Acts on whatever selectedAvailability holds when the dialog is confirmed; it is set
            // before the dialog is shown. The second lambda clears the loading flag set above.
            timeAvailabilityService.delete(timeAvailabilityService.selectedAvailability?.id!!, { message ->
                messageCallback.value = CallbackEvent(message)
            }, {
                loading.value = CallbackEvent(false)
            }) {
                // Removing the entry from the shared list means a later getItems call no longer
                // includes the deleted entry.
                timeAvailabilityService.selectedAvailabilities?.remove(
                        timeAvailabilityService.selectedAvailability
                )
                availabilityDeletedCallback.value = CallbackEvent(true)
            }
        }
    }

}

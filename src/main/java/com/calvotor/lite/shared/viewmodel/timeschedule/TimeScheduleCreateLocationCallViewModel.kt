/*
 * Backs a location picker that sends a location call to other locations, with the mode read from
 * locationCallService.selectedType. In SCHEDULE mode, saving creates a call for the selected shift
 * event and writes the new call id and location ids back onto that event. In REQUESTS mode, saving
 * replaces the location ids of an existing call and moves pending employees who answered for a
 * dropped location into the declined list. Loading, searching and selection come from
 * SelectLocationsViewModel, and results reach the UI through the CallbackEvent state flows.
 */
package com.calvotor.lite.shared.viewmodel.timeschedule

import com.calvotor.lite.shared.common.CallbackEvent
import com.calvotor.lite.shared.common.DIUtils
import com.calvotor.lite.shared.model.NetworkIssue
import com.calvotor.lite.shared.model.items.CheckedItem
import com.calvotor.lite.shared.model.items.SelectionStatus
import com.calvotor.lite.shared.network.dto.location.Location
import com.calvotor.lite.shared.service.SecurityService
import com.calvotor.lite.shared.service.administration.LocationCallService
import com.calvotor.lite.shared.service.administration.RequestsService
import com.calvotor.lite.shared.service.administration.TimeScheduleAdministrativeService
import com.calvotor.lite.shared.viewmodel.location.SelectLocationsViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 *
 * This view model fetch outside locations.
 *
 */
class TimeScheduleCreateLocationCallViewModel : SelectLocationsViewModel(), KoinComponent {

    override val accountAllowed: Boolean = false

    private val timeScheduleAdministrativeService: TimeScheduleAdministrativeService by inject()

    private val locationCallService: LocationCallService by inject()

    internal val requestsService: RequestsService by inject()

    internal val securityService: SecurityService by inject()

    /**
     * Computed once, during construction, so selectedType must already be set when this view model
     * is created; later changes are not reflected. This works because locationCallService is
     * declared above and property initializers run in order.
     */
    override val saveButtonText: String = DIUtils.translateRepository.translate(
        when (locationCallService.selectedType) {
            SelectType.SCHEDULE -> "start_shift_exchange"
            SelectType.REQUESTS -> "save"
        }
    )

    /**
     * Loading starts false, selection starts at zero and UnSelected, and the null-valued events
     * mean nothing is pending.
     */
    override val loading: MutableStateFlow<CallbackEvent<Boolean>> = MutableStateFlow(CallbackEvent(false))

    override val messageCallback: MutableStateFlow<CallbackEvent<String>> = MutableStateFlow(CallbackEvent(null))

    override val networkErrorCallback: MutableStateFlow<CallbackEvent<NetworkIssue>> =
        MutableStateFlow(CallbackEvent(null))

    override val locationsLoadedCallback: MutableStateFlow<CallbackEvent<List<CheckedItem<Location>>>> =
        MutableStateFlow(CallbackEvent(null))

    override val selectedCountCallback: MutableStateFlow<CallbackEvent<Int>> = MutableStateFlow(CallbackEvent(0))

    override val selectionStatusCallback: MutableStateFlow<CallbackEvent<SelectionStatus>> =
        MutableStateFlow(CallbackEvent(SelectionStatus.UnSelected))

    /**
     * With nothing checked, only the translated "location_is_required" message is emitted and no
     * request is made. A missing shift or call id throws on the calling thread before anything is
     * launched.
     */
    override fun save(closeAction: () -> Unit) {
        val list = getChecked()
        // Items with a null id are left out of the ids that are sent, but they still count toward
        // the emptiness check and are stored whole in REQUESTS mode.
        val checkedIds = getChecked().mapNotNull { it.id }
        if (list.isNotEmpty()) {
            when (locationCallService.selectedType) {
                SelectType.SCHEDULE -> {
                    val id = timeScheduleAdministrativeService.selectedShiftInfo?.timeScheduleEvent?.id
                    if (id != null) {
                        // Set before launching; the finally callback resets it on success and on
                        // error.
                        loading.value = CallbackEvent(true)
                        viewModelScope.launch(Dispatchers.Default) {
                            locationCallService.create(id, checkedIds,
                                success = {
                                    timeScheduleAdministrativeService.selectedShiftInfo?.timeScheduleEvent?.apply {
                                        // Stores the call on the selected event so later readers
                                        // of selectedShiftInfo see it, and closeAction runs only
                                        // after this.
                                        callId = it.id
                                        callLocationIds = checkedIds
                                    }
                                    closeAction()
                                },
                                fail = { message, _ ->
                                    messageCallback.value = CallbackEvent(message)
                                }, finally = {
                                    loading.value = CallbackEvent(false)
                                })
                        }
                    } else {
                        throw RuntimeException("Shift should be selected")
                    }
                }
                SelectType.REQUESTS -> {
                    val callId = requestsService.selectedOpenShiftRequestInfo?.callId
                    if (callId != null) {
                        loading.value = CallbackEvent(true)
                        viewModelScope.launch(Dispatchers.Default) {
                            locationCallService.setLocationIds(callId, checkedIds, success = {
                                requestsService.selectedOpenShiftRequestInfo?.apply {
                                    // For example, if the old call locations are {1,2,3} and {2,4}
                                    // are checked, the candidates are {1,3}. A pending employee
                                    // with a response for location 3 becomes declined, while one
                                    // with responses only for location 2 stays pending.
                                    val checkedIdSet = list.map { it.id }.toSet()
                                    val candidateLocationsToDecline = (locationCallLocations?.mapNotNull { it.id }?.filter {
                                        !checkedIdSet.contains(it)
                                    } ?: emptyList())
                                    // Nothing is moved when no location was removed or nobody is
                                    // pending.
                                    if (candidateLocationsToDecline.isNotEmpty() && pendingEmployees.isNotEmpty()) {
                                        // These locals shadow the properties, so below this point
                                        // pendingEmployees means only the affected employees and
                                        // this.pendingEmployees means the full original list.
                                        val declinedEmployees = declinedEmployees
                                        val pendingEmployees = pendingEmployees.filter {
                                            it.locations.any { response ->
                                                candidateLocationsToDecline.contains(response.locationId)
                                            }
                                        }.map {
                                            // Sets the reviewer on the same employee objects, and
                                            // map then passes each one through unchanged.
                                            it.reviewer = securityService.getReviewer()
                                            it
                                        }
                                        this.declinedEmployees = declinedEmployees + pendingEmployees
                                        this.pendingEmployees = this.pendingEmployees.filter {
                                            it.locations.none { response ->
                                                candidateLocationsToDecline.contains(response.locationId)
                                            }
                                        }
                                    }
                                    // Must come after the diff above, which compares against the
                                    // previous locationCallLocations.
                                    locationCallLocations = list
                                }
                                closeAction()
                            }, fail = { message, _ ->
                                messageCallback.value = CallbackEvent(message)
                            }, finally = {
                                loading.value = CallbackEvent(false)
                            })
                        }
                    } else {
                        throw RuntimeException("Location call should exists")
                    }
                }
            }
        } else {
            messageCallback.value = CallbackEvent(
                DIUtils.translateRepository.translate("location_is_required")
            )
        }
    }

    /**
     * Returns false only for the location whose id equals the selected shift's or request's own
     * location. If that id is null, only locations whose id is also null return false.
     */
    override fun filter(location: Location): Boolean {
        val locationId = when (locationCallService.selectedType) {
            SelectType.SCHEDULE -> {
                timeScheduleAdministrativeService.selectedShiftInfo?.timeScheduleEvent?.locationId
            }
            SelectType.REQUESTS -> {
                requestsService.selectedOpenShiftRequestInfo?.locationId
            }
        }
        return locationId != location.id
    }

    /**
     * These overrides only delegate to SelectLocationsViewModel and add no behaviour.
     */
    override fun load() {
        super.load()
    }

    override fun changeAll(selected: Boolean) {
        super.changeAll(selected)
    }

    override fun onSearch(input: String) {
        super.onSearch(input)
    }

    override fun toggleAllSelected() {
        super.toggleAllSelected()
    }

    /**
     * Decides which branch save, filter and saveButtonText take.
     */
    enum class SelectType {
        SCHEDULE,
        REQUESTS,
    }
}

/*
 * Backs a screen that picks one employee from a shift event's requests and confirms that
 * employee's request. load fetches the requests and employees for the event held in the shared
 * selectedShiftInfo, wraps each employee as a CheckedItem for selection, and indexes the requests
 * by employee id. save takes the first checked employee, looks up their request, sends it with
 * CONFIRMED status, and on success rewrites selectedShiftInfo to that employee alone. Results
 * reach the UI only through the MutableStateFlow events, and load must succeed before save can
 * find any request.
 */
package com.calvotor.lite.shared.viewmodel.timeschedule

import com.calvotor.lite.shared.common.CallbackEvent
import com.calvotor.lite.shared.common.TargUtils
import com.calvotor.lite.shared.model.DialogCallback
import com.calvotor.lite.shared.model.NetworkIssue
import com.calvotor.lite.shared.model.items.CheckedItem
import com.calvotor.lite.shared.network.dto.Employee
import com.calvotor.lite.shared.network.dto.RequestStatus
import com.calvotor.lite.shared.network.dto.timeScheduleEmployeeRequests.TimeScheduleEmployeeRequest
import com.calvotor.lite.shared.repository.ITranslateRepository
import com.calvotor.lite.shared.service.administration.RequestsService
import com.calvotor.lite.shared.service.administration.TimeScheduleAdministrativeService
import com.calvotor.lite.shared.viewmodel.ViewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.uuid.UUID

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class AssignEmployeeViewModel : ViewModel(), KoinComponent {

    private val translateRepository: ITranslateRepository by inject()
    private val timeScheduleAdministrativeService: TimeScheduleAdministrativeService by inject()
    private val requestsService: RequestsService by inject()

    /**
     * Set true before each service call and set back to false by that call's completion callback.
     */
    val loading = MutableStateFlow(CallbackEvent(false))

    val messageCallback = MutableStateFlow(CallbackEvent<String?>(null))
    val successCallback = MutableStateFlow(CallbackEvent<DialogCallback?>(null))
    val networkErrorCallback = MutableStateFlow(CallbackEvent<NetworkIssue?>(null))

    val employeesLoaded = MutableStateFlow(CallbackEvent<List<CheckedItem<Employee>>?>(null))
    /**
     * Stays empty until load succeeds, so an earlier save ends in the select_employee message. If
     * two requests share an employeeId, associateBy keeps the last one.
     */
    var employeeToRequest = emptyMap<UUID, TimeScheduleEmployeeRequest>()

    fun load() {
        loading.value = CallbackEvent(true)

        viewModelScope.launch(Dispatchers.Default) {
            // The !! throws inside the coroutine when no shift or event is selected.
            timeScheduleAdministrativeService.loadScheduleRequestsForEvent(
                timeScheduleAdministrativeService.selectedShiftInfo?.timeScheduleEvent?.id!!,
                fail = { message, e ->
                    messageCallback.value = CallbackEvent(message)
                    networkErrorCallback.value = CallbackEvent(TargUtils.toNetworkIssue(e))
                },
                function = { loading.value = CallbackEvent(false) },
                success = { requests, employees ->
                    networkErrorCallback.value = CallbackEvent(NetworkIssue.NONE)
                    employeesLoaded.value = CallbackEvent(employees.map(::CheckedItem))
                    employeeToRequest = requests.associateBy { it.employeeId }
                }
            )
        }
    }

    fun save() {
        // Only the first checked item counts. With nothing checked, or no list loaded, employee is
        // null.
        val employee = employeesLoaded.value.peekContent().orEmpty().let {
            it.firstOrNull { it.checked }?.value
        }
        // A null id finds no entry, so the null checks below send the flow to the else branch.
        val requestToUpdate = employeeToRequest[employee?.id]

        if (requestToUpdate != null && employee != null) {
            loading.value = CallbackEvent(true)

            viewModelScope.launch(Dispatchers.Default) {
                requestsService.updateShiftRequest(
                    requestToUpdate.copyWithStatus(RequestStatus.CONFIRMED),
                    fail = { message, e ->
                        messageCallback.value = CallbackEvent(message)

                        if (e != null) {
                            // A failure that has no exception updates only the message and leaves
                            // the previous network state.
                            networkErrorCallback.value = CallbackEvent(TargUtils.toNetworkIssue(e))
                        }
                    },
                    onDone = { loading.value = CallbackEvent(false) },
                    success = { shiftNotAllowedToEmployee ->
                        timeScheduleAdministrativeService.selectedShiftInfo?.apply {
                            // The other requests are dropped and only the chosen employee stays,
                            // so any code reading selectedShiftInfo afterwards sees the
                            // assignment.
                            requestedEmployees = emptyMap()
                            employees = listOf(employee)

                            timeScheduleEvent?.apply {
                                this.employeeId = employee.id
                                // This flag is the value returned by the update call.
                                this.shiftNotAllowedToEmployee = shiftNotAllowedToEmployee
                            }
                        }

                        successCallback.value = CallbackEvent(
                            DialogCallback(
                                title = translateRepository.translate("employee_assigned"),
                                message = translateRepository.format(
                                    key = "employee_will_recieve_push",
                                    contents = listOf(employee.fullName)
                                ),
                            )
                        )
                    },
                )
            }
        } else {
            // Also reached when the checked employee has no request in employeeToRequest.
            messageCallback.value =
                CallbackEvent(translateRepository.translate("select_employee"))
        }
    }
}

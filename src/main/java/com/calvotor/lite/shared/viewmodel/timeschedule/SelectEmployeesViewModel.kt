/*
 * Drives an employee-picking screen. At construction it chooses one selector service: the shift
 * selector when the employee service is in shift mode, otherwise the general selector. It loads
 * employees with their availability for the shift's time window and reports results, loading
 * state, dialogs, messages and network issues through StateFlows of CallbackEvent. User choices
 * are staged in the buffer selector and reach the chosen selector only through saveMultiple or
 * saveSingle. clearData resets the supervisor flag and the buffer, and also runs when the view
 * model is cleared.
 */
package com.calvotor.lite.shared.viewmodel.timeschedule

import com.calvotor.lite.shared.common.CallbackEvent
import com.calvotor.lite.shared.common.TargUtils
import com.calvotor.lite.shared.model.DialogCallback
import com.calvotor.lite.shared.model.NetworkIssue
import com.calvotor.lite.shared.model.items.EmployeeGroupItem
import com.calvotor.lite.shared.repository.ITranslateRepository
import com.calvotor.lite.shared.service.BaseSelector
import com.calvotor.lite.shared.service.BufferSelector
import com.calvotor.lite.shared.service.EmployeeService
import com.calvotor.lite.shared.service.SelectService
import com.calvotor.lite.shared.service.ShiftSelectService
import com.calvotor.lite.shared.viewmodel.ViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toInstant
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SelectEmployeesViewModel : ViewModel(), KoinComponent {
    private val employeeService: EmployeeService by inject()
    private val shiftSelectService: ShiftSelectService by inject()
    private val selectService: SelectService by inject()
    private val bufferSelector: BufferSelector by inject()
    private val translateRepository: ITranslateRepository by inject()

    /**
     * Evaluated once at construction, so a later change to selectForShift does not switch the
     * selector this instance uses.
     */
    private val baseSelector: BaseSelector = if (employeeService.selectForShift) shiftSelectService else selectService

    val acceptZeroEmployeesSelected: Boolean
        get() = baseSelector.acceptZeroEmployeesSelected

    val loading = MutableStateFlow(CallbackEvent(false))
    val employeesLoaded = MutableStateFlow(CallbackEvent<List<EmployeeGroupItem>?>(null))
    val searchResult = MutableStateFlow(CallbackEvent<List<EmployeeGroupItem>?>(null))
    /**
     * The employee service owns this flow and exposes it here directly, without a local copy.
     */
    val employeesCountCallback = employeeService.employeeSelectedCallback
    val selectedGroup = MutableStateFlow(CallbackEvent<EmployeeGroupItem?>(null))
    val dialogCallback = MutableStateFlow(CallbackEvent<DialogCallback?>(null))
    val backCallback = MutableStateFlow(CallbackEvent<Boolean?>(null))
    val messageCallback = MutableStateFlow(CallbackEvent<String?>(null))
    val networkErrorCallback: MutableStateFlow<CallbackEvent<NetworkIssue?>> = MutableStateFlow(CallbackEvent(null))

    /**
     * Path display is turned off on both the external and internal item lists before the group is
     * published as selected.
     */
    fun setSelectedGroup(group: EmployeeGroupItem) {
        group.externalItems.forEach { it.displayPath = false }
        group.internalItems.forEach { it.displayPath = false }
        selectedGroup.value = CallbackEvent(group)
    }

    fun clearSelection() {
        // Unchecks every loaded item in place, then republishes the same list, which also
        // reselects the first root group. If nothing has been loaded, null is published.
        val newEmployees = employeesLoaded.value.peekContent()?.map {
            it.onCheckedChange(false)
            it
        }
        setEmployees(newEmployees)
    }

    fun onSearch(input: String) {
        // An empty query restores the loaded list with paths hidden. A non-empty query is
        // published to searchResult and leaves employeesLoaded unchanged.
        if (input.isEmpty()) {
            val newLoaded = employeesLoaded.value.peekContent()?.map {
                it.displayPath = false
                it
            }
            setEmployees(newLoaded)
        } else {
            searchResult.value = CallbackEvent(employeeService.selectEmployeeSearch(input))
        }
    }

    private fun setEmployees(employees: List<EmployeeGroupItem>?) {
        employeesLoaded.value = CallbackEvent(employees)
        // Items without a group are skipped, and the first group whose parentId is null becomes
        // selected. If no item matches, the previous selection stays.
        employees?.firstOrNull { it.group != null && it.group?.parentId == null }
            ?.let { setSelectedGroup(it) }
    }

    /**
     * The positive action turns loading on and runs manualAssign off the main thread for the
     * selected employee's id, which may be null.
     */
    fun showAssignEmployeeDialog() {
        dialogCallback.value = CallbackEvent(
            DialogCallback(
                title = translateRepository.translate("assign_employee"),
                message = translateRepository.translate("assign_employee_description"),
                noButtonRequired = true,
                positiveAction = {
                    loading.value = CallbackEvent(true)
                    viewModelScope.launch(Dispatchers.Default) {
                        employeeService.manualAssign(
                            baseSelector.selectedEmployee?.id,
                            {
                                // On success, any network issue is cleared and back navigation is
                                // requested.
                                networkErrorCallback.value = CallbackEvent(NetworkIssue.NONE)
                                backCallback.value = CallbackEvent(true)
                            },
                            {
                                messageCallback.value = CallbackEvent(it)
                            },
                            { message, exception ->
                                messageCallback.value = CallbackEvent(message)
                                // On failure, the message is shown and the exception is mapped to
                                // a network issue.
                                networkErrorCallback.value = CallbackEvent(TargUtils.toNetworkIssue(exception))
                            },
                            {
                                // This last callback is what turns loading off again.
                                loading.value = CallbackEvent(false)
                            }
                        )
                    }
                }
            )
        )
    }


    fun load() {
        loading.value = CallbackEvent(true)
        viewModelScope.launch(Dispatchers.Default) {
            // Employees already held by the chosen selector are passed as a set. The time window
            // is always read from the shift selector and converted with the system default time
            // zone.
            employeeService.loadEmployeesAndAvailability(
                baseSelector.employees.toSet(),
                shiftSelectService.start.toInstant(TimeZone.currentSystemDefault()),
                shiftSelectService.end.toInstant(TimeZone.currentSystemDefault()),
                { employeesAndAvailability ->
                    networkErrorCallback.value = CallbackEvent(NetworkIssue.NONE)
                    // Location filtering applies only in shift mode when at least one location is
                    // selected. Groups are kept unconditionally, while employees with null
                    // locationIds are dropped. With selected locations {1, 2}, an employee in [3,
                    // 2] is kept and one in [3] is removed.
                    if (employeeService.selectForShift && selectService.selectedLocations.isNotEmpty()) {
                        val locationIds = selectService.selectedLocations.map { it.id }.toSet()
                        // Keep groups and employees assigned to at least one selected location
                        setEmployees(
                            employeesAndAvailability.filter {
                                it.isGroup
                                        || it.employee?.locationIds?.any { id -> locationIds.contains(id) } == true
                            }
                        )
                    } else {
                        setEmployees(employeesAndAvailability)
                    }
                }, { message, exception ->
                    messageCallback.value = CallbackEvent(message)
                    networkErrorCallback.value = CallbackEvent(TargUtils.toNetworkIssue(exception))
                }, {
                    loading.value = CallbackEvent(false)
                })
        }
    }


    fun saveMultiple() {
        // The buffer's employees are copied into a new ArrayList, so later changes to the buffer's
        // list do not alter the saved selection.
        baseSelector.employees = ArrayList(bufferSelector.employees)
    }

    fun saveSingle() {
        // In supervisor mode the buffered employee becomes the supervisor. Otherwise it is saved
        // as the selected employee together with the currently selected locations.
        if (employeeService.selectSupervisor) {
            baseSelector.selectedSupervisor = bufferSelector.selectedEmployee
        } else {
            baseSelector.selectedEmployee(
                bufferSelector.selectedEmployee,
                selectService.selectedLocations
            )
        }
    }

    fun clearData() {
        employeeService.selectSupervisor = false
        bufferSelector.clear()
    }

    override fun onCleared() {
        super.onCleared()
        // Resetting here keeps the supervisor flag and the buffered picks from carrying over into
        // the next selection screen.
        clearData()
    }
}

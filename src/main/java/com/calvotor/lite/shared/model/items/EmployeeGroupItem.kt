/*
 * Models one employee or group node in a selectable tree. Children load lazily from
 * EmployeeService, and checking a node cascades to every descendant. Checked employees are added
 * to or removed from the shared BufferSelector collection. Status queries recurse through the same
 * children, and they treat an employee as selected if either its own flag or that shared
 * collection says so.
 */
package com.calvotor.lite.shared.model.items

import com.calvotor.lite.shared.common.CallbackEvent
import com.calvotor.lite.shared.network.dto.Employee
import com.calvotor.lite.shared.network.dto.Group
import com.calvotor.lite.shared.network.dto.timeAvailability.TimeAvailabilityEvent
import com.calvotor.lite.shared.service.BufferSelector
import com.calvotor.lite.shared.service.EmployeeService
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class EmployeeGroupItem(
    val employee: Employee? = null,
    val group: Group? = null,
    var availabilities: List<TimeAvailabilityEvent>? = null,
    var displayPath: Boolean = false
) :
    KoinComponent {
    var selected = false
    private val employeeService: EmployeeService by inject()
    private val bufferSelector: BufferSelector by inject()
    val name = employee?.fullName() ?: group?.name ?: ""
    var stateCheckedChanged: (Boolean) -> Unit = { _ -> }


    /**
     * Also true when another item for the same employee has put it in the shared buffer.
     */
    val isSelected get() = selected || bufferSelector.employees.contains(employee)


    val text: String
        get() = if (displayPath) {
            // Drops the first entry after reversal, so loaded groups [A, B, C] become [C, B, A]
            // and show as "B, A".
            externalItems.map { it.name }.drop(1).joinToString()
        } else {
            name
        }

    val isGroup by lazy {
        group != null
    }

    /**
     * Loaded once on first access; employees and groups without an id have no children.
     */
    val internalItems: List<EmployeeGroupItem> by lazy {
        group?.id?.let {
            employeeService.loadModelsForGroup(it)
        } ?: emptyList()
    }

    val externalItems: List<EmployeeGroupItem> by lazy {
        when {
            employee != null -> employeeService.loadExternalGroups(employee.id.toString())
                .reversed()
            group != null -> employeeService.loadExternalGroups(group.id).reversed()
            else -> emptyList()
        }
    }

    /**
     * Children are updated and notified before the buffer changes and the count is posted, so the
     * posted count covers the whole subtree; each nested call also posts its own count.
     */
    fun onCheckedChange(value: Boolean) {
        selected = value
        internalItems.forEach {
            it.onCheckedChange(selected)
            it.stateCheckedChanged(value)
        }
        addEmployeeIfSelected(selected)
        employeeService.employeeSelectedCallback.value = CallbackEvent(bufferSelector.employees.size)
    }

    /**
     * Sets the single selected employee without touching the multi-select collection, and it
     * always reports a count of one.
     */
    fun singleSelect() {
        selected = true
        stateCheckedChanged(true)
        bufferSelector.selectedEmployee = employee
        employeeService.employeeSelectedCallback.value = CallbackEvent(1)
    }

    private fun addEmployeeIfSelected(value: Boolean) {
        employee?.let {
            if (value) bufferSelector.employees.add(it) else bufferSelector.employees.remove(it)
        }
    }

    fun calculateSelected(): SelectionStatus {
        // An empty group never counts as Selected, and checkAllSelected also rewrites the selected
        // flags of nested groups here.
        if (internalItems.isEmpty().not() && internalItems.all {
                it.checkAllSelected()
            }) return SelectionStatus.Selected
        // A selected descendant at any depth makes the group partly selected.
        for (item in internalItems) {
            if (item.findAnySelected()) return SelectionStatus.PartlySelected
        }
        return SelectionStatus.UnSelected
    }

    private fun EmployeeGroupItem.findAnySelected(): Boolean {
        return if (isSelected.not()) {
            this.internalItems.any {
                it.findAnySelected()
            }
        } else {
            true
        }
    }

    // For groups, also stores the result in the group's own selected flag
    private fun EmployeeGroupItem.checkAllSelected(): Boolean {
        return if (this.employee != null) {
            isSelected
        } else {
            selected = internalItems.isEmpty().not() && internalItems.all {
                it.checkAllSelected()
            }
            selected
        }
    }

    /**
     * Counts only employees below the item, recursing into subgroups, so an employee item itself
     * yields zero.
     */
    fun countSelectedEmployees(item: EmployeeGroupItem = this): Int {
        var count = 0
        item.internalItems.forEach {
            if (it.employee != null && it.isSelected) count++
            else if (it.group != null)
                count += countSelectedEmployees(it)
        }

        return count
    }

    fun calculateStatus(): SelectionStatus {
        return if (isGroup) this.calculateSelected() else
            if (isSelected) SelectionStatus.Selected else SelectionStatus.UnSelected
    }
}

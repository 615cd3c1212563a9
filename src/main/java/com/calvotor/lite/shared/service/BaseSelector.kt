/*
 * Holds mutable selection state for subclasses: available and chosen locations, employee,
 * supervisor, employees, skills, labels and tags. Choosing an employee also derives
 * `selectedLocation` from these lists.
 */
package com.calvotor.lite.shared.service

import com.calvotor.lite.shared.model.SharedLabel
import com.calvotor.lite.shared.network.dto.Employee
import com.calvotor.lite.shared.network.dto.location.Location
import com.calvotor.lite.shared.network.dto.personal.EmployeeSkill

abstract class BaseSelector {

    var locations: List<Location> = listOf()
    var selectedLocations: List<Location> = listOf()
    var selectedEmployee: Employee? = null
    var selectedLocation: Location? = null
    var selectedSupervisor: Employee? = null
    /**
     * The stable sort puts locations absent from `selectedLocations` first, since false sorts
     * before true. An empty `filterLocations` applies no filter. The result is the first remaining
     * location whose id is in the employee's `locationIds`, or null.
     */
    fun selectedEmployee(employee: Employee?, filterLocations: List<Location>) {
        selectedEmployee = employee
        val sortedLocations = locations.sortedWith { location1, location2 ->
            val inArray1 = selectedLocations.any { it.id == location1.id }
            val inArray2 = selectedLocations.any { it.id == location2.id }
            inArray1.compareTo(inArray2)
        }
        selectedLocation = sortedLocations
            .filter { filterLocations.isEmpty() || filterLocations.any { l-> l.id == it.id }}
            .firstOrNull { employee?.locationIds?.contains(it.id) == true }
    }

    fun selectedLocation(): Location? {
        // Yields the sole selected location only when exactly one is selected and no employee is
        // set. For example, [A] with no employee gives A, and [A] with an employee gives null.
        return selectedLocations.takeIf { it.count() == 1 && selectedEmployee == null }?.getOrNull(0)
    }

    var employees = arrayListOf<Employee>()
    var skills: ArrayList<EmployeeSkill> = arrayListOf()
    var labels: List<SharedLabel> = listOf()
    var tags: List<String> = listOf()

    var acceptZeroEmployeesSelected: Boolean = false
}

/*
 * Holds an employee set and one selected employee; clear resets both, replacing the set.
 */
package com.calvotor.lite.shared.service

import com.calvotor.lite.shared.network.dto.Employee

class BufferSelector() {
    var employees = hashSetOf<Employee>()
    var selectedEmployee: Employee? = null

    fun clear() {
        employees = hashSetOf()
        selectedEmployee = null
    }
}

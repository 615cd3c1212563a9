/*
 * Sorts shifts-exchange employees by full name, ignoring letter case by lowercasing both names
 * first; an element that is not such an employee throws on the cast.
 */
package com.calvotor.lite.shared.service.administration

import com.calvotor.lite.shared.network.dto.shiftsExchange.ShiftsExchangeEmployeeResponse

import java.util.Comparator

class EmployeeFullNameOrder<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int {
        val valueA = (a as ShiftsExchangeEmployeeResponse).fullName().lowercase()
        val valueB = (b as ShiftsExchangeEmployeeResponse).fullName().lowercase()

        return compareValues(valueA, valueB)
    }
}

/*
 * Compares elements as shifts-exchange employees by lowercased full name, so ordering is
 * case-insensitive; passing a different type fails with a cast exception.
 */
package com.calvotor.lite.shared.service.administration

import com.calvotor.lite.shared.network.dto.shiftsExchange.ShiftsExchangeEmployeeResponse

import java.util.Comparator

class EmployeeFullNameOrderCopy<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int {
        val valueA = (a as ShiftsExchangeEmployeeResponse).fullName().lowercase()
        val valueB = (b as ShiftsExchangeEmployeeResponse).fullName().lowercase()

        return compareValues(valueA, valueB)
    }
}

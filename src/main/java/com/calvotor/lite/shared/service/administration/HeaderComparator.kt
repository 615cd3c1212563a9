/*
 * Sorts EmployeeInfoItem values by their header in natural ascending order via compareValues.
 */
package com.calvotor.lite.shared.service.administration

import com.calvotor.lite.shared.model.items.EmployeeInfoItem

class HeaderComparator<T> : Comparator<EmployeeInfoItem> {
    override fun compare(a: EmployeeInfoItem, b: EmployeeInfoItem): Int = compareValues(a.header, b.header)
}

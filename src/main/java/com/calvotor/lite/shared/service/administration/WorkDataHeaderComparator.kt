/*
 * Orders EmployeeInfoItem values by header, with null headers first as compareValues ranks them.
 */
package com.calvotor.lite.shared.service.administration

import com.calvotor.lite.shared.model.items.EmployeeInfoItem

class WorkDataHeaderComparator : Comparator<EmployeeInfoItem> {
    override fun compare(o1: EmployeeInfoItem, o2: EmployeeInfoItem): Int =
        compareValues(o1.header, o2.header)
}

/*
 * Orders map entries by the size of the key's externalItems. A null key or a null list counts as
 * null and sorts first.
 */
package com.calvotor.lite.shared.service

import com.calvotor.lite.shared.model.items.EmployeeGroupItem

import kotlin.comparisons.compareValues

class ExternalItemsSizeComparator : Comparator<Map.Entry<EmployeeGroupItem?, *>> {
    override fun compare(a: Map.Entry<EmployeeGroupItem?, *>, b: Map.Entry<EmployeeGroupItem?, *>): Int {
        return compareValues(a.key?.externalItems?.size, b.key?.externalItems?.size)
    }
}

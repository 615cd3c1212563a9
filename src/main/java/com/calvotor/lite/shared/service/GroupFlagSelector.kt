/*
 * Sort key returning item.isGroup, compared by that value's own ordering.
 */
package com.calvotor.lite.shared.service

import com.calvotor.lite.shared.model.items.EmployeeGroupItem

internal object GroupFlagSelector : (EmployeeGroupItem) -> Comparable<*> {
    override fun invoke(item: EmployeeGroupItem): Comparable<*> {
        return item.isGroup
    }
}

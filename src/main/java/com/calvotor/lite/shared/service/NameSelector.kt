package com.calvotor.lite.shared.service

import com.calvotor.lite.shared.model.items.EmployeeGroupItem

internal object NameSelector : (EmployeeGroupItem) -> Comparable<*> {
    override fun invoke(item: EmployeeGroupItem): Comparable<*> {
        // The name is the key, compared by its own natural ordering.
        return item.name
    }
}

/*
 * Maps an item to a view-type index: 1 when it displays a path, otherwise 0.
 */
package com.calvotor.lite.view.common

import com.calvotor.lite.shared.model.items.EmployeeGroupItem

internal object DisplayPathMapper : (EmployeeGroupItem) -> Int {

    override fun invoke(model: EmployeeGroupItem): Int {
        return if (model.displayPath) 1 else 0
    }

}

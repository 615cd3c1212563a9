/*
 * Holds employee lists for late arrivals, absences and early leaves.
 */
package com.calvotor.lite.shared.model.dataholder

import com.calvotor.lite.shared.model.items.EmployeeInfoItem

class FoulsDataHolder(
    val lateCome: List<EmployeeInfoItem>,
    val absent: List<EmployeeInfoItem>,
    val earlyLeave: List<EmployeeInfoItem>,
) {
    /**
     * Computed once, on first read; true only when all three lists are empty.
     */
    val isDataEmpty by lazy { lateCome.isEmpty() && absent.isEmpty() && earlyLeave.isEmpty() }
}

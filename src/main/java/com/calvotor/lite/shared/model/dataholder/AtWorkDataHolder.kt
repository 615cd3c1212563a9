/*
 * Holds two employee item lists: those at work and those with no shifts.
 */
package com.calvotor.lite.shared.model.dataholder

import com.calvotor.lite.shared.model.items.EmployeeInfoItem

class AtWorkDataHolder(
    val atWork: List<EmployeeInfoItem>,
    val noShifts: List<EmployeeInfoItem>,
)

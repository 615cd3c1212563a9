/*
 * Splits employee items into today's birthdays and upcoming birthdays.
 */
package com.calvotor.lite.shared.model.dataholder

import com.calvotor.lite.shared.model.items.EmployeeInfoItem

class BirthdaysDataHolder(
    val today: List<EmployeeInfoItem>,
    val upcoming: List<EmployeeInfoItem>,
)

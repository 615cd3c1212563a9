/*
 * Display data for an employee card; the date text is formatted once on first access, and clicks
 * forward to the callback.
 */
package com.calvotor.lite.shared.model.items

import com.calvotor.lite.shared.common.TargUtils
import kotlinx.datetime.LocalDate

class EmployeeInfoItem(
    val header: String? = null,
    val subHeader: String? = null,
    val photoUrl: String? = null,
    val date: LocalDate? = null,
    val click: () -> Unit = {},
) {
    fun onClick() = click.invoke()
    val readableDate by lazy { TargUtils.formatDay(date) }


}

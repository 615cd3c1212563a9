/*
 * Holds the data for one shift-exchange card, built from network response types. Type, shift,
 * times, location and labels are fixed at construction. Status, the pending, confirmed and
 * declined employees, the dismissed account, the employee name and the call locations are `var`s,
 * so a card can be updated in place rather than rebuilt.
 */
package com.calvotor.lite.shared.model

import com.calvotor.lite.shared.network.dto.location.Location
import com.calvotor.lite.shared.network.dto.shiftsExchange.ShiftsExchangeCardType
import com.calvotor.lite.shared.network.dto.shiftsExchange.ShiftsExchangeEmployeeResponse
import com.calvotor.lite.shared.network.dto.shiftsExchange.ShiftsExchangeStatus
import kotlinx.uuid.UUID

/**
 * Only `confirmedEmployee` and `description` have defaults (null), so every other argument must be
 * passed.
 */
class ShiftsExchangeInfo constructor(
    val type: ShiftsExchangeCardType,
    var status: ShiftsExchangeStatus,
    val shift: String,
    val color: String?,
    var pendingEmployees: List<ShiftsExchangeEmployeeResponse>,
    var confirmedEmployee: ShiftsExchangeEmployeeResponse? = null,
    var declinedEmployees: List<ShiftsExchangeEmployeeResponse>,
    var dismissedAccount: String?,
    val description: String? = null,
    val start: String,
    val end: String,
    val shiftTimeIsOver: Boolean,
    val isNightShift: Boolean,
    val location: String,
    val locationId: UUID,
    val position: String?,
    val skills: List<String>,
    var employeeName: String?,
    val lunchesType: String,
    val lunches: List<Lunch>,
    val callId: UUID?,
    var locationCallLocations: List<Location>?,
    val labels: List<SharedLabel>
)

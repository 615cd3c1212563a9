/*
 * Holds a serializable set of administration counts, mostly employee and check tallies; each
 * constructor count defaults to zero, and four body fields default to null.
 */
package com.calvotor.lite.shared.model.administration

import com.calvotor.lite.shared.model.JsonCompatible
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable
class AdministrationOverview(
    var totalEmployeesCount: Int = 0,
    var freeEmployeesCount: Int =  0,
    var atWork: Int =  0,
    var latecomers: Int =  0,
    var absent: Int =  0,
    var photoVerificationErrors: Int = 0,
    var alcoholCheckErrors: Int = 0,
    var gpsCheckErrors: Int = 0,
    var employeePapersExpires: Int = 0,
    var employeePapersExpired: Int = 0,
    var earlyLeave: Int = 0,
    var confirmedConfirmations: Int = 0,
    var uncheckedConfirmations: Int = 0,
) : JsonCompatible<AdministrationOverview> {

    /**
     * These are set after construction, not through the constructor; null means no value, unlike
     * the zero defaults above.
     */
    var todayBirthDayEmployeesCounter: Int? = null
    var upcomingBirthDayEmployeesCounter: Int? = null
    var calendarEventsCounter: Int? = null
    var eventFieldDescription: String? = null

    override val serializer: KSerializer<AdministrationOverview>
        get() = Companion.serializer()
}

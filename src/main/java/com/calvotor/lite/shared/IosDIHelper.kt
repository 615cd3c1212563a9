/*
 * Exposes a fixed set of Koin-registered objects, the Json instance and six services, as plain
 * properties so callers can reach them without implementing KoinComponent themselves. Each
 * property resolves lazily on first access, so Koin must be started before any is read, and a
 * missing definition fails only at that moment.
 */
package com.calvotor.lite.shared

import com.calvotor.lite.shared.service.DateService
import com.calvotor.lite.shared.service.FirebaseTokenService
import com.calvotor.lite.shared.service.RedirectService
import com.calvotor.lite.shared.service.SecurityService
import com.calvotor.lite.shared.service.administration.TimeTrackingConfirmationService
import com.calvotor.lite.shared.service.personal.CalendarEventRequestService

import kotlinx.serialization.json.Json

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class IosDIHelper : KoinComponent {
    val json: Json by inject()
    val securityService: SecurityService by inject()
    val timeTrackingConfirmationService: TimeTrackingConfirmationService by inject()
    val redirectService: RedirectService by inject()
    val dateService: DateService by inject()
    val firebaseTokenService: FirebaseTokenService by inject()
    val calendarEventRequestService: CalendarEventRequestService by inject()
}

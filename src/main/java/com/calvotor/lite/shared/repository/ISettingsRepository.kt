/*
 * Declares persisted user settings that shared code reads and writes: server URL and organisation,
 * a read-only device id, display toggles for screens, and the work start time.
 */
package com.calvotor.lite.shared.repository

interface ISettingsRepository {
    var url: String
    var orgId: String?
    val deviceId: String
    var lastEmailInput: String?
    var needToSendFirebaseToken: Boolean

    var showWork: Boolean
    var showCalendarEvents: Boolean
    var showPapers: Boolean
    var showFouls: Boolean
    var showBirthdays: Boolean
    var showConfirmations: Boolean

    var dashboardShowReport: Boolean
    var dashboardShowMessages: Boolean

    var locationEnabled: Boolean
    var showAccessErrors: Boolean

    /**
     * Epoch milliseconds as text; "0" until set.
     */
    var startOfWorkTime: String

    var personalOverviewShowShifts: Boolean

    companion object {
        /**
         * Reachable without an instance, as ISettingsRepository.cloudUrl.
         */
        val cloudUrl = "https://app.vendor.example/"
    }
}

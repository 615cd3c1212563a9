/*
 * Backs the app's settings interface with key-value reads and writes through the inherited
 * preference helpers under the "settings" name, plus the platform's Android ID for the device
 * identifier. Each property maps to one string key, and its getter and setter use the same key.
 * Some keys differ from their property names, so saved data is tied to the key strings, not to the
 * property names. Every flag but one defaults to true when nothing is stored.
 */
package com.calvotor.lite.repository.preferences

import android.content.Context
import android.provider.Settings

import com.calvotor.lite.shared.repository.ISettingsRepository

class SettingsRepository(val context: Context) : PreferencesRepository(context, "settings"), ISettingsRepository {

    /**
     * Read from Settings.Secure on each access instead of being kept in preferences.
     */
    override val deviceId: String
        get() = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)!!

    override var orgId: String?
        get() = getString("orgId", null)
        set(value) = saveString("orgId", value)

    /**
     * Falls back to ISettingsRepository.cloudUrl when no url is stored, so callers always get a
     * non-null String.
     */
    override var url: String
        get() = getStringNotNull("url", ISettingsRepository.cloudUrl)
        set(value) = saveString("url", value)

    override var lastEmailInput: String?
        get() = getString("lastEmailInput", null)
        set(value) = saveString("lastEmailInput", value)


    /**
     * Stored under the key "dashboardShowShifts", which does not match this property's name.
     */
    override var personalOverviewShowShifts: Boolean
        get() = getBoolean(personalOverviewShowShiftsKey, true)
        set(value) = saveBoolean(personalOverviewShowShiftsKey, value)

    override var dashboardShowMessages: Boolean
        get() = getBoolean(dashboardShowMessagesKey, true)
        set(value) = saveBoolean(dashboardShowMessagesKey, value)

    override var dashboardShowReport: Boolean
        get() = getBoolean(dashboardShowReportKey, true)
        set(value) = saveBoolean(dashboardShowReportKey, value)


    override var showWork: Boolean
        get() = getBoolean(showWorkKey, true)
        set(value) = saveBoolean(showWorkKey, value)

    override var showFouls: Boolean
        get() = getBoolean(showFoulsKey, true)
        set(value) = saveBoolean(showFoulsKey, value)

    override var showConfirmations: Boolean
        get() = getBoolean(showConfirmationsKey, true)
        set(value) = saveBoolean(showConfirmationsKey, value)

    /**
     * Uses the "showContracts" key, so values saved under that key drive this property.
     */
    override var showPapers: Boolean
        get() = getBoolean(showContractsKey, true)
        set(value) = saveBoolean(showContractsKey, value)

    override var showCalendarEvents: Boolean
        get() = getBoolean(showCalendarEventsKey, true)
        set(value) = saveBoolean(showCalendarEventsKey, value)

    override var showBirthdays: Boolean
        get() = getBoolean(showBirthdaysKey, true)
        set(value) = saveBoolean(showBirthdaysKey, value)

    /**
     * Stored under the key "accessErrors".
     */
    override var showAccessErrors: Boolean
        get() = getBoolean(showAccessErrorsKey, true)
        set(value) = saveBoolean(showAccessErrorsKey, value)

    /**
     * The only flag here that defaults to false when unset.
     */
    override var needToSendFirebaseToken: Boolean
        get() = getBoolean("needToSendFirebaseToken", false)
        set(value) = saveBoolean("needToSendFirebaseToken", value)

    override var locationEnabled: Boolean
        get() = getBoolean("locationEnabled", true)
        set(value) = saveBoolean("locationEnabled", value)

    /**
     * The elvis fallback keeps the result "0" even if the helper returns null despite the given
     * default.
     */
    override var startOfWorkTime: String
        get() = getString("startOfWorkTime", "0") ?: "0"
        set(value) = saveString("startOfWorkTime", value)

    /**
     * These strings are the persisted identifiers, so changing one leaves values saved under the
     * old string unread and the getter's default applies.
     */
    companion object {
        private const val showWorkKey = "showWork"
        private const val showFoulsKey = "showFouls"
        private const val showConfirmationsKey = "showConfirmations"
        private const val showContractsKey = "showContracts"
        private const val showCalendarEventsKey = "showCalendarEvents"
        private const val showBirthdaysKey = "showBirthdays"
        private const val showAccessErrorsKey = "accessErrors"

        private const val personalOverviewShowShiftsKey = "dashboardShowShifts"
        private const val dashboardShowMessagesKey = "dashboardShowMessages"
        private const val dashboardShowReportKey = "dashboardShowReport"
    }
}

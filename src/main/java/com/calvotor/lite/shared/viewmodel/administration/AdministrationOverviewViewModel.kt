/*
 * View model for an administration overview screen that keeps a selected date, shifts or sets it,
 * and reloads the overview after each change. The date itself is stored on the injected
 * AdministrationOverviewService rather than in this class. load() reads display settings, gates
 * several sections on permission checks, then starts a background call to the service. Results,
 * errors and the busy state come back through MutableStateFlow fields wrapped in CallbackEvent.
 * Each load also resets the papers filters on PapersService.
 */
package com.calvotor.lite.shared.viewmodel.administration

import com.calvotor.lite.shared.common.CallbackEvent
import com.calvotor.lite.shared.common.TargUtils
import com.calvotor.lite.shared.model.NetworkIssue
import com.calvotor.lite.shared.model.administration.AdministrationOverview
import com.calvotor.lite.shared.model.token.PermissionAccess
import com.calvotor.lite.shared.repository.ISettingsRepository
import com.calvotor.lite.shared.repository.ITranslateRepository
import com.calvotor.lite.shared.service.SecurityService
import com.calvotor.lite.shared.service.administration.AdministrationOverviewService
import com.calvotor.lite.shared.service.administration.PapersService
import com.calvotor.lite.shared.viewmodel.ViewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.minus
import kotlinx.datetime.plus
import kotlinx.datetime.toLocalDateTime

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class AdministrationOverviewViewModel : ViewModel(), KoinComponent {

    private val administrationOverviewService : AdministrationOverviewService by inject()
    private val settingsRepository : ISettingsRepository by inject()
    private val translateRepository : ITranslateRepository by inject()
    private val securityService: SecurityService by inject()
    private val papersService : PapersService by inject()

    /**
     * Read once at construction; getGreetingsString only checks whether it is null.
     */
    val employeeName = securityService.getEmployeeName()

    /**
     * These flags are overwritten on every load() call, so they are only meaningful after a load
     * has started.
     */
    var showAccessErrors: Boolean = false
    var showBirthdays: Boolean = false
    var showFouls: Boolean = false
    var showCalendarEvents: Boolean = false
    var showWork: Boolean = false
    var showConfirmations: Boolean = false
    var showPapers: Boolean = false

    /**
     * Each flow starts with an empty CallbackEvent, or false for loading, until a load publishes a
     * value.
     */
    val summaryLoaded = MutableStateFlow(CallbackEvent<AdministrationOverview>(null))
    val loading = MutableStateFlow(CallbackEvent(false))
    val messageCallback = MutableStateFlow(CallbackEvent<String>(null))
    val networkErrorCallback = MutableStateFlow(CallbackEvent<NetworkIssue>(null))

    /**
     * Returns the same epoch-millisecond form that loadForSelectedDate accepts.
     */
    fun getDateMillis() : Long {
        return administrationOverviewService.currentDate.toEpochMilliseconds()
    }

    fun plusDayAndLoad() {
        // Adds one calendar day in the device's zone, so the local time of day stays the same.
        administrationOverviewService.currentDate = administrationOverviewService.currentDate.plus(1, DateTimeUnit.DAY, TimeZone.currentSystemDefault())
        load()
    }

    fun minusDayAndLoad() {
        // Same as plusDayAndLoad: one calendar day back in the device's zone.
        administrationOverviewService.currentDate = administrationOverviewService.currentDate.minus(1, DateTimeUnit.DAY, TimeZone.currentSystemDefault())
        load()
    }

    fun loadForSelectedDate(millis: Long) {
        administrationOverviewService.currentDate = Instant.fromEpochMilliseconds(millis)
        load()
    }

    fun getGreetingsString(): String {
        // Uses the hour in the device's zone, so 17 maps to greeting_day and 3 falls through to
        // greeting_night, since 0 to 3 match no range.
        val hours = Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault()).hour
        val greetingText = when(hours) {
            in 4..11 -> translateRepository.translate("greeting_morning");
            in 12..17 -> translateRepository.translate("greeting_day")
            in 18..23 -> translateRepository.translate("greeting_evening");
            else -> translateRepository.translate("greeting_night");
        }
        // With a known name the text ends in a comma and space, for example "…, "; without one it
        // ends in "!".
        return if(employeeName != null) "$greetingText, " else "$greetingText!"
    }

    fun load() {
        // Only the service's completion callback, the fourth argument below, sets this back to
        // false.
        loading.value = CallbackEvent(true);

        showAccessErrors = settingsRepository.showAccessErrors;
        showFouls = settingsRepository.showFouls
        showWork = settingsRepository.showWork;
        // Birthdays, calendar events, confirmations and papers need both the setting and a
        // permission; access errors, fouls and work need only the setting.
        showBirthdays = settingsRepository.showBirthdays && securityService.checkRole(PermissionAccess.EMPLOYEE_READ)
        showCalendarEvents = settingsRepository.showCalendarEvents && securityService.checkRole(PermissionAccess.TIME_SCHEDULE)
        showConfirmations = settingsRepository.showConfirmations && securityService.checkRole(PermissionAccess.CONFIRMATIONS_READ)
        showPapers = settingsRepository.showPapers && securityService.checkRole(PermissionAccess.PAPERS_READ)
        viewModelScope.launch(Dispatchers.Default){
            // Of the flags, only the calendar events and birthdays values are passed to the
            // service.
            administrationOverviewService.loadOverview(showCalendarEvents,
                    showBirthdays,
                    {message, exception ->  networkErrorCallback.value = CallbackEvent(TargUtils.toNetworkIssue(exception)); messageCallback.value = CallbackEvent(message) },
                    { loading.value = CallbackEvent(false); },
                    administrationOverviewService.currentDate
            ) {
                // A successful result clears any earlier network issue before the summary is
                // published.
                networkErrorCallback.value = CallbackEvent(NetworkIssue.NONE)
                summaryLoaded.value = CallbackEvent(it)
            }
        }
        // Runs right after the coroutine is launched, without waiting for the overview to finish
        // loading.
        clearAll()
    }

    fun getDateFormatted(): String{
        // Converts the selected instant in the device's zone, matching how the day shifts are
        // computed.
        return TargUtils.formatDateWithDayOfWeek(administrationOverviewService.currentDate.toLocalDateTime(TimeZone.currentSystemDefault()))
    }

    // Resets the papers filters and sorting
    private fun clearAll() {
        papersService.selectedTypes = null
        papersService.selectedStatuses = null
        papersService.sortBy = PapersService.PapersSortBy.NAME
    }
}

/*
 * Decides which features the current user may use from SecurityService role checks, and keeps a
 * request flag up to date. subscribeUpdates loads request info once, then listens on two
 * process-wide shared flows. A signal on updateRequestsFlow triggers a reload, while a value on
 * requestsExistsFlow is pushed straight into requestsCallback. Loads and direct pushes both write
 * the same requestsCallback state, so observers see whichever arrived last. unSubscribeUpdates
 * cancels the two listener jobs.
 */
package com.calvotor.lite.shared.viewmodel

import com.calvotor.lite.shared.common.CallbackEvent
import com.calvotor.lite.shared.model.token.PermissionAccess
import com.calvotor.lite.shared.service.ClickActionService
import com.calvotor.lite.shared.service.SecurityService
import com.calvotor.lite.shared.service.administration.RequestsService

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class MainViewModel : ViewModel(), KoinComponent {

    companion object {
        /**
         * No replay and one extra buffer slot, so a subscriber that starts late misses earlier
         * values. The companion makes these flows shared by every instance.
         */
        val updateRequestsFlow = MutableSharedFlow<Boolean>(0, 1)
        val requestsExistsFlow = MutableSharedFlow<Boolean>(0, 1)
    }

    private val requestsService by inject<RequestsService>()
    private val securityService by inject<SecurityService>()
    private val clickActionService by inject<ClickActionService>()

    /**
     * && binds tighter than ||, so statistics access alone is enough, while personal-page access
     * also needs an employee id.
     */
    val summaryAvailable = securityService.checkRole(PermissionAccess.STATISTICS_READ) ||
        securityService.checkRole(PermissionAccess.PERSONAL_PAGE) && securityService.getEmployeeId() != null

    val timeClockAvailable = securityService.checkRole(PermissionAccess.CHECK_IN) ||
        securityService.checkRole(PermissionAccess.PERSONAL_PAGE) ||
        securityService.checkRole(PermissionAccess.TIME_TRACKING_INTERVAL_WRITE)

    /**
     * Parsed as (SCHEDULE and personal account) or TIME_SCHEDULE.
     */
    val scheduleAvailable = securityService.checkRole(PermissionAccess.SCHEDULE) && securityService.personalAccount() ||
        securityService.checkRole(PermissionAccess.TIME_SCHEDULE)

    val requestsAvailable = securityService.checkRole(PermissionAccess.TIME_SCHEDULE)

    var collectJob: Job? = null
    var updateJob: Job? = null
    val requestsCallback = MutableStateFlow<CallbackEvent<Boolean?>>(CallbackEvent(null))

    fun getMenuItemId() = clickActionService.getMenuItemId()

    fun subscribeUpdates() {
        updateRequestInfo()

        updateJob = viewModelScope.launch(Dispatchers.Default) {
            updateRequestsFlow.collect {
                updateRequestInfo()
            }
        }

        collectJob = viewModelScope.launch(Dispatchers.Default) {
            requestsExistsFlow.collect {
                requestsCallback.value = CallbackEvent(it)
            }
        }
    }

    fun unSubscribeUpdates() {
        updateJob?.cancel()
        collectJob?.cancel()
    }

    private fun updateRequestInfo() {
        // Without WFM_SCHEDULE_EDIT nothing is loaded, and requestsCallback keeps its previous
        // value.
        if (securityService.checkRole(PermissionAccess.WFM_SCHEDULE_EDIT)) {
            viewModelScope.launch(Dispatchers.Default) {
                requestsService.loadRequestInfo {
                    requestsCallback.value = CallbackEvent(it)
                }
            }
        }
    }

}

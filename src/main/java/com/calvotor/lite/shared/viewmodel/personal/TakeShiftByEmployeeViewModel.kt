package com.calvotor.lite.shared.viewmodel.personal

import com.calvotor.lite.shared.common.CallbackEvent
import com.calvotor.lite.shared.common.TargUtils
import com.calvotor.lite.shared.model.NetworkIssue
import com.calvotor.lite.shared.model.dataholder.TakeShiftByEmployeeDataHolder
import com.calvotor.lite.shared.network.dto.timeScheduleCancelRequest.TimeScheduleCancelRequest
import com.calvotor.lite.shared.network.dto.timeScheduleCancelRequest.TimeScheduleEventEmployeeRequestCancelEventEmployee
import com.calvotor.lite.shared.network.dto.timeScheduleCancelRequest.TimeScheduleEventEmployeeRequestCancelEventEmployeeStatus
import com.calvotor.lite.shared.service.SecurityService
import com.calvotor.lite.shared.service.administration.RequestsService
import com.calvotor.lite.shared.viewmodel.ViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.uuid.UUID
import kotlinx.uuid.generateUUID
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Drives a screen where an employee answers another employee's request to cancel a shift, reacting
 * through the state flows below.
 */
class TakeShiftByEmployeeViewModel : ViewModel(), KoinComponent {

    /**
     * Set only by load, and only when the loaded request belongs to a different employee than the
     * signed-in one; updateStatus does nothing while it is null.
     */
    var request: TimeScheduleCancelRequest? = null

    private val requestsService: RequestsService by inject()
    private val securityService: SecurityService by inject()

    val loading = MutableStateFlow(CallbackEvent(false))
    val messageCallback = MutableStateFlow(CallbackEvent<String>(null))
    val networkErrorCallback = MutableStateFlow(CallbackEvent<NetworkIssue>(null))
    val dataLoaded = MutableStateFlow(CallbackEvent<TakeShiftByEmployeeDataHolder>(null))
    val backCallback = MutableStateFlow(CallbackEvent<Boolean>(null))

    /**
     * Passed to the service as the failure callback; it publishes the network issue before the
     * text message.
     */
    private fun onError(message: String, throwable: Throwable?) {
        networkErrorCallback.value = CallbackEvent(TargUtils.toNetworkIssue(throwable))
        messageCallback.value = CallbackEvent(message)
    }

    private fun onLoadEnd() {
        loading.value = CallbackEvent(false)
    }

    /**
     * Without a selected request id this only clears loading; otherwise the service loads the
     * request and calls onError, onLoadEnd or the trailing success lambda.
     */
    fun load() {
        viewModelScope.launch(Dispatchers.Default) {
            val requestId = requestsService.selectedRequestId
            if (requestId == null) {
                loading.value = CallbackEvent(false)
            } else {
                loading.value = CallbackEvent(true)
                requestsService.loadRequestInfo(requestId, this@TakeShiftByEmployeeViewModel::onError, this@TakeShiftByEmployeeViewModel::onLoadEnd) {
                    // A successful load clears any earlier network issue before the result is
                    // published.
                    networkErrorCallback.value = CallbackEvent(null)
                    viewModelScope.launch {
                        // If the signed-in employee owns this request, the screen is sent back
                        // instead of showing data, and request keeps its previous value.
                        if (it.request?.employeeId == securityService.getEmployeeId()) {
                            backCallback.value = CallbackEvent(true)
                        } else {
                            request = it.request
                            dataLoaded.value = CallbackEvent(it)
                        }
                    }
                }
            }
        }
    }

    /**
     * Sends the request's existing answers plus a new answer from the signed-in employee; on
     * success load runs again, so the screen shows the refreshed request.
     */
    fun updateStatus(status: TimeScheduleEventEmployeeRequestCancelEventEmployeeStatus) {
        // The local copy lets the null check hold even if load replaces the property meanwhile.
        val request = request
        if (request != null) {
            loading.value = CallbackEvent(true)
            // toMutableSet builds a new set, so adding here leaves the request's own answers
            // unchanged until the service saves them.
            val list = request.employeeAnswers.toMutableSet()
            list.add(
                TimeScheduleEventEmployeeRequestCancelEventEmployee().apply {
                    // Each answer gets a freshly generated id, so repeated taps add separate
                    // answers rather than replacing one.
                    id = UUID.generateUUID()
                    employeeId = securityService.getEmployeeId()
                    this.status = status
                }
            )
            viewModelScope.launch(Dispatchers.Default) {
                requestsService.updateEmployeeAnswersCancelShiftRequest(list, request, this@TakeShiftByEmployeeViewModel::onError, this@TakeShiftByEmployeeViewModel::onLoadEnd, this@TakeShiftByEmployeeViewModel::load)
            }
        }
    }

    /**
     * When the view model is discarded, the shared requests service is also told to clear.
     */
    override fun onCleared() {
        super.onCleared()
        requestsService.clear()
    }
}

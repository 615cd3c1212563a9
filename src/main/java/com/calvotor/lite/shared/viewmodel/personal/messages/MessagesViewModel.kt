/*
 * Serves a paged list of incoming or outgoing messages and exposes screen state as CallbackEvent
 * flows. load() picks the direction; for outgoing it first asks EmployeeService for administrative
 * employees and keeps them in a map, then loadFinally builds a new Pager and publishes its paging
 * flow in messagesList. Each page request goes through getPagerResult, which reads the selected
 * direction at fetch time, fills in the employee name and direction on each item, and updates the
 * network and page-loading flags. Changing direction through setIsIncoming triggers a full reload.
 */
package com.calvotor.lite.shared.viewmodel.personal.messages

import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.kuuurt.paging.multiplatform.Pager
import com.kuuurt.paging.multiplatform.PagingResult
import com.calvotor.lite.shared.common.CallbackEvent
import com.calvotor.lite.shared.common.CommonFlow
import com.calvotor.lite.shared.common.TargUtils
import com.calvotor.lite.shared.common.asCommonFlow
import com.calvotor.lite.shared.model.MessageListItem
import com.calvotor.lite.shared.model.NetworkIssue
import com.calvotor.lite.shared.model.Result
import com.calvotor.lite.shared.model.token.PermissionAccess
import com.calvotor.lite.shared.network.api.personal.MessagesApi
import com.calvotor.lite.shared.network.dto.Employee
import com.calvotor.lite.shared.network.dto.personal.MessagesRequest
import com.calvotor.lite.shared.repository.ITranslateRepository
import com.calvotor.lite.shared.service.EmployeeService
import com.calvotor.lite.shared.service.SecurityService
import com.calvotor.lite.shared.service.personal.MessagesService
import com.calvotor.lite.shared.viewmodel.ViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.uuid.UUID
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class MessagesViewModel: ViewModel(), KoinComponent {

    internal val messagesService: MessagesService by inject()
    private val employeeService: EmployeeService by inject()
    private val securityService: SecurityService by inject()
    private val translateRepository: ITranslateRepository by inject()
    private val messagesApi: MessagesApi by inject()

    /**
     * Keyed by employee id and only filled when the outgoing direction loads; while it is null or
     * lacks an id, items get an empty employee name.
     */
    internal var employees: Map<UUID, Employee>? = null

    var pager: Pager<Int, MessageListItem>? = null

    companion object {
        const val PAGE_SIZE = 50
        /**
         * Placeholders are off, so the list only holds items that have actually been fetched, in
         * pages of 50.
         */
        val pagingConfig = PagingConfig(PAGE_SIZE, enablePlaceholders = false)
    }
    
    val loading: MutableStateFlow<CallbackEvent<Boolean>> = MutableStateFlow(CallbackEvent(false))
    val messageCallback: MutableStateFlow<CallbackEvent<String?>> = MutableStateFlow(CallbackEvent(null))
    val networkErrorCallback: MutableStateFlow<CallbackEvent<NetworkIssue?>> = MutableStateFlow(CallbackEvent(null))
    /**
     * Evaluated once when the view model is constructed, so a role change afterwards is not
     * reflected.
     */
    val canSeeOutgoingMessages: Boolean = securityService.checkRole(PermissionAccess.MESSAGES_WRITE)
    val isIncoming: MutableStateFlow<CallbackEvent<Boolean>> = MutableStateFlow(CallbackEvent(true))
    val showNoMessages: MutableStateFlow<CallbackEvent<Boolean>> = MutableStateFlow(CallbackEvent(false))
    val noMessageTitle: MutableStateFlow<CallbackEvent<String>> = MutableStateFlow(CallbackEvent(""))
    val noMessageInfo: MutableStateFlow<CallbackEvent<String>> = MutableStateFlow(CallbackEvent(""))
    val messagesList: MutableStateFlow<CallbackEvent<CommonFlow<PagingData<MessageListItem>>?>> = MutableStateFlow(CallbackEvent(null))
    val pagerLoading: MutableStateFlow<CallbackEvent<Boolean>> = MutableStateFlow(CallbackEvent(false))

    private suspend fun getPagerResult(page: Int): Result<MessageListItem> {
        // The page-loading flag is raised only for pages after the first, and the finally block
        // clears it again on success and on failure.
        pagerLoading.value = CallbackEvent(page != 0)
        // Page numbers become offsets, e.g. page 2 requests offset 100 with count 50.
        val req = MessagesRequest(page * PAGE_SIZE, PAGE_SIZE)
        val isIncoming = isIncomingSelected()
        try {
            // Only the first value emitted by the API flow is used as the page response.
            val response = if (isIncoming) messagesApi.getIncomingMessagesPage(req).first()
                           else messagesApi.getOutgoingMessagesPage(req).first()
            networkErrorCallback.value = CallbackEvent(NetworkIssue.NONE)

            val messagesList: List<MessageListItem> = response.data.map {
                it.employeeName = employees?.get(it.employeeId)?.fullName ?: ""
                it.isIncoming = isIncoming
                // Tapping an item stores its message in messagesService.selectedMessage.
                MessageListItem(it) { message -> messagesService.selectedMessage = message }
            }
            return Result(messagesList, response.totalCount)
        } catch (e: Throwable) {
            // Any failure is reported as a NetworkIssue and returns an empty page with total 0,
            // which makes nextKey null and stops paging.
            networkErrorCallback.value = CallbackEvent(TargUtils.toNetworkIssue(e))
            return Result(listOf(), 0)
        } finally {
            pagerLoading.value = CallbackEvent(false)
        }
    }

    private fun initPager(): Pager<Int, MessageListItem> {
        return Pager(
            viewModelScope, pagingConfig, 0) { page: Int, _: Int ->
                val pagerResult = getPagerResult(page)

                PagingResult(
                    items = pagerResult.data,
                    currentKey = page,
                    prevKey = { if (page == 0) null else page -1 },
                    nextKey = { if (pagerResult.totalCount < ((page + 1) * PAGE_SIZE)) null else page + 1 }
                )
        }
    }
    
    fun setIsIncoming(value: Boolean) {
        isIncoming.value = CallbackEvent(value)
        load()
    }

    /**
     * peekContent reads the flag without consuming the event.
     */
    fun isIncomingSelected() = isIncoming.value.peekContent() == true

    /**
     * The title and info text are picked from the direction selected at the time of the call.
     */
    fun showNoMessages(show: Boolean) {
        val isIncoming = isIncomingSelected()
        showNoMessages.value = CallbackEvent(show)
        noMessageTitle.value = CallbackEvent(translateRepository.translate(
            if (isIncoming) "no_incoming_messages" else "no_outgoing_messages")
        )
        noMessageInfo.value = CallbackEvent(translateRepository.translate(
            if (isIncoming) "you_receive_notification_if_you_will_have_message" else "you_can_send_message"
        ))
    }

    internal fun loadFinally() {

        // Each call replaces the pager, and messagesList then points to the new paging flow
        // instead of the old one.
        pager = initPager()

        val pagerFlow = pager?.pagingData?.asCommonFlow()
        messagesList.value = CallbackEvent(pagerFlow)

        loading.value = CallbackEvent(false)
    }


    fun load(reloadRequired: Boolean = true) {
        // With reloadRequired false, an existing list is kept and only the loading flag is
        // cleared.
        if (messagesList.value.peekContent() != null && !reloadRequired) {
            loading.value = CallbackEvent(false)
            return
        }

        viewModelScope.launch(Dispatchers.Default) {
            loading.value = CallbackEvent(true)
            // Outgoing items need employee names, so loadFinally is handed to
            // loadAdministrativeEmployees as a callback instead of being called here; the last
            // lambda stores the employees keyed by id.
            if (!isIncomingSelected()) {
                employeeService.loadAdministrativeEmployees({ message ->
                    messageCallback.value = CallbackEvent(message)
                }, ::loadFinally) { employees ->
                        this@MessagesViewModel.employees = employees.associateBy { it.id }
                }
            } else {
                // Incoming messages need no employee lookup, so the pager is built at once and any
                // earlier employees map is left unchanged.
                loadFinally()
            }
        }
    }
}

/*
 * Backs a screen for one calendar-event request that RequestsService already holds as selected.
 * getCalendarInfoItems turns that request into typed list rows, and the rows' click handlers call
 * back into setStatus or downloadFile. Results reach the UI only through the MutableStateFlow
 * fields, each wrapping a CallbackEvent: loading state, messages, an Android permission prompt and
 * a result dialog. The EDIT_TEXT row and the accept/decline handlers share managerComment. A
 * DOCUMENT row click must set selectedFile before downloadFile can do anything.
 */
package com.calvotor.lite.shared.viewmodel.administration.requests

import com.calvotor.lite.shared.common.CallbackEvent
import com.calvotor.lite.shared.common.TargUtils
import com.calvotor.lite.shared.model.DialogCallback
import com.calvotor.lite.shared.model.items.ItemType
import com.calvotor.lite.shared.model.items.TypedListItem
import com.calvotor.lite.shared.model.token.PermissionAccess
import com.calvotor.lite.shared.network.dto.RequestStatus
import com.calvotor.lite.shared.network.dto.TimeCalendarEventEmployeeRequestData
import com.calvotor.lite.shared.network.dto.timeCalendarEventRequest.TimeCalendarEventEmployeeRequestResponse
import com.calvotor.lite.shared.platformOSName
import com.calvotor.lite.shared.repository.ITranslateRepository
import com.calvotor.lite.shared.service.FileService
import com.calvotor.lite.shared.service.SecurityService
import com.calvotor.lite.shared.service.administration.RequestsService
import com.calvotor.lite.shared.viewmodel.ViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class CalendarEventRequestInfoViewModel : ViewModel(), KoinComponent {

    private val requestsService by inject<RequestsService>()
    internal val translateRepository by inject<ITranslateRepository>()
    internal val securityService by inject<SecurityService>()
    private val fileService by inject<FileService>()
    /**
     * Computed once when the view model is built, so a later role change is not reflected. It
     * works only because securityService is declared above it, since property initializers run top
     * to bottom.
     */
    val editAvailable: Boolean = securityService.checkRole(PermissionAccess.WFM_SCHEDULE_EDIT)

    /**
     * Stays null until a DOCUMENT row is clicked, and downloadFile does nothing while it is null.
     * Each click replaces it, so only the last clicked attachment is downloaded.
     */
    private var selectedFile: TimeCalendarEventEmployeeRequestData? = null
    /**
     * Read once at construction, so a request must be selected in RequestsService before this view
     * model is created, or construction throws. setStatus changes this same object in place after
     * a successful update.
     */
    val request: TimeCalendarEventEmployeeRequestResponse =
        requestsService.selectedCalendarEventRequest
            ?: throw RuntimeException("Calendar event request should be selected")

    /**
     * These four flows carry events to the UI; the initial null or false payload means there is
     * nothing to show yet.
     */
    val messageCallback = MutableStateFlow(CallbackEvent<String>(null))
    val loading = MutableStateFlow(CallbackEvent(false))
    val permissionCallback = MutableStateFlow(CallbackEvent<Boolean>(null))
    val dialogCallback = MutableStateFlow(CallbackEvent<DialogCallback>(null))
    val reviewer: String?
        get() = request.reviewer

    /**
     * Starts empty and is only changed by the EDIT_TEXT row's text watcher.
     */
    val managerComment = MutableStateFlow("")
    /**
     * Sets loading, then sends the status change off the main thread. onDone clears loading, and
     * fail only posts the message, so the request object stays unchanged when the call fails. On
     * success, status, reviewer and comment are written into the shared request. The dialog texts
     * are chosen by CONFIRMED versus anything else, so DISMISSED gets the declined title and
     * notification text. Rows already built by getCalendarInfoItems are not rebuilt here.
     */
    fun setStatus(managerNote: String, newStatus: RequestStatus) {
        loading.value = CallbackEvent(true)
        viewModelScope.launch(Dispatchers.Default) {
            requestsService.setCalendarEventRequestStatus(
                requestId = request.id,
                status = newStatus,
                note = managerNote,
                fail = { message, throwable ->
                    messageCallback.value = CallbackEvent(message)
                },
                onDone = {
                    loading.value = CallbackEvent(false)
                },
                success = {
                    request.status = newStatus
                    request.reviewer = securityService.getReviewer()
                    request.managerComment = managerNote

                    dialogCallback.value = CallbackEvent(
                        DialogCallback(
                            translateRepository.translate(
                                if (newStatus == RequestStatus.CONFIRMED) "calendar_event_confirmed"
                                else "calendar_event_declined"
                            ),

                            translateRepository.format(
                                if (newStatus == RequestStatus.CONFIRMED)
                                    "employee_will_receive_confirmation_notification"
                                else "employee_will_receive_declined_notification",
                                listOf(request.employeeName() ?: "")
                            )
                        )
                    )
                }
            )
        }
    }

    /**
     * The sections depend on status. A PENDING request gets the employee header with
     * accept/decline buttons at the top and an editable manager comment at the bottom. Any other
     * status shows the employee as a plain row and shows the manager comment read-only, only when
     * it is non-empty. For example, a confirmed request with start, end, an employee name, no
     * comments and no attachments yields four rows: the common_info header, start, end and
     * employee.
     */
    fun getCalendarInfoItems(): ArrayList<TypedListItem> {
        val items = arrayListOf<TypedListItem>()
        if (request.status == RequestStatus.PENDING) {
            items.add(TypedListItem(translateRepository.translate("employee"), type = ItemType.HEADER))
            // Both lambdas read managerComment.value when clicked, not when the list is built, so
            // text typed later is the text that gets sent.
            items.add(
                TypedListItem(
                    key = request.employeeName() ?: "",
                    type = ItemType.ACCEPT_DECLINE,
                    actionAvailable = editAvailable,
                    actionClick = { setStatus(managerComment.value, RequestStatus.CONFIRMED) },
                    negativeButtonClick = { setStatus(managerComment.value, RequestStatus.DISMISSED) }
                )
            )
        }
        items.add(TypedListItem(translateRepository.translate("common_info"), type = ItemType.HEADER))


        // A date row is left out when the date is null or toFullDateString returns null.
        request.start?.let { TargUtils.toFullDateString(it) }?.let {
            items.add(
                TypedListItem(translateRepository.translate("start_accessibility"), value = it, type = ItemType.PLAIN)
            )
        }

        request.end?.let { TargUtils.toFullDateString(it) }?.let {
            items.add(
                TypedListItem(translateRepository.translate("end_accessibility"), value = it, type = ItemType.PLAIN)
            )
        }

        if (request.status != RequestStatus.PENDING) {
            request.employeeName()?.let {
                items.add(TypedListItem(translateRepository.translate("employee"), value = it, type = ItemType.PLAIN))
            }
        }


        if (request.employeeComment.isNullOrEmpty().not()) {
            items.add(TypedListItem(translateRepository.translate("employee_comment"), type = ItemType.HEADER))
            items.add(
                TypedListItem(
                    key = request.employeeComment.orEmpty(),
                    type = ItemType.SINGLE_TEXT,
                    textColor = "#001E31"
                )
            )
        }

        if (request.data.isNullOrEmpty().not()) {
            items.add(TypedListItem(translateRepository.translate("attachments"), type = ItemType.HEADER))
            // Each attachment becomes one DOCUMENT row whose click handler captures that
            // particular file.
            request.data!!.forEach { file ->

                items.add(
                    TypedListItem(
                        key = file.fileName ?: "",
                        type = ItemType.DOCUMENT,
                        positiveButtonClick = {
                            selectedFile = file
                            // Android needs a permission grant before the file can be downloaded
                            if (platformOSName() == "Android") permissionCallback.value = CallbackEvent(true)
                            else downloadFile()
                        }
                    )
                )
            }
        }

        // Passing the flow itself lets the edit row write straight into managerComment, which the
        // accept/decline handlers then read.
        if (request.status == RequestStatus.PENDING) {
            items.add(
                TypedListItem(
                    translateRepository.translate("manager_comment"),
                    type = ItemType.EDIT_TEXT,
                    toLabelValueContainer = managerComment
                )
            )
        }

        if (request.status != RequestStatus.PENDING && request.managerComment.isNullOrEmpty().not()) {
            items.add(TypedListItem(translateRepository.translate("manager_comment"), type = ItemType.HEADER))
            items.add(
                TypedListItem(
                    key = request.managerComment ?: "",
                    type = ItemType.SINGLE_TEXT,
                    textColor = "#001E31"
                )
            )
        }

        return items
    }


    /**
     * Does nothing if no file was selected or the selected file has no path. A missing mime type
     * or file name is passed on as an empty string. Loading is cleared in onFinished, and any
     * message goes to messageCallback.
     */
    fun downloadFile() {
        val file = selectedFile
        file?.path?.let {
            loading.value = CallbackEvent(true)
            viewModelScope.launch(Dispatchers.Default) {
                fileService.loadFile(
                    path = it,
                    mimeType = file?.mimeType.orEmpty(),
                    outputFileName = file?.fileName.orEmpty(),
                    message = { message ->
                        messageCallback.value = CallbackEvent(message)
                    },
                    onFinished = {
                        loading.value = CallbackEvent(false)
                    }
                )
            }
        }
    }

}

/*
 * Loads the bytes of the selected calendar event attachment for preview or opening. Sources are
 * tried in order: bytes already published in the file flow, bytes cached on the selected file, a
 * local read by path, then a remote load by storage key. Fetched bytes are cached back on the
 * selected file and published through the file flow, while the loading and message flows report
 * progress. A preview fetch runs only for supported images, and download(true) hands the bytes to
 * the file service to open.
 */
package com.calvotor.lite.shared.viewmodel.timeschedule

import com.calvotor.lite.shared.IReadFile
import com.calvotor.lite.shared.common.CallbackEvent
import com.calvotor.lite.shared.service.CalendarEventSelectService
import com.calvotor.lite.shared.service.FileService
import com.calvotor.lite.shared.service.SecurityService
import com.calvotor.lite.shared.viewmodel.ViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class CalendarEventFilePreviewViewModel : ViewModel(), KoinComponent {
    private val calendarEventSelectService: CalendarEventSelectService by inject()
    private val fileService: FileService by inject()
    private val securityService: SecurityService by inject()
    private val readFile: IReadFile by inject()

    val loading = MutableStateFlow(CallbackEvent(false))
    val messageCallback = MutableStateFlow(CallbackEvent<String?>(null))
    val file = MutableStateFlow(CallbackEvent<ByteArray?>(null))

    val selectedFile = calendarEventSelectService.selectedFile
    /**
     * Computed once at construction, so a later change to the selected file does not update it.
     */
    val fileSupported = selectedFile != null && selectedFile.isSupportedImage()

    /**
     * Preview fetch without opening, skipped for unsupported or absent files.
     */
    fun downloadIfRequired() {
        if (fileSupported) {
            download(false)
        }
    }

    fun download(openFile: Boolean) {
        // Each call launches a new coroutine and sets loading true; every branch below sets it
        // false again, directly or through onFinished.
        viewModelScope.launch(Dispatchers.Default) {
            loading.value = CallbackEvent(true)
            var byteArray = file.value.peekContent()

            if (byteArray == null) {
                byteArray = selectedFile?.byteArray

                if (byteArray == null) {
                    val path = selectedFile?.path

                    if (path != null) {
                        byteArray = readFile.readFile(path)
                    }
                }
            }

            if (byteArray != null) {
                selectedFile?.byteArray = byteArray
                // Publishes only when nothing was shown yet, so bytes already in the flow are not
                // emitted again.
                if (file.value.peekContent() == null) {
                    file.value = CallbackEvent(byteArray)
                }
            }

            val path = selectedFile?.path

            // Opening needs bytes in hand; with a path but no bytes, the code falls to the next
            // branch, which only stops loading.
            if (openFile && byteArray != null) {
                fileService.openFile(
                    bytes = byteArray,
                    mimeType = selectedFile?.mimeType.orEmpty(),
                    outputFileName = selectedFile?.fileName.orEmpty(),
                    message = { messageCallback.value = CallbackEvent(it) },
                    onFinished = { loading.value = CallbackEvent(false) }
                )
            } else if (byteArray != null || path != null) {
                loading.value = CallbackEvent(false)
            } else {
                // Remote storage key: employee request data if the event has a request, otherwise the event's own data
                val fileName = if (calendarEventSelectService.selectedInfo?.request != null) {
                    "organization-${securityService.getOrganizationId()}/calendar-event-employee-request-data/employee-request-${ calendarEventSelectService.selectedInfo?.request?.id}/data-${calendarEventSelectService.selectedFile?.fileId}"
                } else {
                    "organization-${securityService.getOrganizationId()}/calendar-event-data/calendar-event-${calendarEventSelectService.getEventId()}/data-${calendarEventSelectService.selectedFile?.fileId}"
                }
                fileService.loadFile(
                    fileName,
                    selectedFile?.mimeType.orEmpty(),
                    selectedFile?.fileName.orEmpty(),
                    message = { messageCallback.value = CallbackEvent(it) },
                    onFinished = { loading.value = CallbackEvent(false) },
                    isDownload = openFile,
                    { byteArray ->
                        selectedFile?.byteArray = byteArray

                        // Remote bytes are always cached on the selected file but only shown when
                        // the file is a supported image.
                        if (fileSupported) {
                            file.value = CallbackEvent(byteArray)
                        }
                    }
                )
            }
        }
    }
}

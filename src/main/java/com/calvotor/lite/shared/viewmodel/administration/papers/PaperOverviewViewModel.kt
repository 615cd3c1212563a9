/*
 * Holds one paper's view state for the UI as state flows of CallbackEvent values: loading, the
 * loaded paper, and download messages. load asks PapersService for the paper, and downloadFile
 * passes an attachment to FileService on a background coroutine. Both set loading to true first
 * and depend on a service callback to set it back to false.
 */
package com.calvotor.lite.shared.viewmodel.administration.papers

import com.calvotor.lite.shared.common.CallbackEvent
import com.calvotor.lite.shared.network.dto.administration.MobileEmployeePaperAttachment
import com.calvotor.lite.shared.network.dto.administration.PaperExpiration
import com.calvotor.lite.shared.service.FileService
import com.calvotor.lite.shared.service.administration.PapersService
import com.calvotor.lite.shared.viewmodel.ViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class PaperOverviewViewModel : ViewModel(), KoinComponent {

    private val papersService by inject<PapersService>()
    private val fileService by inject<FileService>()

    val loading = MutableStateFlow(CallbackEvent(false))
    val paperLoaded = MutableStateFlow(CallbackEvent<PaperExpiration?>(null))
    val messageCallback = MutableStateFlow(CallbackEvent<String?>(null))

    fun load() {
        loading.value = CallbackEvent(true)
        // The first lambda clears loading and the trailing one publishes the result; no id is
        // passed from here.
        papersService.loadPaperById({
            loading.value = CallbackEvent(false)
        }) {
            paperLoaded.value = CallbackEvent(it)
        }
    }

    fun downloadFile(file: MobileEmployeePaperAttachment?) {
        if (file != null) {
            // A null file or null path does nothing, and loading is left unchanged.
            file.path?.let { path ->
                loading.value = CallbackEvent(true)
                viewModelScope.launch(Dispatchers.Default) {
                    // A missing mime type or name becomes an empty string; the first callback
                    // forwards messages and the second clears loading.
                    fileService.loadFile(path, file.mimeType.orEmpty(), file.name.orEmpty(), { message ->
                        messageCallback.value = CallbackEvent(message)
                    }, {
                        loading.value = CallbackEvent(false)
                    })
                }
            }
        }
    }
}

/*
 * Drives a photo-based employee identification screen. identify sends a photo path to the time
 * clock service on a background coroutine and publishes loading, result, take-photo visibility,
 * countdown and exit events through state flows for the UI to observe. On success a three-step
 * countdown runs and then back is called; on failure the result is false and the photo prompt is
 * hidden. back unselects the reason unless identification succeeded, then signals exit.
 */
package com.calvotor.lite.shared.viewmodel.timeclock

import com.calvotor.lite.shared.common.CallbackEvent
import com.calvotor.lite.shared.common.DIUtils
import com.calvotor.lite.shared.repository.ITranslateRepository
import com.calvotor.lite.shared.service.TimeClockService
import com.calvotor.lite.shared.viewmodel.ViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class PhotoIdentificationViewModel: ViewModel(), KoinComponent {
    private val timeClockService: TimeClockService by inject()
    private val translateRepository: ITranslateRepository by inject()

    val loading = MutableStateFlow(CallbackEvent(false))
    val timerCallback = MutableStateFlow(CallbackEvent<String?>(null))
    val exitCallback = MutableStateFlow(CallbackEvent<Boolean?>(null))
    val showTakePhotoCallback = MutableStateFlow(CallbackEvent(true))
    val resultCallback = MutableStateFlow(CallbackEvent<Boolean?>(null))

    fun identify(path: String) {
        // Loading is set before the launch and is cleared only in function.
        loading.value = CallbackEvent(true)
        // The service call runs on Dispatchers.Default, so these flows are written from a
        // background thread.
        viewModelScope.launch(Dispatchers.Default) {
            timeClockService.employeeIdentification(
                path = path,
                fail = { error ->
                    DIUtils.logService.log(error)
                    resultCallback.value = CallbackEvent(false)
                    showTakePhotoCallback.value = CallbackEvent(false)
                },
                success = {
                    showTakePhotoCallback.value = CallbackEvent(false)
                    resultCallback.value = CallbackEvent(true)
                    // Counts down 3, 2, 1 seconds, then leaves the screen
                    viewModelScope.launch(Dispatchers.Default) {
                        repeat(3) { secondsLeft ->
                            timerCallback.value = CallbackEvent("${(3 - secondsLeft)} ${translateRepository.translate("seconds_mark")}")
                            delay(1000)
                        }
                        back()
                    }
                },
                function = {
                    loading.value = CallbackEvent(false)
                }
            )
        }
    }

    fun back() {
        // This tests for not true rather than for false, so a null result also unselects the
        // reason, as when back is called before any answer arrives.
        if(resultCallback.value.peekContent() != true) {
            timeClockService.unSelectReason()
        }
        // The exit event is sent in every case, whether or not the reason was unselected.
        exitCallback.value = CallbackEvent(true)
    }
}

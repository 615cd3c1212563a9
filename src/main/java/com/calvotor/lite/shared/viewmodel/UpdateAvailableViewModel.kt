/*
 * Checks for an app update on the Default dispatcher and publishes a translated dialog description
 * through a state flow the UI can observe.
 */
package com.calvotor.lite.shared.viewmodel

import com.calvotor.lite.shared.common.CallbackEvent
import com.calvotor.lite.shared.model.DialogCallback
import com.calvotor.lite.shared.repository.ITranslateRepository
import com.calvotor.lite.shared.service.CheckUpdatesService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class UpdateAvailableViewModel: ViewModel(), KoinComponent {

    private val checkUpdatesService: CheckUpdatesService by inject()
    private val translateRepository: ITranslateRepository by inject()

    /**
     * Starts with an event holding null, so collectors see no dialog until a check completes.
     */
    val updateAvailableCallback: MutableStateFlow<CallbackEvent<DialogCallback?>> = MutableStateFlow(CallbackEvent(null))

    fun check(){
        viewModelScope.launch(Dispatchers.Default) {
            // A new event is emitted whatever the result; the update flag only flips the dialog's
            // third argument.
            checkUpdatesService.checkUpdates { updateAvailable ->
                updateAvailableCallback.value = CallbackEvent(DialogCallback(
                    translateRepository.translate("available_new_version"),
                    translateRepository.translate("available_new_version_description"),
                    !updateAvailable,
                    translateRepository.translate("update")
                )) }
        }
    }
}

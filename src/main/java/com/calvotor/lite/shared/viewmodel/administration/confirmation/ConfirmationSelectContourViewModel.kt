package com.calvotor.lite.shared.viewmodel.administration.confirmation

import com.calvotor.lite.shared.common.CallbackEvent
import com.calvotor.lite.shared.common.TargUtils
import com.calvotor.lite.shared.model.NetworkIssue
import com.calvotor.lite.shared.network.dto.administration.Contour
import com.calvotor.lite.shared.repository.ITranslateRepository
import com.calvotor.lite.shared.service.ContoursService
import com.calvotor.lite.shared.viewmodel.ViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Loads the contour list through the injected service and keeps the user's pick on that service
 * rather than in this view model, exposing every result as a state flow.
 */
class ConfirmationSelectContourViewModel : ViewModel(), KoinComponent {
    private val contoursService: ContoursService by inject()
    private val translateRepository: ITranslateRepository by inject()

    val loading = MutableStateFlow(CallbackEvent(false))
    val messageCallback = MutableStateFlow(CallbackEvent<String>(null))
    val successCallback = MutableStateFlow(CallbackEvent<List<Contour>>(null))
    val networkErrorCallback = MutableStateFlow(CallbackEvent<NetworkIssue>(null))

    fun load() {
        loading.value = CallbackEvent(true)
        // The service callbacks only assign MutableStateFlow values, which may be set from any
        // thread.
        viewModelScope.launch(Dispatchers.Default) {
            // The first handler reports failure and the third reports success; only the second
            // sets loading back to false.
            contoursService.loadContours(
                { message: String, e: Throwable? ->
                    networkErrorCallback.value = CallbackEvent(TargUtils.toNetworkIssue(e))
                    messageCallback.value = CallbackEvent(message)
                },
                {
                    loading.value = CallbackEvent(false)
                },
                { it: List<Contour> ->
                    networkErrorCallback.value = CallbackEvent(NetworkIssue.NONE)
                    // The network issue is reset to NONE before the list is published, so a later
                    // success clears an earlier error state.
                    successCallback.value = CallbackEvent(it)
                }
            )
        }
    }

    /**
     * Building the name is left to the contour, which is given the translation repository.
     */
    fun getContourName(contour: Contour) = contour.getContourName(translateRepository)

    // A contour without an id clears the selection
    fun selectContour(contour: Contour) {
        contoursService.selectedContour = contour.takeIf { contour.id != null }
    }

    /**
     * When nothing is selected and the contour's id is null, both sides are null and this returns
     * true.
     */
    fun isSelected(contour: Contour) = contoursService.selectedContour?.id == contour.id

}

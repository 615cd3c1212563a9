/*
 * Loads the foul list for the service's current date on a background coroutine and publishes the
 * outcome through four state flows that a view observes. load raises loading and hands loadFouls
 * an error handler, a handler that lowers loading, the date and a success handler. Each handler
 * only writes to these flows.
 */
package com.calvotor.lite.shared.viewmodel.administration

import com.calvotor.lite.shared.common.CallbackEvent
import com.calvotor.lite.shared.common.TargUtils
import com.calvotor.lite.shared.model.NetworkIssue
import com.calvotor.lite.shared.model.dataholder.FoulsDataHolder
import com.calvotor.lite.shared.repository.ITranslateRepository
import com.calvotor.lite.shared.service.administration.AdministrationOverviewService
import com.calvotor.lite.shared.viewmodel.ViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class FoulsViewModel : ViewModel(), KoinComponent {
    private val administrationOverviewService: AdministrationOverviewService by inject()
    private val translateRepository: ITranslateRepository by inject()

    /**
     * Each flow starts with an event wrapping null or false, so observers hold an empty event
     * until the first load reports.
     */
    val dataLoaded = MutableStateFlow<CallbackEvent<FoulsDataHolder>>(CallbackEvent(null))
    val loading = MutableStateFlow(CallbackEvent(false))
    val messageCallback = MutableStateFlow<CallbackEvent<String>>(CallbackEvent(null))
    val networkErrorCallback = MutableStateFlow<CallbackEvent<NetworkIssue>>(CallbackEvent(null))

    /**
     * These are translated once, at construction. They must stay below translateRepository,
     * because Kotlin runs property initializers in declaration order and the delegate would not
     * exist yet.
     */
    val placeholderHeader = translateRepository.translate("no_fouls")
    val placeholderSubHeader = translateRepository.translate("no_absent_employees")

    fun load() {
        // This is set on the caller's thread before launch, so observers see loading at once.
        loading.value = CallbackEvent(true)
        viewModelScope.launch(Dispatchers.Default) {
            administrationOverviewService.loadFouls(
                { responseText, throwable ->
                    networkErrorCallback.value =
                        CallbackEvent(TargUtils.toNetworkIssue(throwable))
                    messageCallback.value = CallbackEvent(responseText)
                },
                {
                    loading.value = CallbackEvent(false)
                },
                administrationOverviewService.currentDate,
                {
                    networkErrorCallback.value =
                        CallbackEvent(NetworkIssue.NONE)
                    dataLoaded.value = CallbackEvent(it)
                }
            )
        }
    }
}

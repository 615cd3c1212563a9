/*
 * Loads access pass reasons for a selection screen through the administrative service and reports
 * progress, errors and results as one-shot events in state flows. load sets the loading flag, then
 * runs the service call off the main thread with three callbacks. isSelected compares a reason
 * with the service's current selection by id.
 */
package com.calvotor.lite.shared.viewmodel.timeclock

import com.calvotor.lite.shared.common.CallbackEvent
import com.calvotor.lite.shared.common.TargUtils
import com.calvotor.lite.shared.model.NetworkIssue
import com.calvotor.lite.shared.model.accessPassReason.AccessPassReason
import com.calvotor.lite.shared.model.dataholder.SelectReasonDataHolder
import com.calvotor.lite.shared.service.administration.AccessPassReasonsAdministrativeService
import com.calvotor.lite.shared.viewmodel.ViewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class CommonIntervalsSelectReasonViewModel : ViewModel(), KoinComponent {
    private val accessPassReasonsAdministrativeService: AccessPassReasonsAdministrativeService by inject()

    val loading = MutableStateFlow(CallbackEvent(false))
    val messageCallback = MutableStateFlow(CallbackEvent<String>(null))
    val dataLoaded = MutableStateFlow(CallbackEvent<SelectReasonDataHolder>(null))
    val networkErrorCallback = MutableStateFlow(CallbackEvent<NetworkIssue>(null))


    fun isSelected(reason: AccessPassReason?):Boolean{
        val selReason = accessPassReasonsAdministrativeService.selectedReason
        // Two null reasons, or a null selection against a reason whose id is null, count as
        // selected, since both ids are null.
        if (selReason?.id == reason?.id)
            return true
        return false
    }

    fun load(){
        loading.value=CallbackEvent(true)
        viewModelScope.launch(Dispatchers.Default) {
            accessPassReasonsAdministrativeService.loadAccessReasons({message, error ->
                messageCallback.value = CallbackEvent(message)
                // An error produces both a message event and a converted network issue event.
                networkErrorCallback.value = CallbackEvent(TargUtils.toNetworkIssue(error))
            }, {
                // Only the second callback clears loading; the first and third do not touch it.
                loading.value = CallbackEvent(false)
            }, {events, projects ->
                dataLoaded.value = CallbackEvent(SelectReasonDataHolder(events, projects))
            })
        }
    }
}

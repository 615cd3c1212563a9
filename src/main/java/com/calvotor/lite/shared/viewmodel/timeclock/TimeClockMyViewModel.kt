/*
 * Drives the personal time-clock view. load() raises the loading flag and asks
 * PersonalOverviewService for the overview on the Default dispatcher. It turns a successful result
 * into a TimeClockMyDataHolder published through dataLoadedCallback. Failures go to
 * messageCallback and networkErrorCallback, and the service's second callback clears loading.
 * While the last interval is accounted, a ticker coroutine republishes the running total to
 * currentReasonDuration every second.
 */
package com.calvotor.lite.shared.viewmodel.timeclock

import com.calvotor.lite.shared.common.CallbackEvent
import com.calvotor.lite.shared.common.TargUtils
import com.calvotor.lite.shared.model.NetworkIssue
import com.calvotor.lite.shared.model.PersonalOverview
import com.calvotor.lite.shared.model.TimeRepresentation
import com.calvotor.lite.shared.model.dataholder.TimeClockMyDataHolder
import com.calvotor.lite.shared.repository.ITranslateRepository
import com.calvotor.lite.shared.service.personal.PersonalOverviewService
import com.calvotor.lite.shared.viewmodel.ViewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class TimeClockMyViewModel: ViewModel(), KoinComponent {

    private val personalOverviewService: PersonalOverviewService by inject()
    private val translateRepository: ITranslateRepository by inject()

    /**
     * Holds at most one per-second ticker. Every successful load cancels it before starting a new
     * one, so repeated loads never leave two tickers writing currentReasonDuration.
     */
    private var counterJob: Job? = null

    // Callbacks
    val loading: MutableStateFlow<CallbackEvent<Boolean?>> = MutableStateFlow(CallbackEvent(false))
    val networkErrorCallback: MutableStateFlow<CallbackEvent<NetworkIssue?>> = MutableStateFlow(CallbackEvent(null))
    val dataLoadedCallback: MutableStateFlow<CallbackEvent<TimeClockMyDataHolder?>> = MutableStateFlow(CallbackEvent(null))
    val messageCallback: MutableStateFlow<CallbackEvent<String?>> = MutableStateFlow(CallbackEvent(null))
    val currentReasonDuration: MutableStateFlow<CallbackEvent<String?>> = MutableStateFlow(CallbackEvent(null))

    // Texts
    val noDataHeader: String = translateRepository.translate("no_intervals")
    val noDataSubHeader: String = translateRepository.translate("you_did_not_start_work")

    fun load(){

        // Set before launching so the loading state shows immediately. Only the service's second
        // callback clears it.
        loading.value = CallbackEvent(true)
        viewModelScope.launch(Dispatchers.Default) {

            personalOverviewService.load(
                {message, e->

                    messageCallback.value = CallbackEvent(message)
                    // The same exception becomes a NetworkIssue category, and a later successful
                    // load resets this to NetworkIssue.NONE.
                    networkErrorCallback.value = CallbackEvent(TargUtils.toNetworkIssue(e))
                },

                {
                    loading.value = CallbackEvent(false)
                },
                { loadedData:PersonalOverview->

                    networkErrorCallback.value = CallbackEvent(NetworkIssue.NONE)

                    if(loadedData.intervals.isEmpty()){

                        // With no intervals the ticker is stopped and a holder built from the
                        // single true argument is published instead of interval details.
                        counterJob?.cancel()
                        dataLoadedCallback.value = CallbackEvent(TimeClockMyDataHolder(true))

                    } else {



                        // Sorted newest first. For starts at 08:00 and 13:00 the list is [13:00,
                        // 08:00], so last() gives the earliest start and first() the latest
                        // interval.
                        val sortedIntervals = loadedData.intervals.sortedByDescending { it.intervalStart }
                        val lastInterval = loadedData.lastInterval

                        // Stop counter job
                        counterJob?.cancel()

                        // Start counter job, refreshing the duration every second
                        if(loadedData.lastIntervalAccounted){

                            // Loops until cancelled by a later load. The first tick waits one
                            // second because the total is also set right after this block.
                            counterJob = viewModelScope.launch(Dispatchers.Default) {

                                delay(1000)
                                while (true){
                                    currentReasonDuration.value = CallbackEvent( loadedData.calculateTotalDuration())
                                    delay(1000)
                                }
                            }
                        }

                        // Set Total Duration
                        currentReasonDuration.value = CallbackEvent(loadedData.calculateTotalDuration())

                        // Create LoadedData Object
                        val result = TimeClockMyDataHolder(
                            intervalsStartEnd = TargUtils.formatRangeWithPlaceHolder(
                                start = sortedIntervals.last().intervalStart,
                                end = if(lastInterval?.openInterval == true) null else sortedIntervals.first().intervalEnd,
                                placeHolder = "..."
                            ),
                            groupedIntervals = loadedData.intervalsGrouped,
                            allTimeFormatted = TargUtils.formatMillisDurationTime(loadedData.fullIntervalsDuration, TimeRepresentation.HOURS_AND_MINUTES_STRING),
                            counterStarted = loadedData.lastIntervalAccounted,
                            sortedIntervals = sortedIntervals,
                            isWorkFinished = (lastInterval?.openInterval == false)
                        )
                        // Published after currentReasonDuration is set. The range end is null
                        // while the last interval is open, so the "..." placeholder is passed for
                        // it. isWorkFinished is false both for an open and for a missing last
                        // interval.
                        dataLoadedCallback.value = CallbackEvent(result)
                    }
                }
            )
        }
    }
}

/*
 * Loads papers for the overview service's current date, caches them and publishes them, and lets
 * callers search that cache. load reports results, errors, messages and the loading flag through
 * CallbackEvent state flows. search filters and sorts the cached list by the service's sort
 * setting and republishes it. Until a load succeeds, search works on an empty list.
 */
package com.calvotor.lite.shared.viewmodel.administration.papers

import com.calvotor.lite.shared.common.CallbackEvent
import com.calvotor.lite.shared.common.TargUtils
import com.calvotor.lite.shared.model.NetworkIssue
import com.calvotor.lite.shared.model.items.PapersEmployeeItem
import com.calvotor.lite.shared.service.administration.AdministrationOverviewService
import com.calvotor.lite.shared.service.administration.PapersService
import com.calvotor.lite.shared.service.administration.PapersService.PapersSortBy
import com.calvotor.lite.shared.viewmodel.ViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class PapersViewModel : ViewModel(), KoinComponent {
    internal val papersService: PapersService by inject()
    private val administrationOverviewService: AdministrationOverviewService by inject()

    val loading = MutableStateFlow(CallbackEvent(false))
    val messageCallback = MutableStateFlow(CallbackEvent<String?>(null))
    val networkErrorCallback = MutableStateFlow(CallbackEvent<NetworkIssue?>(null))
    val papersLoaded = MutableStateFlow(CallbackEvent<List<PapersEmployeeItem>?>(null))
    internal var papers: List<PapersEmployeeItem> = listOf()

    fun search(text: String) {
        viewModelScope.launch(context = Dispatchers.Default) {
            val papersItems: List<PapersEmployeeItem> =
                papers
                    .filter { it.header?.contains(text, ignoreCase = true) == true }
                    .sortedBy {
                        // Sorts by header when the sort setting is NAME and by status name
                        // otherwise; items with a null key come first.
                        if (papersService.sortBy == PapersSortBy.NAME) it.header
                        else it.status?.name
                    }
            papersLoaded.value = CallbackEvent(papersItems)
        }
    }

    fun load() {
        // Set before the coroutine starts, and cleared only in the service's finally callback.
        loading.value = CallbackEvent(true)
        viewModelScope.launch(context = Dispatchers.Default) {
            papersService.loadPapers(fail = { message: String, cause: Throwable? ->
                networkErrorCallback.value = CallbackEvent(TargUtils.toNetworkIssue(cause))
                messageCallback.value = CallbackEvent(message)
            }, finally = {
                loading.value = CallbackEvent(false)
            }, date = administrationOverviewService.currentDate) {
                // Clears any earlier network error when a load succeeds.
                networkErrorCallback.value = CallbackEvent(NetworkIssue.NONE)
                // Cached so that search can filter without reloading.
                papers = it
                papersLoaded.value = CallbackEvent(it)
            }
        }
    }

    fun selectedFiltersCount(): Int = papersService.selectedFiltersCount()
}

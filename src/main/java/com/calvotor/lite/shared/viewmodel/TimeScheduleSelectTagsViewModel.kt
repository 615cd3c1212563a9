/*
 * Lets the user pick schedule event tags, pre-checking those the chosen selector already holds,
 * and writes the checked ones back on save. load() fetches tags on a background coroutine and
 * publishes them through tagsLoaded as CheckedItem wrappers. clearSelected() and save() then work
 * on that same published list, so both depend on a load having finished.
 */
package com.calvotor.lite.shared.viewmodel

import com.calvotor.lite.shared.common.CallbackEvent
import com.calvotor.lite.shared.common.TargUtils
import com.calvotor.lite.shared.model.NetworkIssue
import com.calvotor.lite.shared.model.items.CheckedItem
import com.calvotor.lite.shared.service.BaseSelector
import com.calvotor.lite.shared.service.SelectService
import com.calvotor.lite.shared.service.ShiftSelectService
import com.calvotor.lite.shared.service.TagsService
import com.calvotor.lite.shared.service.administration.TimeScheduleAdministrativeService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class TimeScheduleSelectTagsViewModel : ViewModel(), KoinComponent {

    private val tagsService: TagsService by inject()

    private val selectService: SelectService by inject()

    private val shiftSelectService: ShiftSelectService by inject()

    private val timeScheduleAdministrativeService: TimeScheduleAdministrativeService by inject()

    val loading = MutableStateFlow(CallbackEvent(false))
    val tagsLoaded = MutableStateFlow(CallbackEvent<List<CheckedItem<TagHolder>>>(null))
    val messageCallback = MutableStateFlow(CallbackEvent<String>(null))
    val networkErrorCallback = MutableStateFlow(CallbackEvent<NetworkIssue>(null))


    /**
     * Picked once, when the view model is built, from selectForShiftEdit; changing that flag later
     * does not switch the selector.
     */
    val selector: BaseSelector =
        if (timeScheduleAdministrativeService.selectForShiftEdit) shiftSelectService else selectService


    fun clearSelected() {
        viewModelScope.launch(Dispatchers.Default) {
            // Unchecks the items in place, then wraps the same list in a new CallbackEvent;
            // nothing happens if no list has loaded yet.
            tagsLoaded.value.peekContent()?.let { list ->
                list.forEach { it.checked = false }
                tagsLoaded.value = CallbackEvent(list)
            }
        }
    }

    fun load() {

        // Set on the caller's thread before loading starts. Only onFinally clears it.
        loading.value = CallbackEvent(true)

        viewModelScope.launch(Dispatchers.Default) {

            // Failure publishes both a NetworkIssue and the message, while success resets the
            // issue to NONE. Each tag starts checked when the selector already contains it, which
            // keeps earlier picks.
            tagsService.loadScheduleEventTags(
                fail = { message, e ->
                    networkErrorCallback.value = CallbackEvent(TargUtils.toNetworkIssue(e))
                    messageCallback.value = CallbackEvent(message)
                },
                onFinally = { loading.value = CallbackEvent(false) },
                success = { data ->
                    networkErrorCallback.value = CallbackEvent(NetworkIssue.NONE)
                    tagsLoaded.value =
                        CallbackEvent(data.map { CheckedItem(TagHolder(it), selector.tags.contains(it)) })
                })

        }

    }

    fun save() {
        val checkedTags = tagsLoaded.value.peekContent()
        // Keeps only the checked items and takes the tag out of each TagHolder; with no loaded
        // list the selector's tags become empty.
        selector.tags = checkedTags?.filter { it.checked }?.map { it.value.tag } ?: emptyList()
    }
}

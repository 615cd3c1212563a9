/*
 * Backs a screen where the user ticks labels, shown as one header item per key followed by that
 * key's labels. load fetches the labels through labelsService and seeds the selection from the
 * selector. The selector is chosen once, at construction, from the shift-edit flag. check,
 * toggleCheckedAll and clearCheckedAll change selectedLabels, and each change recomputes the
 * status and count flows. Edits stay inside this view model until save copies them to the
 * selector.
 */
package com.calvotor.lite.shared.viewmodel

import com.calvotor.lite.shared.common.CallbackEvent
import com.calvotor.lite.shared.common.TargUtils
import com.calvotor.lite.shared.model.NetworkIssue
import com.calvotor.lite.shared.model.SharedLabel
import com.calvotor.lite.shared.model.items.LabelItem
import com.calvotor.lite.shared.model.items.SelectionStatus
import com.calvotor.lite.shared.service.BaseSelector
import com.calvotor.lite.shared.service.LabelsService
import com.calvotor.lite.shared.service.SelectService
import com.calvotor.lite.shared.service.ShiftSelectService
import com.calvotor.lite.shared.service.administration.TimeScheduleAdministrativeService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class TimeScheduleSelectLabelsViewModel : ViewModel(), KoinComponent {
    private val labelsService: LabelsService by inject()
    private val selectService: SelectService by inject()
    private val shiftSelectService: ShiftSelectService by inject()
    private val timeScheduleAdministrativeService: TimeScheduleAdministrativeService by inject()

    val loading = MutableStateFlow(CallbackEvent(false))
    val labelsLoaded = MutableStateFlow(CallbackEvent<List<LabelItem>>(null))

    var allLabels = listOf<SharedLabel>()
    var selectedLabels = listOf<SharedLabel>()

    val selectedCountCallback = MutableStateFlow(CallbackEvent(0))
    val messageCallback = MutableStateFlow(CallbackEvent<String>(null))
    val networkErrorCallback = MutableStateFlow(CallbackEvent<NetworkIssue>(null))

    val selectionStatus = MutableStateFlow(CallbackEvent(SelectionStatus.UnSelected))

    val selector: BaseSelector

    init {
        // selectForShiftEdit is read only here, so changing it later has no effect on an instance
        // that already exists.
        selector = if (timeScheduleAdministrativeService.selectForShiftEdit) shiftSelectService else selectService
    }

    fun clearCheckedAll() {
        selectedLabels = listOf()

        // Re-emit the current list so the checked state is redrawn
        viewModelScope.launch(Dispatchers.Default) {
            // Wrapping the same list in a new CallbackEvent gives observers a fresh event; nothing
            // is emitted when no list has been loaded yet.
            labelsLoaded.value.peekContent()?.run { labelsLoaded.value = CallbackEvent(this) }
        }

        updateSelectionStatus()
    }

    fun toggleCheckedAll() {
        // The toggle is all-or-nothing: a partial selection, such as 3 of 10, becomes empty, and
        // only an empty selection becomes all labels.
        selectedLabels = if (selectedLabels.isEmpty()) this.allLabels else listOf()

        viewModelScope.launch(Dispatchers.Default) {
            labelsLoaded.value.peekContent()?.run { labelsLoaded.value = CallbackEvent(this) }
        }

        updateSelectionStatus()
    }

    fun filter(filter: String) {
        // An empty filter keeps every label; otherwise a label matches when its lowercased key or
        // value contains the text as given, so "wo" matches key "Work".
        val filtered = allLabels.filter {
            if (filter.isEmpty()) true
            else it.key.lowercase().contains(filter) || it.value.lowercase().contains(filter)
        }

        // Only the displayed items change; selectedLabels and the status still count all labels,
        // including the ones hidden by the filter.
        labelsLoaded.value = CallbackEvent(toViewItems(filtered))
    }

    fun load() {
        loading.value = CallbackEvent(true)
        viewModelScope.launch(Dispatchers.Default) {
            // The first callback turns the exception into a network issue and passes the message
            // on, the second clears the loading flag, and the third stores the result.
            labelsService.loadLabels(
                { message, exception ->
                    networkErrorCallback.value = CallbackEvent(TargUtils.toNetworkIssue(exception))
                    messageCallback.value = CallbackEvent(message)
                },
                {
                    loading.value = CallbackEvent(false)
                },
                {
                    networkErrorCallback.value = CallbackEvent(NetworkIssue.NONE)
                    allLabels = it
                    // A copy is taken, so check calls leave the selector's list untouched until
                    // save.
                    selectedLabels = selector.labels.toList()
                    labelsLoaded.value = CallbackEvent(toViewItems(it))
                    updateSelectionStatus()
                }
            )
        }
    }

    fun save() {
        selector.labels = selectedLabels.toList()
    }

    /**
     * Matching is by id, not by instance, so another object with the same id counts as checked.
     */
    fun isChecked(label: SharedLabel?) = selectedLabels.any { it.id == label?.id }

    fun check(label: SharedLabel?) {
        label ?: return

        // Unchecking removes every entry with that id; checking appends the label at the end.
        selectedLabels = if (isChecked(label)) selectedLabels.filter { it.id != label.id }
        else selectedLabels + label

        updateSelectionStatus()
    }

    fun updateSelectionStatus() {
        // The status is decided by counts alone: with 10 labels, 10 selected gives Selected, 1 to
        // 9 gives PartlySelected and 0 gives UnSelected.
        selectionStatus.value = CallbackEvent(
            if (selectedLabels.size == allLabels.size) SelectionStatus.Selected
            else if (selectedLabels.isNotEmpty()) SelectionStatus.PartlySelected else SelectionStatus.UnSelected
        )

        selectedCountCallback.value = CallbackEvent(selectedLabels.size)
    }

    // Groups labels by key: a header item per key followed by its labels
    fun toViewItems(newList: List<SharedLabel>): List<LabelItem> {
        val separatedList = mutableListOf<LabelItem>()
        // groupBy keeps keys in first-seen order and labels in input order, so [A:x, B:y, A:z]
        // becomes header A, x, z, then header B, y.
        newList.groupBy { it.key }
            .forEach {
                separatedList.add(
                    LabelItem(
                        groupName = it.key,
                    )
                )
                it.value.forEach { label ->
                    separatedList.add(
                        LabelItem(
                            label = label,
                        )
                    )
                }
            }
        return separatedList
    }
}

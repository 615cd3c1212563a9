/*
 * Lets the user tick skills for a selector picked once at construction, either the shift-edit
 * selector or the general one. load fetches skills in administrative mode and wraps each one as a
 * CheckedItem. An item starts ticked if the selector already holds that skill. The list is
 * published through skillsLoaded, and the UI toggles the checked flags. save writes the ticked
 * values back to the selector. Call load before clearSelected or save, because both work on the
 * list that load fills.
 */
package com.calvotor.lite.shared.viewmodel.timeschedule

import com.calvotor.lite.shared.common.CallbackEvent
import com.calvotor.lite.shared.common.TargUtils
import com.calvotor.lite.shared.model.NetworkIssue
import com.calvotor.lite.shared.model.items.CheckedItem
import com.calvotor.lite.shared.network.dto.personal.EmployeeSkill
import com.calvotor.lite.shared.service.BaseSelector
import com.calvotor.lite.shared.service.SelectService
import com.calvotor.lite.shared.service.ShiftSelectService
import com.calvotor.lite.shared.service.SkillsService
import com.calvotor.lite.shared.service.administration.TimeScheduleAdministrativeService
import com.calvotor.lite.shared.viewmodel.ViewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class TimeScheduleSelectSkillsViewModel : ViewModel(), KoinComponent {

    private val skillsService: SkillsService by inject()
    private val selectService: SelectService by inject()
    private val shiftSelectService: ShiftSelectService by inject()
    private val timeScheduleAdministrativeService: TimeScheduleAdministrativeService by inject()

    val loading: MutableStateFlow<CallbackEvent<Boolean>> = MutableStateFlow(CallbackEvent(false))
    val skillsLoaded: MutableStateFlow<CallbackEvent<List<CheckedItem<EmployeeSkill>>>> =
        MutableStateFlow(CallbackEvent(null))
    val messageCallback: MutableStateFlow<CallbackEvent<String>> = MutableStateFlow(CallbackEvent(null))

    /**
     * Working list shared by load, clearSelected and save; the checked flags are changed in place
     * on these CheckedItem objects.
     */
    private var skills: List<CheckedItem<EmployeeSkill>> = emptyList()

    val networkErrorCallback: MutableStateFlow<CallbackEvent<NetworkIssue>> =
        MutableStateFlow(CallbackEvent(null))

    // Shift editing keeps its own selection, separate from the general one
    val selector: BaseSelector =
        if (timeScheduleAdministrativeService.selectForShiftEdit) shiftSelectService else selectService

    /**
     * Unticks the local items only; the selector keeps its skills until save runs.
     */
    fun clearSelected() {
        viewModelScope.launch(Dispatchers.Default) {
            // onEach sets each flag and returns the same list, which is then published again so
            // observers redraw with every box cleared.
            skills = skills.onEach { checkedItem -> checkedItem.checked = false }
            skillsLoaded.value = CallbackEvent(skills)
        }
    }

    fun load() {
        // Set before the coroutine starts so the UI shows progress at once; the finally callback
        // turns it off.
        loading.value = CallbackEvent(true)
        viewModelScope.launch(Dispatchers.Default) {
            // This refetches every time. A skill starts checked when the selector
            // already contains it, so earlier picks stay ticked on reopen.
            skillsService.loadSkills(
                fail = { message, e ->
                    networkErrorCallback.value = CallbackEvent(TargUtils.toNetworkIssue(e))
                    messageCallback.value = CallbackEvent(message)
                },
                finally = {
                    loading.value = CallbackEvent(false)
                },
                success = {
                    networkErrorCallback.value = CallbackEvent(NetworkIssue.NONE)
                    skills = it.map { employeeSkill ->
                        CheckedItem(employeeSkill, selector.skills.contains(employeeSkill))
                    }
                    skillsLoaded.value = CallbackEvent(skills)
                },
                administrative = true
            )
        }
    }

    fun save() {
        // Example: with three items and two ticked, selector.skills is replaced by a new list of
        // those two, and any unticked skill it held before is dropped; an empty list clears it.
        selector.skills = ArrayList(skills.filter { checkedJobProfile -> checkedJobProfile.checked }
            .map { checkedJobProfile ->
                checkedJobProfile.value
            })
    }
}

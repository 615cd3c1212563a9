/*
 * Lets the user pick which skills a location has and writes the picks back into the shared
 * selectService.locationSkills. load fetches all skills and wraps each in a CheckedItem, which is
 * checked when the location already has that skill. It publishes the list through skillsLoaded.
 * clearSelected and save both work on the same private skills list, so load must finish first;
 * until then that list is empty.
 */
package com.calvotor.lite.shared.viewmodel.account

import com.calvotor.lite.shared.common.CallbackEvent
import com.calvotor.lite.shared.common.TargUtils
import com.calvotor.lite.shared.model.NetworkIssue
import com.calvotor.lite.shared.model.items.CheckedItem
import com.calvotor.lite.shared.network.dto.EmployeeToSkillResponse
import com.calvotor.lite.shared.network.dto.personal.EmployeeSkill
import com.calvotor.lite.shared.service.SelectService
import com.calvotor.lite.shared.service.SkillsService
import com.calvotor.lite.shared.viewmodel.ViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class EmployeeEditLocationSkillsViewModel : ViewModel(), KoinComponent {

    /**
     * Replaced on each successful load; clearSelected mutates its items in place and save reads
     * their checked flags.
     */
    private var skills: List<CheckedItem<EmployeeSkill>> = emptyList()
    private val skillsService: SkillsService by inject()
    private val selectService: SelectService by inject()

    val loading: MutableStateFlow<CallbackEvent<Boolean>> = MutableStateFlow(CallbackEvent(false))
    val skillsLoaded: MutableStateFlow<CallbackEvent<List<CheckedItem<EmployeeSkill>>>> = MutableStateFlow(CallbackEvent(null))
    val messageCallback: MutableStateFlow<CallbackEvent<String>> = MutableStateFlow(CallbackEvent(null))
    val networkErrorCallback: MutableStateFlow<CallbackEvent<NetworkIssue>> = MutableStateFlow(CallbackEvent(null))

    fun clearSelected() {
        viewModelScope.launch(Dispatchers.Default) {
            skills.forEach {
                it.checked = false
            }
            // The same list is republished in a new CallbackEvent so observers see the unchecked
            // state.
            skillsLoaded.value = CallbackEvent(skills)
        }
    }

    fun load() {
        // Set before the coroutine starts; only the second lambda passed to loadSkills sets it
        // back to false.
        loading.value = CallbackEvent(true)
        viewModelScope.launch(Dispatchers.Default) {
            skillsService.loadSkills(
                true,
                { message, error ->
                    networkErrorCallback.value = CallbackEvent(TargUtils.toNetworkIssue(error))
                    messageCallback.value = CallbackEvent(message)
                },
                { loading.value = CallbackEvent(false) },
                { result ->
                    networkErrorCallback.value = CallbackEvent(NetworkIssue.NONE)
                    // A skill is pre-checked when the selected location already has it
                    skills = result.map {
                        // Example: location skill ids [2, 7] and loaded ids 2 and 3 give 2 checked
                        // and 3 unchecked; with no locationSkills every item is unchecked.
                        CheckedItem(
                            it,
                            selectService.locationSkills?.skills?.map { it.id }?.contains(it.id) ?: false
                        )
                    }

                    skillsLoaded.value = CallbackEvent(skills)
                }
            )
        }
    }

    fun save() {
        val locationSkills = selectService.locationSkills
        // With no selected location, save does nothing.
        if (locationSkills != null) {
            val employeeSkills = skills.filter { it.checked }
            val data = employeeSkills.map { it.value }
            // Keep the existing priority of a skill, new skills get 5
            val result = data.map {
                // Example: skill 2 already at priority 3 keeps 3, newly checked skill 9 gets 5,
                // and a null name becomes an empty string.
                EmployeeToSkillResponse(
                    id = it.id,
                    name = it.name ?: "",
                    priority = locationSkills.skills.firstOrNull { s -> s.id == it.id }?.priority ?: 5
                )
            }
            // The whole list is replaced, so unchecked skills are dropped; if load never ran, the
            // list becomes empty.
            locationSkills.skills = result
        }
    }
}

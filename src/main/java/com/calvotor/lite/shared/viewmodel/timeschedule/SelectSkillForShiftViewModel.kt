/*
 * Loads the administrative skill list and turns it into clickable rows for picking a shift's
 * skill, publishing them through state flows the UI observes. The selector is fixed once at
 * construction, and every row reads its selected state from the selector's skills and writes back
 * into them on click. A leading "not selected" row clears the selection, and each other row
 * replaces it with a one-item list. Progress, failure text and network status go out on separate
 * CallbackEvent flows.
 */
package com.calvotor.lite.shared.viewmodel.timeschedule

import com.calvotor.lite.shared.common.CallbackEvent
import com.calvotor.lite.shared.common.TargUtils
import com.calvotor.lite.shared.model.NetworkIssue
import com.calvotor.lite.shared.model.items.ClickItem
import com.calvotor.lite.shared.repository.ITranslateRepository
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

class SelectSkillForShiftViewModel : ViewModel(), KoinComponent {

    private val skillsService: SkillsService by inject()
    internal val shiftSelectService: ShiftSelectService by inject()
    internal val translateRepository: ITranslateRepository by inject()
    private val selectService: SelectService by inject()
    private val timeScheduleAdministrativeService: TimeScheduleAdministrativeService by inject()

    // Editing a shift selects into the shift service, otherwise into the general one
    val selector:  BaseSelector =
        if (
            timeScheduleAdministrativeService.selectForShiftEdit)
            shiftSelectService
        else
            selectService

    /**
     * Set to true before the launch; the finally callback sets it back to false.
     */
    val loading = MutableStateFlow<CallbackEvent<Boolean>>(CallbackEvent(false))
    val skillsLoaded = MutableStateFlow<CallbackEvent<List<ClickItem<String>>>>(CallbackEvent(null))
    val messageCallback = MutableStateFlow<CallbackEvent<String>>(CallbackEvent(null))
    val networkErrorCallback = MutableStateFlow<CallbackEvent<NetworkIssue>>(CallbackEvent(null))

    fun load() {
        loading.value = CallbackEvent(true)
        // The service call and every flow write happen on Dispatchers.Default, not the main
        // thread.
        viewModelScope.launch(Dispatchers.Default) {
            skillsService.loadSkills(administrative = true, fail = { message, error ->
                networkErrorCallback.value = CallbackEvent(TargUtils.toNetworkIssue(error))
                messageCallback.value = CallbackEvent(message)
            }, finally = {
                loading.value = CallbackEvent(false)
            }, success = { skills ->
                networkErrorCallback.value = CallbackEvent(NetworkIssue.NONE)
                val _skills = listOf(
                    ClickItem(
                        value = translateRepository.translate("not_selected"),
                        selected = selector.skills.isEmpty(),
                        onClick = { selector.skills = arrayListOf() }
                    )
                )+
                    skills.map {
                        // Selected state is matched by id and captured when the list is built. For
                        // example, with the selector holding B and skills [A, B], the rows read:
                        // not selected off, A off, B on. Clicking A later sets the skills to [A]
                        // but leaves these flags unchanged.
                        ClickItem(
                            it.name.orEmpty(),
                            selector.skills.any { s -> s.id== it.id },
                            onClick = { selector.skills = arrayListOf(it) }
                        )
                    }
                skillsLoaded.value = CallbackEvent(_skills)
            })
        }
    }
}

/*
 * Backs an employee edit screen: it loads the selected employee through EmployeeService, keeps an
 * editable date of birth, checks name fields into translated error texts and sends an update built
 * from the held employee's skills. Results reach the UI by assigning new CallbackEvent values to
 * public MutableStateFlow fields, often from callbacks run on Dispatchers.Default. updateEmployee
 * and deleteSkill act only once employeeLoaded holds an employee, so load must succeed first.
 * Skill choices made here are stored on SelectService rather than kept in this class.
 */
package com.calvotor.lite.shared.viewmodel.account

import com.calvotor.lite.shared.common.CallbackEvent
import com.calvotor.lite.shared.common.Patterns
import com.calvotor.lite.shared.common.TargUtils
import com.calvotor.lite.shared.model.EmployeeInfo
import com.calvotor.lite.shared.model.NetworkIssue
import com.calvotor.lite.shared.model.dataholder.EditEmployeeErrorDataHolder
import com.calvotor.lite.shared.network.dto.EmployeeRequest
import com.calvotor.lite.shared.network.dto.EmployeeSkillRequest
import com.calvotor.lite.shared.network.dto.EmployeeToSkillLocationResponse
import com.calvotor.lite.shared.network.dto.EmployeeToSkillResponse
import com.calvotor.lite.shared.repository.ITranslateRepository
import com.calvotor.lite.shared.service.EmployeeService
import com.calvotor.lite.shared.service.SelectService
import com.calvotor.lite.shared.viewmodel.ViewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class EmployeeEditViewModel : ViewModel(), KoinComponent {
    /**
     * Filled from the loaded employee, replaced by selectDateOfBirth and sent unchanged in
     * updateEmployee.
     */
    private var selectedDateOfBirth: LocalDate? = null

    private val employeeService: EmployeeService by inject()
    private val selectService: SelectService by inject()

    private val translateRepository: ITranslateRepository by inject()

    val loading = MutableStateFlow(CallbackEvent(false))
    val employeeLoaded = MutableStateFlow(CallbackEvent<EmployeeInfo?>(null))
    val messageCallback = MutableStateFlow(CallbackEvent<String?>(null))
    val networkErrorCallback = MutableStateFlow(CallbackEvent<NetworkIssue?>(null))

    val backCallback = MutableStateFlow(CallbackEvent<Boolean?>(null))

    fun getReadableDateOfBirth(): String? = selectedDateOfBirth?.let {
        TargUtils.formatDay(
            it
        )
    }

    fun load() {
        // When an employee is already held, it is wrapped in a new event and re-emitted without a
        // network call, so skills removed by deleteSkill stay removed.
        employeeLoaded.value.peekContent()?.let {
            employeeLoaded.value = CallbackEvent(it)
            return
        }
        loading.value = CallbackEvent(true)
        viewModelScope.launch(Dispatchers.Default) {
            // The first lambda handles success, the second gets a message and error, and the
            // trailing block clears the loading flag.
            employeeService.loadEmployeeInfo(false, selectService.selectedEmployee, { info ->
                selectedDateOfBirth = info.dateOfBirth
                networkErrorCallback.value = CallbackEvent(NetworkIssue.NONE)
                employeeLoaded.value = CallbackEvent(info)
            }, { msg, error ->
                messageCallback.value = CallbackEvent(msg)
                networkErrorCallback.value = CallbackEvent(TargUtils.toNetworkIssue(error))
            }) {
                loading.value = CallbackEvent(false)
            }
        }
    }

    fun selectDateOfBirth(millis: Long) {
        // The date is taken in the device's time zone, so a midnight-UTC value can become the
        // previous day in a zone west of UTC.
        this.selectedDateOfBirth =
            Instant.fromEpochMilliseconds(millis).toLocalDateTime(TimeZone.currentSystemDefault()).date
    }

    fun validateFields(
        lastName: String?,
        firstName: String?,
        middleName: String?
    ): EditEmployeeErrorDataHolder {
        // Null for a null lastName and true for a blank one; both count as missing below, e.g. "
        // " trims to "" and gives required_field.
        val lastNameEmpty = lastName?.trim()?.isNullOrEmpty()
        // Optional names are only checked for format when filled in
        val firstNameFormat = firstName?.trim()?.takeIf { it.isNotEmpty() }?.let { Patterns.isPersonalNameValid(it) } ?: true
        val middleNameFormat = middleName?.trim()?.takeIf { it.isNotEmpty() }?.let { Patterns.isPersonalNameValid(it) } ?: true
        // A null lastName is invalid, unlike the optional names, which pass when null or blank.
        val lastNameValid = lastName?.trim()?.let { Patterns.isPersonalNameValid(it) } ?: false
        // Arguments are the first, last and middle name errors in that order, then whether the
        // form as a whole is valid.
        return EditEmployeeErrorDataHolder(
            if (firstNameFormat) {
                null
            } else {
                translateRepository.translate("only_letters")
            },
            if (lastNameEmpty != false) {
                translateRepository.translate("required_field")
            } else if (!lastNameValid) {
                translateRepository.translate("only_letters")
            } else {
                null
            },
            if (middleNameFormat) {
                null
            } else {
                translateRepository.translate("only_letters")
            },
            lastNameValid && middleNameFormat && firstNameFormat && lastNameEmpty == false
        )
    }

    fun updateEmployee(firstName: String?, lastName: String?, middleName: String?, phone: String?) {
        employeeLoaded.value.peekContent()?.let {
            loading.value = CallbackEvent(true)
            viewModelScope.launch(Dispatchers.Default) {
                // The update targets the held employee's id and uses this class's date of birth,
                // not the date from the loaded data.
                employeeService.updateEmployee(it.id, EmployeeRequest().apply {
                    this.lastName = lastName
                    this.firstName = firstName
                    this.middleName = middleName
                    this.phone = phone
                    this.dateOfBirth = this@EmployeeEditViewModel.selectedDateOfBirth
                    // Skills grouped by location are flattened into one list, each request
                    // carrying its group's location id, or null when the group has none.
                    this.skills = it.skills.flatMap {
                        it.skills.map { skill ->
                            EmployeeSkillRequest(skill.id, skill.priority, it.location?.id)
                        }
                    }
                }, { msg, error ->
                    messageCallback.value = CallbackEvent(msg)
                    networkErrorCallback.value = CallbackEvent(TargUtils.toNetworkIssue(error))
                }, {
                    loading.value = CallbackEvent(false)
                }, {
                    // Filters are cleared only after a successful update, before the screen is
                    // told to go back.
                    selectService.clearFilters()
                    backCallback.value = CallbackEvent(true)
                })
            }
        }
    }

    fun deleteSkill(skill: EmployeeToSkillResponse) {
        employeeLoaded.value.peekContent()?.let {
            it.skills.forEach {
                // Removal is by identity, so only that exact instance goes; an equal copy would
                // stay. The held employee is changed in place and no new event is emitted.
                it.skills = it.skills.filter { it !== skill }
            }
        }
    }

    fun selectPriority(employeeToSkillResponse: EmployeeToSkillResponse) {
        // Stored on SelectService and not kept in this class.
        selectService.selectedSkill = employeeToSkillResponse
    }

    fun addSkill(employeeToSkillLocationResponse: EmployeeToSkillLocationResponse) {
        // Likewise stored on SelectService; the held employee's skills are not changed here.
        selectService.locationSkills =
            employeeToSkillLocationResponse
    }

}

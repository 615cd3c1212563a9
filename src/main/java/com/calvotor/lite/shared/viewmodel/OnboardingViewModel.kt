/*
 * Drives a multi-step onboarding form by keeping user choices in the injected OnboardingService
 * and publishing screen state through MutableStateFlow fields, each value wrapped in a fresh
 * CallbackEvent. load fetches industries and headcounts and resets the stepper to 0, nextStep and
 * previousStep move the stepper, and the setters and list editors write straight into the service.
 * Network work runs on Dispatchers.Default inside viewModelScope, with loading set true before
 * launch and cleared in onFinally. The service is the single store of selections, so flows seeded
 * from it at construction must be republished after changes.
 */
package com.calvotor.lite.shared.viewmodel

import com.calvotor.lite.shared.common.CallbackEvent
import com.calvotor.lite.shared.common.TargUtils
import com.calvotor.lite.shared.model.NetworkIssue
import com.calvotor.lite.shared.service.CountryView
import com.calvotor.lite.shared.service.EmployeeView
import com.calvotor.lite.shared.service.FirstStepValidation
import com.calvotor.lite.shared.service.HeadcountView
import com.calvotor.lite.shared.service.IndustryView
import com.calvotor.lite.shared.service.LocationView
import com.calvotor.lite.shared.service.OnboardingService
import com.calvotor.lite.shared.service.SkillView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class OnboardingViewModel: ViewModel(), KoinComponent {

    private val service: OnboardingService by inject()

    val loading = MutableStateFlow(CallbackEvent(false))
    val messageCallback = MutableStateFlow(CallbackEvent<String?>(null))
    val networkErrorCallback = MutableStateFlow(CallbackEvent<NetworkIssue?>(null))
    /**
     * Plain mirror of the stepper index; moveStepper updates it and then republishes it, so the
     * two stay equal only when changes go through that method or the reset in load.
     */
    var stepperPositionValue: Int = 0
    val stepperPosition = MutableStateFlow(CallbackEvent(stepperPositionValue))
    val industries = MutableStateFlow(CallbackEvent<List<IndustryView>>(emptyList()))
    val headcounts = MutableStateFlow(CallbackEvent<List<HeadcountView>>(emptyList()))
    /**
     * Seeded from the service once at construction; loadSelected pushes later service values into
     * this flow and phoneCode.
     */
    val country = MutableStateFlow(CallbackEvent(service.selectedCountry))
    val phoneCode = MutableStateFlow(CallbackEvent(service.selectedPhoneCode))
    val firstStepValidation = MutableStateFlow(CallbackEvent<FirstStepValidation?>(null))
    val locations = MutableStateFlow(CallbackEvent<List<LocationView>>(service.selectedLocations))
    val employees = MutableStateFlow(CallbackEvent<List<EmployeeView>>(service.selectedEmployees))

    /**
     * The call requires a non-null context, because it is forced with !! inside the coroutine.
     */
    fun load(context: Any?) {
        loading.value = CallbackEvent(true)
        // The load runs off the main thread; the error and success callbacks publish through the
        // flows, and onFinally clears loading.
        viewModelScope.launch(Dispatchers.Default) {
            service.loadInitial(context!!,
                onFail = { message, throwable ->
                    networkErrorCallback.value = CallbackEvent(TargUtils.toNetworkIssue(throwable))
                    messageCallback.value = CallbackEvent(message)
                },
                onFinally = {
                    loading.value = CallbackEvent(false)
                },
                onSuccess = { industries, headcounts ->
                    networkErrorCallback.value = CallbackEvent(NetworkIssue.NONE)
                    stepperPositionValue = 0
                    stepperPosition.value = CallbackEvent(stepperPositionValue)
                    this@OnboardingViewModel.industries.value = CallbackEvent(industries)
                    this@OnboardingViewModel.headcounts.value = CallbackEvent(headcounts)
                })
        }
    }

    fun loadSelected() {
        country.value = CallbackEvent(service.selectedCountry)
        phoneCode.value = CallbackEvent(service.selectedPhoneCode)
    }

    fun nextStep() {
        // At position 0 the first-step result gates the rest; at any other position the flag stays
        // true and the stepper advances without validation.
        var valide = true
        if (stepperPositionValue == 0) {
            val validation = service.validateFirstStep()
            firstStepValidation.value = CallbackEvent(validation)
            valide = validation.isValid
        }
        if (valide) {
            if (stepperPositionValue != 0) {
                moveStepper(1)
            } else {
                // Reached only at position 0 after the first step passes; the employee flow is
                // republished whether or not the check succeeds.
                valide = service.validateFourthStep()
                employees.value = CallbackEvent(service.selectedEmployees)
                if (valide) {
                    loading.value = CallbackEvent(true)
                    viewModelScope.launch(Dispatchers.Default) {
                        service.onboarding(
                            onFail = { message, throwable ->
                                networkErrorCallback.value =
                                    CallbackEvent(TargUtils.toNetworkIssue(throwable))
                                messageCallback.value = CallbackEvent(message)
                            },
                            onFinally = {
                                loading.value = CallbackEvent(false)
                            },
                            onSuccess = {
                                moveStepper(1)
                            }
                        )
                    }
                }
            }
        }
    }

    fun previousStep() {
        // Guard so positions 0 and below never step backward.
        if (stepperPositionValue < 1)
            return

        moveStepper(-1)
    }

    /**
     * Adds a signed offset with no range check, so callers must keep the index valid, e.g. 2 plus
     * -1 gives 1.
     */
    fun moveStepper(to: Int) {
        stepperPositionValue += to
        stepperPosition.value = CallbackEvent(stepperPositionValue)
    }

    fun setHeadcount(headcount: HeadcountView) {
        service.selectedHeadcount = headcount
    }

    fun setIndustry(industry: IndustryView) {
        service.selectedIndustry = industry
        // Changing industry discards earlier skill picks by replacing the list.
        service.selectedSkills = ArrayList()
    }

    fun getCountries(filter: String = "", isPhone: Boolean): List<CountryView> {
        val countries = if (isPhone) service.getCountries(service.selectedPhoneCode) else service.getCountries(service.selectedCountry)
        // An empty filter returns the full list; otherwise the match is a case-insensitive prefix
        // on the name, so "ge" keeps "Germany" but not "Algeria".
        return if (filter == "") countries else countries.filter { it.name.lowercase().startsWith(filter.lowercase()) }
    }

    fun selectCountry(country: CountryView) {
        service.selectedCountry = country
        // Picking a country also sets the phone code to that country; selectPhoneCode can override
        // it afterwards.
        service.selectedPhoneCode = country
    }

    fun selectPhoneCode(country: CountryView) {
        service.selectedPhoneCode = country
    }

    fun setEmail(email: String) {
        service.selectedEmail = email
    }

    fun setName(name: String) {
        service.selectedName = name
    }

    fun setPhone(phone: String) {
        service.selectedPhoneWithoutCode = phone
    }

    fun getSelectedLocations(): MutableList<LocationView> {
        return service.selectedLocations
    }

    fun addLocation() {
        // Appends to the service list in place and republishes the same list object in a new
        // event.
        service.selectedLocations.add(LocationView())
        locations.value = CallbackEvent(service.selectedLocations)
    }

    fun deleteLocation(location: LocationView) {
        // Removes every entry whose id matches, then stores a new list in the service rather than
        // mutating the old one.
        val updated = service.selectedLocations.filter {
            it.id != location.id
        }.toMutableList()
        service.selectedLocations = updated
        locations.value = CallbackEvent(service.selectedLocations)
    }

    fun getSkills(): List<SkillView> {
        return service.getSkills()
    }

    fun onSkill(skill: SkillView, checked: Boolean) {
        if (checked)
            // Adding does not check for an existing entry, so the same skill can be added twice.
            service.selectedSkills.add(skill)
        else {
            // Unchecking matches by name, so all entries sharing that name are removed.
            val updated = service.selectedSkills.filter {
                it.name != skill.name
            }.toMutableList()
            service.selectedSkills = updated
        }
    }

    /**
     * Reads the current service values directly rather than the flows.
     */
    fun selectedCountryName() = service.selectedCountry.name
    fun selectedPhoneCode() = service.selectedPhoneCode
    fun industryList(): List<IndustryView> = service.getIndustries()
    fun getHeadcount(): List<HeadcountView> = service.getHeadcount()
    fun selectedHeadcount(): HeadcountView? = service.selectedHeadcount
    fun selectedEmployees() = service.selectedEmployees

    fun addEmployee() {
        // Same pattern as addLocation: in-place append followed by republishing the list.
        service.selectedEmployees.add(EmployeeView())
        employees.value = CallbackEvent(service.selectedEmployees)
    }

    fun deleteEmployee(employee: EmployeeView) {
        // Removes all employees with a matching id and replaces the service list with the filtered
        // copy.
        val updated = service.selectedEmployees.filter {
            it.id != employee.id
        }.toMutableList()
        service.selectedEmployees = updated
        employees.value = CallbackEvent(service.selectedEmployees)
    }
}

/*
 * Holds the state of a multi-step company onboarding form in mutable fields, checks each step,
 * loads reference data and submits everything as one request. Callers fill the selected fields,
 * and the validate methods write translated errors back onto the location and employee view
 * objects. loadInitial must finish before getCountries, getSkills or onboarding run, because those
 * read lateinit fields it sets. An early call throws UninitializedPropertyAccessException. Network
 * results and failures reach the caller only through the onSuccess, onFail and onFinally
 * callbacks.
 */
package com.calvotor.lite.shared.service

import com.calvotor.lite.shared.common.DIUtils
import com.calvotor.lite.shared.getCurrentLanguageCode
import com.calvotor.lite.shared.getCurrentTimeZone
import com.calvotor.lite.shared.network.api.OnboardingApi
import com.calvotor.lite.shared.network.dto.Country
import com.calvotor.lite.shared.network.dto.Industry
import com.calvotor.lite.shared.network.dto.OnboardingEmployeeRequest
import com.calvotor.lite.shared.network.dto.OnboardingEmployeeSkillRequest
import com.calvotor.lite.shared.network.dto.OnboardingLocationRequest
import com.calvotor.lite.shared.network.dto.OnboardingRequest
import com.calvotor.lite.shared.repository.ITranslateRepository
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.serialization.json.Json
import kotlinx.uuid.UUID
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

internal class OnboardingService : KoinComponent {

    private val onboardingApi: OnboardingApi by inject()
    private val translateRepository: ITranslateRepository by inject()
    private val securityService: SecurityService by inject()
    val json: Json by inject()

    /**
     * Filled by loadInitial. getSkills looks up the selected industry label in industries.
     */
    private lateinit var countries: Map<String, Country>
    private lateinit var industries: Map<String, Industry>

    var selectedHeadcount: HeadcountView? = null
    /**
     * Both the country and the phone code start as Belarus. clear restores the same values.
     */
    var selectedCountry = CountryView("by", "Беларусь", "Belarus", "+375","BYN", true)
    var selectedPhoneCode = CountryView("by", "Беларусь", "Belarus", "+375","BYN", true)
    var selectedIndustry: IndustryView? = null
    var selectedName: String? = null
    var selectedEmail: String? = null
    var selectedPhoneWithoutCode: String? = null
    /**
     * The form starts with one unnamed-by-user location whose name is the translated default.
     */
    var selectedLocations: MutableList<LocationView> = mutableListOf(
        LocationView(UUID(), translateRepository.translate("location_1"), null, null, false)
    )
    var selectedSkills: MutableList<SkillView> = mutableListOf()
    var selectedEmployees: MutableList<EmployeeView> = mutableListOf()

    private lateinit var language: String
    private lateinit var timezone: String

    fun isValidEmail(email: String): Boolean {
        val emailPattern = "[a-zA-Z0-9._%+-]+@[a-zA-Z0-9.-]+\\.[a-zA-Z]{2,}".toRegex()
        return emailPattern.matches(email)
    }

    fun validateFirstStep(): FirstStepValidation {
        // The minus one leaves out the leading plus. For example, "+375" plus "291234567" is 13
        // characters, so the length is 12, which falls inside 10..20.
        val phoneLength = (selectedPhoneCode.phone + selectedPhoneWithoutCode).length - 1

        return FirstStepValidation(
            nameRequired = selectedName.isNullOrEmpty(),
            emailRequired = selectedEmail.isNullOrEmpty(),
            emailIncorrect = !isValidEmail(selectedEmail?:""),
            phoneRequired = selectedPhoneWithoutCode.isNullOrEmpty(),
            phoneIncorrect = !(phoneLength in 10..20),
            headcountRequired = selectedHeadcount == null,
            industryRequired = selectedIndustry == null
        )
    }

    fun validateSecondStep(): Boolean {
        var hasErrors = false
        // Names that appear more than once are flagged on every copy, not only the later ones.
        val grouped = selectedLocations.groupBy { it.name }

        selectedLocations.forEach { location ->
            when {
                // The empty check comes first, so blank names are never reported as duplicates of
                // each other.
                location.name.isNullOrEmpty() -> {
                    location.error = translateRepository.translate("required_field")
                    hasErrors = true
                }
                (grouped[location.name]?.size ?: 0) > 1 -> {
                    location.error = translateRepository.translate("same_location_name")
                    hasErrors = true
                }
                else -> {
                    location.error = null
                }
            }
        }
        return !hasErrors
    }

    /**
     * Employee email is optional. Name and last name are required. A non-empty email is checked
     * for duplicates before its format, so a repeated malformed address shows only the duplicate
     * error.
     */
    fun validateFourthStep(): Boolean {
        var hasErrors = false
        val grouped = selectedEmployees.groupBy { it.email }


        selectedEmployees.forEach {
            if(it.name.isNullOrEmpty()) {
                it.nameError = translateRepository.translate("required_field")
                hasErrors = true
            }else{
                it.nameError = null
            }
            if(it.lastName.isNullOrEmpty()) {
                it.lastNameError = translateRepository.translate("required_field")
                hasErrors = true
            }else{
                it.lastNameError = null
            }
            if(it.email.isNullOrEmpty()) {
                it.emailError = null
            }else if((grouped[it.email]?.size ?: 0) > 1){
                it.emailError = translateRepository.translate("same_email")
                hasErrors = true
            } else if(!isValidEmail(it.email ?: "")) {
                it.emailError = translateRepository.translate("email_incorrect")
                hasErrors = true
            } else{
                it.emailError = null
            }
        }
        return !hasErrors
    }

    /**
     * Resets only the form input. The loaded countries, industries, language and timezone stay as
     * they are, so loadInitial need not run again.
     */
    fun clear() {
        selectedHeadcount = null
        selectedCountry = CountryView("by", "Беларусь", "Belarus", "+375","BYN", true)
        selectedPhoneCode = CountryView("by", "Беларусь", "Belarus", "+375","BYN", true)
        selectedIndustry = null
        selectedName = null
        selectedEmail = null
        selectedPhoneWithoutCode = null
        selectedLocations = mutableListOf(
            LocationView(UUID(), translateRepository.translate("location_1"), null, null, false)
        )
        selectedSkills = mutableListOf()
        selectedEmployees = mutableListOf()
    }

    /**
     * Builds the request from the current selections. Missing text fields are sent as empty
     * strings, and an empty employee email is sent as null. onFinally runs after either onSuccess
     * or onFail.
     */
    suspend fun onboarding(onFail: (String, Throwable) -> Unit, onFinally: () -> Unit, onSuccess: () -> Unit){
        val employees: List<OnboardingEmployeeRequest> = selectedEmployees.map {
            OnboardingEmployeeRequest(it.name ?:"", it.lastName ?:"", it.email?.ifEmpty { null })
        }
        val skills: List<OnboardingEmployeeSkillRequest> = selectedSkills.map {
            OnboardingEmployeeSkillRequest(it.name, it.color, it.description)
        }
        val locations: List<OnboardingLocationRequest> = selectedLocations.map {
            OnboardingLocationRequest(it.name, it.address)
        }
        val request = OnboardingRequest(
            name = selectedName ?:"",
            email = selectedEmail ?:"",
            country = selectedCountry.enName,
            phone = selectedPhoneCode.phone + (selectedPhoneWithoutCode ?:""),
            currency = selectedCountry.currency,
            headcount = selectedHeadcount?.serverName ?:"",
            industry = selectedIndustry?.serverName ?:"",
            language = language,
            timezone = timezone,
            employees = employees,
            skills = skills,
            locations = locations
        )

        try {
            // Only the first emission is awaited and its value is discarded. Any error thrown here
            // goes to onFail.
            onboardingApi.onboarding(request).first()

            // The token refresh is inside the same try, so if the refresh fails, onFail is called
            // even though the request itself succeeded.
            securityService.refreshToken()
            onSuccess()
        } catch (e: Throwable){
            onFail(translateRepository.translate("connection_failed"), e)
            DIUtils.logService.log(e)
        }finally { onFinally() }
    }

    suspend fun loadInitial(context: Any, onFail: (String, Throwable) -> Unit, onFinally: () -> Unit, onSuccess: (nextIndutstries: List<IndustryView>, nextHeadcount: List<HeadcountView>) -> Unit){
        // These are set before the try, so they are assigned even when the network calls fail.
        language = getCurrentLanguageCode(context)
        timezone = getCurrentTimeZone()

        try {
            // combine emits only once both flows have emitted. first() takes that single combined
            // value and then cancels the flows. Countries arrive as a JSON string keyed by country
            // code.
            combine(
                onboardingApi.getCountries(),
                onboardingApi.getIndustries()
            ){
                    nextCountries, nextIndustries
                ->
                countries = json.decodeFromString<Map<String,Country>>(nextCountries)

                // Keyed by ruName when the language is "ru", otherwise by enName. In Russian, an
                // enName with no matching IndustryType gets a random UUID key, so it never
                // collides and no selected industry finds it.
                industries = nextIndustries.associateBy { if (language == "ru"){ IndustryType.entries.firstOrNull { type -> type.name == it.enName }?.ruName ?: UUID().toString() } else it.enName}
            }.first()

            // Both lists are built after the maps are assigned, so getIndustries sees the language
            // just set.
            onSuccess(getIndustries(), getHeadcount())
        } catch (e: Throwable){
            onFail(translateRepository.translate("connection_failed"), e)
            DIUtils.logService.log(e)
        }finally { onFinally() }
    }

    /**
     * A fixed set of four buckets. Only the label of the last one is translated, and serverName is
     * what the request sends.
     */
    fun getHeadcount(): List<HeadcountView> {
        val result = mutableListOf<HeadcountView>()

        result += HeadcountView("1-9", "MICRO")
        result += HeadcountView("10-99", "SMALL")
        result += HeadcountView("100-499", "MEDIUM")
        result += HeadcountView("500 ${translateRepository.translate("and_more")}", "LARGE")

        return result
    }

    /**
     * In Russian, the label is ruName; otherwise it is the enum name. checked compares that label
     * with the selected one, so a selection made under the other language does not match.
     */
    fun getIndustries(): List<IndustryView> {
        val result = mutableListOf<IndustryView>()

        IndustryType.entries.forEach {
                industryType ->
            val industry = if (language == "ru") {
                industryType.ruName
            } else {
                industryType.name
            }
            // serverName is the upper-cased enum name. It becomes the request's industry value.
            result += IndustryView(industry = industry, icon = industryType.name.lowercase(), checked = selectedIndustry?.industry == industry, serverName = industryType.name.uppercase())
        }

        return result
    }

    /**
     * Builds views from the loaded countries map. The phone is the first listed code with a plus,
     * or "+" alone when there is none. The currency is the first entry upper-cased, or empty.
     */
    fun getCountries(selected: CountryView = this.selectedCountry): List<CountryView> {
        return countries.map {
                country ->
            CountryView(
                code = country.key.lowercase(),
                name = country.value.native,
                enName = country.value.name,
                phone = country.value.phone.firstOrNull()?.let { "+$it" } ?: "+",
                currency = country.value.currency.getOrNull(0)?.uppercase() ?: "",
                selected = selected.code == country.key.lowercase()
            )
        }
    }

    fun getSkills(): List<SkillView> {
        // With no industry selected, the lookup key is null, so the result is an empty list. A
        // lookup succeeds only when the server's enName equals the IndustryType name, since
        // industries were keyed that way in loadInitial.
        return (industries[selectedIndustry?.industry]?.skills ?: listOf()).map {
                skill ->
            val text = if (language == "ru") {
                skill.ruName
            } else {
                skill.enName
            }
            SkillView(
                text,
                if (language == "ru") {
                    skill.ruName
                } else {
                    skill.enName
                },
                skill.color,
                selectedSkills.map { it.name }.contains(text)
            )
        }
    }
}

/*
 * Binds the company form of the onboarding wizard to an OnboardingViewModel passed in through the
 * constructor and shared with the wizard. Text fields push every change to the view model, and
 * view model flows push back the chosen country, phone code, headcount and industry chips and the
 * validation result. One inline country picker serves both the country and the phone code.
 * openCountries sets pickingPhoneCode before filling the list, and a row's click reads the same
 * flag to decide which value to select. Chips and country rows are removed and rebuilt on every
 * emission or filter change.
 */
package com.calvotor.lite.view.onboarding

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.lifecycleScope
import com.calvotor.lite.R
import com.calvotor.lite.databinding.ListItemOnboardingSelectBinding
import com.calvotor.lite.databinding.OnboardingChipBinding
import com.calvotor.lite.databinding.OnboardingStep1Binding
import com.calvotor.lite.shared.service.FirstStepValidation
import com.calvotor.lite.shared.viewmodel.OnboardingViewModel
import com.calvotor.lite.view.BaseFragment
import com.calvotor.lite.view.common.setOnSafeClickListener
import com.calvotor.lite.view.common.viewBinding
import com.calvotor.lite.view.onboarding.OnboardingFragment.Companion.applyValidation
import com.google.android.material.chip.ChipGroup
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

/**
 * The company form: name, e-mail, country, phone, headcount and industry. The wizard's "next"
 * validates it and sends the organisation.
 */
class OnboardingStep1Fragment(private val viewModel: OnboardingViewModel) : BaseFragment() {

    override val binding by viewBinding(OnboardingStep1Binding::inflate)

    /** Whether the open country list chooses the phone code rather than the country. */
    private var pickingPhoneCode = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            // doAfterTextChanged also fires for text set from code, so any restored text is
            // written to the view model as well.
            name.doAfterTextChanged { viewModel.setName(it.toString()) }
            email.doAfterTextChanged { viewModel.setEmail(it.toString()) }
            phone.doAfterTextChanged { viewModel.setPhone(it.toString()) }
            country.setOnSafeClickListener { openCountries(false) }
            phoneCode.setOnSafeClickListener { openCountries(true) }
            // The filter only rebuilds rows while the picker is open. openCountries makes the
            // picker visible before clearing the filter, so that clearing also passes this check.
            countryFilter.doAfterTextChanged { if (countryPicker.isVisible) applyCountries() }
        }
        viewLifecycleOwner.lifecycleScope.apply {
            launch { viewModel.country.mapNotNull { it.value }.collect { binding.country.text = it.name } }
            launch { viewModel.phoneCode.mapNotNull { it.value }.collect { binding.phoneCode.text = it.phone } }
            launch {
                // The selected headcount is read again from the view model on each emission and
                // matched by serverName, not by object identity. A newly loaded list therefore
                // still checks the entry chosen earlier.
                viewModel.headcounts.mapNotNull { it.value }.collect { headcounts ->
                    val selected = viewModel.selectedHeadcount()?.serverName
                    applyChips(binding.headcounts, headcounts.map { headcount ->
                        Triple(headcount.name, headcount.serverName == selected, { viewModel.setHeadcount(headcount) })
                    })
                }
            }
            launch {
                // Unlike headcounts, industries carry their own checked flag, so no lookup of the
                // current choice is needed.
                viewModel.industries.mapNotNull { it.value }.collect { industries ->
                    applyChips(binding.industries, industries.map { industry ->
                        Triple(industry.industry, industry.checked, { viewModel.setIndustry(industry) })
                    })
                }
            }
            // Resolves to this class's private applyValidation(FirstStepValidation). The imported
            // companion applyValidation is the extension called on each field inside it.
            launch { viewModel.firstStepValidation.mapNotNull { it.value }.collect { applyValidation(it) } }
        }
    }

    /** One single-choice chip a (text, checked, on choosing) entry. */
    private fun applyChips(group: ChipGroup, chips: List<Triple<String, Boolean, () -> Unit>>) {
        // Old chips are removed first, so a repeated emission never leaves duplicate chips.
        group.removeAllViews()
        group.isSingleSelection = true
        chips.forEach { (text, checked, choose) ->
            with(OnboardingChipBinding.inflate(layoutInflater, group, true).chip) {
                this.text = text
                isCheckable = true
                isChecked = checked
                // The listener is attached after isChecked is set, so building the chips never
                // calls choose. Only a chip becoming checked calls choose; the chip unchecked by
                // single selection does not.
                setOnCheckedChangeListener { _, isChecked -> if (isChecked) choose() }
            }
        }
    }

    /**
     * Email and phone each have one error view for two faults. When both flags are set, the
     * required message wins. Example: emailRequired=false and emailIncorrect=true shows the email
     * error with email_incorrect.
     */
    private fun applyValidation(validation: FirstStepValidation) {
        with(binding) {
            name.applyValidation(validation.nameRequired, nameError)
            email.applyValidation(
                validation.emailRequired || validation.emailIncorrect, emailError,
                getString(if (validation.emailRequired) R.string.required_field else R.string.email_incorrect)
            )
            phone.applyValidation(
                validation.phoneRequired || validation.phoneIncorrect, phoneError,
                getString(if (validation.phoneRequired) R.string.required_field else R.string.phone_incorrect)
            )
            headcountError.isVisible = validation.headcountRequired
            industryError.isVisible = validation.industryRequired
        }
    }

    /**
     * The mode is stored before the list is built, because applyCountries and each row's click
     * both read pickingPhoneCode.
     */
    private fun openCountries(isPhone: Boolean) {
        pickingPhoneCode = isPhone
        binding.countryPicker.isVisible = true
        binding.countryFilter.setText("")
        applyCountries()
    }

    private fun applyCountries() {
        val list = binding.countryList
        list.removeAllViews()
        // getCountries receives the current filter text and the mode. Each row's tick comes from
        // the selected flag of the returned country.
        viewModel.getCountries(binding.countryFilter.text.toString(), pickingPhoneCode).forEach { country ->
            with(ListItemOnboardingSelectBinding.inflate(layoutInflater, list, true)) {
                this.country.text = country.name
                additional.text = country.phone
                selected.isVisible = country.selected
                item.setOnSafeClickListener {
                    if (pickingPhoneCode) viewModel.selectPhoneCode(country) else viewModel.selectCountry(country)
                    // The visible country and phone code labels are not set here. They change only
                    // when the country and phoneCode flows emit to the collectors in
                    // onViewCreated.
                    viewModel.loadSelected()
                    binding.countryPicker.isVisible = false
                }
            }
        }
    }
}

/*
 * Screen for editing one employee. It watches view-model flows for loading state, back navigation,
 * toast messages and the loaded employee, fills the form from that employee, and sends edits back
 * to the view model. Any change to the three name fields reruns validation, which sets each
 * field's error and whether Save is enabled. The collectors are launched before viewModel.load()
 * is called at the end of onViewCreated. The skill row, date-of-birth and save actions each call
 * the view model first, then navigate or refresh text.
 */
package com.calvotor.lite.view.account

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import com.bumptech.glide.Glide
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.CompositeDateValidator
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.DateValidatorPointForward
import com.calvotor.lite.R
import com.calvotor.lite.common.SingleSelectDatePickerCallback
import com.calvotor.lite.common.ToastMessagesManager
import com.calvotor.lite.common.ViewUtils
import com.calvotor.lite.databinding.FragmentEmployeeEditBinding
import com.calvotor.lite.shared.viewmodel.account.EmployeeEditViewModel
import com.calvotor.lite.view.MainMenuFragment
import com.calvotor.lite.view.MainMenuTitleFragment
import com.calvotor.lite.view.common.setOnSafeClickListener
import com.calvotor.lite.view.common.viewBinding
import java.time.LocalDateTime
import java.time.ZoneOffset
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

class EmployeeEditFragment : MainMenuTitleFragment() {

    override val title: Int = R.string.employee_editing

    override val binding by viewBinding(FragmentEmployeeEditBinding::inflate)

    private val viewModel: EmployeeEditViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewLifecycleOwner.lifecycleScope.launch {
            // Emissions whose wrapped value is null are dropped, so only a real true or false
            // changes the progress overlay.
            viewModel.loading.mapNotNull { it.value }.collect {
                binding.progress.root.visibility = if (it) View.VISIBLE else View.GONE
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.backCallback.mapNotNull { it.value }.collect {
                // Any non-null back event pops this screen, whatever value it carries.
                popBackStack()
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.messageCallback.mapNotNull { it.value }.collect {
                // While the fragment is detached, activity is null and the message is skipped
                // rather than shown.
                activity?.let { activity ->
                    ToastMessagesManager.showToast(activity, it)
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.employeeLoaded.mapNotNull { it.value }.collect {
                // The photo is loaded only when the employee has one, so a missing photo leaves
                // the current image in place.
                it.employeePhoto?.let { model ->
                    Glide.with(binding.root).load(model).circleCrop()
                        .into(binding.photo)
                }
                // This sets the first state of Save from the loaded last name alone. The setText
                // calls below can fire the name watchers, and validateText then recomputes it from
                // all three names.
                binding.save.isEnabled = !it.lastName.isNullOrEmpty()
                binding.lastNameValue.setText(it.lastName)
                binding.firstNameValue.setText(it.firstName)
                binding.middleNameValue.setText(it.middleName)
                // The date text comes from the view model's formatter, not from a field of the
                // loaded employee.
                binding.dateOfBirthValue.setText(viewModel.getReadableDateOfBirth())
                binding.groupValue.setText(it.group)
                binding.positionValue.setText(it.position)
                binding.emailValue.setText(it.email)
                binding.phoneValue.setText(it.phone)
                binding.locationsValue.setText(it.locationsCount)

                ViewUtils.applySkillsForEdit(
                    binding.skillsList,
                    it.skills,
                    binding.scrollView,
                    {
                        // The chosen skill is stored in the view model before the priority screen
                        // opens. Both navigations do nothing if there is no activity.
                        viewModel.selectPriority(it)
                        activity?.findNavController(R.id.main_menu_navigation)?.navigate(R.id.openEmployeeEditSkillPriorityFragment)
                    },
                    viewModel::deleteSkill,
                    {
                        // The add action works the same way: the view model is told first, then
                        // the skill-adding screen opens.
                        viewModel.addSkill(it)
                        activity?.findNavController(R.id.main_menu_navigation)?.navigate(R.id.openEmployeeEditLocationSkillsFragment)
                    }
                )
            }
        }

        // Only afterTextChanged does any work, so every edit, paste or setText leads to one
        // validation pass.
        binding.lastNameValue.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                validateText()
            }
        })
        binding.firstNameValue.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                validateText()
            }
        })
        binding.middleNameValue.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                validateText()
            }
        })

        binding.dateOfBirthValue.setOnSafeClickListener {
            // Birth date can only be picked between 1920-01-01 and 2018-01-01 (UTC)
            val fromYear: Long = LocalDateTime.of(1920, 1, 1, 0, 0)
                .toInstant(ZoneOffset.UTC).toEpochMilli()
            val toYear: Long = LocalDateTime.of(2018, 1, 1, 0, 0)
                .toInstant(ZoneOffset.UTC).toEpochMilli()
            // Both validators must accept a day for it to be selectable, so the picker keeps only
            // the window between the two points.
            val constraintsBuilderRange = CalendarConstraints.Builder()
                .setValidator(
                    CompositeDateValidator.allOf(
                        listOf(
                            DateValidatorPointForward.from(fromYear),
                            DateValidatorPointBackward.before(toYear)
                        )
                    )
                )
                .build()
            // Confirming the picker stores the selection in the view model and then reads the
            // formatted text back. The field therefore shows the view model's formatting, not the
            // picker's raw value.
            showSingleSelectDatePicker(
                SingleSelectDatePickerCallback(
                    null,
                    themeId = R.style.MaterialCalendarThemeYearEnabled,
                    calendarConstraints = constraintsBuilderRange,
                    positiveClick = {
                        viewModel.selectDateOfBirth(it)
                        binding.dateOfBirthValue.setText(viewModel.getReadableDateOfBirth())
                    }
                )
            )
        }

        binding.save.setOnSafeClickListener {
            // Each value is trimmed, and it is null when the field has no text. Phone is sent as
            // typed and is never validated here.
            viewModel.updateEmployee(
                binding.firstNameValue.text?.toString()?.trim(),
                binding.lastNameValue.text?.toString()?.trim(),
                binding.middleNameValue.text?.toString()?.trim(),
                binding.phoneValue.text?.toString()?.trim()
            )
        }

        viewModel.load()
    }

    /**
     * Sends the current text of the three name fields to the view model for validation. It then
     * copies the per-field error messages and the overall actionAvailable flag onto the layout.
     */
    private fun validateText() {
        val textLastName = binding.lastNameValue.text?.toString()
        val textFirstName = binding.firstNameValue.text?.toString()
        val textMiddleName = binding.middleNameValue.text?.toString()
        val validateResult =
            viewModel.validateFields(textLastName, textFirstName, textMiddleName)
        binding.middleName.error = validateResult.middleNameError
        binding.firstName.error = validateResult.firstNameError
        binding.lastName.error = validateResult.lastNameError
        binding.save.isEnabled = validateResult.actionAvailable
    }

    override fun onResume() {
        super.onResume()
        // Reads the employee currently held by the view model without going through the collector.
        // Coming back to this screen therefore redraws the photo, and nothing happens if no
        // employee has loaded yet.
        viewModel.employeeLoaded.value.peekContent()?.employeePhoto?.let { model ->
            Glide.with(binding.root).load(model).circleCrop().into(binding.photo)
        }
        (parentFragment?.parentFragment as? MainMenuFragment)?.setTopBarVisibility(true)
    }
}

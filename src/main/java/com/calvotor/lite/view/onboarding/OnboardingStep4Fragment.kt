/*
 * Shows the onboarding step where employees are entered, with one editable row per EmployeeView
 * held by the view model. The list is rebuilt from scratch whenever the view model's employees
 * flow emits a non-null value, and again on every resume from selectedEmployees(). Each row writes
 * typed text straight into its EmployeeView object, so edits live in those objects rather than in
 * the views. Add and delete clicks only call the view model.
 */
package com.calvotor.lite.view.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.lifecycleScope
import com.calvotor.lite.databinding.OnboardingEmployeeAddBinding
import com.calvotor.lite.databinding.OnboardingStep4Binding
import com.calvotor.lite.shared.service.EmployeeView
import com.calvotor.lite.shared.viewmodel.OnboardingViewModel
import com.calvotor.lite.view.BaseFragment
import com.calvotor.lite.view.common.setOnSafeClickListener
import com.calvotor.lite.view.common.viewBinding
import com.calvotor.lite.view.onboarding.OnboardingFragment.Companion.applyValidation
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

class OnboardingStep4Fragment(
    private val viewModel: OnboardingViewModel
) : BaseFragment() {
    override val binding by viewBinding(OnboardingStep4Binding::inflate)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.addEmployee.setOnSafeClickListener {
            viewModel.addEmployee()
            // post defers the scroll until queued layout work has run, so it can reach a row laid
            // out after the click.
            binding.scrollView.post {
                binding.scrollView.fullScroll(View.FOCUS_DOWN)
            }
        }

        // Collection is tied to the view lifecycle, and emissions whose value is null are skipped,
        // leaving the current rows untouched.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.employees
                .mapNotNull { it.value }
                .collect {
                    binding.list.applyEmployees(it)
                }
        }
    }

    override fun onResume() {
        super.onResume()
        // Redraws on every resume whether or not the flow has emitted.
        binding.list.applyEmployees(viewModel.selectedEmployees())
    }

    /**
     * Removes all rows, then inflates and attaches one row per employee; an empty list leaves the
     * layout empty.
     */
    fun LinearLayout.applyEmployees(employees: List<EmployeeView>) {
        removeAllViews()

        val inflater = LayoutInflater.from(context)
        employees.forEach { employee ->
            val itemBinding = OnboardingEmployeeAddBinding.inflate(inflater, this, true)

            itemBinding.run {
                // The watcher is attached before setText, so setText fires it too and a null name
                // is written back as "".
                name.doAfterTextChanged { text -> employee.name = text.toString() }
                name.setText(employee.name ?: "")
                // The error shows only when nameError is non-null, with "" as the text otherwise.
                name.applyValidation(
                    employee.nameError != null,
                    nameError,
                    employee.nameError ?: ""
                )

                lastName.doAfterTextChanged { text -> employee.lastName = text.toString() }
                lastName.setText(employee.lastName ?: "")
                lastName.applyValidation(
                    employee.lastNameError != null,
                    lastNameError,
                    employee.lastNameError ?: ""
                )

                email.doAfterTextChanged { text -> employee.email = text.toString() }
                email.setText(employee.email ?: "")
                email.applyValidation(
                    employee.emailError != null,
                    emailError,
                    employee.emailError ?: ""
                )

                // Passes the captured EmployeeView object itself to deleteEmployee.
                delete.setOnSafeClickListener {
                    viewModel.deleteEmployee(employee)
                }
            }
        }
    }
}

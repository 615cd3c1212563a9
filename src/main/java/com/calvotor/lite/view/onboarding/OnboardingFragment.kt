/*
 * Drives a two-step onboarding screen from OnboardingViewModel, using a ViewPager whose page is
 * set only from the view model's stepper position. Four coroutines on the view lifecycle scope
 * collect the view model's loading, network error, message and stepper position flows and mirror
 * them onto the layout. The back and save buttons either move between steps or leave by popping
 * back to root_navigation. The adapter is attached and the first load started in a block posted to
 * the pager, so this runs after onViewCreated returns, and loadSelected runs on every resume.
 */
package com.calvotor.lite.view.onboarding

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.calvotor.lite.R
import com.calvotor.lite.common.ToastMessagesManager
import com.calvotor.lite.common.ViewUtils
import com.calvotor.lite.databinding.OnboardingLayoutBinding
import com.calvotor.lite.shared.viewmodel.OnboardingViewModel
import com.calvotor.lite.view.BaseFragment
import com.calvotor.lite.view.common.setOnSafeClickListener
import com.calvotor.lite.view.common.viewBinding
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

class OnboardingFragment : BaseFragment() {
    override val binding: OnboardingLayoutBinding by viewBinding(OnboardingLayoutBinding::inflate)
    private val viewModel: OnboardingViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewLifecycleOwner.lifecycleScope.launch {
            // Emissions whose value is null are dropped, so only real values reach the views; the
            // other three collectors follow the same pattern.
            viewModel.loading.mapNotNull { it.value }.collect {
                ViewUtils.setLoading(binding.swipeContainer, it)
                binding.loader.isVisible = it
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.networkErrorCallback.mapNotNull { it.value }.collect {
                binding.networkError.setup(it)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.messageCallback.mapNotNull { it.value }.collect {
                activity?.let { activity ->
                    ToastMessagesManager.showToast(activity, it)
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.stepperPosition.mapNotNull { it.value }.collect {
                // The step5 indicator counts as step 1: position 0 draws it inactive and position
                // 1 draws it active.
                binding.step5.setStepperItem(it, 1)
                binding.viewPager.currentItem = it
                // Position 1 is the final step, matching the save handler: back is hidden, save
                // reads get started, and pull-to-refresh is switched off.
                if (it == 1) {
                    binding.back.isInvisible = true
                    binding.save.setText(R.string.get_started)
                    binding.swipeContainer.isEnabled = false
                }
            }
        }

        // A pull-to-refresh reloads through the view model, passing the current activity, which
        // may be null.
        binding.swipeContainer.setOnRefreshListener {
            viewModel.load(activity)
        }

        binding.back.setOnSafeClickListener {
            // On the first step, back leaves onboarding entirely; on any later step it moves back
            // one step.
            if (viewModel.stepperPositionValue == 0) {
                popBackStack(R.id.root_navigation)
            } else {
                viewModel.previousStep()
            }
        }

        binding.save.setOnSafeClickListener {
            // On the final step, save closes onboarding. Before advancing from an earlier step,
            // the keyboard is hidden and focus is cleared, so the keyboard does not stay open over
            // the next page.
            if (viewModel.stepperPositionValue == 1) {
                popBackStack(R.id.root_navigation)
            } else {
                activity?.let {
                    val currentFocus = it.currentFocus
                    if (currentFocus != null) {
                        val imm =
                            activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                        imm?.hideSoftInputFromWindow(currentFocus.windowToken, 0)
                        currentFocus.clearFocus()
                    }
                }
                viewModel.nextStep()
            }
        }

        binding.viewPager.post {
            activity?.let { activity ->
                binding.viewPager.adapter = OnboardingAdapter(
                    activity,
                    viewModel
                )

                // Swiping is disabled, so pages change only through stepperPosition.
                binding.viewPager.isUserInputEnabled = false

                viewModel.load(
                    activity
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, including when returning from another screen, not only on first
        // display.
        viewModel.loadSelected()
    }

    /**
     * Marks the indicator active once currentStep reaches step. For example, step 1 is inactive at
     * currentStep 0 and active at currentStep 1.
     */
    fun View.setStepperItem(currentStep: Int, step: Int) {
        if (currentStep >= step) {
            setBackgroundResource(R.drawable.step_active)
        } else {
            setBackgroundResource(R.drawable.step_inactive)
        }
    }

    companion object {
        fun View.applyValidation(
            notValid: Boolean,
            error: TextView,
            errorText: String = error.context.getString(R.string.required_field),
            editText: EditText? = null
        ) {
            error.isVisible = notValid

            // When editText is omitted, the receiver itself must be an EditText, or this cast
            // throws.
            val input = (editText ?: this) as EditText

            // An invalid field gets the error background, an error icon in the end
            // compound-drawable slot, and errorText. A valid field restores the normal background
            // and clears every compound drawable; its error view was already hidden above.
            if (notValid) {
                setBackgroundResource(R.drawable.button_new_style_error)
                input.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.input_error
                    ),
                    null
                )

                error.text = errorText
            } else {
                setBackgroundResource(R.drawable.button_new_style)
                input.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    null,
                    null
                )
            }
        }
    }
}

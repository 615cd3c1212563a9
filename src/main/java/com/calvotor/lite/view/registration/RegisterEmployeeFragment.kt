/*
 * Binds the employee registration screen to RegisterEmployeeViewModel: user input goes to the view
 * model, and its state comes back through flows. onViewCreated starts one collector per flow for
 * toasts, the loader overlay, the email field error, and navigation to the success or failure
 * screen. Email edits are checked as they happen. The create-account button hands the entered
 * email to register, and the outcome returns through those same collectors.
 */
package com.calvotor.lite.view.registration

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import com.calvotor.lite.R
import com.calvotor.lite.common.ToastMessagesManager
import com.calvotor.lite.common.ViewUtils
import com.calvotor.lite.databinding.FragmentRegisterEmployeeBinding
import com.calvotor.lite.shared.viewmodel.RegisterEmployeeViewModel
import com.calvotor.lite.view.BaseFragment
import com.calvotor.lite.view.common.setOnSafeClickListener
import com.calvotor.lite.view.common.viewBinding
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

class RegisterEmployeeFragment : BaseFragment() {

    override val binding: FragmentRegisterEmployeeBinding by viewBinding(
        FragmentRegisterEmployeeBinding::inflate,
    )

    private val viewModel: RegisterEmployeeViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // These coroutines belong to the view lifecycle, so they are cancelled when the view is
        // destroyed and started again for each new view.
        viewLifecycleOwner.lifecycleScope.apply {
            // If the fragment has no activity at this point, none of the collectors start, so this
            // view ignores messages, loading state and navigation.
            activity?.let { fragmentActivity ->
                launch {
                    // Each flow gets its own launch because collect suspends for as long as the
                    // flow runs, so collecting several in one coroutine would leave the later ones
                    // unread; mapNotNull drops any null getValue() results.
                    viewModel.messageCallback
                        .mapNotNull { it.getValue() }
                        .collect { message ->
                            ToastMessagesManager.showToast(
                                fragmentActivity,
                                message,
                            )
                        }
                }
                launch {
                    viewModel.loading
                        .mapNotNull { it.getValue() }
                        .collect { isLoading ->
                            binding.loader.root.isVisible = isLoading
                        }
                }
                launch {
                    viewModel.navigateToRegistrationSuccess
                        .mapNotNull { it.getValue() }
                        .collect {
                            // Navigation goes through the activity's root_navigation controller
                            // rather than a controller owned by this fragment.
                            val navController = fragmentActivity.findNavController(R.id.root_navigation)
                            navController.navigate(R.id.openFragmentSuccessRegistration)
                        }
                }
                launch {
                    viewModel.emailValidationError
                        .mapNotNull { it.getValue() }
                        .collect { error ->
                            binding.email.error = error
                        }
                }
                launch {
                    viewModel.navigateToRegistrationFail
                        .mapNotNull { it.getValue() }
                        .collect {
                            val navController = fragmentActivity.findNavController(R.id.root_navigation)
                            navController.navigate(R.id.openFailRegistrationFragment)
                        }
                }
            }
        }

        binding.backButton.setOnSafeClickListener {
            popBackStack(R.id.root_navigation)
        }

        // Validation runs on every edit, after the change has been applied to the text.
        binding.emailValue.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int,
                ) = Unit

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) =
                    Unit

                override fun afterTextChanged(s: Editable?) {
                    // If the Editable is null, null is passed to validateEmail instead of an empty
                    // string.
                    viewModel.validateEmail(s?.toString())
                }
            },
        )

        binding.login.apply {
            // The link text is passed separately from the full string so that
            // ViewUtils.setClickableText can place it within that text.
            val fullText = getString(R.string.already_have_an_account) + " ^1"
            val clickableText = getString(R.string.log_in)
            ViewUtils.setClickableText(
                this,
                fullText,
                clickableText,
            ) {
                // The safe calls mean a tap made while the fragment is detached does nothing.
                activity?.findNavController(R.id.root_navigation)?.navigate(R.id.fromRegisterToLogin)
            }
        }
        binding.createAccount.setOnSafeClickListener {
            // The field's current text is sent as typed, and the result comes back through the
            // flows collected above.
            viewModel.register(binding.emailValue.text.toString())
        }
    }
}

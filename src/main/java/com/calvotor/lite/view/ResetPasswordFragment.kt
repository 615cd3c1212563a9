/*
 * Drives a password-reset screen by connecting its input fields and buttons to
 * ResetPasswordViewModel. Each view-model stream is collected in the view's lifecycle scope and
 * mirrored onto the UI as loader visibility, toasts, save-button state, warnings or dialogs. Text
 * edits in both password fields go to the view model, and the save button asks it to reset. After
 * everything is wired, the screen asks the view model to check the token. A success result pops
 * this screen, while an expired-token result offers either a new restore request or leaving for
 * the main or login screen.
 */
package com.calvotor.lite.view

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
import com.calvotor.lite.databinding.FragmentResetPasswordBinding
import com.calvotor.lite.shared.viewmodel.ResetPasswordViewModel
import com.calvotor.lite.view.common.setOnSafeClickListener
import com.calvotor.lite.view.common.viewBinding
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

class ResetPasswordFragment : BaseFragment() {

    override val binding: FragmentResetPasswordBinding by viewBinding(FragmentResetPasswordBinding::inflate)

    /**
     * The `viewModels()` delegate scopes the view model to this fragment, so its state outlives
     * configuration changes but not the fragment.
     */
    private val viewModel by viewModels<ResetPasswordViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Collecting in the view lifecycle scope cancels these jobs when the view is destroyed, so
        // `binding` is not touched afterwards. In every collector, `mapNotNull` drops items whose
        // `value` is null.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.loading.mapNotNull { it.value }
                .collect { loading ->
                    binding.loader.apply { root.isVisible = loading }
                }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.message.mapNotNull { it.value }
                .collect { message ->
                    activity?.let { ToastMessagesManager.showToast(it, message) }
                }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.saveButtonEnabled.mapNotNull { it.value }
                .collect { btnEnabled ->
                    binding.saveButton.isEnabled = btnEnabled
                }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.passwordsNotMatchVisible.mapNotNull { it.value }
                .collect { visible ->
                    binding.passwordsNotMatch.apply {
                        // INVISIBLE rather than GONE keeps the warning's space in the layout, so
                        // the fields do not shift when it toggles.
                        visibility = if (visible) View.VISIBLE else View.INVISIBLE
                    }
                }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.passwordLengthNotEnoughVisible.mapNotNull { it.value }
                .collect { visible ->
                    binding.passwordMustContain.apply {
                        visibility = if (visible) View.VISIBLE else View.INVISIBLE
                    }
                }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.successCallback.mapNotNull { it.value }
                .collect { message ->
                    showDialog(
                        callback = message,
                        okAction = {
                            activity?.let {
                                val navController = it.findNavController(R.id.root_navigation)
                                navController?.popBackStack()
                            }
                        }
                    )
                }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.tokenExpiredCallback.mapNotNull { it.value }
                .collect { message ->
                    showDialog(
                        callback = message,
                        okAction = {
                            activity?.let {
                                // The reset screen is popped before the restore screen opens, so
                                // Back from there does not return to this screen.
                                val navController = it.findNavController(R.id.root_navigation)
                                navController?.popBackStack()
                                navController?.navigate(R.id.openRestorePasswordFragment)
                            }
                        },
                        cancelAction = {
                            if (viewModel.loggedIn()) {
                                activity?.let {
                                    val navController = it.findNavController(R.id.root_navigation)
                                    navController?.navigate(R.id.openMainFragment)
                                }
                            } else {
                                activity?.let {
                                    val navController = it.findNavController(R.id.root_navigation)
                                    navController?.navigate(R.id.fromStartToLogin)
                                }
                            }
                        }
                    )
                }
        }

        binding.backButton.setOnSafeClickListener {
            activity?.let {
                val navController = it.findNavController(R.id.root_navigation)
                navController?.popBackStack()
            }
        }
        binding.passwordValue.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // The view model receives the whole current text after every edit, not only the
                // changed part.
                s?.toString()?.let { viewModel.setPassword(it) }
            }
        })
        binding.passwordConfirmValue.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                s?.toString()?.let { viewModel.setPasswordConfirm(it) }
            }
        })
        binding.saveButton.setOnSafeClickListener {
            viewModel.resetPassword()
        }

        // This runs last, after the collectors above were launched and the listeners attached.
        viewModel.checkToken()
    }
}

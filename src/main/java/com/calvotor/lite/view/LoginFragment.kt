/*
 * Drives the login screen: it collects four flows from LoginViewModel and applies each to the
 * view, and it forwards button taps back to the view model. Error text, the progress indicator,
 * successful login and top toasts each have their own coroutine, and any item whose value is null
 * is skipped. All screen changes go through the activity's root_navigation controller. The typed
 * email is saved in onPause and put back into the field the next time the view is created.
 */
package com.calvotor.lite.view

import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import com.calvotor.lite.R
import com.calvotor.lite.common.ToastMessagesManager
import com.calvotor.lite.common.ViewUtils
import com.calvotor.lite.databinding.FragmentLoginBinding
import com.calvotor.lite.shared.viewmodel.LoginViewModel
import com.calvotor.lite.view.common.setOnSafeClickListener
import com.calvotor.lite.view.common.viewBinding
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

class LoginFragment : BaseFragment() {

    override val binding by viewBinding(FragmentLoginBinding::inflate)
    private val viewModel: LoginViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Coroutines in this scope are cancelled when the fragment's view is destroyed, so the
        // collectors never touch a stale binding.
        val scope = viewLifecycleOwner.lifecycleScope
        // If the fragment is no longer attached, no collectors or listeners are set up.
        val activity = activity ?: return

        scope.launch {
            viewModel.messageCallback
                .mapNotNull { it.value }
                .collect { text ->
                    binding.errorInfo.apply {
                        // Each new message shows the error label, which a successful login hides
                        // again.
                        visibility = View.VISIBLE
                        this.text = text
                    }
                }
        }
        scope.launch {
            viewModel.loading
                .mapNotNull { it.value }
                .collect { isLoading ->
                    binding.progress.root.visibility = if (isLoading) View.VISIBLE else View.GONE
                }
        }
        scope.launch {
            viewModel.successLoginCallback
                .mapNotNull { it.value }
                .collect {
                    // INVISIBLE keeps the label's space in the layout, so the form does not shift.
                    binding.errorInfo.visibility = View.INVISIBLE

                    activity
                        .findNavController(R.id.root_navigation)
                        .navigate(
                            resId = R.id.fromLoginToOrgSelect
                        )
                }
        }
        scope.launch {
            viewModel.topToastMessageCallback
                .mapNotNull { it.value }
                .collect {
                    // The toast is drawn with a login-specific layout and stretched across the top
                    // of the screen.
                    ToastMessagesManager.toast(
                        context = activity,
                        message = it,
                        layoutRes = R.layout.custom_toast_login_layout,
                        gravity = Gravity.FILL_HORIZONTAL or Gravity.TOP
                    )
                }
        }
        activity.apply {
            with(binding) {
                // Restores the value stored by saveLastEmailInput in onPause.
                emailValue.setText(viewModel.lastEmailInput)
                emailSignInButton.setOnSafeClickListener {
                    viewModel.login(
                        emailValue.text.toString(),
                        passwordValue.text.toString()
                    )
                    // Hides the keyboard right after the login request is sent, whatever its
                    // outcome.
                    ViewUtils.hideKeyboard(emailValue)
                }
                settings.setOnSafeClickListener {
                    findNavController(R.id.root_navigation).navigate(R.id.openSettings)
                }
                // The prompt is built from two string resources, and tapping the link opens the
                // registration screen.
                ViewUtils.setClickableText(
                    toRegisterScreen,
                    template = getString(R.string.do_not_have_account) + " ^1",
                    linkText = getString(R.string.registration_start)
                ) {
                    findNavController(R.id.root_navigation)
                        .navigate(R.id.openRegisterAsFragment)
                }

                forgotPassword.setOnSafeClickListener {
                    findNavController(R.id.root_navigation)
                        .navigate(R.id.openRestorePasswordFragment)
                }
            }

        }
    }

    override fun onPause() {
        super.onPause()

        // Saved here so that the email survives leaving and returning to the screen.
        viewModel.saveLastEmailInput(binding.emailValue.text.toString())
        ToastMessagesManager.hide()
    }
}

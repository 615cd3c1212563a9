/*
 * Runs an organization sign-up screen by connecting its input fields, links and buttons to a view
 * model and reacting to that view model's flows. When the view is created, the phone field is
 * re-checked by the view model on every edit, and the email field toggles a hint label. Two texts
 * become clickable links, and the submit button passes the three field texts to
 * registerOrganization. observeUiActions then collects four view-model flows, skipping items whose
 * value is null, to show toasts, toggle the loader, and navigate to the success or failure screen.
 */
package com.calvotor.lite.view.registration

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import com.calvotor.lite.R
import com.calvotor.lite.common.ToastMessagesManager
import com.calvotor.lite.common.ViewUtils
import com.calvotor.lite.databinding.FragmentRegisterOrganizationBinding
import com.calvotor.lite.shared.common.Patterns
import com.calvotor.lite.shared.viewmodel.RegisterOrganizationViewModel
import com.calvotor.lite.view.BaseFragment
import com.calvotor.lite.view.common.setOnSafeClickListener
import com.calvotor.lite.view.common.viewBinding
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.mapNotNull

class RegisterOrganizationFragment : BaseFragment() {

    override val binding by viewBinding(FragmentRegisterOrganizationBinding::inflate)

    private val viewModel: RegisterOrganizationViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            // All listeners are installed only when the fragment has an activity; otherwise the
            // fields stay unwired, although observeUiActions is still called.
            activity?.let { act ->
                backButton.setOnSafeClickListener {
                    popBackStack(R.id.root_navigation)
                }
                phoneValue.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) = Unit
                    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) = Unit
                    // Each edit sends the whole current text to the view model. When applyColor is
                    // set, the error color spans the entire subtitle; otherwise the subtitle is
                    // shown uncolored.
                    override fun afterTextChanged(editable: Editable?) {
                        val holder = viewModel.validatePhoneAndGetMessageHolder(editable.toString())
                        val spannableSubtitle = SpannableString(holder.subtitle)
                        if (holder.applyColor) {
                            spannableSubtitle.setSpan(
                                ForegroundColorSpan(ContextCompat.getColor(act, R.color.error_new)),
                                0,
                                spannableSubtitle.length,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }
                        phoneLabel.text = spannableSubtitle
                    }
                })
                // The label is visible only for non-empty text that Patterns.isEmailValid rejects;
                // empty or valid input hides it but keeps its layout space.
                emailValue.doAfterTextChanged {
                    emailLabel.visibility =
                        if (it?.isEmpty() == true || Patterns.isEmailValid(it.toString())) View.INVISIBLE
                        else View.VISIBLE
                }
                val agreement =
                    getString(R.string.by_clicking_next) + "\n^1"
                val link = getString(R.string.agreement)
                ViewUtils.setClickableText(
                    this@apply.agreement, agreement, link
                ) {
                    startActivity(Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://vendor.example/privacy/")))
                }
                val login =
                    getString(R.string.already_have_an_account) + " ^1"
                val logInLink = getString(R.string.log_in)
                ViewUtils.setClickableText(this@apply.login, login, logInLink) {
                    act.findNavController(R.id.root_navigation)
                        .navigate(R.id.fromRegisterToLogin)
                }
                // The raw field texts are sent as they are, and the watchers do not block
                // submission.
                emailSignInButton.setOnSafeClickListener {
                    viewModel.registerOrganization(
                        organizationValue.text.toString(),
                        emailValue.text.toString(),
                        phoneValue.text.toString()
                    )
                }
            }
        }
        observeUiActions()
    }

    private fun observeUiActions() {
        // Collectors use the view lifecycle scope, so they are cancelled when the view is
        // destroyed. Each collect suspends, so every flow needs its own launch.
        viewLifecycleOwner.lifecycleScope.apply {
            activity?.let { activity ->
                launch {
                    viewModel.messageCallback.mapNotNull {
                        it.value
                    }.collect {
                        ToastMessagesManager.showToast(activity, it)
                    }
                }
                launch {
                    viewModel.loading.mapNotNull { it.value }.collect {
                        // The loader stays GONE when false, so it does not take up layout space.
                        binding.loader.root.visibility = if (it) View.VISIBLE else View.GONE
                    }
                }
                launch {
                    viewModel.navigateToRegistrationSuccess.mapNotNull {
                        it.value
                    }.collect {
                        // Navigation uses the activity's root_navigation controller, not the
                        // fragment's own controller.
                        activity.findNavController(R.id.root_navigation).navigate(R.id.openFragmentSuccessRegistration)
                    }
                }
                launch {
                    viewModel.navigateToRegistrationFail.mapNotNull {
                        it.value
                    }.collect {
                        activity.findNavController(R.id.root_navigation).navigate(R.id.openFailRegistrationFragment)
                    }
                }
            }
        }
    }
}

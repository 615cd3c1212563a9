/*
 * Shows a password-restore form, sends the typed email to RestorePasswordViewModel and mirrors its
 * loading, success and message flows in the view, with collectors scoped to the view lifecycle.
 */
package com.calvotor.lite.view

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import com.calvotor.lite.R
import com.calvotor.lite.databinding.FragmentRestorePasswordBinding
import com.calvotor.lite.shared.viewmodel.RestorePasswordViewModel
import com.calvotor.lite.view.common.setOnSafeClickListener
import com.calvotor.lite.view.common.viewBinding
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

class RestorePasswordFragment : BaseFragment() {
    override val binding: FragmentRestorePasswordBinding by viewBinding(FragmentRestorePasswordBinding::inflate)
    private val viewModel: RestorePasswordViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.loading.collect {
                // Null counts as not loading, so the progress overlay shows only on an explicit
                // true.
                binding.progress.root.isVisible = it.value == true
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // mapNotNull drops null events, so only a non-null success value navigates through the
            // activity's root navigation controller.
            viewModel.successCallback.mapNotNull { it.value }.collect {
                activity?.findNavController(R.id.root_navigation)?.navigate(R.id.openFragmentSuccessRegistration)
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.messageCallback.mapNotNull { it.value }.collect {
                // Once shown, the error label is never hidden again by this fragment, even after a
                // later success.
                binding.errorInfo.isVisible = true
                binding.errorInfo.text = it
            }
        }
        binding.run {
            // Prefills from the view model, which outlives this fragment's view, so a recreated
            // view keeps the last email.
            emailInput.setText(viewModel.lastEmailInput)

            restore.setOnSafeClickListener {
                viewModel.restorePassword(emailInput.text.toString())
            }
            backButton.setOnSafeClickListener { popBackStack(R.id.root_navigation) }
        }
    }
}

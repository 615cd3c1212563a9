/*
 * Shows the post-registration screen, filling the title and info text from the view model's
 * readable message and sending the log-in button to the main or login screen according to the
 * logged-in state.
 */
package com.calvotor.lite.view.registration

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.findNavController
import com.calvotor.lite.R
import com.calvotor.lite.databinding.FragmentSuccessRegistrationBinding
import com.calvotor.lite.shared.viewmodel.SuccessRegistrationViewModel
import com.calvotor.lite.view.BaseFragment
import com.calvotor.lite.view.common.setOnSafeClickListener
import com.calvotor.lite.view.common.viewBinding

class SuccessRegistrationFragment : BaseFragment() {

    override val binding by viewBinding(FragmentSuccessRegistrationBinding::inflate)

    /**
     * Scoped to this fragment by viewModels(), not shared with the activity.
     */
    private val viewModel: SuccessRegistrationViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.backButton.setOnSafeClickListener { popBackStack(R.id.root_navigation) }
        val message = viewModel.getReadableMessage()
        binding.also {
            it.info.setText(message.subtitle)
            it.title.setText(message.title)
            it.logIn.setOnSafeClickListener {
                // Evaluated on every click rather than once when the view is created; if the
                // activity is null, the safe calls make the click do nothing.
                if (viewModel.loggedIn()) {
                    activity?.findNavController(R.id.root_navigation)?.navigate(R.id.openMainFragment)
                } else {
                    activity?.findNavController(R.id.root_navigation)?.navigate(R.id.fromStartToLogin)
                }
            }
        }
    }
}

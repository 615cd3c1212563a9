/*
 * Runs a compose-message screen that mirrors four view model streams into the UI and sends the
 * typed subject and body on tap. Each stream's value is unwrapped, and null values are skipped.
 * All collection happens in the view's lifecycle scope, so it restarts whenever a new view is
 * created. Because onResume calls load, the view model reloads on every return to this screen,
 * including coming back from employee selection.
 */
package com.calvotor.lite.view.messages

import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import com.calvotor.lite.R
import com.calvotor.lite.common.ToastMessagesManager
import com.calvotor.lite.common.ViewUtils
import com.calvotor.lite.databinding.FragmentSendMessageBinding
import com.calvotor.lite.shared.viewmodel.administration.messages.SendMessageViewModel
import com.calvotor.lite.view.BaseFragment
import com.calvotor.lite.view.MainMenuFragment
import com.calvotor.lite.view.common.setOnSafeClickListener
import com.calvotor.lite.view.common.viewBinding
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

class SendMessageFragment : BaseFragment() {

    override val binding: FragmentSendMessageBinding by viewBinding(FragmentSendMessageBinding::inflate)
    private val viewModel: SendMessageViewModel by viewModels()

    override fun onViewCreated(
        view: View, savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Using the view lifecycle scope cancels these collectors when the view is destroyed, so
        // they never write to a binding whose view is gone.
        with(viewLifecycleOwner.lifecycleScope) {
            launch {
                viewModel.loading
                    .mapNotNull { it.value }
                    .collect {
                        ViewUtils.setLoading(binding.swipeContainer, it)
                    }
            }

            launch {
                viewModel.messageCallback
                    .mapNotNull { it.value }
                    .collect { message ->
                        activity?.let {
                            // With no attached activity, the message is dropped rather than
                            // queued.
                            ToastMessagesManager.showToast(it, message)
                        }
                    }
            }

            launch {
                viewModel.employees
                    .mapNotNull { it.value }
                    .collect {
                        // The recipients field only displays text from the view model; tapping it
                        // opens employee selection.
                        binding.sendToText.setText(it)
                    }
            }

            launch {
                viewModel.backCallback
                    .mapNotNull { it.value }
                    .collect {
                        popBackStack()
                    }
            }
        }

        with(binding) {
            // Pull-to-refresh is turned off; the swipe container serves here only as the loading
            // indicator.
            swipeContainer.isEnabled = false

            sendToText.setOnSafeClickListener {
                goToSelectEmployees()
            }

            writeMessage.setOnSafeClickListener {
                sendMessage()
            }
        }

        // Tied to the view lifecycle, so system back goes through popBackStack only while
        // this fragment's view is alive.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner) {
            popBackStack()
        }
    }

    private fun goToSelectEmployees() {
        activity?.let { activity ->
            val navController = activity.findNavController(R.id.main_menu_navigation)
            navController.navigate(R.id.openSelectEmployeesFragment)
        }
    }

    private fun sendMessage() {
        // Both fields are trimmed, so whitespace-only input arrives as empty strings.
        viewModel.sendMessage(
            binding.subject.text.toString().trim(),
            binding.body.text.toString().trim(),
        )
    }

    override fun onResume() {
        super.onResume()
        (parentFragment?.parentFragment as? MainMenuFragment)?.let {
            it.setTitle(R.string.new_message)
            it.setTopBarVisibility(true)
            it.toggleBackButton(true)
            it.toggleBottomNavigationVisibility(false)
        }

        viewModel.load()
    }
}

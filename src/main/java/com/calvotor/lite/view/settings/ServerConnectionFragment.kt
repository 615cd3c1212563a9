/*
 * Lets the user choose between the cloud server and a manually typed URL, test that URL, and save
 * the choice. Each view model flow is collected in its own coroutine tied to the view lifecycle,
 * and null emissions are skipped. The flows set the input error, fill the stored URL, pick the
 * mode, toggle the progress bar, show toasts and close the screen. Whichever check mark is visible
 * acts as the selection state that both saving paths read.
 */
package com.calvotor.lite.view.settings

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.calvotor.lite.R
import com.calvotor.lite.common.ToastMessagesManager
import com.calvotor.lite.common.ViewUtils
import com.calvotor.lite.databinding.FragmentServerConnectionBinding
import com.calvotor.lite.shared.viewmodel.ServerConnectionViewModel
import com.calvotor.lite.view.common.setOnSafeClickListener
import com.calvotor.lite.view.common.viewBinding
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

class ServerConnectionFragment : SettingsBaseFragment() {

    override val binding: FragmentServerConnectionBinding by viewBinding(FragmentServerConnectionBinding::inflate)
    override val title = R.string.connection_to_server
    private val viewModel: ServerConnectionViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(viewLifecycleOwner.lifecycleScope) {
            launch {
                // Each non-null message becomes the input layout's error, and then the padding of
                // every direct child is reset to zero.
                viewModel.message.mapNotNull { it.value }.collect {
                    binding.connectStringEdit.error = it
                    binding.connectStringEdit.children.forEach { it.setPadding(0, 0, 0, 0) }
                }
            }
            launch {
                viewModel.server.mapNotNull { it.value }.collect {
                    binding.manualTestUrlInput.setText(it)
                }
            }
            launch {
                // A stored true selects cloud mode and false selects manual mode, using the same
                // helpers as the two option labels.
                viewModel.cloudServerSelected.mapNotNull { it.value }.collect {
                    if (it) selectCloud() else selectTestUrl()
                }
            }
            // The view model decides when the screen closes: any non-null back signal pops back to
            // the settings navigation graph.
            launch { viewModel.backCallback.mapNotNull { it.value }.collect { popBackStack(R.id.settings_navigation) } }
            // A null loading value hides the progress bar, the same as false.
            launch { viewModel.loading.collect { binding.progressBar.isVisible = it.value == true } }
            launch {
                viewModel.toastCallback.mapNotNull { it.value }.collect {
                    activity?.let { activity -> ToastMessagesManager.showToast(activity, it) }
                }
            }
        }
        with(binding) {
            save.setOnSafeClickListener {
                // Cloud mode saves with no argument, and manual mode passes the typed text as it
                // stands.
                if (cloudCheck.isVisible) viewModel.saveAndExit()
                else viewModel.saveAndExit(manualTestUrlInput.text.toString())
            }
            cloudText.setOnSafeClickListener { selectCloud() }
            otherText.setOnSafeClickListener { selectTestUrl() }
            testConnection.setOnSafeClickListener {
                ViewUtils.hideKeyboard(it)
                viewModel.test(manualTestUrlInput.text.toString())
            }
        }
        // Any edit clears an error left by a test or save.
        binding.manualTestUrlInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                binding.connectStringEdit.error = null
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }

    private fun selectCloud() {
        with(binding) {
            connectStringEdit.error = ""
            cloudCheck.isVisible = true
            otherCheck.isVisible = false
            testConnection.isVisible = false
            connectStringEdit.isVisible = false
        }
    }

    /**
     * Shows the URL field and its test button but leaves any earlier error text as it was.
     */
    private fun selectTestUrl() {
        with(binding) {
            otherCheck.isVisible = true
            cloudCheck.isVisible = false
            testConnection.isVisible = true
            connectStringEdit.isVisible = true
        }
    }

    /**
     * The current choice is saved on every pause, even without pressing save, and the check-mark
     * visibility decides whether the typed URL is passed.
     */
    override fun onPause() {
        super.onPause()
        if (binding.cloudCheck.isVisible) viewModel.saveUrl()
        else viewModel.saveUrl(binding.manualTestUrlInput.text.toString())
    }
}

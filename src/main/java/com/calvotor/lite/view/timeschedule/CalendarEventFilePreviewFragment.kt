/*
 * Previews a file as an image, or shows a fallback layout with a download button when the view
 * model says the file can't be previewed. The view model exposes three flows: messages, loading
 * state and the loaded file. Each is collected in the view lifecycle scope, so collection stops
 * when the view is destroyed. After wiring the buttons, the fragment asks the view model to
 * download if it needs to.
 */
package com.calvotor.lite.view.timeschedule

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.calvotor.lite.common.ToastMessagesManager
import com.calvotor.lite.common.ViewUtils
import com.calvotor.lite.databinding.FragmentCalendarEventFilePreviewBinding
import com.calvotor.lite.shared.viewmodel.timeschedule.CalendarEventFilePreviewViewModel
import com.calvotor.lite.view.BaseFragment
import com.calvotor.lite.view.MainMenuFragment
import com.calvotor.lite.view.common.setOnSafeClickListener
import com.calvotor.lite.view.common.viewBinding
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

class CalendarEventFilePreviewFragment : BaseFragment() {

    private val viewModel: CalendarEventFilePreviewViewModel by viewModels()

    override val binding by viewBinding(FragmentCalendarEventFilePreviewBinding::inflate)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewLifecycleOwner.lifecycleScope.launch {
            // Emissions with a null value are dropped, so only real messages reach the toast. The
            // activity check skips the toast once the fragment is detached.
            viewModel.messageCallback.mapNotNull { it.value }.collect { message ->
                activity?.let { ToastMessagesManager.showToast(it, message) }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // While loading, the progress overlay shows and both download buttons are disabled,
            // which blocks repeated requests.
            viewModel.loading.mapNotNull { it.value }.collect {
                binding.progress.root.isVisible = it
                binding.download.isEnabled = !it
                binding.downloadFile.isEnabled = !it
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.file.mapNotNull { it.value }.collect {
                ViewUtils.loadImageNotCropped(binding.image, it)
                binding.image.setBackgroundColor(Color.BLACK)
            }
        }

        with(binding) {
            // fileSupported is read once rather than observed, so the choice between preview and
            // fallback is fixed for this view.
            cantSeeFileImage.isVisible = !viewModel.fileSupported
            header.isVisible = !viewModel.fileSupported
            cantOpenForPreview.isVisible = !viewModel.fileSupported
            downloadFile.isVisible = !viewModel.fileSupported
            image.isVisible = viewModel.fileSupported

            back.setOnSafeClickListener { popBackStack() }
            // Both buttons make the identical download call.
            download.setOnSafeClickListener { viewModel.download(true) }
            downloadFile.setOnSafeClickListener { viewModel.download(true) }
        }

        // This runs on every view creation, including recreation. Whether a download is actually
        // started is left to the view model.
        viewModel.downloadIfRequired()

        // The callback is tied to the view lifecycle, so back presses pop this screen only while
        // its view is alive.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner) { popBackStack() }
    }

    override fun onResume() {
        super.onResume()
        (parentFragment?.parentFragment as? MainMenuFragment)?.apply {
            toggleBackButton(false)
            setTopBarVisibility(false)
            toggleBottomNavigationVisibility(false)
        }
    }
}

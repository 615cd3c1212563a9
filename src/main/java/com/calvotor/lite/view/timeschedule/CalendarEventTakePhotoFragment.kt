/*
 * Captures a photo with the camera into a new temp file, passes its path to the view model, then
 * navigates to the add-file action. The base camera fragment is given the preview view and loading
 * toggle here, and camera setup runs on each resume. Capture results arrive on a single background
 * thread, so toasts and navigation are posted to the view lifecycle scope. A back-press callback
 * exists only between onResume and onPause, and the executor is shut down in onDestroy.
 */
package com.calvotor.lite.view.timeschedule

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.camera.view.PreviewView
import androidx.navigation.findNavController
import com.calvotor.lite.R
import com.calvotor.lite.common.FileUtils
import com.calvotor.lite.common.ToastMessagesManager
import com.calvotor.lite.databinding.FragmentCalendarEventTakePhotoBinding
import com.calvotor.lite.shared.viewmodel.timeschedule.CalendarEventBottomDialogViewModel
import com.calvotor.lite.shared.viewmodel.timeschedule.DialogNavigationHelper
import com.calvotor.lite.view.BaseCameraFragment
import com.calvotor.lite.view.MainMenuFragment
import com.calvotor.lite.view.common.setOnSafeClickListener
import com.calvotor.lite.view.common.viewBinding
import java.io.File
import java.util.UUID
import java.util.concurrent.Executors
import kotlinx.coroutines.launch

class CalendarEventTakePhotoFragment : BaseCameraFragment() {

    override val binding: FragmentCalendarEventTakePhotoBinding by viewBinding(FragmentCalendarEventTakePhotoBinding::inflate)

    val viewModel: CalendarEventBottomDialogViewModel by viewModels()

    /**
     * CameraX delivers save results on this one thread, which runs them one at a time.
     */
    private val captureExecutor = Executors.newSingleThreadExecutor()

    /**
     * Null while paused, so onPause can remove exactly the callback onResume added.
     */
    private var backPressedCallback: OnBackPressedCallback? = null

    override val previewView: PreviewView get() = binding.preview

    override fun showLoading(show: Boolean) {
        binding.progress.root.isVisible = show
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.let { act ->
            binding.actionButton.setOnSafeClickListener {
                val tempDir = FileUtils.getTempDirectory(act)
                // A random UUID name gives each tap its own file, so a later capture cannot
                // overwrite an earlier one.
                val photoFile = File(tempDir, UUID.randomUUID().toString())
                val outputOptions =
                    ImageCapture.OutputFileOptions
                        .Builder(photoFile)
                        .build()

                // If imageCapture is still null, the tap does nothing.
                imageCapture?.takePicture(
                    outputOptions,
                    captureExecutor,
                    object : ImageCapture.OnImageSavedCallback {
                        override fun onError(exception: ImageCaptureException) {
                            // Runs on captureExecutor; if the view is already destroyed, the owner
                            // is null and no toast is shown.
                            viewLifecycleOwnerLiveData.value?.lifecycleScope?.launch {
                                ToastMessagesManager.showToast(act, R.string.failed_to_take_photo)
                            }
                        }

                        override fun onImageSaved(output: ImageCapture.OutputFileResults) {
                            // The file on disk keeps its UUID name, while the view model gets a
                            // generated "jpg" name and a fixed JPEG MIME type.
                            viewModel.save(photoFile.path, DialogNavigationHelper.newImageName("jpg"), "image/jpeg")
                            viewLifecycleOwnerLiveData.value?.lifecycleScope?.launch {
                                // Uses the controller of the main_menu_navigation host found
                                // through the activity, not this fragment's own controller.
                                val navController = act.findNavController(R.id.main_menu_navigation)
                                navController.navigate(R.id.addFileCalendarEventAction)
                            }
                        }
                    }
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        (parentFragment?.parentFragment as? MainMenuFragment)?.apply {
            setTitle(R.string.photo)
            toggleBackButton(
                true,
                R.id.main_menu_navigation,
            )
            toggleBottomNavigationVisibility(false)
        }

        // This callback is registered while the fragment is resumed and removed when it pauses.
        backPressedCallback = activity?.onBackPressedDispatcher?.addCallback(this) {
            popBackStack()
        }
        setupCamera()
    }

    override fun onPause() {
        backPressedCallback?.remove()
        backPressedCallback = null
        super.onPause()
    }

    override fun onDestroy() {
        // Queued tasks still run, but no new capture results can be delivered after this.
        captureExecutor.shutdown()
        super.onDestroy()
    }
}

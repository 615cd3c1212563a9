/*
 * Runs a front-camera capture for photo identification: the view model's flows switch between the
 * live preview and a result panel, show loading, colour the result green or red, and write timer
 * text onto the action button. Tapping capture saves the frame to a file, shows it, and passes its
 * path to the view model's identify. Exits, from the on-screen or the system back, go through the
 * view model's back and return here as an exit event that pops the back stack.
 */
package com.calvotor.lite.view.timeclock

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.ImageProxy
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.calvotor.lite.R
import com.calvotor.lite.common.BitmapUtils
import com.calvotor.lite.common.ToastMessagesManager
import com.calvotor.lite.common.ViewUtils
import com.calvotor.lite.databinding.FragmentPhotoIdentificationBinding
import com.calvotor.lite.shared.common.CallbackEvent
import com.calvotor.lite.shared.viewmodel.timeclock.PhotoIdentificationViewModel
import com.calvotor.lite.view.BaseCameraFragment
import com.calvotor.lite.view.MainMenuFragment
import com.calvotor.lite.view.common.setOnSafeClickListener
import com.calvotor.lite.view.common.viewBinding
import java.util.concurrent.Executors
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

class PhotoIdentificationFragment : BaseCameraFragment() {

    override val binding: FragmentPhotoIdentificationBinding by viewBinding(FragmentPhotoIdentificationBinding::inflate)
    override val previewView: PreviewView
        get() = binding.preview
    private val viewModel: PhotoIdentificationViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            // Events whose value is null are dropped, so only a present value triggers the pop.
            viewModel.exitCallback.mapNotNull { it.value }.collect {
                popBackStack()
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.loading.mapNotNull { it.value }.collect { showLoading(it) }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // True shows the preview and the capture button and hides the main layout; false does
            // the reverse.
            viewModel.showTakePhotoCallback.mapNotNull { it.value }.collect {
                binding.preview.isVisible = it
                binding.takePhoto.isVisible = it
                binding.mainLayout.isVisible = !it
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // On success the panel turns green, shows the success text and disables the action; on
            // failure it turns red, sets the action to the retry text and enables it.
            viewModel.resultCallback.mapNotNull { it.value }.collect {
                binding.errorLayout.backgroundTintList =
                    ColorStateList.valueOf(
                        ContextCompat.getColor(
                            binding.root.context,
                            if (it)
                                R.color.secondary_green
                            else
                                R.color.secondary_red
                        )
                    )
                binding.error.text = getString(
                    if (it)
                        R.string.photoverification_successed
                    else
                        R.string.FOUL_PHOTO_VERIFICATION_FAILED
                )
                if (!it)
                    binding.action.text = getString(R.string.try_more)
                binding.action.isEnabled = !it
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // This also writes the action text, so a timer emission can replace the retry label
            // set above.
            viewModel.timerCallback.mapNotNull { it.value }.collect {
                binding.action.text = it
            }
        }

        binding.action.setOnSafeClickListener {
            // Sets the event straight on the view model's flow, so the collector above switches
            // back to the preview.
            viewModel.showTakePhotoCallback.value = CallbackEvent(true)
        }

        binding.backButton.setOnSafeClickListener {
            viewModel.back()
        }

        binding.takePhoto.setOnSafeClickListener {
            activity?.let { t ->
                val executor = Executors.newSingleThreadExecutor()
                imageCapture?.takePicture(executor, object : ImageCapture.OnImageCapturedCallback() {
                    override fun onCaptureSuccess(image: ImageProxy) {
                        try {
                            // Rotation is read from the frame's metadata before conversion and
                            // passed along so the saved photo can be rotated.
                            val rotation = image.imageInfo.rotationDegrees
                            val bitmap = BitmapUtils.imageProxyToByteArray(image)
                            // The success callback loads the saved file into the photo view on the
                            // view scope and hands its path to identify; the failure callback
                            // shows a toast.
                            BitmapUtils.makePhoto(t, bitmap, rotation, { fileSaved ->
                                viewLifecycleOwner.lifecycleScope.launch {
                                    ViewUtils.loadImage(binding.photo, fileSaved.path)
                                }
                                viewModel.identify(fileSaved.path)
                            }, {
                                viewLifecycleOwner.lifecycleScope.launch {
                                    ToastMessagesManager.showToast(t, R.string.failed_to_take_photo)
                                }
                            })
                        } catch (ex: Exception) {
                            // The capture callback runs on the executor thread, so UI work such as
                            // this toast is launched on the view lifecycle scope.
                            viewLifecycleOwner.lifecycleScope.launch {
                                ToastMessagesManager.showToast(t, R.string.failed_to_take_photo)
                            }
                        } finally {
                            // Closing the proxy in finally frees the frame on both the success and
                            // the exception paths.
                            image.close()
                            executor.shutdown()
                        }
                    }

                    override fun onError(exc: ImageCaptureException) {
                        executor.shutdown()
                        viewLifecycleOwner.lifecycleScope.launch {
                            ToastMessagesManager.showToast(t, R.string.failed_to_take_photo)
                        }
                    }
                })
            }
        }

        // System back goes through the view model, the same as the on-screen back button. The
        // callback is tied to the view lifecycle.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner) {
            viewModel.back()
        }
    }

    override fun showLoading(show: Boolean) {
        binding.progress.root.isVisible = show
    }

    override fun onResume() {
        super.onResume()
        // The menu is looked up two parent levels up; if that fragment is not a MainMenuFragment,
        // the title and bar changes are skipped.
        val mainMenuFragment = parentFragment?.parentFragment as? MainMenuFragment
        mainMenuFragment?.let { f ->
            f.setTitle(R.string.photo_identification)
            // Hides the bottom navigation and the top bar while this screen is shown.
            f.toggleBottomNavigationVisibility(false)
            f.setTopBarVisibility(false)
        }
        // The first parameter keeps its default value, so an image capture is bound
        setupCamera(useFrontCamera = true)
    }
}

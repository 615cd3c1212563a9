/*
 * Binds a CameraX preview plus one capture use case, either video or still image, to the
 * fragment's lifecycle, and unbinds everything when the fragment pauses. setupCamera first checks
 * camera permissions and returns early if any are missing. Otherwise it shows the loading state,
 * gets the camera provider asynchronously and binds the use cases on the main executor. For photos
 * it can pick a target resolution by briefly opening the older Camera API through loadPhotoSize
 * and getCameraInstance. The photoSizeFromFront field carries the lens choice into that lookup.
 */
package com.calvotor.lite.view

import android.Manifest
import android.content.pm.PackageManager
import android.util.Size
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.video.Quality
import androidx.camera.video.QualitySelector
import androidx.camera.video.Recorder
import androidx.camera.video.VideoCapture
import androidx.camera.video.VideoOutput
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Subclasses provide the PreviewView and the loading indicator. setupCamera uses
 * viewLifecycleOwner, so it needs a created view.
 */
abstract class BaseCameraFragment : BaseFragment() {

    abstract val previewView: PreviewView
    abstract fun showLoading(show: Boolean)

    private var cameraProvider: ProcessCameraProvider? = null
    private var camera: Camera? = null
    /**
     * Written by setupCamera just before loadPhotoSize runs, because loadPhotoSize takes no
     * parameters.
     */
    private var photoSizeFromFront = false
    /**
     * Only the use case matching the requested ActionType is replaced on each setup. The other one
     * keeps whatever value it held before.
     */
    var videoCapture: VideoCapture<VideoOutput>? = null
    var imageCapture: ImageCapture? = null

    override fun onPause() {
        super.onPause()
        // Frees the camera while paused. The preview stays unbound until setupCamera runs again.
        cameraProvider?.unbindAll()
    }

    fun setupCamera(
        actionType: ActionType = ActionType.PHOTO,
        loadPhotoSize: Boolean = false,
        useFrontCamera: Boolean = false
    ) {
        // Does nothing while the fragment has no activity.
        activity?.let { ctx ->
            val permissions = arrayListOf(Manifest.permission.CAMERA)
            if (actionType == ActionType.VIDEO) {
                permissions.add(Manifest.permission.RECORD_AUDIO)
            }
            if (!checkPermissions(permissions)) {
                // Binding is skipped entirely here, so setupCamera has to be called again once the
                // permissions are granted.
                requestPermissions(permissions.toTypedArray(), 111)
                return
            }
            showLoading(true)
            // The listener runs on the main executor, so bindToLifecycle and setSurfaceProvider
            // execute on the main thread even though this coroutine starts on IO.
            viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                val cameraProviderFuture = ProcessCameraProvider.getInstance(ctx)

                cameraProviderFuture.addListener(
                    {
                        try {
                            // Camera provider is now guaranteed to be available
                            val preview = Preview.Builder().build()
                            val cameraSelector = CameraSelector.Builder()
                                .requireLensFacing(if (useFrontCamera) CameraSelector.LENS_FACING_FRONT else CameraSelector.LENS_FACING_BACK)
                                .build()

                            // Set up the view finder use case to display camera preview
                            // Set up the capture use case to allow users to take photos
                            cameraProvider = cameraProviderFuture.get()
                            // Binds the preview together with exactly one capture use case. If
                            // binding throws, for example because no camera faces the requested
                            // way, the catch below handles it and the camera stays unbound.
                            camera =
                                cameraProvider?.bindToLifecycle(
                                    this@BaseCameraFragment,
                                    cameraSelector,
                                    preview,
                                    when (actionType) {
                                        ActionType.VIDEO -> {
                                            // Video is recorded at the lowest quality the device
                                            // supports.
                                            val recorder = Recorder.Builder()
                                                .setQualitySelector(QualitySelector.from(Quality.LOWEST))
                                                .build()
                                            videoCapture =
                                                VideoCapture.withOutput(recorder)
                                            videoCapture
                                        }
                                        else -> {
                                            val builder = ImageCapture.Builder()
                                            if (loadPhotoSize) {
                                                // This must be assigned before loadPhotoSize reads
                                                // it.
                                                photoSizeFromFront = useFrontCamera
                                                val photoSize = loadPhotoSize()
                                                if (photoSize != null) {
                                                    // The target resolution is only applied when a size
                                                    // was found. Otherwise ImageCapture keeps its
                                                    // default resolution.
                                                    builder.setTargetResolution(
                                                        Size(
                                                            photoSize.width,
                                                            photoSize.height
                                                        )
                                                    )
                                                }
                                            }
                                            imageCapture = builder.build()
                                            imageCapture
                                        }
                                    }
                                )

                            // Attach the preview to preview view, aka View Finder
                            preview.setSurfaceProvider(previewView.surfaceProvider)
                        } catch (e: Exception) {
                            // Errors are only printed. The finally block still clears the loading
                            // state.
                            e.printStackTrace()
                        } finally {
                            // Runs on the lifecycle scope's main dispatcher, where UI updates are
                            // allowed.
                            viewLifecycleOwner.lifecycleScope.launch {
                                showLoading(false)
                            }
                        }
                    }, ContextCompat.getMainExecutor(ctx)
                )
            }
        }
    }

    /**
     * Returns null if the camera permission is missing, no camera faces the chosen way, or any
     * step throws. The device it opens is always released before returning.
     */
    private fun loadPhotoSize(): android.hardware.Camera.Size? {
        return try {
            activity?.let { ctx ->
                if (ContextCompat.checkSelfPermission(
                        ctx,
                        Manifest.permission.CAMERA
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    null
                } else {
                    getCameraInstance(
                        if (photoSizeFromFront) android.hardware.Camera.CameraInfo.CAMERA_FACING_FRONT
                        else android.hardware.Camera.CameraInfo.CAMERA_FACING_BACK
                    )?.let {
                        try {
                            val supportedPictureSizes =
                                it.parameters.supportedPictureSizes!!
                            // Sorting by height and taking the first size above 300 in both
                            // dimensions picks the smallest usable size. For example, with
                            // 320x240, 640x480 and 1280x720, the result is 640x480, because
                            // 320x240 fails the height check.
                            var photoSize = supportedPictureSizes.sortedBy { size ->
                                size.height
                            }.find { size ->
                                size.height > 300 && size.width > 300
                            }
                            if (photoSize == null) {
                                // Fallback when no size is over 300 on both sides. It takes index
                                // 2, then 1, then 0 of the original unsorted list.
                                photoSize = if (supportedPictureSizes.size > 2)
                                    supportedPictureSizes[2]
                                else if (supportedPictureSizes.size > 1)
                                    supportedPictureSizes[1]
                                else if (supportedPictureSizes.isNotEmpty())
                                    supportedPictureSizes[0]
                                else null
                            }
                            photoSize
                        } finally {
                            // Releasing here frees the legacy camera even when reading the
                            // parameters throws, so CameraX can open the device afterwards.
                            it.release()
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Any exception, including the one from the non-null assertion, yields null.
            null
        }
    }

    fun getCameraInstance(facing: Int): android.hardware.Camera? {
        return try {
            val info = android.hardware.Camera.CameraInfo()
            // Checks camera ids in order from 0 up to the number of cameras, comparing each one's
            // facing with the requested value.
            val total = android.hardware.Camera.getNumberOfCameras()
            val range = 0 until total
            var camera: android.hardware.Camera? = null
            for (id in range) {
                android.hardware.Camera.getCameraInfo(id, info)

                // Opens only the first camera facing that way. If there is none, the loop ends and
                // null is returned.
                if (info.facing == facing) {
                    camera = android.hardware.Camera.open(id) // attempt to get a Camera instance
                    break
                }
            }
            camera // returns null if camera is unavailable
        } catch (e: Throwable) {
            // Catches every Throwable, so a failure to open the camera, such as the device already
            // being in use, returns null instead of throwing.
            null
        }
    }

    enum class ActionType {
        VIDEO,
        PHOTO
    }
}

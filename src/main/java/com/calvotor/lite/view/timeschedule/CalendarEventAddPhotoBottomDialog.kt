/*
 * Handles files saved from this bottom dialog for a calendar event. The four listed image MIME
 * types are saved and lead on to the add-file screen; any other type is saved with an extra true
 * argument and closes back. The take-photo button sets the view model's flag before opening photo
 * capture, and onFileSaved clears it again.
 */
package com.calvotor.lite.view.timeschedule

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.findNavController
import com.calvotor.lite.R
import com.calvotor.lite.shared.viewmodel.timeschedule.CalendarEventBottomDialogViewModel
import com.calvotor.lite.view.BaseBottomDialog
import com.calvotor.lite.view.common.setOnSafeClickListener

class CalendarEventAddPhotoBottomDialog : BaseBottomDialog() {

    private val viewModel: CalendarEventBottomDialogViewModel by viewModels()

    override fun onFileSaved(path: String, name: String, mediaType: String) {
        viewModel.oneMoreFragmentOpened(false)
        // Only "image/jpeg", "image/bmp", "image/gif" and "image/png" match this branch, so
        // "application/pdf" would take the else path.
        when (mediaType) {
            "image/jpeg", "image/bmp", "image/gif", "image/png" -> {
                viewModel.save(path, name, mediaType)
                activity?.run {
                    findNavController(R.id.main_menu_navigation).navigate(R.id.addFileCalendarEventAction)
                }
            }
            else -> {
                viewModel.save(path, name, mediaType, true)
                activity?.run {
                    findNavController(R.id.main_menu_navigation).popBackStack()
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.takePhoto.setOnSafeClickListener {
            // Set to true here and reset to false at the start of onFileSaved.
            viewModel.oneMoreFragmentOpened(true)
            activity?.run {
                findNavController(R.id.main_menu_navigation).navigate(R.id.takeCalendarEventPhotoAction)
            }
        }
        // Video recording is hidden in this dialog, so only the photo option is shown.
        binding.recordVideo.visibility = View.GONE
    }

}

/*
 * Shows the view model's file as an uncropped image on a black background and offers accept or
 * cancel. Accept saves the file through the view model, then pops the back stack once, or twice
 * when DialogNavigationHelper.oneMoreFragmentOpened is set. Cancel deletes the file and hands the
 * pop to the delete call.
 */
package com.calvotor.lite.view.timeschedule

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.calvotor.lite.R
import com.calvotor.lite.common.FileUtils
import com.calvotor.lite.common.ViewUtils
import com.calvotor.lite.databinding.FragmentCalendarEventAddFileBinding
import com.calvotor.lite.shared.viewmodel.timeschedule.CalendarEventAddFileViewModel
import com.calvotor.lite.shared.viewmodel.timeschedule.DialogNavigationHelper
import com.calvotor.lite.view.MainMenuTitleFragment
import com.calvotor.lite.view.common.setOnSafeClickListener
import com.calvotor.lite.view.common.viewBinding

/** 
 * Shows a picked file for a calendar event and lets the user accept or discard it.
 *
 * @see [CalendarEventAddFileViewModel].
 */
class CalendarEventAddFileFragment : MainMenuTitleFragment() {

    override val binding by viewBinding(FragmentCalendarEventAddFileBinding::inflate)

    override val title = R.string.add_file

    /**
     * Scoped to this fragment by default, so the held file lasts as long as this fragment's view
     * model store.
     */
    private val viewModel by viewModels<CalendarEventAddFileViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.image.let {
            ViewUtils.loadImageNotCropped(it, viewModel.file)
            it.setBackgroundColor(Color.BLACK)
        }
        binding.accept.setOnSafeClickListener {
            viewModel.saveCurrentFileToList()
            popBackStack()
            // When the shared flag is set, one more back-stack entry is closed as well.
            if (DialogNavigationHelper.oneMoreFragmentOpened) {
                popBackStack()
            }
        }
        binding.cancel.setOnSafeClickListener {
            // Deletion is tied to the view lifecycle scope; popping is passed as the callback
            // rather than run right away.
            FileUtils.deleteFile(viewLifecycleOwner.lifecycleScope, viewModel.file) {
                popBackStack()
            }
        }
    }

}

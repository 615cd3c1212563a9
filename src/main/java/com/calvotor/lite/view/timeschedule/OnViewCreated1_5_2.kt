/*
 * Redraws the attached-files section of CalendarEventRequestAddFragment from each emitted file
 * list, reading the binding and view model through the fragment.
 */
package com.calvotor.lite.view.timeschedule

import android.view.LayoutInflater
import androidx.core.view.isVisible
import com.calvotor.lite.shared.model.CalendarEventFileInfoItem
import kotlinx.coroutines.flow.FlowCollector

internal class OnViewCreated1_5_2<T>(
    private val ownerDelegate: CalendarEventRequestAddFragment,
) : FlowCollector<List<CalendarEventFileInfoItem>> {
    override suspend fun emit(
        value: List<CalendarEventFileInfoItem>,
    ) {
        with(ownerDelegate) {
            with(binding) {
                // A new adapter is built for every emitted list rather than updating the old one,
                // and each row's delete action calls viewModel.deleteFile with that row's file.
                filesList.adapter =
                    CalendarEventFilesAdapter(
                        LayoutInflater.from(root.context),
                        filesList,
                        value,
                        true,
                        { file ->
                            viewModel.deleteFile(file)
                        },
                    )
                // An empty list hides both the list and its divider; any non-empty list shows
                // both.
                filesList.isVisible = value.isNotEmpty()
                divider.isVisible = value.isNotEmpty()
                // The count label comes from the view model rather than value.size.
                filesCount.text = viewModel.filesCountText()
            }
        }
    }
}

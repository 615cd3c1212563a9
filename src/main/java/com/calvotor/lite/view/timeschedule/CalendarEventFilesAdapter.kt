/*
 * Fills calendar event file rows with a thumbnail, the file name, a row click and an optional
 * delete button. The deleteAvailable flag controls three things together: whether the trash icon
 * shows, whether the divider shows, and the name's end margin.
 */
package com.calvotor.lite.view.timeschedule

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.calvotor.lite.R
import com.calvotor.lite.common.ViewUtils
import com.calvotor.lite.databinding.ListItemCalendarEventFileBinding
import com.calvotor.lite.shared.model.CalendarEventFileInfoItem
import com.calvotor.lite.view.common.BindingListAdapter
import com.calvotor.lite.view.common.setOnSafeClickListener

/**
 * deleteAvailable defaults to false and deleteFile to a no-op, so a read-only list needs only the
 * first three arguments.
 */
class CalendarEventFilesAdapter(
    layoutInflater: LayoutInflater,
    parent: ViewGroup,
    list: List<CalendarEventFileInfoItem>,
    deleteAvailable: Boolean = false,
    deleteFile: (CalendarEventFileInfoItem) -> Unit = {}
) : BindingListAdapter<CalendarEventFileInfoItem, ListItemCalendarEventFileBinding>(
    list,
    { ListItemCalendarEventFileBinding.inflate(layoutInflater, parent, false) },
    { binding, model ->
        model.byteArray?.run {
            // A supported image with bytes gets a rounded thumbnail built from those bytes.
            // Without bytes it gets the photo icon. A non-image always gets the file icon.
            if (model.isSupportedImage()) {
                ViewUtils.loadImageWithRoundedCorners(binding.image, model.byteArray!!)
            } else {
                binding.image.setImageResource(R.drawable.icon_file)
            }
        } ?: run {
            if (model.isSupportedImage()) {
                binding.image.setImageResource(R.drawable.icon_photo)
            } else {
                binding.image.setImageResource(R.drawable.icon_file)
            }
        }
        // A null file name is shown as empty text.
        binding.name.text = model.fileName ?: ""
        binding.name.apply {
            layoutParams = (layoutParams as ViewGroup.MarginLayoutParams).apply {
                // The end margin is the default dimension when there is no trash icon and zero
                // when there is one.
                if (!deleteAvailable) {
                    marginEnd = binding.name.context.resources.getDimension(R.dimen.default_margin_start_end).toInt()
                } else {
                    marginEnd = 0
                }
            }
        }

        binding.root.setOnSafeClickListener {
            model.onClick()
        }

        // The trash click listener is attached even when the icon is hidden, and it passes the
        // bound model to deleteFile.
        binding.trash.visibility = if (deleteAvailable) View.VISIBLE else View.GONE
        binding.trash.setOnSafeClickListener {
            deleteFile(model)
        }

        // The divider's visibility is always the opposite of the trash icon's.
        binding.divider.visibility = if (deleteAvailable) View.GONE else View.VISIBLE
    })

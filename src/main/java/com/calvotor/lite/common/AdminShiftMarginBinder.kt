/*
 * Fills the different-location text of an administrative shift row and gives it a start margin
 * only when the skill label is visible.
 */
package com.calvotor.lite.common

import android.view.ViewGroup
import android.widget.TextView
import com.calvotor.lite.R
import com.calvotor.lite.databinding.ListItemScheduleAdminBinding
import com.calvotor.lite.shared.model.items.TimeScheduleEventDataItem

class AdminShiftMarginBinder(
    private val item: TimeScheduleEventDataItem,
    private val skillVisible: Boolean,
    private val binding: ListItemScheduleAdminBinding
) : Function1<TextView, Unit> {
    override fun invoke(textView: TextView) {
        textView.text = item.differentLocationEmployeeText()
        // The cast assumes the parent supplies margin layout params; otherwise it throws.
        val layoutParams = textView.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.marginStart = if (skillVisible) {
            binding.root.resources.getDimension(R.dimen.drawable_default_padding).toInt()
        } else {
            0
        }
        // Reassigning the params makes the view pick up the changed margin.
        textView.layoutParams = layoutParams
    }
}

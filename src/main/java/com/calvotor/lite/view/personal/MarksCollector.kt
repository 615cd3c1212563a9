/*
 * Renders each emitted list of employee marks into the fragment's list, one row per mark, with a
 * new adapter for every emission. The date and comment are always filled in. The mark value and
 * star appear only when the item has a mark, and the comment colour shows whether a comment
 * exists.
 */
package com.calvotor.lite.view.personal

import androidx.core.content.res.ResourcesCompat
import com.calvotor.lite.R
import com.calvotor.lite.common.ResourceUtils
import com.calvotor.lite.databinding.ListItemMarkBinding
import com.calvotor.lite.shared.model.EmployeeMarkItem
import com.calvotor.lite.view.common.BindingListAdapter
import android.view.View
import android.view.ViewGroup
import kotlinx.coroutines.flow.FlowCollector

internal class MarksCollector(private val fragment: PersonalReportFragment)
    : FlowCollector<List<EmployeeMarkItem>> {
    override suspend fun emit(value: List<EmployeeMarkItem>) {
        fragment.binding.list.adapter = BindingListAdapter(
            value,
            { parent: ViewGroup ->
                ListItemMarkBinding.inflate(
                    fragment.layoutInflater,
                    parent,
                    false
                )
            },
            { itemBinding: ListItemMarkBinding, mark: EmployeeMarkItem ->
                itemBinding.weekDay.text = mark.date
                // The mark value and the star are shown and hidden together. Their text and tint
                // are still set when hidden, so they are correct if the view is shown later.
                itemBinding.markValue.visibility =
                    if (mark.hasMark) View.VISIBLE else View.GONE
                itemBinding.markValue.text = mark.markString
                itemBinding.markStar.visibility =
                    if (mark.hasMark) View.VISIBLE else View.GONE
                // The star colour comes from a string and is parsed through
                // ResourceUtils.parseColorSafely.
                itemBinding.markStar.setColorFilter(ResourceUtils.parseColorSafely(mark.starColor))
                itemBinding.text.text = mark.comment
                // The comment text is set in every case; only its colour changes, black when there
                // is a comment and grey otherwise.
                itemBinding.text.setTextColor(
                    ResourcesCompat.getColor(
                        fragment.resources,
                        if (mark.hasComment) R.color.primary_black else R.color.primary_dark_grey_50,
                        null
                    )
                )
            }
        )
    }
}

/*
 * Supplies a TextView setter that shows the filter count held by the requests data holder.
 */
package com.calvotor.lite.view.requests

import android.widget.TextView

import com.calvotor.lite.shared.model.dataholder.RequestsDataHolder

internal class FilterCountSetter(
    private val dataHolder: RequestsDataHolder
) : (TextView) -> Unit {

    /** set filter count for view */
    override fun invoke(view: TextView) {
        // Read when invoked, not when built, so the count current at that moment is shown.
        view.text = dataHolder.filterCount
    }
}

/*
 * Supplies a TextView setter that writes a request's sub header and puts a building icon at its
 * start only when the item asks for a location icon.
 */
package com.calvotor.lite.view.requests

import android.widget.TextView

import com.calvotor.lite.R
import com.calvotor.lite.common.ViewUtils
import com.calvotor.lite.shared.model.items.RequestsItem

internal class RequestSubHeaderSetter(
    private val subHeader: String?,
    private val item: RequestsItem
) : (TextView) -> Unit {

    /** set sub header for view */
    override fun invoke(view: TextView) {
        view.text = subHeader

        val icon = if (item.showLocationIcon) {
            R.drawable.ic_building
        } else {
            // 0 is not a valid Android resource id, and it is used here for the case with no icon.
            0
        }

        with(ViewUtils) {
            view.setDrawableStart(icon)
        }
    }
}

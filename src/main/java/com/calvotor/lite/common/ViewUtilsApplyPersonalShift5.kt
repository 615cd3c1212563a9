/*
 * Sets the TextView's start margin to the drawable_default_padding dimension when skillVisible is
 * true, and to zero otherwise.
 */
package com.calvotor.lite.common

import android.view.ViewGroup
import android.widget.TextView

import com.calvotor.lite.R

internal class ViewUtilsApplyPersonalShift5(
    private val skillVisible: Boolean
) : (TextView) -> Unit {
    override fun invoke(tv: TextView) {
        with(tv) {
            // The cast requires the parent to supply MarginLayoutParams. Assigning layoutParams
            // back afterwards makes the view apply the new margin.
            val params = this.layoutParams as ViewGroup.MarginLayoutParams
            params.marginStart = if (skillVisible) resources.getDimension(R.dimen.drawable_default_padding).toInt() else 0
            this.layoutParams = params
        }
    }
}

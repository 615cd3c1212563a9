/*
 * Writes one preformatted filter-count string into whichever TextView it receives.
 */
package com.calvotor.lite.view.timeschedule

import android.widget.TextView

internal class FilterCountSetter(private val filterCount: String) : (TextView) -> Unit {

    override fun invoke(tv: TextView) {
        tv.setText(filterCount)
    }
}

/*
 * Supplies a TextView setter that shows a header count fixed when the setter is built.
 */
package com.calvotor.lite.view.requests

import android.widget.TextView

internal class HeaderCountSetter(
    private val headerCount: String?
) : (TextView) -> Unit {

    /** set header count for view */
    override fun invoke(view: TextView) {
        // A null count leaves the view showing empty text.
        view.text = headerCount
    }
}

/*
 * Writes a precomputed requests-count string into the given TextView.
 */
package com.calvotor.lite.view.timeschedule

import android.widget.TextView

internal class RequestsCountSetter(private val requestsCountText: String) :
    (TextView) -> Unit by({
        it.text = requestsCountText
})

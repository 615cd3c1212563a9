/*
 * Callback that copies a captured pending-description string, which may be null, into whichever
 * TextView it is invoked with.
 */
package com.calvotor.lite.view.requests

import android.widget.TextView

internal class UpdateViewsPendingDescription(private val outputShiftPendingDescription: String?) : Function1<TextView, Unit> {

    override fun invoke(textView: TextView) {
        textView.text = outputShiftPendingDescription
    }

}

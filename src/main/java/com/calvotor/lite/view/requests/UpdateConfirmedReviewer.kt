/*
 * Callback that writes the captured reviewer string, possibly null, into whichever TextView it is
 * invoked with.
 */
package com.calvotor.lite.view.requests

import android.widget.TextView

internal class UpdateConfirmedReviewer(private val reviewer: String?) : Function1<TextView, Unit> {

    override fun invoke(textView: TextView) {
        textView.text = reviewer
    }

}

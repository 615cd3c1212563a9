/*
 * Click callback that ignores the clicked view and calls decline on the captured AcceptDeclineItem
 * each time it runs.
 */
package com.calvotor.lite.view.requests

import android.view.View

import com.calvotor.lite.shared.model.items.AcceptDeclineItem

internal class UpdatePendingDecline(private val model: AcceptDeclineItem) : Function1<View, Unit> {

    override fun invoke(it: View) {
        model.decline()
    }

}

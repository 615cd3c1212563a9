/*
 * Adapts a no-argument callback to a view click handler and ignores the clicked view.
 */
package com.calvotor.lite.view.common

import android.view.View

internal class AvailabilityClickListener(
    private val onClick: () -> Unit,
) : (View) -> Unit {

    override fun invoke(p1: View) {
        onClick.invoke()
    }
}

/*
 * Click handler that hides the calendar by setting its root view to GONE, and does nothing else.
 */
package com.calvotor.lite.common

import android.view.View
import com.calvotor.lite.databinding.FragmentCalendarBinding

internal class SetupHideCalendarAction(
    private val thisSetup: FragmentCalendarBinding
) : (View) -> Unit {
    override fun invoke(view: View) {
        thisSetup.root.visibility = View.GONE
    }
}

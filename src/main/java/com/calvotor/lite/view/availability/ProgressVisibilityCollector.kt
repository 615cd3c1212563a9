/*
 * Shows the progress view held in a calendar binding while the emitted flag is true, and hides it
 * with View.GONE when the flag is false. It works on a FragmentCalendarBinding, not on the
 * availability fragment.
 */
package com.calvotor.lite.view.availability

import android.view.View

import com.calvotor.lite.databinding.FragmentCalendarBinding

import kotlinx.coroutines.flow.FlowCollector

internal class ProgressVisibilityCollector(
    private val calendar: FragmentCalendarBinding
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        calendar.progress.root.visibility = if (value) View.VISIBLE else View.GONE
    }
}

/*
 * Toggles the calendar binding's progress view from each emitted Boolean.
 */
package com.calvotor.lite.view.requests

import android.view.View

import com.calvotor.lite.databinding.FragmentCalendarBinding

import kotlinx.coroutines.flow.FlowCollector

internal class CalendarProgressCollector(private val binding: FragmentCalendarBinding) : FlowCollector<Boolean> {
    /**
     * False uses GONE, so the hidden view takes no layout space.
     */
    override suspend fun emit(value: Boolean) {binding.progress.root.visibility = if (value) View.VISIBLE else View.GONE}
}

/*
 * Creates a calendar day cell binding by inflating its layout with the given context.
 */
package com.calvotor.lite.common

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.calvotor.lite.databinding.ItemCalendarBinding

internal class SetupCalendarItemInflater(
    private val context: Context
) : (ViewGroup) -> ItemCalendarBinding {
    override fun invoke(parent: ViewGroup): ItemCalendarBinding {
        // With false, the view is not added to parent here; parent only supplies layout params.
        return ItemCalendarBinding.inflate(LayoutInflater.from(context), parent, false)
    }
}

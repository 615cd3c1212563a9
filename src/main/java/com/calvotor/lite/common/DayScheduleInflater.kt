/*
 * Inflates a day schedule row with an inflater from the recycler view's context rather than the
 * parent's, without attaching it to the parent.
 */
package com.calvotor.lite.common

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calvotor.lite.databinding.ItemDayScheduleBinding

class DayScheduleInflater(
        private val recyclerView: RecyclerView
) : Function1<ViewGroup, ItemDayScheduleBinding> {
    override fun invoke(parent: ViewGroup): ItemDayScheduleBinding =
            ItemDayScheduleBinding.inflate(LayoutInflater.from(recyclerView.context), parent, false)
}

/*
 * Collects a flow of strings and shows each one as a toast in the add-shift fragment's activity.
 */
package com.calvotor.lite.view.timeschedule

import kotlinx.coroutines.flow.FlowCollector

import com.calvotor.lite.common.ToastMessagesManager

/**
 * Показ полученных сообщений в виде тоста в фрагменте [TimeScheduleAdministrativeAddShiftFragment]
 */
internal class ToastCollector(private val fragment: TimeScheduleAdministrativeAddShiftFragment) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        // Messages that arrive while the fragment has no activity are dropped.
        fragment.activity?.let {
            ToastMessagesManager.showToast(it, value)
        }
    }
}

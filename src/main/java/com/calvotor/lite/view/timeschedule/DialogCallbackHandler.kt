/*
 * Handles dialog callbacks for the add-shift fragment by showing each one as a dialog and then
 * returning navigation to the schedule destination.
 */
package com.calvotor.lite.view.timeschedule

import androidx.navigation.findNavController

import com.calvotor.lite.R
import com.calvotor.lite.shared.model.DialogCallback

import kotlinx.coroutines.flow.FlowCollector

/**
 * Обработчк диалоговых коллбеков
 */
internal class DialogCallbackHandler(
    private val fragment: TimeScheduleAdministrativeAddShiftFragment
) : FlowCollector<DialogCallback> {

    /**
     * Показывает диалог и возвращает к экрану расписания
     */
    override suspend fun emit(value: DialogCallback) {
        fragment.showDialog(value)
        // Runs after showDialog; it is skipped when the fragment has no activity, and false keeps
        // the schedule destination itself on the back stack.
        fragment.activity?.findNavController(R.id.main_menu_navigation)
            ?.popBackStack(R.id.schedule, false)
    }

}

package com.calvotor.lite.view.timeschedule

import android.view.View

import kotlinx.coroutines.flow.FlowCollector

/**
 * Коллектор текста с ошибкой
 */
internal class ErrorTextCollector(
    private val fragment: TimeScheduleAdministrativeAddShiftFragment
) : FlowCollector<String> {

    /**
     * Показывает текст ошибки, скрывает поле при пустом тексте
     */
    override suspend fun emit(value: String) {
        // An empty string hides the error view entirely, so clearing the error needs an empty
        // emission.
        fragment.binding.schedule.error.visibility = if (value.isNotEmpty()) View.VISIBLE else View.GONE
        fragment.binding.schedule.error.text = value
    }

}

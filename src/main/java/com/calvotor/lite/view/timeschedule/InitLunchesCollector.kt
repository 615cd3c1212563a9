package com.calvotor.lite.view.timeschedule

import kotlinx.coroutines.flow.FlowCollector

/**
 * Коллектор, запускающий инициализацию обедов
 */
internal class InitLunchesCollector(private val fragment: TimeScheduleAdministrativeAddShiftFragment): FlowCollector<Boolean> {

    /**
     * Инициализирует обеды при любом значении
     */
    override suspend fun emit(value: Boolean) {
        // The emitted value is ignored, so both true and false start lunch initialization.
        fragment.initLunches()
    }

}

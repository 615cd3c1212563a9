/*
 * Unwraps each CallbackEvent and forwards its Boolean to the wrapped collector; events whose value
 * is null are skipped, so nothing is emitted for them.
 */
package com.calvotor.lite.view.timeclock

import com.calvotor.lite.shared.common.CallbackEvent

import kotlinx.coroutines.flow.FlowCollector

class PermissionValueCollector(private val collector: FlowCollector<Boolean>) :
    FlowCollector<CallbackEvent<Boolean>> {
    override suspend fun emit(value: CallbackEvent<Boolean>) {
        value.value?.let { collector.emit(it) }
    }
}

/*
 * Calls the fragment's updateViews on every emission, ignoring the Boolean itself, so true and
 * false both trigger it.
 */
package com.calvotor.lite.view.requests

import kotlinx.coroutines.flow.FlowCollector

internal class UpdateViewsCollector(@Suppress("PropertyName") private val _fragment: OpenShiftInfoFragment) : FlowCollector<@ParameterName("value") Boolean> {
    override suspend fun emit(value: Boolean): Unit {
        _fragment.updateViews()
    }
}

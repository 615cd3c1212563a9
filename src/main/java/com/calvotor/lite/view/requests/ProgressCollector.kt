/*
 * Passes each collected Boolean to setProgress on the fragment's main menu fragment, calling
 * mainMenuFragment() again on every emission.
 */
package com.calvotor.lite.view.requests

import kotlinx.coroutines.flow.FlowCollector

internal class ProgressCollector(@Suppress("PropertyName") private val _fragment: OpenShiftInfoFragment) : FlowCollector<@ParameterName("value") Boolean> {
    override suspend fun emit(value: Boolean): Unit {
        _fragment.mainMenuFragment().setProgress(value)
    }
}

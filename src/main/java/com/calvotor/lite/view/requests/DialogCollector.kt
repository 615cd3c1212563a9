/*
 * Forwards each collected DialogCallback to the fragment's showDialog, passing the callback along
 * with its own positive action.
 */
package com.calvotor.lite.view.requests

import com.calvotor.lite.shared.model.DialogCallback

import kotlinx.coroutines.flow.FlowCollector

internal class DialogCollector(@Suppress("PropertyName") private val _fragment: OpenShiftInfoFragment) : FlowCollector<DialogCallback> {
    override suspend fun emit(value: DialogCallback): Unit {
        _fragment.showDialog(value, value.positiveAction)
    }
}

/*
 * Shows each received DialogCallback through the fragment's showDialog, attaching a
 * DialogDismissAction that starts the log-out chain.
 */
package com.calvotor.lite.view

import com.calvotor.lite.shared.model.DialogCallback
import kotlinx.coroutines.flow.FlowCollector

internal class DialogEmitter(private val fragment: OrgSelectFragment) : FlowCollector<DialogCallback> {
    override suspend fun emit(value: DialogCallback) {
        fragment.showDialog(value, DialogDismissAction(fragment))
    }
}

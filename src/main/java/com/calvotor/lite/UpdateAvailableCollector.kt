package com.calvotor.lite

import com.calvotor.lite.common.ViewUtils
import com.calvotor.lite.shared.model.DialogCallback
import kotlinx.coroutines.flow.FlowCollector

internal class UpdateAvailableCollector(
    private val activity: ContainerActivity
) : FlowCollector<DialogCallback> {

    /**
     * Shows the "new version available" dialog; the cancel button is there only for a minor update.
     */
    override suspend fun emit(value: DialogCallback) {
        ViewUtils.showDialog(activity, value, value.positiveAction)
    }
}

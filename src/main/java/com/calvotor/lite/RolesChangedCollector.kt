package com.calvotor.lite

import com.calvotor.lite.shared.common.CallbackEvent
import kotlinx.coroutines.flow.FlowCollector

internal class RolesChangedCollector(
    private val activity: ContainerActivity
) : FlowCollector<CallbackEvent<Boolean>> {

    /**
     * A role change shows the not cancelable roles dialog; its OK button opens the main menu again.
     */
    override suspend fun emit(value: CallbackEvent<Boolean>) {
        if (value.value == true) {
            activity.rolesDialog.show()
        }
    }
}

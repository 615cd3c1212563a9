package com.calvotor.lite

import androidx.navigation.findNavController
import com.calvotor.lite.shared.common.CallbackEvent
import kotlinx.coroutines.flow.FlowCollector

internal class LogoutCollector(
    private val activity: ContainerActivity
) : FlowCollector<CallbackEvent<Boolean>> {

    /**
     * A forced log-out (the token refresh was refused) opens the start screen from whatever screen
     * is shown; the local data has already been cleared by the view model.
     */
    override suspend fun emit(value: CallbackEvent<Boolean>) {
        if (value.value == true) {
            activity.findNavController(R.id.root_navigation).navigate(R.id.openStartFragment)
        }
    }
}

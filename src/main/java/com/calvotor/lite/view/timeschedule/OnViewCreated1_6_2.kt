/*
 * Reacts to each validation error by showing its message as a toast and scrolling the form back to
 * the top.
 */
package com.calvotor.lite.view.timeschedule

import com.calvotor.lite.common.ToastMessagesManager
import com.calvotor.lite.shared.service.ValidationError
import kotlinx.coroutines.flow.FlowCollector

internal class OnViewCreated1_6_2<T>(
    private val ownerDelegate: CalendarEventRequestAddFragment,
) : FlowCollector<ValidationError> {
    override suspend fun emit(
        value: ValidationError,
    ) {
        with(ownerDelegate) {
            // With no attached activity the toast is skipped, but the scroll below still runs.
            activity?.let {
                ToastMessagesManager.showToast(
                    it,
                    value.message,
                )
            }

            // The scroll does not depend on the toast and runs for every error.
            binding.scrollView.smoothScrollTo(0, 0)
        }
    }
}

/*
 * Shows the pager loading indicator on true and removes it from the layout on false.
 */
package com.calvotor.lite.view.personal.messages

import android.view.View
import kotlinx.coroutines.flow.FlowCollector

internal class ProgressVisibilityCollector(
    private val fragment: MessagesFragment
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        fragment.binding.pagerLoading.visibility = if (value) View.VISIBLE else View.GONE
    }
}

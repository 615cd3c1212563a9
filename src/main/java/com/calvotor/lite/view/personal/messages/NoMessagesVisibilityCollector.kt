/*
 * Shows or hides the fragment's empty-messages layout as Boolean values arrive from a flow.
 */
package com.calvotor.lite.view.personal.messages

import android.view.View
import kotlinx.coroutines.flow.FlowCollector

internal class NoMessagesVisibilityCollector(
    private val fragment: MessagesFragment,
) : FlowCollector<Boolean> {

    override suspend fun emit(visible: Boolean) {
        // False uses GONE rather than INVISIBLE, so the hidden layout takes up no space.
        fragment.binding.noMessagesLl.visibility = if (visible) View.VISIBLE else View.GONE
    }
}

/*
 * Relays each emitted Boolean to the fragment's setButtonVisibility negated: true passes false,
 * false passes true.
 */
package com.calvotor.lite.view.personal.messages

import kotlinx.coroutines.flow.FlowCollector

internal class ButtonVisibilityCollector(
    private val fragment: MessagesFragment
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        fragment.setButtonVisibility(!value)
    }
}

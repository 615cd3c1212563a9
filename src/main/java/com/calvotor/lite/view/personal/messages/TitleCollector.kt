/*
 * Writes each emitted string into the fragment's title text view, so the latest emission is the
 * one displayed.
 */
package com.calvotor.lite.view.personal.messages

import kotlinx.coroutines.flow.FlowCollector

internal class TitleCollector(
    private val fragment: MessagesFragment,
) : FlowCollector<String> {

    override suspend fun emit(title: String) {
        fragment.binding.title.text = title
    }
}

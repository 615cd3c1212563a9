/*
 * Writes each emitted string into the fragment's subtitle text view, so the latest emission is the
 * one displayed.
 */
package com.calvotor.lite.view.personal.messages

import kotlinx.coroutines.flow.FlowCollector

internal class SubtitleCollector(
    private val fragment: MessagesFragment,
) : FlowCollector<String> {

    override suspend fun emit(subtitle: String) {
        fragment.binding.subtitle.text = subtitle
    }
}

/*
 * Wraps a message for a list row; onClick hands it to the settable click callback, which does
 * nothing by default.
 */
package com.calvotor.lite.shared.model

import com.calvotor.lite.shared.network.dto.personal.Message

class MessageListItem(
    val message: Message,
    var click: (Message) -> Unit = {},
) {
    fun onClick() {
        click(message)
    }
}

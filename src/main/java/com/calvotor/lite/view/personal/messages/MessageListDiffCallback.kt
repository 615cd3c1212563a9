/*
 * Lets DiffUtil match rows by message id and redraw a matched row only when the two items are
 * unequal under equals.
 */
package com.calvotor.lite.view.personal.messages

import androidx.recyclerview.widget.DiffUtil
import com.calvotor.lite.shared.model.MessageListItem

class MessageListDiffCallback : DiffUtil.ItemCallback<MessageListItem>() {
    override fun areItemsTheSame(m1: MessageListItem, m2: MessageListItem): Boolean =
        m1.message.id == m2.message.id

    override fun areContentsTheSame(m1: MessageListItem, m2: MessageListItem): Boolean =
        m1 == m2
}

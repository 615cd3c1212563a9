/*
 * Submits each PagingData it receives to the fragment's adapter, tied to the fragment's lifecycle
 * rather than to a coroutine.
 */
package com.calvotor.lite.view.personal.messages

import androidx.paging.PagingData
import com.calvotor.lite.shared.model.MessageListItem

internal class MessagesPagingWatcher(
    private val fragment: MessagesFragment
) : (PagingData<MessageListItem>) -> Unit {
    override fun invoke(it: PagingData<MessageListItem>) {
        fragment.adapter.submitData(fragment.lifecycle, it)
    }
}

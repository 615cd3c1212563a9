/*
 * Receives CommonFlow streams of PagingData and watches each one, so every page stream reaches the
 * fragment's adapter through MessagesPagingWatcher.
 */
package com.calvotor.lite.view.personal.messages

import androidx.paging.PagingData
import com.calvotor.lite.shared.common.CommonFlow
import com.calvotor.lite.shared.model.MessageListItem
import kotlinx.coroutines.flow.FlowCollector

internal class PagingDataFlowCollector<T>(
    private val fragment: MessagesFragment
) : FlowCollector<CommonFlow<PagingData<MessageListItem>>> {
    override suspend fun emit(flow: CommonFlow<PagingData<MessageListItem>>) {
        // Each emitted flow gets its own watch call.
        flow.watch(MessagesPagingWatcher(fragment))
    }
}

/*
 * Presents an untyped event flow as a flow of CommonFlow<PagingData> values by unwrapping each
 * CallbackEvent, so events with a null value emit nothing.
 */
package com.calvotor.lite.view.personal.messages

import androidx.paging.PagingData
import com.calvotor.lite.shared.common.CommonFlow
import com.calvotor.lite.shared.model.MessageListItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PagingEventFlow(
    private val flow: Flow<Any>
) : Flow<CommonFlow<PagingData<MessageListItem>>> {
    override suspend fun collect(collector: FlowCollector<CommonFlow<PagingData<MessageListItem>>>) {
        flow.collect(PagingEventCollector(collector))
    }
}

// Stand-in for multiplatform-paging's Pager (com.kuuurt.paging.multiplatform), which no registry here serves:
// the members the app calls, handing on to androidx.paging, which does the work.
package com.kuuurt.paging.multiplatform

import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.paging.cachedIn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class Pager<K : Any, V : Any>(
    clientScope: CoroutineScope,
    config: PagingConfig,
    initialKey: K,
    getItems: suspend (K, Int) -> PagingResult<K, V>
) {
    val pagingData: Flow<PagingData<V>> = androidx.paging.Pager(config, initialKey) {
        object : PagingSource<K, V>() {
            override suspend fun load(params: LoadParams<K>): LoadResult<K, V> {
                val result = getItems(params.key ?: initialKey, params.loadSize)
                return LoadResult.Page(result.items, result.prevKey(), result.nextKey())
            }

            override fun getRefreshKey(state: PagingState<K, V>): K? = null
        }
    }.flow.cachedIn(clientScope)
}

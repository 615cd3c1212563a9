// Stand-in for multiplatform-paging's PagingResult (com.kuuurt.paging.multiplatform), which no registry here
// serves: one loaded page and the keys around it.
package com.kuuurt.paging.multiplatform

class PagingResult<K : Any, V : Any>(
    val items: List<V>,
    val currentKey: K,
    val prevKey: () -> K?,
    val nextKey: () -> K?
)

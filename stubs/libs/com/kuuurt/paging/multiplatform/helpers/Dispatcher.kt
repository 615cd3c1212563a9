// Stand-in for multiplatform-paging's helpers.dispatcher (com.kuuurt.paging.multiplatform), which no registry
// here serves: on Android its flows are watched on the main thread.
package com.kuuurt.paging.multiplatform.helpers

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

fun dispatcher(): CoroutineDispatcher = Dispatchers.Main

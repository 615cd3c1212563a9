/*
 * Provides shared coroutine contexts: a scope for background work and one dedicated thread, so
 * blocks launched through launchOnDbThread run one at a time on that thread.
 */
package com.calvotor.lite.shared.common

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.newSingleThreadContext

@Suppress("FunctionName")
object ServiceSchedulers {
    /**
     * Runs on Dispatchers.Default; CoroutineScope adds a plain Job, so one failing child cancels
     * the whole scope.
     */
    val IO = CoroutineScope(Dispatchers.Default)

    @Suppress("OPT_IN_USAGE")
    val dbThreadDispatcher: ExecutorCoroutineDispatcher = newSingleThreadContext("dbThread")

    @Suppress("OPT_IN_USAGE")
    fun CoroutineScope.launchOnDbThread(
        block: () -> Unit,
    ): Job {
        // Only the dispatcher is replaced; the job stays a child of the receiver scope and is
        // cancelled with it.
        return launch(
            context = dbThreadDispatcher,
        ) {
            block()
        }
    }

    /**
     * Gives Java callers a form that takes the scope as an argument.
     */
    @JvmName("launchOnDbThreadOf") fun launchOnDbThread(scope: CoroutineScope, block: () -> Unit): Job = scope.launchOnDbThread(block)
}

/*
 * Holds app-wide coroutine scopes for IO, the main thread and two dedicated single threads, one
 * for database work and one for uploads. runOnIO and runOnMain launch a plain block in their
 * scope, and launchOnDbThread runs a block from any scope on the database thread, so those blocks
 * execute one at a time.
 */
package com.calvotor.lite.common

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.newSingleThreadContext

object ServiceSchedulers {
    val IO = CoroutineScope(Dispatchers.IO)
    val MAIN = CoroutineScope(Dispatchers.Main)

    // Single-thread dispatcher and CoroutineScope for database operations
    val dbThreadDispatcher: ExecutorCoroutineDispatcher = newSingleThreadContext("dbThread")
    val uploadFileThread = CoroutineScope(newSingleThreadContext("uploadFileThread"))
    /**
     * Shares dbThreadDispatcher with launchOnDbThread, so work started through either runs on the
     * same thread.
     */
    val dbThread = CoroutineScope(dbThreadDispatcher)

    fun runOnIO(block: () -> Unit): Job {
        return IO.launch {
            block()
        }
    }

    fun runOnMain(block: () -> Unit): Job {
        return MAIN.launch {
            block()
        }
    }

    /**
     * Only the dispatcher is overridden, so the receiver scope's job stays the parent and
     * cancelling that scope cancels the block.
     */
    fun CoroutineScope.launchOnDbThread(block: () -> Unit): Job {
        return this@launchOnDbThread.launch(dbThreadDispatcher) {
            block()
        }
    }
}

/*
 * Sends throwables to Rollbar on one dedicated thread, so reporting runs off the caller's thread
 * and one report at a time.
 */
package com.calvotor.lite.service.common

import com.rollbar.android.Rollbar
import com.calvotor.lite.shared.service.ILogService

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.newSingleThreadContext

class LogService : ILogService(), CoroutineScope {

    override val coroutineContext: CoroutineContext = newSingleThreadContext("logThread")

    private val TAG = "LogService"

    /**
     * Only non-null errors for which containsSortPhrase is false are reported, and a message alone
     * sends nothing. Any exception is swallowed, so logging never throws to the caller.
     */
    override fun log(logMessage: String?, logError: Throwable?){
        try {
            launch {
                try {
                    if (logError != null && !containsSortPhrase(logError))
                        Rollbar.instance().error(logError, logMessage)
                }catch (e : Exception){
                }
            }
        } catch (e : Exception){
        }
    }

    override fun log(logError: Throwable) {
        log(null, logError)
    }

}

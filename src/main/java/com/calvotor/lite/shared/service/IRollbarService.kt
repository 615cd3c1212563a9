/*
 * Contract for reporting an error message, with a throwable that is optional and defaults to null.
 */
package com.calvotor.lite.shared.service

interface IRollbarService {
    fun error(logMessage: String, logError: Throwable? = null)
}

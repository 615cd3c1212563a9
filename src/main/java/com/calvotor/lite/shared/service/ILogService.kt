/*
 * Base class for logging services, where subclasses implement both log overloads. This class
 * supplies stack-trace text and a check that matches an error against fixed phrases, looking in
 * the message or the class simple name.
 */
package com.calvotor.lite.shared.service

abstract class ILogService {

    abstract fun log(logMessage: String?, logError: Throwable? = null)
    abstract fun log(logError: Throwable)

    private val sortExceptionPhrases: List<String> = listOf(
        "connect",
        "unexpected",
        "limit=0",
        "timeout",
        "socket",
        "protocol",
        "stream",
        "FirebaseTokenException")

    protected fun getStackTrace(error: Throwable?): String {
        // A null error gives an empty string instead of a trace.
        return error?.stackTraceToString() ?: ""
    }

    /**
     * Only three levels are checked: the error, its cause and the cause's cause, so a phrase found
     * deeper in the chain is missed.
     */
    fun containsSortPhrase(error: Throwable?): Boolean {
        if (containsSortPhraseCheck(error)) return true
        if (containsSortPhraseCheck(error?.cause)) return true
        return containsSortPhraseCheck(error?.cause?.cause)
    }

    private fun containsSortPhraseCheck(error: Throwable?): Boolean {
        if (error == null) return false
        if (sortExceptionPhrases.isEmpty()) return false
        for (phrase in sortExceptionPhrases) {
            val errorMessage = error.message

            // This is a case-sensitive substring match, so "connect" also matches longer words
            // that contain it.
            if (errorMessage?.contains(phrase) == true) return true

            val classNamePhrase = error::class.simpleName

            if (classNamePhrase?.contains(phrase) == true) return true
        }

        return false
    }
}

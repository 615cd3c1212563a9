package com.calvotor.lite.shared.common

class CallbackEvent<out T>(private val origin: T) {
    // Set once the content has been consumed through getValue().
    var hasBeenHandled: Boolean = false

    /**
     * Yields origin on the first call only; every later call returns null.
     */
    fun getValue(): T? {
        return if (hasBeenHandled) {
            null
        } else {
            hasBeenHandled = true
            origin
        }
    }

    /**
     * Returns the content without changing whether the event counts as consumed.
     */
    fun peekContent(): T? {
        return if (!hasBeenHandled) {
            val value = getValue()
            hasBeenHandled = false
            value
        } else {
            // Cleared only so getValue() yields origin again; getValue() sets it back to true.
            hasBeenHandled = false
            getValue()
        }
    }
}

package com.calvotor.lite.shared.common

class CallbackEvent<out T>(value: T?) {
    private val origin: T? = value

    // Set once the content has been consumed through getValue().
    var hasBeenHandled: Boolean = false

    /** Read as a property, as the collectors do: the same as getValue(). */
    val value: T?
        get() = getValue()

    /**
     * Yields origin on the first call only; every later call returns null.
     */
    @JvmName("takeValue")
    fun getValue(): T? {
        return if (hasBeenHandled) {
            null
        } else {
            hasBeenHandled = true
            origin
        }
    }

    fun getContentIfNotHandled(): T? = getValue()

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

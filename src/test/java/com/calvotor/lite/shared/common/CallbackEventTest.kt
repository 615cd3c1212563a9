/*
 * Checks that reading value hands out the content once: afterwards getContentIfNotHandled and
 * value give null, while peekContent keeps returning it.
 */
package com.calvotor.lite.shared.common

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class CallbackEventTest {
    @Test
    fun `the value is handed out once, peeking does not consume it`() {
        val event = CallbackEvent("saved")
        assertEquals("saved", event.peekContent())
        assertEquals("saved", event.value)
        assertNull(event.getContentIfNotHandled())
        assertNull(event.value)
        assertEquals("saved", event.peekContent())
    }
}

/*
 * Checks under Robolectric that fixed resource ids resolve to the expected string, colour and
 * style name. It then builds a theme from that style and confirms that its colorPrimary is the
 * app's colorPrimary colour.
 */
package com.calvotor.lite

import android.graphics.Color
import android.util.TypedValue
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.koin.core.context.stopKoin
import org.robolectric.RuntimeEnvironment

/** The resources that aapt links keep the ids that the R pieces (R.java … R.4.java) give. */
@RunWith(RobolectricTestRunner::class)
class ResourceIdsTest {
    private val context = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        // Koin is stopped after each test so that the next Robolectric application can call
        // startKoin again without a clash.
        stopKoin()
    }

    @Test
    fun `ids from the R pieces resolve to what res holds`() {
        assertEquals("Calvotor", context.getString(0x7f1404f2))
        assertEquals(Color.BLACK, context.getColor(0x7f060025))

        assertEquals("AppTheme", context.resources.getResourceEntryName(0x7f15000e))
        val theme = context.resources.newTheme().apply { applyStyle(0x7f15000e, true) }
        val primary = TypedValue()
        theme.resolveAttribute(com.google.android.material.R.attr.colorPrimary, primary, true)
        assertEquals(context.getColor(R.color.colorPrimary), primary.data)
    }
}

/*
 * Checks that every definition resolves in the Koin graph the Robolectric test application starts.
 * The !! fails if no graph was started, and stopKoin clears the global graph after each test.
 */
package com.calvotor.lite.shared.di

import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.test.check.checkModules
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class KoinGraphTest {
    @After
    fun tearDown() {
        stopKoin()
    }

    /** The graph that the Application starts (commonModules and androidModules): every definition resolves. */
    @Test
    fun `every definition of the shared and android modules resolves`() {
        GlobalContext.getKoinApplicationOrNull()!!.checkModules()
    }
}

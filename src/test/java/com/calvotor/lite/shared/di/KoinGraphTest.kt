package com.calvotor.lite.shared.di

import com.calvotor.lite.di.AndroidModule
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.test.check.checkModules
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class KoinGraphTest {
    @After
    fun tearDown() {
        stopKoin()
    }

    // The services are KoinComponents that inject through the global context, as the app starts it.
    @Test
    fun `every definition of the shared and android modules resolves`() {
        val app = RuntimeEnvironment.getApplication()
        startKoin {
            androidContext(app)
            modules(AppComponentModules.commonModules + AndroidModule(app).androidModules)
        }.checkModules()
    }
}

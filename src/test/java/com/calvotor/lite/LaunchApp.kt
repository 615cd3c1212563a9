package com.calvotor.lite

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * README's start command: the server stand-in on 127.0.0.1 and the app under Robolectric, launched from its
 * launcher activity with its server setting pointing at the stand-in. Not a test: run it by name
 * (-Dtest=LaunchApp); -Dlaunch.port picks the stand-in's port, -Dlaunch.seconds keeps both running.
 */
@RunWith(RobolectricTestRunner::class)
class LaunchApp {
    @Test
    fun launch() {
        val app = AppHarness(System.getProperty("launch.port", "8080").toInt())
        try {
            val context = RuntimeEnvironment.getApplication()
            app.launch(context.packageManager.getLaunchIntentForPackage(context.packageName))
            app.waitUntil("the first screen") { app.destination() != null && runCatching { app.view() }.isSuccess }
            println("Server stand-in: ${app.server.url}")
            println("The app shows ${app.destination()}: ${app.texts(app.view())}")
            val end = System.currentTimeMillis() + System.getProperty("launch.seconds", "0").toLong() * 1000
            while (System.currentTimeMillis() < end) app.waitUntil("the end", Long.MAX_VALUE) { System.currentTimeMillis() >= end }
        } finally {
            app.close()
        }
    }
}

package com.calvotor.lite

import android.app.Application
import com.calvotor.lite.di.AndroidModule
import com.calvotor.lite.shared.di.AppComponentModules
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin

/**
 * Starts Koin once per process, before any activity, service or content provider of the app asks
 * for an injected dependency.
 */
class LiteApplication : Application() {

    override fun onCreate() {
        super.onCreate()

        startKoin {
            // Binds both Context and Application, so services that inject Context resolve too.
            androidContext(this@LiteApplication)
            modules(AppComponentModules.commonModules + AndroidModule(this@LiteApplication).androidModules)
        }
    }
}

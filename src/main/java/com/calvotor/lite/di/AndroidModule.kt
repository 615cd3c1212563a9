/*
 * Builds the Koin dependency graph for the Android side of the app, binding shared interfaces to
 * Android implementations. The Application given to the constructor is captured by the definition
 * lambdas, so context-needing classes receive it directly instead of resolving it from the graph.
 * Both modules are exposed through androidModules, which must be loaded into Koin before any of
 * these types can be injected.
 */
package com.calvotor.lite.di

import android.app.Application
import com.calvotor.lite.repository.FileRepository
import com.calvotor.lite.repository.TranslateRepository
import com.calvotor.lite.repository.preferences.SecurityRepository
import com.calvotor.lite.repository.preferences.SettingsRepository
import com.calvotor.lite.service.CheckNetworkService
import com.calvotor.lite.service.common.AppVersion
import com.calvotor.lite.service.common.LocaleService
import com.calvotor.lite.service.common.LogService
import com.calvotor.lite.service.common.NumberFormatService
import com.calvotor.lite.service.common.OtherAppsService
import com.calvotor.lite.service.common.ReadFile
import com.calvotor.lite.service.firebase.FirebaseLogoutService
import com.calvotor.lite.shared.IAppVersion
import com.calvotor.lite.shared.IReadFile
import com.calvotor.lite.shared.LocationPlatform
import com.calvotor.lite.shared.database.Database
import com.calvotor.lite.shared.database.DatabaseDriverFactory
import com.calvotor.lite.shared.repository.IFileRepository
import com.calvotor.lite.shared.repository.ISecurityRepository
import com.calvotor.lite.shared.repository.ISettingsRepository
import com.calvotor.lite.shared.repository.ITranslateRepository
import com.calvotor.lite.shared.service.ICheckNetworkService
import com.calvotor.lite.shared.service.IFirebaseLogoutService
import com.calvotor.lite.shared.service.ILocaleService
import com.calvotor.lite.shared.service.ILogService
import com.calvotor.lite.shared.service.INumberFormatService
import org.koin.dsl.module

class AndroidModule(app: Application) {

    private val appModule = module {
        // Lets other definitions or consumers resolve the Application with get(); the lambda
        // returns the same captured object every time.
        single<Application> { app }
    }

    private val repositoryModule = module {
        // Each single is created on first resolution and reused afterwards; the type argument is
        // the lookup key, so asking for a concrete class bound under an interface will not
        // resolve.
        single<LocationPlatform> { LocationPlatform(app) }
        single<ISettingsRepository> { SettingsRepository(app) }
        single<ISecurityRepository> { SecurityRepository(app) }
        // One Database instance means one driver is shared by every consumer.
        single<Database> { Database(DatabaseDriverFactory(app)) }
        single<ITranslateRepository> { TranslateRepository(app) }
        single<IFileRepository> { FileRepository(app) }
        single<ICheckNetworkService> { CheckNetworkService(app) }
        single<ILogService> { LogService() }
        single<ILocaleService> { LocaleService() }
        single<IFirebaseLogoutService> { FirebaseLogoutService() }
        single<INumberFormatService> { NumberFormatService() }
        // Bound under its concrete class, so injectors must request OtherAppsService itself.
        single<OtherAppsService> { OtherAppsService(app) }
        single<IReadFile> { ReadFile() }
        single<IAppVersion> { AppVersion() }
    }

    val androidModules = listOf(appModule, repositoryModule)

}

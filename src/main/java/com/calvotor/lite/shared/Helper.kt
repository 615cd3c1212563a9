/*
 * Registers platform-specific implementations with Koin dependency injection and starts it. A
 * module is built from whichever arguments are non-null, each bound as a singleton to its own
 * type. The global Koin context is then started with the common modules plus that module. Call
 * this once, before anything resolves a dependency.
 */
package com.calvotor.lite.shared

import com.calvotor.lite.shared.database.Database
import com.calvotor.lite.shared.di.AppComponentModules
import com.calvotor.lite.shared.repository.IFileRepository
import com.calvotor.lite.shared.repository.ISecurityRepository
import com.calvotor.lite.shared.repository.ISettingsRepository
import com.calvotor.lite.shared.repository.ITranslateRepository
import com.calvotor.lite.shared.service.ICheckNetworkService
import com.calvotor.lite.shared.service.IFirebaseLogoutService
import com.calvotor.lite.shared.service.ILocaleService
import com.calvotor.lite.shared.service.ILogService
import com.calvotor.lite.shared.service.INumberFormatService
import org.koin.core.context.startKoin
import org.koin.dsl.module

/**
 * Every parameter defaults to null, so a caller passes only what its platform supplies. An omitted
 * type stays unbound here, and resolving it fails unless a common module provides it.
 */
internal fun initKoin(
    settingsRepository: ISettingsRepository? = null,
    securityRepository: ISecurityRepository? = null,
    translateRepository: ITranslateRepository? = null,
    checkNetworkService: ICheckNetworkService? = null,
    logService: ILogService? = null,
    localeService: ILocaleService? = null,
    firebaseLogoutService: IFirebaseLogoutService? = null,
    numberFormatService: INumberFormatService? = null,
    database: Database? = null,
    fileRepository: IFileRepository? = null,
    locationPlatform: LocationPlatform? = null,
    readFile: IReadFile? = null,
    appVersion: IAppVersion? = null
) {
    // Only the platform dependencies that were actually passed in are registered as singletons.
    val iosModule = module {
        // The lambda returns the captured object, so every lookup gets that exact instance. On
        // null, let skips the block and no definition is added.
        settingsRepository?.let { repository -> single<ISettingsRepository> { repository } }
        securityRepository?.let { repository -> single<ISecurityRepository> { repository } }
        translateRepository?.let { repository -> single<ITranslateRepository> { repository } }
        checkNetworkService?.let { service -> single<ICheckNetworkService> { service } }
        logService?.let { service -> single<ILogService> { service } }
        localeService?.let { service -> single<ILocaleService> { service } }
        firebaseLogoutService?.let { service -> single<IFirebaseLogoutService> { service } }
        numberFormatService?.let { service -> single<INumberFormatService> { service } }
        database?.let { db -> single<Database> { db } }
        locationPlatform?.let { platform -> single<LocationPlatform> { platform } }
        readFile?.let { file -> single<IReadFile> { file } }
        fileRepository?.let { repository -> single<IFileRepository> { repository } }
        appVersion?.let { version -> single<IAppVersion> { version } }
    }

    // startKoin sets up the global Koin context, and a second call throws because Koin is already
    // started.
    startKoin {
        // Both sets of definitions load in this one call, so common definitions can depend on the
        // platform ones.
        modules(AppComponentModules.commonModules + iosModule)
    }
}

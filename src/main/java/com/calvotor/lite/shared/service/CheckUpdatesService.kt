/*
 * Fetches the platform's published version, compares it part by part with the installed one and
 * invokes the callback only when the published one is newer. Any failure is logged and swallowed,
 * so the callback then never fires.
 */
package com.calvotor.lite.shared.service

import com.calvotor.lite.shared.IAppVersion
import com.calvotor.lite.shared.network.api.CurrentVersionApi
import com.calvotor.lite.shared.platformOSName
import kotlinx.coroutines.flow.first
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import kotlin.math.max

class CheckUpdatesService : KoinComponent {

    private val appVersion: IAppVersion by inject()

    private val currentVersionApi: CurrentVersionApi by inject()

    private val logService: ILogService by inject()

    suspend fun checkUpdates(onUpdateAvailable: (Boolean) -> Unit){
        try{
            val versionInfo = currentVersionApi.getCurrentVersion().first()
            val version = versionInfo.calvotorAppVersion
            val versionString = if(platformOSName() == "IOS") version.ios else version.android
            val current = appVersion.version


            // toInt throws on a non-numeric part, which lands in the catch below.
            val versionArray = versionString.split(".").map { it.toInt() }
            val currentArray = current.split(".").map { it.toInt() }
            val usableSize = max(currentArray.size, versionArray.size)

            // Missing version parts count as 0; the flag tells whether the major version changed
            for(i in 0 until usableSize){
                val curr = currentArray.getOrElse(i) { 0 }
                val vers = versionArray.getOrElse(i) { 0 }

                if(vers > curr){
                    // Example: current 2.3 vs published 2.4 passes false; 1.9 vs 2.0 passes true.
                    onUpdateAvailable(versionArray[0] > currentArray[0])
                    break
                }
                if(vers < curr){
                    // Installed is ahead, so no callback; equal versions run through the loop and
                    // also give none.
                    break
                }
            }
        } catch (ex: Throwable){
            logService.log(ex)
        }
    }
}

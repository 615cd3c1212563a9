/*
 * Tests a base URL through the settings API and reads the saved URL, reporting both results
 * through callbacks; a saved value equal to the repository's cloud marker is reported as a bare
 * scheme prefix with the cloud flag set.
 */
package com.calvotor.lite.shared.service

import com.calvotor.lite.shared.network.api.SettingsApi
import com.calvotor.lite.shared.repository.ISettingsRepository
import kotlinx.coroutines.flow.first
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SettingsService : KoinComponent {
    private val settingsApi by inject<SettingsApi>()
    private val settingsRepository by inject<ISettingsRepository>()

    suspend fun testUtl(
        baseUrl: String,
        onSuccess: (Boolean) -> Unit,
        onComplete: () -> Unit,
    ) {
        try {
            // Only the first emission is awaited; any exception, including one from an empty flow,
            // leads to onSuccess(false).
            settingsApi.testUrl(baseUrl).first()
            onSuccess(true)
        } catch (_: Exception) {
            onSuccess(false)
        } finally {
            // Runs after onSuccess in both outcomes.
            onComplete()
        }
    }

    fun loadUrl(urlLoaded: (url: String, useCloud: Boolean) -> Unit) {
        val savedUrl = settingsRepository.url
        if (savedUrl == ISettingsRepository.cloudUrl) {
            urlLoaded("https://", true)
        } else {
            urlLoaded(savedUrl, false)
        }
    }
}

/*
 * Deletes the account on the server, then signs out, reporting through result and calling
 * onFinished in every outcome.
 */
package com.calvotor.lite.shared.service

import com.calvotor.lite.shared.common.DIUtils
import com.calvotor.lite.shared.network.api.AccountDeletionApi
import kotlinx.coroutines.flow.first
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class AccountDeletionService : KoinComponent {

    private val accountDeletionApi: AccountDeletionApi by inject()
    private val signOutService: SignOutService by inject()

    suspend fun deleteAccount(
        result: (Boolean) -> Unit,
        onFinished: () -> Unit
    ) {
        try {
            // Waits for the first emission; an API error or an empty flow goes to catch and
            // reports false.
            accountDeletionApi.deleteAccount().first()
            // True is reported only if signOut calls onSuccess.
            signOutService.signOut(
                onSuccess = { result(true) },
                keycloakLogout = false
            )
        } catch (e: Exception) {
            result(false)
            DIUtils.logService.log(e)
        } finally {
            onFinished()
        }
    }
}

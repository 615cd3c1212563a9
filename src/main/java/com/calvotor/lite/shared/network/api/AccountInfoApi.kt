package com.calvotor.lite.shared.network.api

import com.calvotor.lite.shared.network.dto.AccountInfoShowDataDto
import com.calvotor.lite.shared.network.dto.login.AccountInfo
import io.ktor.http.HttpMethod
import kotlinx.coroutines.flow.Flow

/**
 * The account of the token: its employee records in every organisation, and the profile card of
 * the current organisation's employee.
 */
class AccountInfoApi : Api() {
    /**
     * The same path that LoginService probes before login; with a token it answers the account.
     */
    fun getInfoAsync(): Flow<AccountInfo> =
        dataRequestBodyLessFlow("personal/account-info", HttpMethod.Get)

    /**
     * Employee, group, position and skills of the account in the organisation sent as X-Org-Id.
     */
    val showData: Flow<AccountInfoShowDataDto>
        get() = dataRequestBodyLessFlow("personal/account-info/show-data", HttpMethod.Get)
}

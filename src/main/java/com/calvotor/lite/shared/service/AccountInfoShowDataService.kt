/*
 * Loads the signed-in employee's account details and photo from injected APIs and reports results
 * through callbacks rather than return values. `loadAccountInfoShowData` checks connectivity
 * first, then maps the first emitted DTO into `AccountInfoShowData` and sends translated error
 * text to `fail`. `loadPhoto` makes no connectivity check and only logs its errors. In both
 * methods the `finally` callback runs after either outcome.
 */
package com.calvotor.lite.shared.service

import com.calvotor.lite.shared.common.TargUtils
import com.calvotor.lite.shared.common.TargUtils.filterAndSort
import com.calvotor.lite.shared.network.api.AccountInfoApi
import com.calvotor.lite.shared.network.api.personal.EmployeePhotoPersonalApi
import com.calvotor.lite.shared.repository.ITranslateRepository

import kotlinx.coroutines.flow.first

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class AccountInfoShowDataService : KoinComponent {

    private val accountInfoApi: AccountInfoApi by inject()
    private val employeePhotoPersonalApi: EmployeePhotoPersonalApi by inject()
    private val translateRepository: ITranslateRepository by inject()
    private val logService: ILogService by inject()
    private val checkNetworkService: ICheckNetworkService by inject()

    suspend fun loadAccountInfoShowData(
        fail: (message: String, e: Throwable?) -> Unit,
        finally: () -> Unit,
        success: (accountInfoShowData: AccountInfoShowData) -> Unit
    ) {
        try {
            if (checkNetworkService.isNetworkAvailable()) {
                // `first()` takes only the first emission. If the flow completes empty it throws,
                // so that case also ends in the catch block.
                val accountInfoShowDataDto = accountInfoApi.showData.first()
                val accountInfoShowData = AccountInfoShowData(
                    employeeName = accountInfoShowDataDto.employee?.fullName(),
                    phone = accountInfoShowDataDto.employee?.phone,
                    email = accountInfoShowDataDto.employee?.email,
                    birthDay = TargUtils.formatDay(accountInfoShowDataDto.employee?.dateOfBirth),
                    group = accountInfoShowDataDto.employeeGroup?.name,
                    position = accountInfoShowDataDto.position?.name,
                    skills = accountInfoShowDataDto.skills.filterAndSort()
                )
                success(accountInfoShowData)
            } else {
                // When offline, no request is made and `fail` gets a translated message with a
                // null throwable.
                fail(translateRepository.translate("network_connection_is_required"), null)
            }
        } catch (e: Throwable) {
            // The caller's `fail` is called before the error is logged.
            fail(translateRepository.translate("connection_failed"), e)
            logService.log(e)
        } finally {
            finally()
        }
    }

    suspend fun loadPhoto(finally: () -> Unit, success: (photo: ByteArray) -> Unit) {
        try {
            // Failures here are only logged, so on error the caller gets the `finally` callback
            // but no failure notice.
            val photo = employeePhotoPersonalApi.getEmployeePhoto().first()
            success(photo)
        } catch (e: Throwable) {
            logService.log(e)
        } finally {
            finally()
        }
    }
}

/*
 * Fetches the employee photo as a flow of exactly one value, and emits null instead of throwing
 * when the request fails.
 */
package com.calvotor.lite.shared.service.personal

import com.calvotor.lite.shared.network.api.personal.EmployeePhotoPersonalApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

internal class EmployeePersonalService : KoinComponent {
    private val employeePhotoPersonalApi: EmployeePhotoPersonalApi by inject()

    suspend fun loadPhoto(): Flow<ByteArray?> = flow {
        val photo = try {
            employeePhotoPersonalApi.getEmployeePhoto().first()
        } catch (ex: Throwable) {
            null
        }
        emit(photo)
    }
}

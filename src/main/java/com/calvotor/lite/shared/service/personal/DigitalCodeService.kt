/*
 * Loads the current employee's QR code as a one-value flow, using the security service to check
 * for an employee id and the digital-code API to fetch the code.
 */
package com.calvotor.lite.shared.service.personal

import com.calvotor.lite.shared.common.DIUtils
import com.calvotor.lite.shared.network.api.personal.DigitalCodeApi
import com.calvotor.lite.shared.network.dto.DigitalCodeType
import com.calvotor.lite.shared.service.SecurityService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Бизнес-логика для работы с цифровыми кодами
 */
class DigitalCodeService: KoinComponent {

    /**
     * Koin resolves both dependencies on first use, not when the object is built.
     */
    private val api: DigitalCodeApi by inject()
    private val securityService: SecurityService by inject()


    /**
     * Emits exactly once: the code string, or null when there is no employee id or any step
     * throws. Errors are logged, not rethrown.
     */
    suspend fun loadQrCode(): Flow<String?> = flow {
        val code = try {
            if (securityService.getEmployeeId() == null) {
                null
            } else {
                val digitalCode = api.self().first()
                // Throwing on a non-QR type sends control to the catch, so that case is logged and
                // emits null.
                if (digitalCode.type != DigitalCodeType.QR) {
                    throw RuntimeException("Type should be QR code")
                }
                // Collects api.self() a second time and takes the code from that result.
                api.self().first().code
            }
        } catch (e: Throwable) {
            DIUtils.logService.log("Failed to load qr code: ${e.message}")
            null
        }
        emit(code)
    }

}

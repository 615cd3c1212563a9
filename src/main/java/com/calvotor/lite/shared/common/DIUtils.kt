/*
 * Gives code outside Koin injection the translate repository and log service; each is resolved
 * lazily on first read, so Koin must be started first.
 */
package com.calvotor.lite.shared.common

import com.calvotor.lite.shared.repository.ITranslateRepository
import com.calvotor.lite.shared.service.ILogService
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

object DIUtils : KoinComponent {
    val translateRepository: ITranslateRepository by inject()
    val logService: ILogService by inject()
}

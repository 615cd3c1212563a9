/*
 * Defers SyncService.sendFile for one captured file, and invoke returns whatever that call
 * returns.
 */
package com.calvotor.lite.shared.service

import com.calvotor.lite.shared.model.accessEvent.AccessEventFile

internal class SendFileStep(private val service: SyncService, private val file: AccessEventFile) {

    suspend operator fun invoke() = service.sendFile(file)
}

/*
 * Holds a file list and applies SyncService.updateFiles to it when invoked, discarding any result
 * and returning Unit.
 */
package com.calvotor.lite.shared.service

import com.calvotor.lite.shared.model.accessEvent.AccessEventFile

internal class UpdateFilesStep(private val service: SyncService, private val filesToUpdate: ArrayList<AccessEventFile>) {

    suspend operator fun invoke() {
        service.updateFiles(filesToUpdate)
    }
}

/*
 * Private extension forwarding the given access event files to the service's deleteFiles,
 * unchanged.
 */
package com.calvotor.lite.shared.service

import com.calvotor.lite.shared.model.accessEvent.AccessEventFile

private suspend fun SyncService.startSyncDeleteFilesAgain(filesToDelete: ArrayList<AccessEventFile>) {
    return this.deleteFiles(filesToDelete)
}

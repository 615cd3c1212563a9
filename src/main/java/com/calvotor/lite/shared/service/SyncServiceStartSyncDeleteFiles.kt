/*
 * Private extension that hands the given files to deleteFiles unchanged.
 */
package com.calvotor.lite.shared.service

import com.calvotor.lite.shared.model.accessEvent.AccessEventFile

private suspend fun SyncService.startSyncDeleteFiles(filesToDelete: ArrayList<AccessEventFile>) {
    return this.deleteFiles(filesToDelete)
}

/*
 * Private extension passing the files to update straight to updateFiles.
 */
package com.calvotor.lite.shared.service

import com.calvotor.lite.shared.model.accessEvent.AccessEventFile

private suspend fun SyncService.startSyncUpdateFiles(filesToUpdate: ArrayList<AccessEventFile>) {
    updateFiles(filesToUpdate)
}

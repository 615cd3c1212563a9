/*
 * Captures a SyncService and note list, and invoking it runs sendAccessEventNotes and returns that
 * call's Job.
 */
package com.calvotor.lite.shared.service

import com.calvotor.lite.shared.model.accessEvent.AccessEventNote
import kotlinx.coroutines.Job

internal class SendAccessEventNotesStep1(private val service: SyncService, private val notes: ArrayList<AccessEventNote>) {

    suspend operator fun invoke(): Job = service.sendAccessEventNotes(notes)
}

/*
 * Same deferral as its counterpart: it sends the captured events on invoke.
 */
package com.calvotor.lite.shared.service

import com.calvotor.lite.shared.model.accessEvent.AccessEvent

/**
 * The list is not copied, so later changes to it affect what is sent.
 */
internal class SendEventsStep2(private val service: SyncService, private val accessEvents: ArrayList<AccessEvent>) {

    suspend operator fun invoke() {
        service.sendEvents(accessEvents)
    }
}

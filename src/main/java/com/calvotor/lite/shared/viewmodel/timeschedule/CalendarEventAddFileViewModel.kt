/*
 * Exposes the shared calendar event request service's current file path to the view and asks that
 * service to add the file.
 */
package com.calvotor.lite.shared.viewmodel.timeschedule

import com.calvotor.lite.shared.service.personal.CalendarEventRequestService
import com.calvotor.lite.shared.viewmodel.ViewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class CalendarEventAddFileViewModel : ViewModel(), KoinComponent {

    private val calendarEventRequestService: CalendarEventRequestService by inject()

    /**
     * Read once at construction, with a null path becoming an empty string, so later changes to
     * the service's path are not seen here.
     */
    val file: String = calendarEventRequestService.filePath.orEmpty()

    fun saveCurrentFileToList() {
        calendarEventRequestService.addFile()
    }

}

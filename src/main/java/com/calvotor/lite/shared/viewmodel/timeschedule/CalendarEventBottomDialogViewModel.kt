/*
 * Stores a picked file's path, name and media type on the injected calendar event request service,
 * optionally asking it to add that file, and sets a shared flag in DialogNavigationHelper telling
 * whether another fragment is open.
 */
package com.calvotor.lite.shared.viewmodel.timeschedule

import com.calvotor.lite.shared.service.personal.CalendarEventRequestService
import com.calvotor.lite.shared.viewmodel.ViewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class CalendarEventBottomDialogViewModel : ViewModel(), KoinComponent {
	private val calendarEventRequestService: CalendarEventRequestService by inject()

	fun save(path: String, name: String, mediaType: String, addToList: Boolean = false) {
		calendarEventRequestService.filePath = path
		calendarEventRequestService.fileName = name
		calendarEventRequestService.fileMediaType = mediaType
		// The three fields are assigned first, so addFile sees this file; when addToList is false
		// they are only stored.
		if (addToList) {
			calendarEventRequestService.addFile()
		}
	}
	
	fun oneMoreFragmentOpened(opened: Boolean) {
		DialogNavigationHelper.oneMoreFragmentOpened = opened
	}
}

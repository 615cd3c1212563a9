/*
 * Builds names for new photo and other files from the current local date and time, and holds one
 * shared flag.
 */
package com.calvotor.lite.shared.viewmodel.timeschedule

import com.calvotor.lite.shared.common.TargUtils
import kotlinx.datetime.Clock
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

object DialogNavigationHelper {

    /**
     * Held in an object, so the whole process shares this single value.
     */
    var oneMoreFragmentOpened: Boolean = false


    fun newImageName(extension: String): String {
        val currentDate = Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault())
        return "photo-${TargUtils.formatDateTime(currentDate)}.$extension"
    }

    fun newFileName(extension: String): String {
        val currentDate = Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault())
        return "file-${TargUtils.formatDateTime(currentDate)}.$extension"
    }
}

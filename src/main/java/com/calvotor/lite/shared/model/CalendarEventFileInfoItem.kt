/*
 * Holds one attached file of a calendar event, with a click action and a byte array filled in
 * separately.
 */
package com.calvotor.lite.shared.model

import kotlinx.uuid.UUID

class CalendarEventFileInfoItem(
    var fileId: UUID? = null,
    val fileName: String? = null,
    val mimeType: String? = null,
    val path: String? = null,
    var onClick: () -> Unit = {}
) {
    var byteArray: ByteArray? = null

    // Exact, case-sensitive match against four MIME types; a null mimeType gives false.
    fun isSupportedImage(): Boolean {
        return mimeType == "image/png" || mimeType == "image/gif" || mimeType == "image/jpeg" || mimeType == "image/bmp"
    }
}

/*
 * Kind tags for access event data records, serialized by name.
 */
package com.calvotor.lite.shared.network.dto.sync

enum class AccessEventDataType {
    PHOTO, VIDEO, SELF_PHOTO, NOTES;
}

/*
 * Maps each settings menu entry to its fragment identifier string.
 */
package com.calvotor.lite.shared.model

enum class SettingMenuItem(val fragment: String) {
    SERVER_CONNECTION("serverConnection"),
    LOCATION("location"),
    ABOUT_APP("aboutApp")
}

/*
 * Holds, as a serializable set, the notification types an employee has turned on.
 */
package com.calvotor.lite.shared.network.dto.notificationSettings

import com.calvotor.lite.shared.model.JsonCompatible
import kotlinx.serialization.Serializable

@Serializable
class EmployeeNotificationSettings(
    val turnedOnNotifications: Set<NotificationType>
) : JsonCompatible<EmployeeNotificationSettings> {

    /**
     * Returns the plugin-generated serializer that JsonCompatible requires.
     */
    override val serializer
        get() = serializer()
}

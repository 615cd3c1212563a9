/*
 * Categories assigned to each AccessEventReasonType constant through its group property.
 */
package com.calvotor.lite.shared.model.accessEvent

enum class AccessEventReasonTypeGroup {
    ALCOHOL_GROUP,
    WEIGHT_GROUP,
    TEMPERATURE_GROUP,
    ACCESS_RULE_GROUP,
    PHOTO_VERIFICATION_GROUP,
    PERIPHERY_GROUP,
    ERRORS_GROUP,
    OTHERS_GROUP
}

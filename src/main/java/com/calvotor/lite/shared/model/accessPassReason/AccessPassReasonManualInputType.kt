/*
 * Lists whether a reason's manual input is required, optional or forbidden.
 */
package com.calvotor.lite.shared.model.accessPassReason

enum class AccessPassReasonManualInputType {
    REQUIRED,
    OPTIONAL,
    FORBIDDEN;
}

/*
 * Holds optional error text for each name field, plus an action-available flag.
 */
package com.calvotor.lite.shared.model.dataholder

class EditEmployeeErrorDataHolder(
    val firstNameError: String?,
    val lastNameError: String?,
    val middleNameError: String?,
    val actionAvailable: Boolean,
)

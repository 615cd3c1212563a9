/*
 * Carries one validation failure: its message, field and nullable lunchIndex.
 */
package com.calvotor.lite.shared.service

class ValidationError(
    val message: String = "",
    val errorField: ErrorField,
    val lunchIndex: Int? = null
)

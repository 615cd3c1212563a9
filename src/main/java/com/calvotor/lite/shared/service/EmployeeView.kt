/*
 * Mutable form row for one employee: name, last name and email, each paired with an error message.
 */
package com.calvotor.lite.shared.service

import kotlinx.uuid.UUID

class EmployeeView(
    val id: UUID = UUID(),
    var name: String? = null,
    var nameError: String? = null,
    var lastName: String? = null,
    var lastNameError: String? = null,
    var email: String? = null,
    var emailError: String? = null
)

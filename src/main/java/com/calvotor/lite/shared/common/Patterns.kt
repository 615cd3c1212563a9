package com.calvotor.lite.shared.common

/**
 * Input checks of the registration, server and employee forms. Each pattern must match the whole
 * input.
 */
object Patterns {

    private val email = Regex("[a-zA-Z0-9._%+-]+@[a-zA-Z0-9.-]+\\.[a-zA-Z]{2,}")

    // Country code and number, digits only after an optional "+": "+375291234567".
    private val phone = Regex("\\+?[0-9]{10,20}")

    // Letters of any script, with single spaces, hyphens or apostrophes between them.
    private val personalName = Regex("\\p{L}+([ '\\-]\\p{L}+)*")

    // http or https, a host and an optional port and path.
    private val url = Regex("https?://[a-zA-Z0-9.-]+(:[0-9]{1,5})?(/\\S*)?")

    fun isEmailValid(value: String): Boolean = email.matches(value)

    fun checkPhone(value: String): Boolean = phone.matches(value)

    fun isPersonalNameValid(value: String): Boolean = personalName.matches(value)

    fun validateUrl(value: String): Boolean = url.matches(value)
}

/*
 * Holds one flag for each failed check on the first form step; isValid is true only when every
 * flag, including both format flags, is false.
 */
package com.calvotor.lite.shared.service

class FirstStepValidation(
    val nameRequired: Boolean,
    val emailRequired: Boolean,
    val emailIncorrect: Boolean,
    val phoneRequired: Boolean,
    val phoneIncorrect: Boolean,
    val headcountRequired: Boolean,
    val industryRequired: Boolean) {

    val isValid: Boolean get() = !nameRequired && !emailRequired && !emailIncorrect && !phoneRequired && !headcountRequired && !industryRequired && !phoneIncorrect

}

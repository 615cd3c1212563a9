/*
 * Holds an employee's name, skills and optional reviewer together with two callbacks.
 */
package com.calvotor.lite.shared.model.items

class AcceptDeclineItem(
    val employeeName: String,
    val skills: List<String>,
    val reviewer: String?,
    val acceptClicked: () -> Unit,
    val declineClicked: () -> Unit
) {
    /**
     * Both accept and decline only run the callback given at construction.
     */
    fun accept() {
        acceptClicked.invoke()
    }

    fun decline() {
        declineClicked.invoke()
    }
}

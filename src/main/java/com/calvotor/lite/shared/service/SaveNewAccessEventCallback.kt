/*
 * Accepts a string result and does nothing with it.
 */
package com.calvotor.lite.shared.service

private object SaveNewAccessEventCallback : (String) -> Unit {
    override fun invoke(it: String) {
    }
}

/*
 * Callback that does nothing, for dialog actions with no work.
 */
package com.calvotor.lite.common

internal object ShowDialogNoOpSecond : () -> Unit {
    override fun invoke() = Unit
}

/*
 * Takes no input and does nothing when invoked.
 */
package com.calvotor.lite.shared.service

private object SaveNoteCallback : () -> Unit {
    override fun invoke() {
    }
}

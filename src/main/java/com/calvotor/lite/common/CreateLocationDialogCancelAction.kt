/*
 * Cancel handler for a dialog: cancels it, then runs onCancelClick.
 */
package com.calvotor.lite.common

import android.app.Dialog
import android.view.View

internal class CreateLocationDialogCancelAction(
    private val dialog: Dialog,
    private val onCancelClick: () -> Unit
) : (View) -> Unit {
    override fun invoke(view: View) {
        // cancel() also fires the dialog's cancel listener, if any.
        dialog.cancel()
        onCancelClick.invoke()
    }
}

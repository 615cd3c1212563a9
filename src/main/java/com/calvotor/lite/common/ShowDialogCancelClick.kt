/*
 * Cancel handler: dismisses the dialog, so no cancel listener fires, then runs cancelAction.
 */
package com.calvotor.lite.common

import android.app.Dialog
import android.view.View

internal class ShowDialogCancelClick(
    private val dialog: Dialog,
    private val cancelAction: () -> Unit
) : (View) -> Unit {
    override fun invoke(view: View) {
        dialog.dismiss()
        cancelAction.invoke()
    }
}

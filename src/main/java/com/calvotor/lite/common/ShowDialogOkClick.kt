/*
 * OK handler: dismisses the dialog first, then runs okAction.
 */
package com.calvotor.lite.common

import android.app.Dialog
import android.view.View

internal class ShowDialogOkClick(
    private val dialog: Dialog,
    private val okAction: () -> Unit
) : (View) -> Unit {
    override fun invoke(view: View) {
        dialog.dismiss()
        okAction.invoke()
    }
}

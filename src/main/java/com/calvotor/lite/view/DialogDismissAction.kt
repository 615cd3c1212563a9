/*
 * Zero-argument action that calls the fragment's viewModel.logOut, handing it a LogOutAction.
 */
package com.calvotor.lite.view

internal class DialogDismissAction(private val fragment: OrgSelectFragment) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.logOut(LogOutAction(fragment))
    }
}

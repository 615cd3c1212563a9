/*
 * Action that passes an OpenStartAction for the same fragment to ServiceSchedulers.runOnMain.
 */
package com.calvotor.lite.view

import com.calvotor.lite.common.ServiceSchedulers

internal class LogOutAction(private val fragment: OrgSelectFragment) : () -> Unit {
    override fun invoke() {
        ServiceSchedulers.runOnMain(OpenStartAction(fragment))
    }
}

/*
 * Wraps a no-argument action as a view click handler that ignores the view.
 */
package com.calvotor.lite.common

import android.view.View

class AddButtonClick(
        private val clickAction: () -> Unit) : Function1<View, Unit> {
    override fun invoke(it: View) = clickAction()
}

/*
 * Ignores clicks that arrive within securedInterval ms of the last accepted one, timed with
 * elapsedRealtime. The extension installs it with a 500 ms default, while the class itself
 * defaults to 1000.
 */
package com.calvotor.lite.view.common

import android.os.SystemClock
import android.view.View

class SafeClickListener(
    private var securedInterval: Int = 1000,
    private val onSafeClick: (View) -> Unit,
) : View.OnClickListener {

    private var lastTimeClicked: Long = 0

    override fun onClick(v: View) {
        if ((SystemClock.elapsedRealtime() - lastTimeClicked) < securedInterval) {
            return
        }
        lastTimeClicked = SystemClock.elapsedRealtime()
        onSafeClick(v)
    }
}

fun View.setOnSafeClickListener(securedInterval: Int = 500, onSafeClick: (View) -> Unit) {
    this.setOnClickListener(SafeClickListener(securedInterval) { onSafeClick(it) })
}

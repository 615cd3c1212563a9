package com.calvotor.lite

import android.app.Activity
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/**
 * Colours the status bar and remembers the colour in ContainerActivity.statusBarColor.
 */
fun Activity.changeStatusBarColor(@ColorRes color: Int) {
    ContainerActivity.statusBarColor = color
    window.statusBarColor = ContextCompat.getColor(this, color)
}

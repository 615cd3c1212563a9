/*
 * Converts Int units to pixels by screen density, e.g. 44 at density 2.0 gives 88.
 */
@file:JvmName("EventTimelineDecorKt")

package com.calvotor.lite.common.decorator

import android.content.res.Resources

val Int.px: Int
    get() = (this * Resources.getSystem().displayMetrics.density).toInt()

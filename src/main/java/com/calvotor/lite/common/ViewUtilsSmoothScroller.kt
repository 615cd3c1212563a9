/*
 * Smooth scroller that aligns the target item with the top of the list.
 */
package com.calvotor.lite.common

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller

class ViewUtilsSmoothScroller(context: Context) : LinearSmoothScroller(context) {
    override fun getVerticalSnapPreference(): Int = SNAP_TO_START
}

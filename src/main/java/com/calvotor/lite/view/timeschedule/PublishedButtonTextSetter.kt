/*
 * Sets a fixed text, captured at construction, on whichever button it is applied to.
 */
package com.calvotor.lite.view.timeschedule

import android.widget.TextView

internal class PublishedButtonTextSetter(private val publishedButtonText: String) : (TextView) -> Unit {
    override fun invoke(publishButton: TextView) {
        publishButton.text = publishedButtonText
    }
}

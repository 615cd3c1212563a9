/*
 * Writes a fixed count as decimal text into any TextView it is given.
 */
package com.calvotor.lite.view.timeschedule

import android.widget.TextView

internal class CountTextSetter(private val count: Int) : (TextView) -> Unit {
    override fun invoke(textView: TextView) = textView.setText(count.toString())
}

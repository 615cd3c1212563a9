/*
 * Sets a TextView's text to the held reviewer name, or to an empty string when that name is null.
 */
package com.calvotor.lite.view.requests

import android.widget.TextView

internal class ApplyEmployeeTextSetter(@Suppress("PropertyName") private val _reviewerName: String?) : (@ParameterName("applyIfVisible") TextView) -> Unit {
    override fun invoke(applyIfVisible: TextView) {
        applyIfVisible.text = _reviewerName ?: ""
    }
}

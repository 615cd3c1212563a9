/*
 * Prepares a TextView as the red button by setting its label, then routing its clicks through
 * RedButtonClickAction to the view model.
 */
package com.calvotor.lite.view.timeschedule

import android.widget.TextView

import com.calvotor.lite.view.common.setOnSafeClickListener

internal class RedButtonStyler(
    private val redButtonText: String,
    private val fragment: AdministrativeShiftInfoFragment
) : (TextView) -> Unit by({
    it.text = redButtonText
    it.setOnSafeClickListener(onSafeClick = RedButtonClickAction(fragment))
})

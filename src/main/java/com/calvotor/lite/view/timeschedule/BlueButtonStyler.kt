/*
 * Prepares a TextView as the blue button by setting its label, then routing its clicks through
 * BlueButtonClickAction to the view model.
 */
package com.calvotor.lite.view.timeschedule

import android.widget.TextView

import com.calvotor.lite.view.common.setOnSafeClickListener

internal class BlueButtonStyler(
    private val blueButtonText: String,
    private val fragment: AdministrativeShiftInfoFragment
) : (TextView) -> Unit by({
    it.text = blueButtonText
    it.setOnSafeClickListener(
        onSafeClick = BlueButtonClickAction(fragment)
    )
})

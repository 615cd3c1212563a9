/*
 * Forwards each click on the blue button to the fragment's view model.
 */
package com.calvotor.lite.view.timeschedule

import android.view.View

internal class BlueButtonClickAction(private val fragment: AdministrativeShiftInfoFragment) :
    (View) -> Unit by({ fragment.viewModel.blueButtonClicked() })

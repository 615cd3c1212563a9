/*
 * Function object that inflates the current-event binding from a LayoutInflater without a parent,
 * usable wherever a binding factory lambda is expected.
 */
package com.calvotor.lite.view.timeclock

import android.view.LayoutInflater
import com.calvotor.lite.databinding.FragmentTimeClockCurrentEventBinding

internal class FragmentBindingInflater : (LayoutInflater) -> FragmentTimeClockCurrentEventBinding {
    override operator fun invoke(inflater: LayoutInflater): FragmentTimeClockCurrentEventBinding =
        FragmentTimeClockCurrentEventBinding.inflate(inflater)
}

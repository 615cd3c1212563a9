/*
 * Inflates the fragment's root binding; as a stateless object implementing Function1, it can be
 * passed wherever a LayoutInflater-to-binding function is expected.
 */
package com.calvotor.lite.view.timeclock

import android.view.LayoutInflater
import com.calvotor.lite.databinding.FragmentTimeClockCommonIntervalsBinding

internal object TimeClockCommonIntervalsFragmentBindingInflater :
    Function1<LayoutInflater, FragmentTimeClockCommonIntervalsBinding> {
    override fun invoke(p1: LayoutInflater): FragmentTimeClockCommonIntervalsBinding {
        return FragmentTimeClockCommonIntervalsBinding.inflate(p1)
    }
}

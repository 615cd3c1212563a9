/*
 * Singleton function that inflates the personal report fragment's root binding from a
 * LayoutInflater, with no parent view supplied.
 */
package com.calvotor.lite.view.personal

import android.view.LayoutInflater

import com.calvotor.lite.databinding.FragmentPersonalReportBinding

internal object PersonalReportFragmentBindingInflater :
    (LayoutInflater) -> FragmentPersonalReportBinding {
    override fun invoke(inflater: LayoutInflater): FragmentPersonalReportBinding =
        FragmentPersonalReportBinding.inflate(inflater)
}

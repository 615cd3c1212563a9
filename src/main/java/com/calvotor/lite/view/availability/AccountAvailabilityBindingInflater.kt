/*
 * Acts as a function object that inflates the availability screen's view binding from a
 * LayoutInflater. It can be passed wherever a (LayoutInflater) -> binding function is expected.
 */
package com.calvotor.lite.view.availability

import android.view.LayoutInflater

import com.calvotor.lite.databinding.FragmentAccountAvailabilityBinding

internal object AccountAvailabilityBindingInflater :
    (LayoutInflater) -> FragmentAccountAvailabilityBinding {

    override fun invoke(inflater: LayoutInflater): FragmentAccountAvailabilityBinding {

        return FragmentAccountAvailabilityBinding.inflate(inflater)
    }
}

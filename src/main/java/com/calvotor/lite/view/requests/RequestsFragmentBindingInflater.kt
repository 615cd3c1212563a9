/*
 * Singleton that can be passed wherever a (LayoutInflater) -> FragmentRequestsBinding function is
 * expected.
 */
package com.calvotor.lite.view.requests

import android.view.LayoutInflater

import com.calvotor.lite.databinding.FragmentRequestsBinding

/**
 * Is used for inflating binding of RequestsFragment
 */
internal object RequestsFragmentBindingInflater : (LayoutInflater) -> FragmentRequestsBinding {
    override fun invoke(inflater: LayoutInflater): FragmentRequestsBinding {
        // The one-argument inflate uses no parent view, so the root gets no container layout
        // params.
        return FragmentRequestsBinding.inflate(inflater)
    }
}

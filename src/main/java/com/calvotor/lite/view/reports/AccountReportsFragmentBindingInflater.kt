/*
 * Wraps the generated binding's inflate call in a function object, for code that takes a
 * LayoutInflater-to-binding function.
 */
package com.calvotor.lite.view.reports

import android.view.LayoutInflater

import com.calvotor.lite.databinding.FragmentAccountReportsBinding

/**
 * Inflates the [FragmentAccountReportsBinding] for the account reports fragment.
 */
private object AccountReportsFragmentBindingInflater :
    (LayoutInflater) -> FragmentAccountReportsBinding {
    /**
     * Uses the one-argument inflate, so the layout is created without a parent view.
     */
    override fun invoke(inflater: LayoutInflater): FragmentAccountReportsBinding =
        FragmentAccountReportsBinding.inflate(inflater)
}

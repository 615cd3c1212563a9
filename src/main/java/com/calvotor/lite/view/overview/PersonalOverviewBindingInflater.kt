/*
 * Inflates the personal overview fragment's view binding from a layout inflater, as a function
 * object that holds no state.
 */
package com.calvotor.lite.view.overview

import android.view.LayoutInflater
import com.calvotor.lite.databinding.FragmentPersonalOverviewBinding

internal object PersonalOverviewBindingInflater :
    (LayoutInflater) -> FragmentPersonalOverviewBinding {
    override fun invoke(layoutInflater: LayoutInflater): FragmentPersonalOverviewBinding {
        return FragmentPersonalOverviewBinding.inflate(layoutInflater)
    }
}

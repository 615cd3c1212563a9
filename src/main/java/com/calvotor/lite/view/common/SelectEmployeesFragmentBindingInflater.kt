/*
 * Creates the fragment's view binding from a layout inflater with the single-argument generated
 * inflate, which attaches the inflated root to no parent.
 */
package com.calvotor.lite.view.common

import android.view.LayoutInflater
import com.calvotor.lite.databinding.FragmentLoadListWithNetworkErrorBinding

internal object SelectEmployeesFragmentBindingInflater : (LayoutInflater) -> FragmentLoadListWithNetworkErrorBinding {

    override fun invoke(p1: LayoutInflater): FragmentLoadListWithNetworkErrorBinding {
        return FragmentLoadListWithNetworkErrorBinding.inflate(p1)
    }
}

/*
 * Zero-argument function that always returns the fragment given at construction.
 */
package com.calvotor.lite.view

import androidx.fragment.app.Fragment

class OwnerFragmentProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}

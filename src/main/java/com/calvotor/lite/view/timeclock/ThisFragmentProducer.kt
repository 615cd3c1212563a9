/*
 * Function object that always returns the fragment it was built with.
 */
package com.calvotor.lite.view.timeclock

import androidx.fragment.app.Fragment

class ThisFragmentProducer(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}

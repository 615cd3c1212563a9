/*
 * A Function0 that returns the same fragment, the one it was built with, on every call.
 */
package com.calvotor.lite.view.reports

import androidx.fragment.app.Fragment

class FragmentOwnerProducer(private val fragment: Fragment) :
    Function0<Fragment> {
    override fun invoke(): Fragment {
        return fragment
    }
}

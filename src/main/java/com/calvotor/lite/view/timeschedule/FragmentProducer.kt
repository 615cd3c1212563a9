/*
 * Supplier that returns the fragment given at construction on every call.
 */
package com.calvotor.lite.view.timeschedule

import androidx.fragment.app.Fragment

class FragmentProducer(
    private val fragment: Fragment,
) : Function0<Fragment> {

    override fun invoke(): Fragment = fragment
}

/*
 * Returns the same fragment on every call, as a () -> Fragment function.
 */
package com.calvotor.lite.view.timeschedule

import androidx.fragment.app.Fragment

public class FragmentProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}

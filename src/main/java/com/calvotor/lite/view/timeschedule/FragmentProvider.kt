/*
 * Adapts one fixed Fragment into a no-argument function that returns that same instance on every
 * call.
 */
package com.calvotor.lite.view.timeschedule

import androidx.fragment.app.Fragment

internal class FragmentProvider(
    private val producer: Fragment,
) : () -> Fragment {
    override fun invoke(): Fragment = producer
}

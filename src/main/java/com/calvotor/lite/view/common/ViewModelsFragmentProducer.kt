/*
 * Producer function that returns, on every call, the same fragment it was built with.
 */
package com.calvotor.lite.view.common

import androidx.fragment.app.Fragment

class ViewModelsFragmentProducer(
    private val fragment: Fragment,
) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}

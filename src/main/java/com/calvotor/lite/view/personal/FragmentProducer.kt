/*
 * Wraps an existing fragment as a producer that always returns that same instance.
 */
package com.calvotor.lite.view.personal

import androidx.fragment.app.Fragment

class FragmentProducer(private val fragment: Fragment): () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }

}

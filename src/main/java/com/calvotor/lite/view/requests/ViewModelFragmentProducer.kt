/*
 * Producer that returns the same Fragment it was constructed with on every call.
 */
package com.calvotor.lite.view.requests

import androidx.fragment.app.Fragment

class ViewModelFragmentProducer(private val viewModelsFragment: Fragment) : Function0<Fragment> {

    override fun invoke(): Fragment = viewModelsFragment

}

/*
 * A callable that returns the same wrapped fragment on every call.
 */
package com.calvotor.lite.view.requests

import androidx.fragment.app.Fragment

private class RequestsFragmentVmFragment (
    private val thisViewModels: Fragment
) : () -> Fragment {
    override fun invoke(): Fragment = thisViewModels
}

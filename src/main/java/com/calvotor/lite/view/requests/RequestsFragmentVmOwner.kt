/*
 * Turns a fragment producer into a view-model store owner producer, calling it on each invocation.
 */
package com.calvotor.lite.view.requests

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner

private class RequestsFragmentVmOwner(
    private val ownerProducer: () -> Fragment
) : () -> ViewModelStoreOwner{
    override fun invoke(): ViewModelStoreOwner  = ownerProducer()
}

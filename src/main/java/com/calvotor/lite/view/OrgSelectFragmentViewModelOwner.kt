package com.calvotor.lite.view

import androidx.lifecycle.ViewModelStoreOwner

/**
 * Supplies the [ViewModelStoreOwner] for the view models of [OrgSelectFragment].
 */
private class OrgSelectFragmentViewModelOwner(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner {

    /**
     * Calls the producer on every invocation; the result is never cached here.
     */
    override fun invoke() = ownerProducer()
}

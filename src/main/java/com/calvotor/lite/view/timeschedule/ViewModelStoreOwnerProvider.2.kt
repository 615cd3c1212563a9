/*
 * Calls the wrapped producer on every invocation, so the owner is found when it is needed, not
 * when the provider is built.
 */
package com.calvotor.lite.view.timeschedule

import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelStoreOwnerProvider(
    private val producer: () -> ViewModelStoreOwner,
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = producer()
}

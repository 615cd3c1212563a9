/*
 * Supplies the CreationExtras for building a ViewModel. It tries an explicit producer first, then
 * the owner's default extras, then an empty set.
 */
package com.calvotor.lite.view.requests

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

import kotlin.Lazy

class ViewModelExtrasProducer(
    private val extrasProducer: Function0<CreationExtras?>?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Function0<CreationExtras> {

    /**
     * The owner delegate is read only when the explicit producer is absent or returns null, so the
     * lazy owner may never be resolved.
     */
    override fun invoke(): CreationExtras =
        extrasProducer?.invoke() ?:
        (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?:
        CreationExtras.Empty

}

/*
 * Supplies CreationExtras for a view-model lookup. A non-null result from the explicit producer
 * wins. Otherwise the lazily resolved owner's default extras are used, or CreationExtras.Empty if
 * the owner has no default factory.
 */
package com.calvotor.lite.view.timeschedule

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class TimeSchedulePersonalFragmentExtrasProducer(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        val factoryPromise = extrasProducer?.invoke()

        if (factoryPromise != null) {
            return factoryPromise
        }
        // The owner delegate is read only here, so a non-null explicit result never forces its
        // resolution.
        val owner = ownerDelegate.value

        return if (owner is HasDefaultViewModelProviderFactory)
            owner.defaultViewModelCreationExtras
        else
            CreationExtras.Empty
    }
}

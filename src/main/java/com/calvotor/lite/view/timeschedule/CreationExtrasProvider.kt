/*
 * Supplies the creation extras for a view model. If a producer is given, its extras are returned.
 * Otherwise the lazily resolved owner's default extras are returned, or the empty set when the
 * owner has no default factory.
 */
package com.calvotor.lite.view.timeschedule

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

public class CreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val owner: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {

    public override operator fun invoke(): CreationExtras {
        if (this.extrasProducer != null) {
            val extras: CreationExtras? = this.extrasProducer.invoke()
            if (extras != null) {
                return extras
            }
        }

        // The lazy owner is read only here, after the producer has been passed over, so a supplied
        // producer means the owner is never touched.
        val ownerValue: ViewModelStoreOwner = this.owner.value
        return (ownerValue as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
    }
}

/*
 * Supplies CreationExtras for view-model creation, preferring the caller's producer and otherwise
 * falling back to the lazily resolved owner's defaults.
 */
package com.calvotor.lite.view.timeclock

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProducer(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> CreationExtras {

    override fun invoke(): CreationExtras {
        // A missing producer and a producer that returns null both fall through to the owner,
        // which is resolved only at this point.
        return extrasProducer?.invoke()
            ?: when (val owner = ownerDelegate.value) {
                is HasDefaultViewModelProviderFactory -> {
                    owner.defaultViewModelCreationExtras
                }
                else -> {
                    CreationExtras.Empty
                }
            }
    }
}

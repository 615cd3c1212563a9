package com.calvotor.lite.view.timeschedule

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Supplies the [CreationExtras] for a view model: the given producer's extras, else the owner's
 * default extras, else [CreationExtras.Empty].
 *
 * @see androidx.fragment.app.FragmentViewModelLazyKt.viewModels
 * @see androidx.fragment.app.FragmentViewModelLazyKt.createViewModelLazy
 */
class AdministrativeShiftInfoFragmentExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> CreationExtras {

    /**
     * The owner is resolved only when no producer is given. An owner without a default factory
     * yields empty extras rather than null.
     */
    override fun invoke(): CreationExtras =
        extrasProducer?.invoke() ?: (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
        ?: CreationExtras.Empty

}

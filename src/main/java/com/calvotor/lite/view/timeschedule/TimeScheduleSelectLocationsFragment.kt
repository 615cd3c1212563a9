/*
 * Location-picker fragment whose view model is scoped to itself. The store, creation extras and
 * factory all come from this fragment, falling back to empty extras or the fragment's default
 * factory when no default provider is available.
 */
package com.calvotor.lite.view.timeschedule

import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.calvotor.lite.shared.viewmodel.timeschedule.TimeScheduleSelectLocationsViewModel
import com.calvotor.lite.view.locations.SelectLocationsFragment
import kotlin.LazyThreadSafetyMode

class TimeScheduleSelectLocationsFragment : SelectLocationsFragment() {
    /**
     * An unsynchronized lazy that only yields this fragment; the lambdas below read it when the
     * view model is first requested.
     */
    private val owner: Lazy<ViewModelStoreOwner> = lazy(LazyThreadSafetyMode.NONE) { this }

    override val viewModel: TimeScheduleSelectLocationsViewModel by createViewModelLazy(
        TimeScheduleSelectLocationsViewModel::class,
        { owner.value.viewModelStore },
        {
            (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                ?: CreationExtras.Empty
        },
        {
            (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ?: defaultViewModelProviderFactory
        }
    )
}

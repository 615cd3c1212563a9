/*
 * Binds the shared location picker to a RequestsSelectLocationsViewModel, created lazily and
 * scoped to this fragment's own view-model store.
 */
package com.calvotor.lite.view.requests

import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras
import com.calvotor.lite.shared.viewmodel.administration.requests.RequestsSelectLocationsViewModel
import com.calvotor.lite.view.locations.SelectLocationsFragment

class RequestsSelectLocationsFragment: SelectLocationsFragment() {
    /**
     * The owner is this fragment itself, so the view model lives exactly as long as this
     * fragment's store.
     */
    private val viewModelOwner by lazy(LazyThreadSafetyMode.NONE) { this }

    /**
     * The three lambdas run only on first access of viewModel; a fragment has default extras and a
     * default factory, so the fallback branches are not taken.
     */
    override val viewModel: RequestsSelectLocationsViewModel by createViewModelLazy(
        RequestsSelectLocationsViewModel::class,
        {viewModelOwner.viewModelStore},
        {(viewModelOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty},
        {(viewModelOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: defaultViewModelProviderFactory}
    )
}

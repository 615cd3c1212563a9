/*
 * Creates bindings for the requests list. It picks the header or the request layout by view type
 * and inflates it with the fragment's layout inflater.
 */
package com.calvotor.lite.view.requests

import android.view.ViewGroup

import androidx.viewbinding.ViewBinding

import com.calvotor.lite.databinding.ListItemRequestBinding
import com.calvotor.lite.databinding.ListItemRequestsHeaderBinding

internal class RequestsViewBindingFactory(
    private val fragment: RequestsFragment
) : (ViewGroup, Int) -> ViewBinding {

    /** create binding depending on view type (0 - header, 1 - request) */
    override fun invoke(parent: ViewGroup, viewType: Int): ViewBinding {
        return when (viewType) {
            0 -> {
                // attachToRoot is false, so the parent only supplies layout params, and the caller
                // adds the view itself.
                ListItemRequestsHeaderBinding.inflate(fragment.layoutInflater, parent, false)
            }

            1 -> {
                ListItemRequestBinding.inflate(fragment.layoutInflater, parent, false)
            }

            else -> {
                // Any view type other than 0 or 1 fails at once, so the type ids the caller uses
                // must match these two values.
                throw RuntimeException("Unknown view type, check all view types matches")
            }
        }
    }
}

/*
 * Applies each NetworkIssue to the fragment's binding. The title and arrow stay visible only for
 * NetworkIssue.NONE and are hidden with View.GONE for any other issue. The network error view is
 * set up with every value, NONE included.
 */
package com.calvotor.lite.view.availability

import android.view.View

import com.calvotor.lite.shared.model.NetworkIssue

import kotlinx.coroutines.flow.FlowCollector

internal class IssueStateCollector(
    private val fragment: AccountAvailabilityFragment
) : FlowCollector<NetworkIssue> {

    override suspend fun emit(value: NetworkIssue) {
        val binding = fragment.binding

        binding.title.visibility =
            if (value == NetworkIssue.NONE) View.VISIBLE else View.GONE
        binding.arrow.visibility =
            if (value == NetworkIssue.NONE) View.VISIBLE else View.GONE

        binding.networkError.setup(value)
    }
}

/*
 * Mirrors each loading flag onto the requests screen by passing it to ViewUtils.setLoading for the
 * swipe container and setting the loader view's visibility.
 */
package com.calvotor.lite.view.requests

import android.view.View

import com.calvotor.lite.common.ViewUtils

import kotlinx.coroutines.flow.FlowCollector

internal class LoadingCollector(private val fragment: RequestsFragment) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        ViewUtils.setLoading(fragment.binding.swipeContainer, value)
        fragment.binding.loader.visibility = if (value) View.VISIBLE else View.GONE
    }
}

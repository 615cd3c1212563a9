package com.calvotor.lite.view.overview

import android.view.View.GONE
import android.view.View.VISIBLE

import kotlinx.coroutines.flow.FlowCollector

/**
 * Shows the loader while the overview loads. A pull-to-refresh shows its own spinner instead,
 * which is stopped when loading ends.
 */
internal class LoadingCollector(private val fragment: PersonalOverviewFragment) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        with(fragment.binding) {
            loader.visibility = if (value && !swipeContainer.isRefreshing) VISIBLE else GONE
            if (!value) swipeContainer.isRefreshing = false
        }
    }
}

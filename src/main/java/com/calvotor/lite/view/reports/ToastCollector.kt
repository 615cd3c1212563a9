/*
 * Shows each emitted string as a toast through ToastMessagesManager. When the fragment has no
 * activity, the message is skipped.
 */
package com.calvotor.lite.view.reports

import com.calvotor.lite.common.ToastMessagesManager

import kotlinx.coroutines.flow.FlowCollector

class ToastCollector(private val fragment: AccountReportsFragment) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        fragment.activity?.let { activity ->
            ToastMessagesManager.showToast(activity, value)
        }
    }

}

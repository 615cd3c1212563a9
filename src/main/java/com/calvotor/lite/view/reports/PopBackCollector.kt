/*
 * Pops the fragment's back stack on every emission, whether the Boolean is true or false.
 */
package com.calvotor.lite.view.reports

import kotlinx.coroutines.flow.FlowCollector

class PopBackCollector(private val fragment: AccountReportsFragment) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        fragment.popBackStack()
    }

}

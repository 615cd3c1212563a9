/*
 * On each call, stores the captured TimeScheduleEventDataItem as the service's selectedGroupItem,
 * replacing any earlier value.
 */
package com.calvotor.lite.shared.service.personal

import com.calvotor.lite.shared.model.items.TimeScheduleEventDataItem

internal class LoadGroupItemSelectLambda(
    private val service: TimeSchedulePersonalService,
    private val item: TimeScheduleEventDataItem
) : () -> Unit {
    public override operator fun invoke() {
        service.selectedGroupItem = item
    }
}

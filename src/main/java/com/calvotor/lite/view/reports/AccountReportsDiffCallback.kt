/*
 * Tells DiffUtil how to match access event report item view models between list updates, so a
 * recycler adapter can work out which rows changed.
 */
package com.calvotor.lite.view.reports

import androidx.recyclerview.widget.DiffUtil

import com.calvotor.lite.shared.viewmodel.administration.reports.AccessEventReportItemViewModel

/**
 * A [DiffUtil.ItemCallback] for the access event report items.
 */
class AccountReportsDiffCallback internal constructor() :
    DiffUtil.ItemCallback<AccessEventReportItemViewModel>() {

    /**
     * Identity rests on item.id alone, and the content check below uses the same id comparison, so
     * two models with equal ids count as unchanged.
     */
    override fun areItemsTheSame(
        m1: AccessEventReportItemViewModel,
        m2: AccessEventReportItemViewModel
    ): Boolean = m1.item.id == m2.item.id

    override fun areContentsTheSame(
        m1: AccessEventReportItemViewModel,
        m2: AccessEventReportItemViewModel
    ): Boolean = m1.item.id == m2.item.id
}

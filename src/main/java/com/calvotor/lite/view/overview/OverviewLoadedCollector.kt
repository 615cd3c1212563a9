/*
 * Collects OverviewSummaryResponse values for PersonalOverviewFragment. Each summary writes the
 * week's period, shifts and hours into the fragment's binding and replaces the messages list
 * adapter. The collector keeps the fragment rather than a view, so it reads the fragment's binding
 * at each emission.
 */
package com.calvotor.lite.view.overview

import android.view.View.GONE
import android.view.View.VISIBLE

import com.calvotor.lite.R
import com.calvotor.lite.databinding.ListItemMessageBinding
import com.calvotor.lite.shared.network.dto.personal.Message
import com.calvotor.lite.shared.network.dto.personal.overview.OverviewSummaryResponse
import com.calvotor.lite.view.common.BindingListAdapter
import com.calvotor.lite.view.common.setOnSafeClickListener

import kotlinx.coroutines.flow.FlowCollector

/**
 * Fills the report widget (shifts and hours of the week) and the unread messages widget from the
 * loaded summary. A message row opens the message through [MessageClickHandler].
 */
internal class OverviewLoadedCollector(private val fragment: PersonalOverviewFragment) :
    FlowCollector<OverviewSummaryResponse> {
    override suspend fun emit(value: OverviewSummaryResponse) = with(fragment.binding) {
        // The out_of text prefixes both totals. For example, three assigned shifts shows the
        // out_of text followed by "3".
        val outOfText = fragment.getString(R.string.out_of)
        period.text = value.period
        worked.text = value.attendedShiftsPerWeekAmount.toString()
        outOf.text = "$outOfText ${value.assignedShifts.size}"
        workedHours.text = value.workedHours()
        assignedHours.text = "$outOfText ${value.assignedHours()}"

        // The empty text shows only when there are no unread messages and the view model's
        // showMessages flag is on.
        noMessagesTv.visibility =
            if (value.recentUnreadMessages.isEmpty() && fragment.viewModel.showMessages) VISIBLE else GONE
        messagesRv.adapter = BindingListAdapter(
            items = value.recentUnreadMessages,
            initBinding = { parent -> ListItemMessageBinding.inflate(fragment.layoutInflater, parent, false) },
            doBind = { binding: ListItemMessageBinding, message: Message ->
                binding.name.text = message.title
                binding.subject.text = message.subject
                binding.dateTime.text = message.instantFormatted
                binding.newMessage.visibility = VISIBLE
                binding.seenIcon.visibility = GONE
                binding.root.setOnSafeClickListener { MessageClickHandler(fragment, message).invoke(message) }
            }
        )
        // Ends the with block with Unit, the return type that emit must have.
        Unit
    }
}

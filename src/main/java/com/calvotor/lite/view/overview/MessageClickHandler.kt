/*
 * Handles a message tap by marking a message as selected in the view model and then opening the
 * read-message screen.
 */
package com.calvotor.lite.view.overview

import androidx.navigation.findNavController
import com.calvotor.lite.R
import com.calvotor.lite.shared.network.dto.personal.Message

internal class MessageClickHandler(
    private val fragment: PersonalOverviewFragment,
    private val message: Message
) :
    (Message) -> Unit {
    /**
     * The message selected is the one captured at construction; the invoke argument is not used.
     */
    override fun invoke(it: Message) {
        fragment.viewModel.selectMessage(message)
        // Selection happens even when the fragment has no activity; only the navigation is
        // skipped.
        fragment.activity?.findNavController(R.id.main_menu_navigation)
            ?.navigate(R.id.openReadMessageFragment)
    }
}

/*
 * Click listener for one message row that runs the item's onClick before navigating to the
 * read-message destination.
 */
package com.calvotor.lite.view.personal.messages

import android.view.View
import androidx.navigation.findNavController
import com.calvotor.lite.R
import com.calvotor.lite.shared.model.MessageListItem

internal class MessageItemClickHandler(
    private val itemModel: MessageListItem,
    private val fragment: MessagesFragment
) : (View) -> Unit {
    override fun invoke(it: View) {
        itemModel.onClick()
        // With the fragment detached, activity is null and navigation is skipped, but onClick has
        // already run.
        fragment.activity
            ?.findNavController(R.id.main_menu_navigation)
            ?.navigate(R.id.openReadMessageFragment)
    }
}

/*
 * Stateless function object that inflates the messages fragment's view binding from a
 * LayoutInflater without a parent container.
 */
package com.calvotor.lite.view.personal.messages

import android.view.LayoutInflater
import com.calvotor.lite.databinding.FragmentMessagesBinding

internal object MessagesBindingInflater : (LayoutInflater) -> FragmentMessagesBinding {
    override fun invoke(layoutInflater: LayoutInflater): FragmentMessagesBinding =
        FragmentMessagesBinding.inflate(layoutInflater)
}

/*
 * Shows a paged list of messages that the user can switch between incoming and outgoing mode with
 * a button toggle group, backed by MessagesViewModel. onViewCreated starts one view-scoped
 * coroutine per view-model flow, and each hands its values to a collector object built with this
 * fragment. The same method wires the list, swipe refresh and write button, then starts the first
 * load. Rows read the view model's current mode when they are bound. The toggle listener is
 * attached in onResume and removed in onPause, and the load-state listener is added in
 * onViewCreated and removed in onDestroyView.
 */
package com.calvotor.lite.view.personal.messages

import android.os.Bundle
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.addCallback
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.recyclerview.widget.DiffUtil
import com.calvotor.lite.R
import com.calvotor.lite.common.ViewUtils
import com.calvotor.lite.databinding.FragmentMessagesBinding
import com.calvotor.lite.databinding.ListItemMessageBinding
import com.calvotor.lite.shared.model.MessageListItem
import com.calvotor.lite.shared.viewmodel.personal.messages.MessagesViewModel
import com.calvotor.lite.view.BaseFragment
import com.calvotor.lite.view.MainMenuFragment
import com.calvotor.lite.view.common.CustomOnButtonCheckedListener
import com.calvotor.lite.view.common.PageListAdapter
import com.calvotor.lite.view.common.setOnSafeClickListener
import com.calvotor.lite.view.common.viewBinding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

class MessagesFragment: BaseFragment() {

    override val binding: FragmentMessagesBinding by viewBinding(MessagesBindingInflater)

    private val viewModel: MessagesViewModel by viewModels()

    /**
     * The incoming button's id selects incoming mode, and any other checked id selects outgoing
     * mode.
     */
    private val checkedListener = object : CustomOnButtonCheckedListener() {
        override fun onChecked(checkedId: Int) {
            viewModel.setIsIncoming(checkedId == R.id.incoming)
        }
    }

    /**
     * Rows match by message id. Contents are compared with equals on the whole item, so a row is
     * rebound only when that comparison fails.
     */
    private val messagesDiffCallback = object : DiffUtil.ItemCallback<MessageListItem>() {
        override fun areItemsTheSame(oldItem: MessageListItem, newItem: MessageListItem): Boolean =
            oldItem.message.id == newItem.message.id

        override fun areContentsTheSame(oldItem: MessageListItem, newItem: MessageListItem): Boolean =
            oldItem == newItem
    }

    /**
     * The binder reads viewModel.isIncomingSelected() each time a row is bound, so a row shows the mode
     * that was current when it was last bound.
     */
    internal val adapter: PageListAdapter<MessageListItem, ListItemMessageBinding> =
        PageListAdapter({ parent: ViewGroup -> ListItemMessageBinding.inflate(layoutInflater, parent, false) },
            messagesDiffCallback,
            { itemModel: MessageListItem ->
                val viewBinding = this
                // A message counts as read only in incoming mode. For example, an incoming message
                // with a readTime gets alpha 0.7 and dark grey text, while an outgoing one gets
                // alpha 1.0 and black text whether or not it has a readTime.
                val decreaseAlpha = if (viewModel.isIncomingSelected() && itemModel.message.readTime != null) 0.7f
                                    else 1.0f
                viewBinding.run {
                    // Incoming rows name the sender, and outgoing rows name the employee.
                    val name = if (viewModel.isIncomingSelected()) itemModel.message.sender else itemModel.message.employeeName
                    val readMessageTextColor = R.color.primary_dark_grey
                    val unReadMessageTextColor = R.color.primary_black
                    val messageTextColor = if (viewModel.isIncomingSelected() && itemModel.message.readTime != null )  readMessageTextColor else unReadMessageTextColor

                    this.name.text = name
                    this.name.alpha = decreaseAlpha
                    this.name.setTextColor(ResourcesCompat.getColor(resources, messageTextColor, null))

                    subject.text = itemModel.message.subject
                    subject.alpha = decreaseAlpha

                    dateTime.text = itemModel.message.instantFormatted
                    dateTime.alpha = decreaseAlpha
                    // The new-message badge appears only on unread incoming messages.
                    newMessage.visibility = if (viewModel.isIncomingSelected() && itemModel.message.readTime == null) VISIBLE else GONE

                    // The seen icon is used only in outgoing mode, where its drawable shows
                    // whether the recipient has read the message. Passing 0 clears the background
                    // while the icon is hidden.
                    seenIcon.visibility = if (viewModel.isIncomingSelected()) GONE else VISIBLE
                    seenIcon.setBackgroundResource(if (viewModel.isIncomingSelected()) 0
                                                   else if (itemModel.message.readTime == null) R.drawable.ic_message_not_seen else R.drawable.ic_message_seen)

                    // The handler receives both the bound item and this fragment.
                    root.setOnSafeClickListener(onSafeClick = MessageItemClickHandler(itemModel, this@MessagesFragment))
                }
            })

    // Decide on the empty state only once no page is loading
    private val loadStateListener: (CombinedLoadStates) -> Unit = { combinedLoadStates ->
        if (combinedLoadStates.source.refresh !is LoadState.Loading &&
            combinedLoadStates.source.append !is LoadState.Loading &&
            combinedLoadStates.source.prepend !is LoadState.Loading) {
            // An empty list after all loads have settled turns on the no-messages state, and any
            // item turns it off.
            viewModel.showNoMessages(adapter.itemCount < 1)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // collect suspends for as long as its flow runs, so each flow gets its own coroutine. All
        // of them are cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            PagingEventFlow(viewModel.messagesList).collect(PagingDataFlowCollector<MessageListItem>(this@MessagesFragment))
        }

        viewLifecycleOwner.lifecycleScope.launch {
            LoadingEventFlow(viewModel.loading).collect(LoadingStateCollector<Boolean>(this@MessagesFragment))
        }

        viewLifecycleOwner.lifecycleScope.launch {
            ToastEventFlow(viewModel.messageCallback).collect(ToastMessageCollector(this@MessagesFragment))
        }

        viewLifecycleOwner.lifecycleScope.launch {
            BooleanValueFlow(viewModel.isIncoming).collect(ButtonVisibilityCollector(this@MessagesFragment))
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Events whose value is null are dropped before they reach the collector.
            viewModel.networkErrorCallback.mapNotNull { it.value }.collect(NetworkErrorCollector(this@MessagesFragment))
        }

        viewLifecycleOwner.lifecycleScope.launch {
            BooleanValueFlow(viewModel.showNoMessages).collect(NoMessagesVisibilityCollector(this@MessagesFragment))
        }

        viewLifecycleOwner.lifecycleScope.launch {
            MapNotNullFlow7(viewModel.noMessageTitle).collect(TitleCollector(this@MessagesFragment))
        }

        viewLifecycleOwner.lifecycleScope.launch {
            MapNotNullFlow7(viewModel.noMessageInfo).collect(SubtitleCollector(this@MessagesFragment))
        }

        viewLifecycleOwner.lifecycleScope.launch {
            MapNotNullFlow4(viewModel.pagerLoading).collect(ProgressVisibilityCollector(this@MessagesFragment))
        }

        with(binding) {
            swipeContainer.setOnRefreshListener { viewModel.load() }
            list.adapter = adapter
            ViewUtils.addDividers(list, R.drawable.striped_line)
            // Users who cannot see outgoing messages get no switcher, so they stay in whatever
            // mode the view model starts in.
            switcher.visibility = if (viewModel.canSeeOutgoingMessages) VISIBLE else GONE
            writeMessage.setOnSafeClickListener {
                activity?.findNavController(R.id.main_menu_navigation)?.navigate(R.id.openSendMessageFragment)
            }
        }

        // The adapter is a fragment field and outlives the view. Without the matching removal in
        // onDestroyView, each recreated view would add another listener.
        adapter.addLoadStateListener(loadStateListener)

        // The first load passes false, while a swipe refresh calls load with no argument.
        viewModel.load(false)
        // With the view lifecycle as owner, the callback is active only while the view is started
        // and is removed when the view is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner) { popBackStack() }
    }

    /**
     * Removing the listener before the view goes away stops it from calling into the view model
     * after the view is gone.
     */
    override fun onDestroyView() {
        adapter.removeLoadStateListener(loadStateListener)
        super.onDestroyView()
    }

    /**
     * Called from onResume with the inverse of incoming mode, so the write button shows only in
     * outgoing mode.
     */
    internal fun setButtonVisibility(isVisible: Boolean) {
        binding.writeMessage.visibility = if (isVisible) VISIBLE else GONE
    }

    override fun onResume() {
        super.onResume()

        // Attaching here and detaching in onPause keeps the toggle live only while the fragment is
        // resumed.
        ViewUtils.addListener(binding.switcher, checkedListener)
        setButtonVisibility(!viewModel.isIncomingSelected())

        (parentFragment?.parentFragment as? MainMenuFragment)?.apply {
            // The grandparent fragment must be a MainMenuFragment. Otherwise the safe cast gives
            // null and the top-bar setup is skipped.
            setTitle(R.string.messages)
            setTopBarVisibility(true)
            toggleBackButton(true)
            toggleBottomNavigationVisibility(false)
        }
    }

    override fun onPause() {
        super.onPause()
        // This pairs with the attach in onResume, so repeated resumes do not stack listeners.
        binding.switcher.removeOnButtonCheckedListener(checkedListener)
    }
}

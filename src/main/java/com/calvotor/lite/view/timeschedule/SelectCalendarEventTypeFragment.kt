/*
 * Lists the calendar event types that the view model loads and closes the screen once one is
 * picked. Three coroutines tied to the view lifecycle collect the view model's loading, message
 * and success flows, and skip any entry whose value is null. The loading flag drives both refresh
 * indicators, a message becomes a toast, and a list of types replaces the list adapter. The
 * collectors are launched before the first load() call, and pulling to refresh calls load() again.
 */
package com.calvotor.lite.view.timeschedule

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.calvotor.lite.R
import com.calvotor.lite.common.ResourceUtils
import com.calvotor.lite.common.ToastMessagesManager
import com.calvotor.lite.common.ViewUtils
import com.calvotor.lite.databinding.FragmentLoadListBinding
import com.calvotor.lite.databinding.ListItemShiftSelectBinding
import com.calvotor.lite.shared.model.items.ClickItem
import com.calvotor.lite.shared.network.dto.administration.timeCalendarEvent.TimeCalendarEventType
import com.calvotor.lite.shared.viewmodel.timeschedule.SelectCalendarEventTypeViewModel
import com.calvotor.lite.view.MainMenuTitleFragment
import com.calvotor.lite.view.common.BindingListAdapter
import com.calvotor.lite.view.common.setOnSafeClickListener
import com.calvotor.lite.view.common.viewBinding
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

class SelectCalendarEventTypeFragment : MainMenuTitleFragment() {
    override val binding: FragmentLoadListBinding by viewBinding(FragmentLoadListBinding::inflate)
    override val title: Int = R.string.select_calendar_event_title

    private val viewModel: SelectCalendarEventTypeViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.loading.mapNotNull { it.value }.collect { loading ->
                ViewUtils.setLoading(binding.swipeContainer, loading)
                binding.loader.visibility = if (loading) View.VISIBLE else View.GONE
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.messageCallback.mapNotNull { it.value }.collect { message ->
                activity?.let { ToastMessagesManager.showToast(it, message) }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.successCallback.mapNotNull { it.value }.collect { calendarTypes ->
                binding.list.adapter = BindingListAdapter(
                    calendarTypes,
                    { ListItemShiftSelectBinding.inflate(layoutInflater, it, false) },
                    { viewBinding: ListItemShiftSelectBinding, data: ClickItem<TimeCalendarEventType> ->
                        viewBinding.header.setText(data.value.name)
                        viewBinding.color.setImageResource(R.drawable.ic_baseline_circle_24)
                        // The type's color string goes through parseColorSafely, and the result
                        // tints the circle icon set on the line above.
                        viewBinding.color.setColorFilter(ResourceUtils.parseColorSafely(data.value.color))
                        viewBinding.root.setOnSafeClickListener {
                            // The item's own click action runs first, and only then does the
                            // fragment pop itself off the back stack.
                            data.onClick()
                            popBackStack()
                        }
                    }
                )
            }
        }
        binding.swipeContainer.setOnRefreshListener { viewModel.load() }
        viewModel.load()
    }
}

/*
 * Shows a grouped, searchable list of labels that the user can check one by one or all at once,
 * then apply. On view creation it starts coroutines that collect the view model's flows (loading,
 * toasts, selected count, network error, select-all state and loaded groups) and write each value
 * into the binding. It then wires click and text listeners that call back into the view model, and
 * only then calls load. On resume it replaces the back-press handler and hides the main menu's top
 * and bottom bars.
 */
package com.calvotor.lite.view.timeschedule

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.calvotor.lite.R
import com.calvotor.lite.common.ResourceUtils
import com.calvotor.lite.common.ToastMessagesManager
import com.calvotor.lite.common.ViewUtils
import com.calvotor.lite.databinding.FragmentLoadListWithSelectAllBinding
import com.calvotor.lite.databinding.ListItemLabelBinding
import com.calvotor.lite.databinding.ListItemLabelHeaderBinding
import com.calvotor.lite.shared.model.items.SelectionStatus
import com.calvotor.lite.shared.viewmodel.TimeScheduleSelectLabelsViewModel
import com.calvotor.lite.view.BaseFragment
import com.calvotor.lite.view.MainMenuFragment
import com.calvotor.lite.view.common.BindingListAdapterWithViewType
import com.calvotor.lite.view.common.setOnSafeClickListener
import com.calvotor.lite.view.common.viewBinding
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

class TimeScheduleSelectLabelsFragment : BaseFragment() {

    override val binding by viewBinding(FragmentLoadListWithSelectAllBinding::inflate)
    internal val viewModel by viewModels<TimeScheduleSelectLabelsViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Coroutines in the view lifecycle scope are cancelled when the view is destroyed, so no
        // collector writes to a binding whose view is gone.
        with (viewLifecycleOwner.lifecycleScope) {
            launch {
                // mapNotNull drops events whose value is null, so each collector only handles real
                // values.
                viewModel.loading.mapNotNull { it.value }.collect {
                    binding.loader.visibility = if (it) View.VISIBLE else View.GONE
                    ViewUtils.setLoading(binding.swipeContainer, it)
                }
            }
            launch {
                viewModel.messageCallback.mapNotNull { it.value }.collect { message ->
                    activity?.let { ToastMessagesManager.showToast(it, message) }
                }
            }
            launch {
                viewModel.selectedCountCallback.mapNotNull { it.value }.collect {
                    // The count follows the localized "selected" string after a space, so a count
                    // of 3 shows that string followed by " 3".
                    binding.toolbarSubtitle.text = "${getString(R.string.selected)} $it"
                }
            }
            launch {
                viewModel.networkErrorCallback.mapNotNull { it.value }.collect {
                    binding.networkError.setup(it)
                }
            }
            launch {
                // The when is used as an argument, so it must cover every SelectionStatus; each
                // state maps to its own checkbox drawable.
                viewModel.selectionStatus.mapNotNull { it.value }.collect {
                    binding.check.setImageResource(
                        when (it) {
                            SelectionStatus.Selected -> R.drawable.ic_checkbox_selected
                            SelectionStatus.UnSelected -> R.drawable.ic_checkbox_unselected
                            SelectionStatus.PartlySelected -> R.drawable.ic_checkbox_partially_selected
                        }
                    )
                }
            }
            launch {
                // Each non-null event builds a new adapter over the whole groups list, replacing
                // the old one.
                viewModel.labelsLoaded.collect { event ->
                    event.value?.let { groups ->
                        // View type 0 is a group header, 1 is a label row
                        binding.list.adapter = BindingListAdapterWithViewType(
                            groups,
                            { parent, viewType ->
                                when (viewType) {
                                    0 -> {
                                        ListItemLabelHeaderBinding.inflate(layoutInflater, parent, false)
                                    }
                                    1 -> {
                                        ListItemLabelBinding.inflate(layoutInflater, parent, false)
                                    }
                                    else -> {
                                        // getItemViewType below only returns 0 or 1, so this
                                        // branch is reached only if the two mappings stop
                                        // agreeing.
                                        throw RuntimeException("Unknown view type, check all view types matches")
                                    }
                                }
                            },
                            { binding, model ->
                                when (binding) {
                                    is ListItemLabelHeaderBinding -> {
                                        binding.headerTitle.text = model.groupName
                                    }
                                    is ListItemLabelBinding -> {
                                        // The view model toggles the label, and the checkbox then
                                        // re-reads the state from it rather than flipping locally,
                                        // so the row shows the view model's state.
                                        binding.root.setOnSafeClickListener {
                                            viewModel.check(model.label)
                                            binding.checkMark.isChecked = viewModel.isChecked(model.label)
                                        }

                                        // Set on every bind, so a recycled row shows its current
                                        // label's state and not the one it held before.
                                        binding.checkMark.isChecked = viewModel.isChecked(model.label)
                                        // A row with no label shows empty text.
                                        binding.textValue.text = model.label?.value ?: ""

                                        // The dot is tinted only when the label and its color are
                                        // both non-null.
                                        model.label?.colorOrDefault()?.let {
                                            binding.colorDot.setColorFilter(ResourceUtils.parseColorSafely(it))
                                        }
                                    }
                                }
                            },
                            getItemViewType = { if (it.isGroup) 0 else 1 }
                        )
                    }
                }
            }
        }

        binding.apply {
            toolbarTitle.setText(R.string.labels)
            // Pull to refresh reloads the list through the same load call used at startup.
            swipeContainer.setOnRefreshListener { viewModel.load() }

            // The selection is saved before the fragment leaves the back stack.
            apply.setOnSafeClickListener {
                viewModel.save()
                popBackStack()
            }
            apply.isEnabled = true

            // The select-all icon and its text both toggle all labels.
            check.setOnSafeClickListener {
                viewModel.toggleCheckedAll()
            }

            text.setOnSafeClickListener {
                viewModel.toggleCheckedAll()
            }

            searchEt.addTextChangedListener(
                object : TextWatcher {
                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) = Unit

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

                    override fun afterTextChanged(s: Editable?) {
                        // The filter runs after every edit with the whole current text.
                        viewModel.filter(s.toString())
                    }
                }
            )

            button.setOnSafeClickListener {
                // Setting empty text fires afterTextChanged, which filters with an empty string,
                // and then all checks are cleared.
                searchEt.setText("")
                viewModel.clearCheckedAll()
            }

            backButton.setOnSafeClickListener { popBackStack() }
        }

        // Called last, so the collectors and listeners above are in place before the first results
        // arrive.
        viewModel.load()
    }

    /**
     * Kept so the previous handler can be removed before a new one is added.
     */
    private var backCallback: OnBackPressedCallback? = null

    override fun onResume() {
        super.onResume()

        // Without this removal, each resume would stack another back handler.
        backCallback?.remove()
        // Tied to the view lifecycle, so it goes away with the view; back then pops this fragment.
        backCallback = activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner) {
            popBackStack()
        }

        // The cast looks two levels up; if that fragment is not a MainMenuFragment, the bars are
        // left as they are.
        val mainMenuFragment = (parentFragment?.parentFragment as? MainMenuFragment)
        mainMenuFragment?.setTopBarVisibility(false)
        mainMenuFragment?.toggleBottomNavigationVisibility(false)
    }
}

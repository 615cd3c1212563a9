/*
 * Runs a location picker screen. onViewCreated starts one coroutine per view-model stream and
 * applies each non-null value to the shared binding: the loader, toasts, the network error, the
 * subtitle count, the list adapter and the select-all icon. Click, refresh and search listeners
 * send user actions back to the same view model, and load() is called only after all collectors
 * have been launched. onResume re-registers the back handler and hides the top and bottom bars of
 * an enclosing MainMenuFragment. Subclasses supply the concrete viewModel.
 */
package com.calvotor.lite.view.locations

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.calvotor.lite.R
import com.calvotor.lite.common.ToastMessagesManager
import com.calvotor.lite.common.ViewUtils
import com.calvotor.lite.databinding.FragmentLoadListWithSelectAllBinding
import com.calvotor.lite.databinding.ListItemCheckMarkWithPaddingBinding
import com.calvotor.lite.shared.model.items.SelectionStatus
import com.calvotor.lite.shared.viewmodel.location.SelectLocationsViewModel
import com.calvotor.lite.view.BaseFragment
import com.calvotor.lite.view.MainMenuFragment
import com.calvotor.lite.view.common.BindingListAdapter
import com.calvotor.lite.view.common.setOnSafeClickListener
import com.calvotor.lite.view.common.viewBinding
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

abstract class SelectLocationsFragment : BaseFragment() {
    abstract val viewModel: SelectLocationsViewModel
    override val binding by viewBinding(FragmentLoadListWithSelectAllBinding::inflate)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(viewLifecycleOwner.lifecycleScope) {
            launch {
                // Each stream emits a wrapper whose value may be null, and mapNotNull drops those,
                // so only real values reach the views; the same pattern repeats for every stream
                // below.
                viewModel.loading.mapNotNull { it.value }.collect {
                    val finalLoading = it
                    binding.loader.isVisible = finalLoading
                    ViewUtils.setLoading(binding.swipeContainer, finalLoading)
                }
            }
            launch {
                viewModel.messageCallback.mapNotNull { it.value }.collect { msg ->
                    activity?.let { a ->
                        ToastMessagesManager.showToast(
                            a,
                            msg
                        )
                    }
                }
            }
            launch {
                viewModel.networkErrorCallback.mapNotNull { it.value }.collect { issue ->
                    binding.networkError.setup(issue)
                }
            }
            launch {
                viewModel.selectedCountCallback.mapNotNull { it.value }.collect { count ->
                    setSubtitle(count)
                }
            }
            launch {
                // Every emission builds a new adapter instead of updating the old one. The list
                // and the "nothing found" text are shown exclusively, so an empty list hides the
                // swipe container and shows the message.
                viewModel.locationsLoadedCallback.mapNotNull { it.value }.collect { items ->
                    binding.list.adapter = BindingListAdapter(
                        items,
                        {
                            ListItemCheckMarkWithPaddingBinding.inflate(
                                layoutInflater,
                                it,
                                false
                            )
                        },
                        { binding, item ->
                            binding.root.setOnSafeClickListener(100) {
                                // The order is flip the item's own flag, mirror it on the
                                // checkbox, then report the new value to the item's callback, so
                                // the callback sees the state already shown.
                                item.checked = !item.checked
                                binding.checkMark.isChecked = item.checked
                                item.onCheckedChange(item.checked)
                            }
                            // The checkbox is set from the item on every bind, so a recycled row
                            // shows its current item's state and not a previous one.
                            binding.checkMark.isChecked = item.checked
                            binding.textValue.text = item.value.name
                        }
                    )
                    binding.swipeContainer.isVisible = items.isNotEmpty()
                    binding.nothingFound.isVisible = items.isEmpty()
                }
            }
            launch {
                viewModel.selectionStatusCallback.mapNotNull { it.value }.collect { status ->
                    binding.check.setImageResource(
                        when (status) {
                            SelectionStatus.Selected -> R.drawable.ic_checkbox_selected
                            SelectionStatus.UnSelected -> R.drawable.ic_checkbox_unselected
                            SelectionStatus.PartlySelected -> R.drawable.ic_checkbox_partially_selected
                        }
                    )
                }
            }
        }
        binding.toolbarTitle.setText(R.string.locations)
        binding.backButton.setOnSafeClickListener {
            popBackStack()
        }
        binding.nothingFound.setText(R.string.locations_not_found)
        binding.check.setOnSafeClickListener(100) {
            viewModel.toggleAllSelected()
        }
        binding.swipeContainer.setOnRefreshListener {
            viewModel.load()
        }
        binding.apply.isEnabled = true
        binding.apply.setOnSafeClickListener {
            // save reports completion through a callback. The pop is launched on the view
            // lifecycle scope, so it is cancelled if the view is destroyed before the save
            // finishes.
            viewModel.save {
                viewLifecycleOwner.lifecycleScope.launch {
                    popBackStack()
                }
            }
        }
        binding.apply.text = viewModel.saveButtonText
        binding.button.setOnSafeClickListener {
            // This clears every selection and empties the search field. Emptying the field fires
            // onTextChanged, which also runs onSearch with an empty query.
            viewModel.changeAll(false)
            binding.searchEt.setText("")
        }
        binding.searchEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                // Every text change forwards the whole current text, not just the changed part.
                viewModel.onSearch(text.toString())
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        viewModel.load()
    }

    private var backCallback: OnBackPressedCallback? = null

    override fun onResume() {
        super.onResume()
        // The old handler is removed before a new one is added, so repeated resumes don't stack
        // back handlers. Tying it to viewLifecycleOwner also drops it when the view is destroyed.
        backCallback?.remove()
        backCallback = activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner) {
            popBackStack()
        }
        (parentFragment?.parentFragment?.let {
            if (it is MainMenuFragment) it else null
        })?.also { parent ->
            parent.setTopBarVisibility(false)
            parent.toggleBottomNavigationVisibility(false)
        }
    }

    fun setSubtitle(locationsCount: Int = 0) {
        // The subtitle is the localized "selected" label, a space and the count; for example, a
        // count of 3 shows the label followed by "3".
        binding.toolbarSubtitle.text = "${getString(R.string.selected)} $locationsCount"
    }
}

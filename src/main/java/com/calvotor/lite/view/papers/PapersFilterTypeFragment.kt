/*
 * Shows a list of paper types that can each be checked or unchecked, as a filter screen. The
 * fragment calls the view model's load, then reacts to four view model flows: loading state,
 * network errors, toast messages and the loaded type models. Tapping a row flips that model's
 * checked flag directly, and the save button calls the view model's save before leaving the
 * screen. Each time the screen resumes, it re-registers its back handling and hides the menu bars
 * of an enclosing MainMenuFragment.
 */
package com.calvotor.lite.view.papers

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.calvotor.lite.R
import com.calvotor.lite.common.ToastMessagesManager
import com.calvotor.lite.common.ViewUtils
import com.calvotor.lite.databinding.FragmentPapersFilterAddBinding
import com.calvotor.lite.databinding.ListItemCheckableEmployeeBinding
import com.calvotor.lite.shared.viewmodel.administration.papers.PapersFilterTypeViewModel
import com.calvotor.lite.view.BaseFragment
import com.calvotor.lite.view.MainMenuFragment
import com.calvotor.lite.view.common.BindingListAdapter
import com.calvotor.lite.view.common.setOnSafeClickListener
import com.calvotor.lite.view.common.viewBinding
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

class PapersFilterTypeFragment: BaseFragment() {

    override val binding by viewBinding(FragmentPapersFilterAddBinding::inflate)
    private val viewModel by viewModels<PapersFilterTypeViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewLifecycleOwner.lifecycleScope.launch {
            // Emissions whose value is null are skipped by mapNotNull, so only non-null values
            // reach the collector; the other three flow collectors below work the same way.
            viewModel.loading.mapNotNull { it.value }.collect { loading ->
                ViewUtils.setLoading(binding.swipeContainer, loading)
                binding.loader.isVisible = loading
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.networkErrorCallback.mapNotNull { it.value }.collect { issue ->
                binding.networkError.setup(issue)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.messageCallback.mapNotNull { it.value }.collect { message ->
                activity?.let { ToastMessagesManager.showToast(it, message) }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Every new list of models replaces the whole adapter instead of updating the one
            // already set.
            viewModel.typesLoaded.mapNotNull { it.value }.collect { models ->
                binding.list.adapter = BindingListAdapter(
                    items = models,
                    initBinding = { ListItemCheckableEmployeeBinding.inflate(layoutInflater, it, false) },
                    doBind = { item, model ->
                        item.textValue.text = model.value.name
                        item.checkMark.isChecked = model.checked
                        item.root.setOnSafeClickListener {
                            // Flips the flag on the model object itself and copies it to the
                            // checkbox, so the row shows the change without being bound again.
                            model.checked = !model.checked
                            item.checkMark.isChecked = model.checked
                        }
                    }
                )
            }
        }

        binding.swipeContainer.setOnRefreshListener {
            viewModel.load()
        }
        binding.backButton.setOnSafeClickListener {
            popBackStack()
        }
        binding.toolbarTitle.text = getString(R.string.types)
        binding.clearButton.setOnSafeClickListener {
            viewModel.clearAll()
        }
        binding.saveButton.setOnSafeClickListener {
            // save is called before popBackStack, so it starts while this fragment is still shown.
            viewModel.save()
            popBackStack()
        }

        // Starts the first load when the view is created; a pull-to-refresh calls the same method.
        viewModel.load()
    }

    private var backCallback: OnBackPressedCallback? = null

    override fun onResume() {
        super.onResume()
        // Removes the callback from the previous resume, so repeated resumes do not stack several
        // back handlers.
        backCallback?.remove()
        backCallback = activity?.onBackPressedDispatcher?.addCallback(this@PapersFilterTypeFragment) {
            popBackStack()
        }
        (parentFragment?.parentFragment as? MainMenuFragment)?.apply {
            setTopBarVisibility(false)
            toggleBottomNavigationVisibility(false)
        }
    }
}

/*
 * Shows one employee's per-day report. The fragment collects the view model's flows in coroutines
 * tied to the view's lifecycle, drops events whose value is null, and turns each into UI: loading
 * spinner and overlay, back navigation, network error panel, toasts, day count, total time and the
 * day list. Loading starts in onViewCreated and again on pull-to-refresh. Tapping a day informs
 * its model and opens the full statistics report. onResume configures the MainMenuFragment two
 * parent levels up.
 */
package com.calvotor.lite.view.reports

import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import com.calvotor.lite.R
import com.calvotor.lite.common.ToastMessagesManager
import com.calvotor.lite.common.ViewUtils
import com.calvotor.lite.databinding.FragmentEmployeeReportDaysBinding
import com.calvotor.lite.databinding.ListItemEmployeeReportDayBinding
import com.calvotor.lite.shared.viewmodel.administration.reports.EmployeeReportDaysViewModel
import com.calvotor.lite.view.BaseFragment
import com.calvotor.lite.view.MainMenuFragment
import com.calvotor.lite.view.common.BindingListAdapter
import com.calvotor.lite.view.common.viewBinding
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

class EmployeeReportDaysFragment : BaseFragment(){
    override val binding by viewBinding(FragmentEmployeeReportDaysBinding::inflate)
    private val viewModel by viewModels<EmployeeReportDaysViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Using the view lifecycle's scope cancels these collectors when the view is destroyed, so
        // none touches the binding after that.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.loading.mapNotNull { it.value }.collect { loading ->
                ViewUtils.setLoading(binding.swipeContainer, loading)
                binding.loadingOverlay.visibility = if (loading) View.VISIBLE else View.GONE
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Any non-null event pops the back stack; its contents are ignored.
            viewModel.backCallback.mapNotNull{ it.value }.collect {
                popBackStack()
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.networkErrorCallback.mapNotNull { it.value }.collect {
                binding.networkError.setup(it)
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.messageCallback.mapNotNull { it.value }.collect { message ->
                activity?.let { ToastMessagesManager.showToast(it, message) }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.daysCount.mapNotNull { it.value }.collect {
                binding.days.setText(it)
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.totalWorkedTime.mapNotNull { it.value }.collect {
                binding.totalTime.setText(it)
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Every emission installs a new adapter, so the whole list is rebuilt from the new
            // data each time.
            viewModel.listLoaded.mapNotNull { it.value }.collect { list ->
                binding.list.adapter = BindingListAdapter(list, {
                    // attachToRoot is false because the list adds the row to the parent itself.
                    ListItemEmployeeReportDayBinding.inflate(layoutInflater, it, false)
                }, { binding, model ->
                    binding.date.apply {
                        this.text = model.dayFormat
                        ViewUtils.setDrawableStart(this, ViewUtils.getResId(model))
                    }
                    binding.dayType.text = model.dayType
                    binding.hours.text = model.counting
                    binding.root.setOnClickListener {
                        // clickItem runs before navigate, so any state it sets is ready when the
                        // full report opens.
                        model.clickItem()
                        activity?.findNavController(R.id.main_menu_navigation)?.navigate(R.id.openStatisticsFullReport)
                    }
                })
            }
        }

        binding.header.setText(viewModel.range)
        binding.swipeContainer.setOnRefreshListener { viewModel.load() }
        // Bound to viewLifecycleOwner, this callback is removed with the view; until then, system
        // back pops this fragment.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner) {
            popBackStack()
        }
        viewModel.load()
    }

    override fun onResume() {
        super.onResume()
        (parentFragment?.parentFragment as? MainMenuFragment)?.apply {
            toggleBackButton(true, R.id.main_menu_navigation)
            toggleBottomNavigationVisibility(false)
            setTitle(viewModel.employeeName)
        }
    }
}

/*
 * Shows one employee's profile on a main-menu screen and lets the user call, email or message
 * them. The fragment collects four view-model flows on the view lifecycle scope: loading state,
 * network errors, toast messages and the loaded employee. It skips any emission whose wrapped
 * value is null, and only then asks for the first load. Each employee emission rebinds every field
 * and click listener, and greys out missing values and their action buttons. An edit action is
 * added to the host menu on resume and removed on pause.
 */
package com.calvotor.lite.view.account

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import com.bumptech.glide.Glide
import com.calvotor.lite.R
import com.calvotor.lite.common.ToastMessagesManager
import com.calvotor.lite.common.ViewUtils
import com.calvotor.lite.databinding.FragmentEmployeeInfoBinding
import com.calvotor.lite.service.common.OtherAppsService
import com.calvotor.lite.shared.viewmodel.account.EmployeeInfoViewModel
import com.calvotor.lite.view.MainMenuTitleFragment
import com.calvotor.lite.view.common.setOnSafeClickListener
import com.calvotor.lite.view.common.viewBinding
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class EmployeeInfoFragment : MainMenuTitleFragment(), KoinComponent {

    override val title: Int = R.string.employee_data

    override val binding by viewBinding(FragmentEmployeeInfoBinding::inflate)
    private val otherAppsService: OtherAppsService by inject()
    private val viewModel: EmployeeInfoViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewLifecycleOwner.lifecycleScope.launch {
            // The same flag drives both the swipe-to-refresh spinner and the separate loader view,
            // so the two always show the same state.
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
            // This runs again for every loaded employee, for example after a pull-to-refresh, and
            // replaces the earlier listeners and texts. When the photo is null, nothing is loaded
            // and the image view keeps what it already had.
            viewModel.employeeLoaded.mapNotNull { it.value }.collect { employee ->
                employee.employeePhoto?.let {
                    Glide.with(binding.root)
                        .load(it)
                        .circleCrop()
                        .into(binding.photo)
                }
                // The listener is set even when the phone is empty; the check inside turns a tap
                // into a no-op, and actionButtonColor below greys the button to show it.
                binding.phone.setOnSafeClickListener {
                    if (!employee.phone.isNullOrEmpty()) otherAppsService.callTo(employee.phone) { message ->
                        ToastMessagesManager.showToast(
                            binding.root.context, message
                        )
                    }
                }
                actionButtonColor(binding.phone, employee.phone.isNullOrEmpty())
                binding.email.setOnSafeClickListener {
                    if (!employee.email.isNullOrEmpty())
                        otherAppsService.sendTo(employee.email) { message ->
                            ToastMessagesManager.showToast(
                                binding.root.context, message
                            )
                        }
                }
                actionButtonColor(binding.email, employee.email.isNullOrEmpty())
                // canWriteMessages is read here for the colour and read again inside the click
                // handler, so the tap follows its value at click time.
                actionButtonColor(binding.message, viewModel.canWriteMessages.not())
                binding.message.setOnSafeClickListener {
                    if (viewModel.canWriteMessages)
                        // Navigation uses the activity's main_menu_navigation controller, not this
                        // fragment's own controller.
                        activity?.findNavController(R.id.main_menu_navigation)?.navigate(R.id.openSendMessageFragment)
                }
                binding.fullName.text = employee.fullName()
                binding.phoneValue.text = employee.getPhoneOrPlaceholder()
                // Each value is paired with a text colour: grey when the placeholder is shown and
                // black when real data is present.
                textColor(binding.phoneValue, employee.phone.isNullOrEmpty())
                binding.emailValue.text = employee.getEmailOrPlaceholder()
                textColor(binding.emailValue, employee.email.isNullOrEmpty())
                binding.birthdayValue.text = employee.dateOfBirthOrPlaceholder
                textColor(binding.birthdayValue, employee.dateOfBirthIsNull)
                binding.groupValue.text = employee.groupNameOrPlaceholder
                textColor(binding.groupValue, employee.group.isNullOrEmpty())
                binding.positionValue.text = employee.getPositionOrPlaceholder()
                textColor(binding.positionValue, employee.position.isNullOrEmpty())
                ViewUtils.applySkills(binding.skills, employee.skills, binding.scrollView)
                // With an empty skills list the title is hidden, so no empty section header
                // appears.
                binding.skillsTitle.visibility = if(employee.skills.isEmpty()) View.GONE else View.VISIBLE
                binding.locationsValue.text = employee.locations
            }
        }

        // Refresh and the first load both go through load(). The collectors above are launched
        // before the first call.
        binding.swipeContainer.setOnRefreshListener { viewModel.load() }

        viewModel.load()
    }

    /**
     * Colours a value grey when it is missing and black otherwise. The colour is resolved with no
     * theme.
     */
    private fun textColor(textView: TextView, isNull: Boolean) {
        textView.setTextColor(
            textView.resources.getColor(
                if (isNull) R.color.primary_dark_grey_50 else R.color.primary_black, null
            )
        )
    }

    /**
     * Applies one colour to both the label and its drawable tint, so the icon and the text always
     * match: dark grey when the action is unavailable, blue when it is available.
     */
    private fun actionButtonColor(textView: TextView, isPlaceholder: Boolean) {
        textView.setTextColor(
            textView.resources.getColor(
                if (isPlaceholder) R.color.primary_dark_grey else R.color.primary_blue, null
            )
        )
        ViewUtils.setTextViewDrawableTint(
            textView, textView.resources.getColor(
                if (isPlaceholder) R.color.primary_dark_grey else R.color.primary_blue, null
            )
        )
    }

    override fun onResume() {
        super.onResume()
        // This action is set on resume and removed on pause, so it only exists while this screen
        // is in the foreground, and only for those who may edit employees.
        if (viewModel.editEmployeeAvailable) mainMenuFragment().setRightAction {
            navigate(R.id.openEditEmployeeFragment)
        }
    }

    override fun onPause() {
        super.onPause()
        // This clears what onResume may have set. It is called even when no edit action was added.
        mainMenuFragment().removeActions()
    }

}

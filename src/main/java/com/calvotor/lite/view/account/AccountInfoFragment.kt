/*
 * Displays the profile data from AccountInfoViewModel and keeps the screen in step with the view
 * model's state streams. onViewCreated starts one coroutine per stream, each dropping null values
 * and writing the rest into the bound views. It then triggers the first load, and pull-to-refresh
 * calls the same load again. onResume adjusts the enclosing menu's bars, and the showData
 * extension styles each field differently when its value is missing.
 */
package com.calvotor.lite.view.account

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.calvotor.lite.R
import com.calvotor.lite.common.ToastMessagesManager
import com.calvotor.lite.common.ViewUtils
import com.calvotor.lite.databinding.FragmentAccountInfoBinding
import com.calvotor.lite.shared.repository.ITranslateRepository
import com.calvotor.lite.shared.viewmodel.account.AccountInfoViewModel
import com.calvotor.lite.view.MainMenuFragment
import com.calvotor.lite.view.MainMenuTitleFragment
import com.calvotor.lite.view.common.viewBinding
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class AccountInfoFragment : MainMenuTitleFragment(), KoinComponent {
    override val binding: FragmentAccountInfoBinding by viewBinding(FragmentAccountInfoBinding::inflate)
    override val title: Int = R.string.my_profile

    private val viewModel: AccountInfoViewModel by viewModels()
    private val translateRepository: ITranslateRepository by inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Collectors run in the view lifecycle's scope, so they are cancelled when the view is
        // destroyed and never write into a binding whose view is gone.
        viewLifecycleOwner.lifecycleScope.launch {
            // Entries whose value is null are filtered out, so only actual states reach the views.
            viewModel.loading
                .mapNotNull { it.value }
                .collect { isLoading ->
                    ViewUtils.setLoading(binding.swipeContainer, isLoading)
                    // Loading is shown twice: by the swipe container's own indicator and by the
                    // separate loader view.
                    binding.loader.visibility = if (isLoading) View.VISIBLE else View.GONE
                }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.networkErrorCallback
                .mapNotNull { it.value }
                .collect {
                    binding.networkError.setup(it)
                }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.messageCallback
                .mapNotNull { it.value }
                .collect { msg ->
                    activity?.let { ToastMessagesManager.showToast(it, msg) }
                }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.photoLoading
                .mapNotNull { it.value }
                .collect {
                    binding.photoProgress.visibility = if (it) View.VISIBLE else View.GONE
                }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.dataLoaded
                .mapNotNull { it.value }
                .collect {
                    // A null name becomes empty text, while the other fields go through showData
                    // and get its translated placeholder.
                    binding.employeeName.text = it.employeeName ?: ""
                    binding.phone.showData(it.phone)
                    binding.email.showData(it.email)
                    binding.birthday.showData(it.birthDay)
                    binding.group.showData(it.group)
                    binding.position.showData(it.position)
                    ViewUtils.applySkills(binding.skills, it.skills, binding.scrollView)
                }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.photoLoaded
                .mapNotNull { it.value }
                .collect {
                    Glide.with(binding.root)
                        .load(it)
                        .circleCrop()
                        .into(binding.photo)
                }
        }

        binding.swipeContainer.setOnRefreshListener {
            viewModel.load()
        }

        // The initial load runs on every view creation, including when returning from the back
        // stack; the refresh listener reuses the same entry point.
        viewModel.load()
    }

    override fun onResume() {
        super.onResume()
        // MainMenuFragment is expected two parent levels up; if it is not found there, the as?
        // cast yields null and the bars are left unchanged.
        val main = parentFragment?.parentFragment as? MainMenuFragment
        main?.apply {
            setTopBarVisibility(true)
            toggleBottomNavigationVisibility(false)
            toggleBackButton(true)
        }
    }

    /**
     * A null or empty value shows the translated "no_data" text in regular grey; otherwise the
     * value is shown in medium black. For example, a null phone shows the placeholder, while "123"
     * is shown in bold black.
     */
    fun TextView.showData(data: String?) {
        if (data.isNullOrEmpty()) {
            typeface = ResourcesCompat.getFont(context, R.font.roboto)
            setTextColor(context.getColor(R.color.primary_dark_grey))
            text = translateRepository.translate("no_data")
        } else {
            typeface = ResourcesCompat.getFont(context, R.font.roboto_medium)
            setTextColor(context.getColor(R.color.primary_black))
            text = data
        }
    }
}

/*
 * Shows one paper's details and its attachment list. Three collectors follow view-model flows for
 * the loading state, messages and the loaded paper, and each collector lives only as long as the
 * fragment's view. load() runs after they are launched. A tap on an attachment stores it in
 * selectedAttachment and then either downloads it at once or asks for storage permission first.
 * The permission callback, which runs later, reads that field to know which file to fetch.
 */
package com.calvotor.lite.view.papers

import android.Manifest
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.calvotor.lite.R
import com.calvotor.lite.common.ToastMessagesManager
import com.calvotor.lite.common.ViewUtils
import com.calvotor.lite.databinding.FragmentPaperOverviewBinding
import com.calvotor.lite.databinding.ItemDocumentBinding
import com.calvotor.lite.shared.network.dto.administration.MobileEmployeePaperAttachment
import com.calvotor.lite.shared.network.dto.administration.PaperStatus
import com.calvotor.lite.shared.viewmodel.administration.papers.PaperOverviewViewModel
import com.calvotor.lite.view.MainMenuFragment
import com.calvotor.lite.view.MainMenuTitleFragment
import com.calvotor.lite.view.common.BindingListAdapter
import com.calvotor.lite.view.common.setOnSafeClickListener
import com.calvotor.lite.view.common.viewBinding
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

class PaperOverviewFragment : MainMenuTitleFragment() {

    /**
     * Holds the attachment from the latest tap so the permission result can download it. It stays
     * null until the first tap, and each new tap overwrites it.
     */
    private var selectedAttachment: MobileEmployeePaperAttachment? = null

    override val title: Int
        get() = R.string.papers

    override val binding by viewBinding(FragmentPaperOverviewBinding::inflate)

    internal val viewModel by viewModels<PaperOverviewViewModel>()

    /**
     * The launcher is registered in a property initializer, so it exists while the fragment is
     * being constructed. The Activity Result API requires registration before the fragment is
     * created.
     */
    internal val requestPermissionLauncher: ActivityResultLauncher<String> = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { grantResult ->
        if (grantResult) {
            // When permission is granted, the download uses the attachment stored at tap time.
            viewModel.downloadFile(selectedAttachment)
        } else{
               // When permission is denied, a toast is shown only if the fragment still has an
               // activity.
               activity?.let {
                   ToastMessagesManager.showToast(it, getString(R.string.can_no_save_file_without_permission))
               }
           }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // Coroutines launched in the view lifecycle scope are cancelled when the view is
        // destroyed, so binding is not touched after that. mapNotNull skips emissions whose value
        // is null.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.loading
                .mapNotNull { it.value }
                .collect { showLoading ->
                    binding.progress.root.visibility =
                        if (showLoading) View.VISIBLE else View.GONE
                }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.messageCallback
                .mapNotNull { it.value }
                .collect { message ->
                    activity?.let {
                        // Each non-null message becomes a toast, which is skipped when the
                        // fragment is detached.
                        ToastMessagesManager.showToast(it, message)
                    }
                }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Every paper emission rebuilds the whole screen, including a new attachment adapter.
            // The grandparent fragment's title is changed only when it is a MainMenuFragment and
            // paperName is not null.
            viewModel.paperLoaded
                .mapNotNull { it.value }
                .collect { paper ->
                    paper.paperName?.let { title ->
                        (parentFragment?.parentFragment as? MainMenuFragment)?.setTitle(title)
                    }
                    val statusTextColor = ContextCompat.getColor(
                        binding.root.context,
                        when (paper.status) {
                            PaperStatus.EXPIRING -> R.color.secondary_orange
                            PaperStatus.EXPIRED -> R.color.secondary_red
                            else -> com.calvotor.lite.R.color.secondary_green
                        }
                    )

                    // The section header and the list are hidden together when the paper has no
                    // attachments.
                    binding.attachments.isVisible = paper.attachments.isNotEmpty()
                    binding.files.isVisible = paper.attachments.isNotEmpty()
                    binding.files.adapter =
                        BindingListAdapter(
                            paper.attachments,
                            { ItemDocumentBinding.inflate(LayoutInflater.from(binding.files.context), it, false) },
                            { documentBinding, model ->
                            documentBinding.fileName.text = model.name
                            documentBinding.root.setOnSafeClickListener {
                                // The attachment is stored before the branch so the permission
                                // path below can still find it.
                                selectedAttachment = model
                                // From Android 10 on no storage permission is needed for the download
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                    viewModel.downloadFile(model)
                                } else {
                                    // Below Android 10 the download does not happen here. It
                                    // happens in the launcher callback once permission is granted.
                                    requestPermissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                }
                            }
                        })

                    binding.statusInfo.setTextColor(statusTextColor)
                    // The status drawable is tinted with the same color as the status text.
                    ViewUtils.setTextViewDrawableTint(binding.statusInfo, statusTextColor)
                    binding.statusInfo.text = paper.status?.readableName
                    // An empty string is used when paperName is null, and in that case the toolbar
                    // title above is left unchanged.
                    binding.typeInfo.text = paper.paperName.orEmpty()
                    binding.startInfo.text = paper.readableStartDate
                    binding.endInfo.text = paper.readableEndDate
                    binding.groupInfo.text = paper.employeeGroup
                    binding.employeeInfo.text = paper.employeeName
                }
        }

        // Called last, so the collectors above are already listening when the view model
        // publishes.
        viewModel.load()
    }
}

/*
 * Shows details of a photo-verification foul: a list of info rows, the employee's photo and the
 * access event photo. On view creation it starts four collectors on the view lifecycle scope, one
 * each for loading state, toast messages, network errors and loaded data. It then calls load(),
 * and each swipe-to-refresh calls it again. The flows emit wrappers whose value can be null, and
 * mapNotNull drops those emissions.
 */
package com.calvotor.lite.view.overview

import android.os.Bundle
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.ImageView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions.bitmapTransform
import com.calvotor.lite.R
import com.calvotor.lite.common.ToastMessagesManager
import com.calvotor.lite.databinding.FragmentPhotoVerificationFoulInfoBinding
import com.calvotor.lite.shared.viewmodel.administration.PhotoVerificationFoulInfoViewModel
import com.calvotor.lite.view.MainMenuTitleFragment
import com.calvotor.lite.view.common.TypedListAdapter
import com.calvotor.lite.view.common.viewBinding
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

class PhotoVerificationFoulInfoFragment : MainMenuTitleFragment() {
    override val title: Int = R.string.more_about_foul
    override val binding: FragmentPhotoVerificationFoulInfoBinding by viewBinding(
        FragmentPhotoVerificationFoulInfoBinding::inflate
    )
    private val viewModel: PhotoVerificationFoulInfoViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            // While loading, the spinner and refresh indicator show and both photo captions are
            // hidden; when loading ends, this flips back.
            viewModel.loading.mapNotNull { it.value }.collect { loading ->
                with(binding){
                    swipeContainer.isRefreshing = loading
                    this.loading.visibility = if (loading) VISIBLE else GONE
                    eventPhotoText.visibility = if (loading) GONE else VISIBLE
                    employeePhotoText.visibility = if (loading) GONE else VISIBLE
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            //show messages
            viewModel.messageCallback.mapNotNull { it.value }.collect {
                // If the fragment is detached, activity is null and the message is dropped without
                // a toast.
                activity?.let { activity -> ToastMessagesManager.showToast(activity, it) }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            //show network problems if happen
            viewModel.networkErrorCallback.mapNotNull { it.value }.collect {
                binding.networkError.setup(it)
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.dataLoadedCallback.mapNotNull { it.value }.collect {
                // Each load result replaces the adapter rather than updating the existing one.
                binding.list.adapter = TypedListAdapter(it.infoList)
                Glide.with(binding.root.context)
                    .let { glide ->
                        val data = it.employeePhoto?.let(glide::load)?.fitCenter()
                            ?: glide.load(R.drawable.no_photo_full).apply {
                                binding.employeePhoto.scaleType = ImageView.ScaleType.FIT_XY
                            }
                        // Either image then gets corners rounded with a radius of 10 pixels.
                        data.apply(bitmapTransform(RoundedCorners(10)))
                    }.into(binding.employeePhoto)
                // The event photo has no fallback drawable and is loaded as given.
                Glide.with(binding.root.context)
                    .load(it.accessEventPhoto)
                    .fitCenter()
                    .apply(bitmapTransform(RoundedCorners(10)))
                    .into(binding.eventPhoto)
            }
        }
        binding.swipeContainer.setOnRefreshListener {
            viewModel.load()
        }
        // Runs on every view creation, so the data is fetched again after the view is rebuilt.
        viewModel.load()
    }
}

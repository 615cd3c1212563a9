/*
 * Shows the last QR bitmap held by BitmapUtils as a square sized from the screen width, with an OK
 * button that pops back. While resumed, it marks the activity window secure and sets the main menu
 * to show the back button and top bar and hide the bottom navigation; onPause clears the secure
 * flag.
 */
package com.calvotor.lite.view.common

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.core.view.updateLayoutParams

import com.calvotor.lite.R
import com.calvotor.lite.common.BitmapUtils
import com.calvotor.lite.databinding.FragmentDigitalCodeBinding
import com.calvotor.lite.view.MainMenuTitleFragment

class DigitalCodeFragment : MainMenuTitleFragment() {

    override val title: Int = R.string.digital_code
    override val binding by viewBinding(FragmentDigitalCodeBinding::inflate)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.qr.apply {
            // When no QR is stored, the image view keeps whatever its layout provides.
            BitmapUtils.lastQr()?.let {
                binding.qr.setImageBitmap(it)
            }

            updateLayoutParams<ViewGroup.LayoutParams> {
                // Both sides use the width so the code stays square; for example, a 1080 px wide
                // screen gives 972 x 972.
                width = (resources.displayMetrics.widthPixels * 0.9).toInt()
                height = (resources.displayMetrics.widthPixels * 0.9).toInt()
            }
        }
        binding.okButton.setOnSafeClickListener {
            popBackStack()
        }
    }

    override fun onResume() {
        super.onResume()
        // FLAG_SECURE keeps the window out of screenshots and non-secure displays; it is removed
        // in onPause so it does not outlive this screen.
        activity?.window?.addFlags(
            WindowManager.LayoutParams.FLAG_SECURE
        )

        mainMenuFragment().run {
            toggleBackButton(true)
            setTopBarVisibility(true)
            toggleBottomNavigationVisibility(false)
        }
    }

    override fun onPause() {
        super.onPause()
        activity?.window?.clearFlags(
            WindowManager.LayoutParams.FLAG_SECURE
        )
    }

}

/*
 * Shows one message from ReadMessageViewModel and gives the enclosing MainMenuFragment its chrome
 * and title. onViewCreated collects the view model's message flow into the subject, date, time and
 * a body with clickable links, and collects the backClick flow to leave the screen. onResume sets
 * up the grandparent menu's top bar and then asks the view model to refresh the message.
 */
package com.calvotor.lite.view.personal.messages

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.Patterns
import android.view.View
import androidx.activity.addCallback
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.calvotor.lite.ContainerActivity
import com.calvotor.lite.R
import com.calvotor.lite.databinding.FragmentMessageBinding
import com.calvotor.lite.shared.viewmodel.personal.messages.ReadMessageViewModel
import com.calvotor.lite.view.BaseFragment
import com.calvotor.lite.view.MainMenuFragment
import com.calvotor.lite.view.common.viewBinding
import java.util.regex.Matcher
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

class ReadMessageFragment : BaseFragment() {

    override val binding by viewBinding(FragmentMessageBinding::inflate)

    private val viewModel by viewModels<ReadMessageViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewLifecycleOwner.lifecycleScope.launch {
            // Emissions whose wrapped value is null are dropped, so the fields are written only
            // once a message exists; the collection ends with the view lifecycle.
            viewModel.message.mapNotNull { it.value }.collect {
                binding.subject.text = it.subject
                binding.date.text = it.dateFormatted
                binding.time.text = it.timeFormatted
                // Web URLs in the body open through the container activity
                val spannable = SpannableString(it.body)
                val matcher: Matcher = Patterns.WEB_URL.matcher(it.body)
                while (matcher.find()) {
                    // Each match is copied into its own local, so a body such as "see a.com or
                    // b.org" yields two spans that each open their own URL.
                    val s: String = matcher.group()
                    val spanUrl = object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            (activity as? ContainerActivity)?.handleInternalUrl(s)
                        }
                    }
                    // The span covers the match's start-inclusive, end-exclusive range, and text
                    // typed at either edge does not extend it.
                    spannable.setSpan(
                        spanUrl,
                        matcher.start(),
                        matcher.end(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                // Without this movement method, taps on the ClickableSpans are not delivered.
                binding.text.movementMethod = LinkMovementMethod.getInstance()
                binding.text.text = spannable
                // A null title, or a grandparent that is not a MainMenuFragment, leaves the title
                // untouched.
                it.title?.let { (this@ReadMessageFragment.parentFragment?.parentFragment as? MainMenuFragment)?.setTitle(it) }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.backClick.mapNotNull { it.value }.collect { popBackStack() }
        }

        // Tied to the view lifecycle, so the callback is active only while this fragment's view is
        // started.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner) { popBackStack() }
    }

    override fun onResume() {
        super.onResume()
        (this@ReadMessageFragment.parentFragment?.parentFragment as? MainMenuFragment)?.let {
            with(it) {
                toggleBackButton(true, R.id.main_menu_navigation)
                setTopBarVisibility(true)
                toggleBottomNavigationVisibility(false)
            }
        }
        viewModel.updateMessageData()
    }

}

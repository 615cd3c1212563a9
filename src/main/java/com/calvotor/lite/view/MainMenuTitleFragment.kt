/*
 * Base for screens nested two fragment levels under MainMenuFragment: it pushes the title once the
 * view exists, forwards progress to that menu and routes system back presses to an overridable
 * handler.
 */
package com.calvotor.lite.view

import android.os.Bundle
import android.view.View

import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback

abstract class MainMenuTitleFragment : BaseFragment() {

    abstract val title: Int

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mainMenuFragment().setTitle(title)
    }

    fun setProgress(progress: Boolean) {
        mainMenuFragment().setProgress(progress)
    }

    fun mainMenuFragment(): MainMenuFragment {
        // The grandparent must be MainMenuFragment; any other nesting throws when the view is
        // created.
        return (parentFragment?.parentFragment as? MainMenuFragment)
                ?: throw RuntimeException("Fragment should be used in the main menu navigation")
    }

    open fun onBackPressed() {
        popBackStack()
    }

    private var backCallback: OnBackPressedCallback? = null

    override fun onResume() {
        super.onResume()
        // Dropping the previous callback keeps repeated resumes from stacking several back
        // handlers.
        backCallback?.remove()
        backCallback = activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner) { onBackPressed() }
    }
}

package com.calvotor.lite.view.overview

import androidx.fragment.app.Fragment

/** Вспомогательный класс для создания viewModel в [Fragment]. */
class FragmentProvider(
    private val fragment: Fragment
) : () -> Fragment {
    /**
     * Always returns the same fragment instance given to the constructor.
     */
    override fun invoke(): Fragment {
        return fragment
    }
}

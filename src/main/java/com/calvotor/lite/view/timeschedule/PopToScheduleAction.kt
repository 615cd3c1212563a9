/*
 * Returns the main-menu navigation to the schedule destination by popping the back stack down to
 * it.
 */
package com.calvotor.lite.view.timeschedule

import androidx.navigation.findNavController

import com.calvotor.lite.R
import com.calvotor.lite.view.MainMenuFragment

/**
 * Возврат к экрану расписания в навигации главного меню [MainMenuFragment]
 */
internal class PopToScheduleAction(private val fragment: MainMenuFragment) : () -> Unit {
    override fun invoke() {
        // Passing false keeps the schedule entry itself. If the fragment has no activity, nothing
        // happens.
        fragment.activity
            ?.findNavController(R.id.main_menu_navigation)
            ?.popBackStack(R.id.schedule, false)
    }
}

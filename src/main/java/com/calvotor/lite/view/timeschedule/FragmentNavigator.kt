/*
 * Forwards each destination integer it receives, unchanged, to the fragment's navigate method.
 */
package com.calvotor.lite.view.timeschedule

internal class FragmentNavigator(
    private val fragment: TimeScheduleAdministrativeFragment
) : (Int) -> Unit {
    override fun invoke(destination: Int) {
        fragment.navigate(destination)
    }
}

/*
 * Function object that always returns the Fragment it was constructed with.
 */
package com.calvotor.lite.view.timeschedule

import androidx.fragment.app.Fragment

class OwnerFragmentProvider(private val fragment: Fragment) :
    () -> Fragment by({ fragment })

/*
 * Inflates a confirmation row binding into the given parent without attaching it, and leaves the
 * attaching to the caller.
 */
package com.calvotor.lite.common

import android.view.LayoutInflater
import android.view.ViewGroup

import com.calvotor.lite.databinding.ListItemConfirmationBinding

internal class ViewUtilsApplyPendingConfirmations1_1(
    private val inflater: LayoutInflater
) : (ViewGroup) -> ListItemConfirmationBinding {
    override fun invoke(p1: ViewGroup) = ListItemConfirmationBinding.inflate(inflater, p1, false)
}

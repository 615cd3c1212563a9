/*
 * Inflates a new-confirmation row binding with the fragment's layout inflater, taking layout
 * params from the parent without attaching to it.
 */
package com.calvotor.lite.view.personal

import android.view.ViewGroup

import com.calvotor.lite.databinding.ListItemConfirmationNewBinding

internal class ConfirmationNewInflater(
    private val fragment: PersonalReportFragment
) : (ViewGroup) -> ListItemConfirmationNewBinding {

    override fun invoke(it: ViewGroup): ListItemConfirmationNewBinding {
        return ListItemConfirmationNewBinding.inflate(fragment.layoutInflater, it, false)
    }
}

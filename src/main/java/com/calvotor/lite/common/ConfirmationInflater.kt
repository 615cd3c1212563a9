/*
 * Inflates a confirmation row binding into the given parent without attaching it, leaving
 * attachment to the recycler view.
 */
package com.calvotor.lite.common

import android.view.LayoutInflater
import android.view.ViewGroup
import com.calvotor.lite.databinding.ListItemConfirmationBinding

class ConfirmationInflater(private val inflater: LayoutInflater) :
        Function1<ViewGroup, ListItemConfirmationBinding> {
    override fun invoke(parent: ViewGroup) = ListItemConfirmationBinding.inflate(inflater, parent, false)
}

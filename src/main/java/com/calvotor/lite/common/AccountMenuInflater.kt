/*
 * Creates an account menu row binding from the parent view group, using the stored inflater and
 * leaving attachment to the caller.
 */
package com.calvotor.lite.common

import android.view.LayoutInflater
import android.view.ViewGroup
import com.calvotor.lite.databinding.ListItemImageResWithTextBinding

class AccountMenuInflater(private val inflater: LayoutInflater) :
        Function1<ViewGroup, ListItemImageResWithTextBinding> {
    override fun invoke(parent: ViewGroup) = ListItemImageResWithTextBinding.inflate(inflater, parent, false)
}

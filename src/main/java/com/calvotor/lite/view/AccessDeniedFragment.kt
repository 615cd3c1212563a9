/*
 * Fragment for the access-denied screen that only supplies its layout binding.
 */
package com.calvotor.lite.view

import com.calvotor.lite.databinding.AccessDeniedBinding
import com.calvotor.lite.view.common.viewBinding

class AccessDeniedFragment: BaseFragment() {

    override val binding by viewBinding(AccessDeniedBinding::inflate)
}

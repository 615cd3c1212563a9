package com.calvotor.lite.view.onboarding

import com.calvotor.lite.databinding.OnboardingStep5Binding
import com.calvotor.lite.view.BaseFragment
import com.calvotor.lite.view.common.viewBinding

/** The wizard's last page: the organisation is created; the wizard's button reads "get started". */
class OnboardingStep5Fragment : BaseFragment() {
    override val binding by viewBinding(OnboardingStep5Binding::inflate)
}

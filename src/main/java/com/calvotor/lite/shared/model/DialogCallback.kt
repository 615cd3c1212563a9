/*
 * Describes a dialog to show, with its title, optional message, button text and the action run on
 * the positive button.
 */
package com.calvotor.lite.shared.model

import com.calvotor.lite.shared.common.DIUtils

class DialogCallback(
    val title: String,
    val message: String?,
    val noButtonRequired: Boolean = false,
    val okButtonText: String = DIUtils.translateRepository.translate("ok"),
    val positiveAction: () -> Unit = {},
)

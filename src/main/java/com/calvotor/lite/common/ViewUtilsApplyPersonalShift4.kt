/*
 * Chooses the status icon for an ImageView: PENDING shows the pending icon, and every other
 * status, including null, shows the declined icon.
 */
package com.calvotor.lite.common

import android.widget.ImageView

import com.calvotor.lite.R
import com.calvotor.lite.shared.network.dto.RequestStatus

internal class ViewUtilsApplyPersonalShift4(
    private val requestStatus: RequestStatus?
) : (ImageView) -> Unit {
    override fun invoke(iv: ImageView) {
        iv.setImageResource(
            if (requestStatus == RequestStatus.PENDING) {
                R.drawable.ic_status_pending
            } else {
                R.drawable.ic_requests_status_declned
            }
        )
    }
}

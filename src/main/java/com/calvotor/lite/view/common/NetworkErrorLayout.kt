/*
 * Inflates both an access-denied view and a connection-failed view into itself. In setup, it shows
 * the one matching the given NetworkIssue and hides the other. Any other issue value hides the
 * whole layout.
 */
package com.calvotor.lite.view.common

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import com.calvotor.lite.databinding.AccessDeniedBinding
import com.calvotor.lite.databinding.ConnectionFailedBinding
import com.calvotor.lite.shared.model.NetworkIssue

class NetworkErrorLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /**
     * Both bindings attach to this layout at construction, so setup only toggles visibility and
     * never inflates anything.
     */
    private val accessDeniedBinding: AccessDeniedBinding =
        AccessDeniedBinding.inflate(LayoutInflater.from(context), this, true)
    private val connectionFailedBinding: ConnectionFailedBinding =
        ConnectionFailedBinding.inflate(LayoutInflater.from(context), this, true)

    fun setup(networkIssue: NetworkIssue) {
        when(networkIssue) {
            NetworkIssue.ACCESS_DENIED -> {
                // The layout itself is made visible too, because an earlier call with another
                // issue may have set it to GONE.
                visibility = VISIBLE
                accessDeniedBinding.root.visibility = VISIBLE
                connectionFailedBinding.root.visibility = GONE
            }
            NetworkIssue.CONNECTION_FAILED -> {
                visibility = VISIBLE
                accessDeniedBinding.root.visibility = GONE
                connectionFailedBinding.root.visibility = VISIBLE
            }
            else -> visibility = GONE
        }
    }
}

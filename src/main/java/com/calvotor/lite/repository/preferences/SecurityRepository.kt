/*
 * Exposes the stored token and account info as nullable properties, read and written through the
 * inherited helpers under the "security" preferences name.
 */
package com.calvotor.lite.repository.preferences

import android.content.Context

import com.calvotor.lite.shared.repository.ISecurityRepository

class SecurityRepository(context: Context) : PreferencesRepository(context, "security"), ISecurityRepository {

    override var token: String?
        get() = getString("token", null)
        set(value) = saveString("token", value)

    override var accountInfo: String?
        get() = getString("accountInfo", null)
        set(value) = saveString("accountInfo", value)
}

/*
 * Supplies a fixed, hard-coded version string through the app-version interface.
 */
package com.calvotor.lite.service.common

import com.calvotor.lite.shared.IAppVersion

class AppVersion : IAppVersion {
    override val version = "6.0.9"
}

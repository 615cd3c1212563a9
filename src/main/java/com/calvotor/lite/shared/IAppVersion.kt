/*
 * Exposes the app's version as a read-only string.
 */
package com.calvotor.lite.shared

interface IAppVersion {

    val version: String
}

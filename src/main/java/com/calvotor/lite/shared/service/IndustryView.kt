/*
 * Bundles an industry label with its icon, checked state and server-side name.
 */
package com.calvotor.lite.shared.service

class IndustryView(val industry: String, val icon: String, val checked: Boolean, val serverName: String)

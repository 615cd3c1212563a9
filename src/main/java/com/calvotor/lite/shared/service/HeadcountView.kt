/*
 * Pairs a display name with the serverName string it maps to.
 */
package com.calvotor.lite.shared.service

class HeadcountView(val name: String, val serverName: String)

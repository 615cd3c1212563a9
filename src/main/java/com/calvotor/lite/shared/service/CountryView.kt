/*
 * Holds a country's code, names, phone, currency and a selection flag.
 */
package com.calvotor.lite.shared.service

class CountryView(
    val code: String,
    val name: String,
    val enName: String,
    val phone: String,
    val currency: String,
    val selected: Boolean = false
)

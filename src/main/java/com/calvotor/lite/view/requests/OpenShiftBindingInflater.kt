/*
 * Exposes the generated binding's inflate method as a function value that turns a LayoutInflater
 * into that binding.
 */
package com.calvotor.lite.view.requests

import android.view.LayoutInflater

import com.calvotor.lite.databinding.FragmentRequestsOpenShiftInfoBinding

internal val openShiftBindingInflater: (LayoutInflater) -> FragmentRequestsOpenShiftInfoBinding = FragmentRequestsOpenShiftInfoBinding::inflate

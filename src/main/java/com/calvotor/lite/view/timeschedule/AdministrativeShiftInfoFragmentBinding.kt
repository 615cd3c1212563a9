/*
 * Holds a function reference that builds FragmentAdministrativeShiftInfoBinding from a
 * LayoutInflater through the binding's generated inflate method.
 */
package com.calvotor.lite.view.timeschedule

import android.view.LayoutInflater

import com.calvotor.lite.databinding.FragmentAdministrativeShiftInfoBinding

private val bindingInflater: (LayoutInflater) -> FragmentAdministrativeShiftInfoBinding =
    FragmentAdministrativeShiftInfoBinding::inflate

/*
 * Exposes, as a plain function object, the inflation of the add-shift screen's view binding.
 */
package com.calvotor.lite.view.timeschedule

import android.view.LayoutInflater

import com.calvotor.lite.databinding.FragmentTimeScheduleAdministrativeAddShiftBinding

/**
 * Функция для создания ViewBinding экрана "Добавление новой смены" [TimeScheduleAdministrativeAddShiftFragment]
 */
internal object AddShiftBindingInflater : (LayoutInflater) -> FragmentTimeScheduleAdministrativeAddShiftBinding {
    /**
     * This overload passes no parent, so the returned binding's root is not attached to any
     * container.
     */
    override fun invoke(inflater: LayoutInflater) = FragmentTimeScheduleAdministrativeAddShiftBinding.inflate(inflater)
}

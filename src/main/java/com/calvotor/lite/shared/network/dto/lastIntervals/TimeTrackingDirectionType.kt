package com.calvotor.lite.shared.network.dto.lastIntervals

/**
 * Типы направления движения
 */
enum class TimeTrackingDirectionType {
    //Движение внутрь
    IN,
    //Движение из
    OUT,
    //Неизвестное движение
    UNKNOWN
}

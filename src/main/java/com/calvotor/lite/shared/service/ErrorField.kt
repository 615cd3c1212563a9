/*
 * Five field keys; declaration order fixes their ordinals from 0 to 4.
 */
package com.calvotor.lite.shared.service

enum class ErrorField { TimeBoundaries, Employee, Lunch, EventType, Location }

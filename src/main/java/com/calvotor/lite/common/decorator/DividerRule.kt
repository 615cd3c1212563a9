package com.calvotor.lite.common.decorator

/**
 * Правила для отрисовки либо не отрисовки разделителей
 */
@Retention(AnnotationRetention.SOURCE)
annotation class DividerRule

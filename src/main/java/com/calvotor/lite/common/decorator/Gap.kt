/*
 * Divider settings; every field defaults to zero except rule, which is 3.
 */
package com.calvotor.lite.common.decorator

class Gap(
    val color: Int = 0,
    val height: Int = 0,
    val paddingStart: Int = 0,
    val paddingEnd: Int = 0,
    @DividerRule val rule: Int = 3,
)

/*
 * Holds a priority's display name together with its star count.
 */
package com.calvotor.lite.shared.model

class Priority(
    val name: String,
    val starCount: Int
)

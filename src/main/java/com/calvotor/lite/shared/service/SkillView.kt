/*
 * Holds a skill's display name, description, color and checked flag.
 */
package com.calvotor.lite.shared.service

class SkillView(
    val name: String,
    val description: String,
    val color: String,
    val isChecked: Boolean
)

/*
 * Mutable bilingual skill entry with names, descriptions and a color string, nested within
 * Industry's skills list.
 */
package com.calvotor.lite.shared.network.dto

import kotlinx.serialization.Serializable

@Serializable
class IndustrySkill(

    var ruName: String,
    var ruDescription: String,
    var enName: String,
    var enDescription: String,
    var color: String

)

/*
 * Kind of project, held in Project.type and serialized by constant name.
 */
package com.calvotor.lite.shared.model.projects

enum class ProjectType {
    ACCESS_REASON_BASED,
    TIME_SLOT_BASED
}

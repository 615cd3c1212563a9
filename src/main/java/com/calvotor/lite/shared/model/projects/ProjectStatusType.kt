/*
 * Lifecycle stage of a project, held in Project.status and serialized by name.
 */
package com.calvotor.lite.shared.model.projects

enum class ProjectStatusType {
    PLANNING,
    ACTIVE,
    FINISHED
}

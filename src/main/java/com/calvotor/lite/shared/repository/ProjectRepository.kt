/*
 * Thin wrapper over the Koin-injected Database for the project list: saving, reading all and
 * deleting all each map to one database call, with no caching in between.
 */
package com.calvotor.lite.shared.repository

import com.calvotor.lite.shared.database.Database
import com.calvotor.lite.shared.model.projects.Project
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ProjectRepository : KoinComponent {

    private val dataBase: Database by inject()

    fun saveOrUpdate(projects: List<Project>) {
        dataBase.deleteAndInsertProjects(projects)
    }

    fun findAll(): List<Project> {
        return dataBase.getAllProjects()
    }

    fun deleteAll() {
        dataBase.deleteAllProjects()
    }
}

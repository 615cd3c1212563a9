/*
 * Keeps the locally stored access task reasons. saveOrUpdate passes the whole list to
 * deleteAndInsertAccessTasks, findAll reads the reasons back, and deleteAll clears them.
 */
package com.calvotor.lite.shared.repository

import com.calvotor.lite.shared.database.Database
import com.calvotor.lite.shared.model.projects.AccessTaskReason
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

internal class AccessTaskReasonRepository : KoinComponent {

    private val database: Database by inject()

    fun saveOrUpdate(tasks: List<AccessTaskReason>) {
        database.deleteAndInsertAccessTasks(tasks)
    }

    fun findAll(): List<AccessTaskReason> {
        return database.getAllTasks()
    }

    fun deleteAll() {
        database.deleteAllTasks()
    }
}

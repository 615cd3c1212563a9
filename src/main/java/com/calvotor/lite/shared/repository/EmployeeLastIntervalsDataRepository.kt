/*
 * Looks up and stores an employee's last-intervals record by delegating to the Koin-injected
 * Database.
 */
package com.calvotor.lite.shared.repository

import com.calvotor.lite.shared.database.Database
import com.calvotor.lite.shared.model.EmployeeLastIntervalsData
import kotlinx.uuid.UUID
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Репозиторий для сохранения последних интервалов сотрудника
 */
class EmployeeLastIntervalsDataRepository : KoinComponent {

    private val database: Database by inject()

    fun getEmployeeLastIntervalData(employeeId: UUID?): EmployeeLastIntervalsData? {
        // A null id becomes the string "null" through Kotlin's nullable toString, and is looked up
        // as that key.
        return database.getEmployeeLastIntervalsDataById(employeeId.toString())
    }

    fun saveEmployeeLastIntervalsData(interval: EmployeeLastIntervalsData) {
        database.insertEmployeeLastIntervalsData(interval)
    }
}

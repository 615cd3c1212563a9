package com.calvotor.lite.shared.service.personal

import com.calvotor.lite.shared.common.ServiceSchedulers
import com.calvotor.lite.shared.model.EmployeeLastIntervalsData
import com.calvotor.lite.shared.model.LastUserEventData
import com.calvotor.lite.shared.network.api.personal.LastIntervalsPersonalApi
import com.calvotor.lite.shared.network.mappers.LastIntervalsMapper
import com.calvotor.lite.shared.repository.EmployeeLastIntervalsDataRepository
import com.calvotor.lite.shared.service.SecurityService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Сервис данных о последних интервалах сотрудника
 */
class EmployeeLastIntervalsDataService : KoinComponent {

    @Suppress("PrivatePropertyName")
    private var lastUserEventData: LastUserEventData? = null
    private val securityService: SecurityService by inject()
    private val lastIntervalsPersonalApi: LastIntervalsPersonalApi by inject()

    /**
     * Загружает с сервера данные о последних интервалах сотрудника,
     * обновляет ими локальные данные и возвращает результат.
     * При ошибке возвращает локальные данные
     */
    suspend fun updateAndGetEmployeeLastIntervalsData(): EmployeeLastIntervalsData? =
        withContext(Dispatchers.Default) {
            // Read before the try so the catch branch can still return the local snapshot when the
            // request or the merge fails.
            val employeeLastIntervalData = getLocal()
            try {

                // Without an employee id the result is null, not the local data.
                if (securityService.getEmployeeId() == null) return@withContext null

                // Only the first value emitted by the API flow is used.
                val response = lastIntervalsPersonalApi.getLastIntervals().first()
                // A null mapping also yields null rather than the local data.
                val serverData = LastIntervalsMapper.fromDto(response) ?: return@withContext null


                updateLoadedEmployeeLastIntervalsData(
                    serverLastEmployeeData = serverData,
                    localLastEmployeeData = employeeLastIntervalData
                )
            } catch (e: Exception) {
                e.printStackTrace()
                // Any exception, including one from the merge or the save, falls back to the
                // snapshot read before the request.
                employeeLastIntervalData
            }
        }

    /**
     * Обновляет локальные данные о последних интервалах работника данными с сервера,
     * если они новее, и сохраняет изменения
     * @param serverLastEmployeeData [EmployeeLastIntervalsData] Данные с сервера
     * @param localLastEmployeeData [EmployeeLastIntervalsData] Локальные данные для обновления
     */
    suspend fun updateLoadedEmployeeLastIntervalsData(
        serverLastEmployeeData: EmployeeLastIntervalsData,
        localLastEmployeeData: EmployeeLastIntervalsData? = getLocal()
    ): EmployeeLastIntervalsData? {
        var changed = false
        localLastEmployeeData ?: run {
            // Если нет локальных данных - сохраняем
            save(serverLastEmployeeData)
            return serverLastEmployeeData
        }

        // Проверяем данные о последнем интервале с причиной
        if (serverLastEmployeeData.getReasonedIntervalLastDate() > localLastEmployeeData.getReasonedIntervalLastDate()) {
            // The comparison is strict, so on equal dates the local reasoned fields are kept. All
            // five fields are copied together so the group always comes from one source.
            localLastEmployeeData.reasonedReasonId = serverLastEmployeeData.reasonedReasonId
            localLastEmployeeData.reasonedIntervalOpened = serverLastEmployeeData.reasonedIntervalOpened
            localLastEmployeeData.reasonedIntervalStart = serverLastEmployeeData.reasonedIntervalStart
            localLastEmployeeData.reasonedIntervalEnd = serverLastEmployeeData.reasonedIntervalEnd
            localLastEmployeeData.reasonedStartTimeEventId = serverLastEmployeeData.reasonedStartTimeEventId
            changed = true
        }

        // Проверяем данные о последнем рабочем интервале
        if (serverLastEmployeeData.getWorkIntervalLastDate() > localLastEmployeeData.getWorkIntervalLastDate()) {
            // This check is independent of the reasoned interval, so one group can come from the
            // server while the other stays local.
            localLastEmployeeData.workReasonId = serverLastEmployeeData.workReasonId
            localLastEmployeeData.workIntervalOpened = serverLastEmployeeData.workIntervalOpened
            localLastEmployeeData.workIntervalStart = serverLastEmployeeData.workIntervalStart
            localLastEmployeeData.workIntervalEnd = serverLastEmployeeData.workIntervalEnd
            localLastEmployeeData.workStartTimeEventId = serverLastEmployeeData.workStartTimeEventId
            changed = true
        }

        // Если было обновление - сохраняем
        if (changed) save(localLastEmployeeData)
        // The caller's object is changed in place, and it is written to storage only if a group
        // was replaced.
        return localLastEmployeeData
    }

    /**
     * Возвращает текущий локальный набор данных о последних интервалах работника
     * @return [EmployeeLastIntervalsData]
     */
    fun getLocal() =
        repository.getEmployeeLastIntervalData(securityService.getEmployeeId())

    /**
     * Сохраняет данные об интервале сотрудника
     * @param data [EmployeeLastIntervalsData]
     */
    suspend fun save(data: EmployeeLastIntervalsData) {
        coroutineScope {
            // Writes run on the database dispatcher, and the caller suspends until the save
            // completes.
            return@coroutineScope withContext(ServiceSchedulers.dbThreadDispatcher) {
                repository.saveEmployeeLastIntervalsData(data)
            }
        }
    }

    //#region DI
    internal val repository: EmployeeLastIntervalsDataRepository by inject()
    //#endregion
}

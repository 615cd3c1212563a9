/*
 * Fetches employee skills from either the administrative or the personal API, keeps only entries
 * not marked deleted, sorts them by name and hands them to success. Without a network it reports a
 * translated message through fail and skips the API call. Any thrown error goes to fail and the
 * log, and finally runs after every outcome.
 */
package com.calvotor.lite.shared.service

import com.calvotor.lite.shared.network.api.administration.EmployeeSkillAdministrativeApi
import com.calvotor.lite.shared.network.api.personal.EmployeeSkillPersonalApi
import com.calvotor.lite.shared.network.dto.personal.EmployeeSkill
import com.calvotor.lite.shared.repository.ITranslateRepository
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.first
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SkillsService : KoinComponent {

    private val employeeSkillAdministrativeApi: EmployeeSkillAdministrativeApi by inject()

    private val employeeSkillPersonalApi: EmployeeSkillPersonalApi by inject()

    private val translateRepository: ITranslateRepository by inject()

    private val logService: ILogService by inject()

    private val checkNetworkService: ICheckNetworkService by inject()

    suspend fun loadSkills(
        administrative: Boolean,
        fail: (message: String, error: Throwable?) -> Unit,
        finally: () -> Unit,
        success: (list: List<EmployeeSkill>) -> Unit,
    ) =
        try {
            if (!checkNetworkService.isNetworkAvailable()) {
                fail(translateRepository.translate("network_connection_is_required"), null)
            } else {
                val list = coroutineScope {
                    val response =
                        if (administrative) employeeSkillAdministrativeApi.getSkills().first() else employeeSkillPersonalApi.getSkills().first()

                    response
                        .filter { it.deleted.not() }
                        .sortedBy { it.name?.lowercase() }
                }

                success(list)
            }
        } catch (t: Throwable) {
            fail(translateRepository.translate("connection_failed"), t)
            logService.log(t)
        } finally {
            finally()
        }
}

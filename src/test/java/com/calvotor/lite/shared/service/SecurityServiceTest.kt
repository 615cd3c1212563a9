/*
 * Checks how SecurityService reads a stored session. The test writes account info, a token and the
 * selected organisation into the repositories of the Koin graph that the Robolectric application
 * starts, then builds the service and asserts the claims, roles and expired organisations it
 * reports. stopKoin clears the global graph afterwards.
 */
package com.calvotor.lite.shared.service

import com.calvotor.lite.shared.model.token.PermissionAccess
import com.calvotor.lite.shared.model.token.SecurityToken
import com.calvotor.lite.shared.network.dto.Employee
import com.calvotor.lite.shared.network.dto.login.AccountInfo
import com.calvotor.lite.shared.repository.ISecurityRepository
import com.calvotor.lite.shared.repository.ISettingsRepository
import java.util.Base64
import kotlinx.serialization.json.Json
import kotlinx.uuid.UUID
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SecurityServiceTest {
    private val working = UUID("6f1c2a58-1b1e-4a8e-9d7a-0c3f5e2b9a11")
    private val expired = UUID("0b7e4d2c-5a3f-4f61-8e2d-7c9a1b3e5f22")

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun `a stored session reports the token's claims and the selected organisation's roles`() {
        // GlobalContext.get() requires the graph that the application has already started.
        val koin = GlobalContext.get()
        val json = koin.get<Json>()
        // 0x03: positions 6 and 7, the personal page and checking in
        val payload = """{"sub":"u-17","email":"anna@example.org","locale":"en","given_name":"Anna",
            "family_name":"Berg","permissions":[{"orgId":"$working","permissions":"Aw=="}]}"""
        // The payload is base64url-encoded without padding as the middle segment, between fixed
        // first and last segments, so the asserted claims can only come from that middle segment.
        val jwt = "e30." + Base64.getUrlEncoder().withoutPadding().encodeToString(payload.toByteArray()) + ".c2ln"
        val employees = listOf(
            Employee(UUID("a1000000-0000-4000-8000-000000000001")).apply {
                organizationId = working
                orgPermissions = "Aw=="
            },
            Employee(UUID("a1000000-0000-4000-8000-000000000002")).apply {
                // This organisation's employee has an empty permission string, and it is the only
                // organisation the test expects among the expired ids.
                organizationId = expired
                orgPermissions = ""
            },
        )
        koin.get<ISecurityRepository>().accountInfo = AccountInfo(employees).encodeToString(json)
        koin.get<ISecurityRepository>().token = SecurityToken(TokenRawData(jwt, "refresh", 300)).encodeToString(json)
        // Selects working, whose employee record and token permissions both carry "Aw==", so the
        // role checks below test that mask.
        koin.get<ISettingsRepository>().orgId = working.toString()

        val service = SecurityService()

        assertTrue(service.loggedIn())
        assertEquals("u-17", service.getAccountId())
        assertEquals("anna@example.org", service.getEmail())
        assertEquals("en", service.getLocale())
        assertEquals("Anna", service.getFirstName())
        assertEquals("Berg", service.getLastName())
        assertEquals(working, service.getOrganizationId())
        assertTrue(service.checkRole(PermissionAccess.PERSONAL_PAGE))
        assertTrue(service.checkRole(PermissionAccess.CHECK_IN))
        // SCHEDULE is not among the bits of that mask, so the check must be false.
        assertFalse(service.checkRole(PermissionAccess.SCHEDULE))
        assertEquals(setOf(expired), service.getExpiredOrgIds())
    }
}

package com.calvotor.lite.shared.model.token

import org.junit.Assert.assertEquals
import org.junit.Test

class PermissionTest {
    @Test
    fun `bits are read most significant first within each byte`() {
        // 0x80 0x20: bit 0 of byte 0 and bit 2 of byte 1, that is positions 0 and 10
        assertEquals(
            listOf(Permission.ACCESS_RULE_READ, Permission.EMPLOYEE_ALLOW_USE_MOBILE_ID),
            Permission.fromBase64("gCA=")
        )
    }

    @Test
    fun `positions past a short mask and an empty mask give no permissions`() {
        // 0xFF: positions 0 to 7 only, though the mask would need 13 bytes for all
        assertEquals(Permission.entries.take(8), Permission.fromBase64("/w=="))
        assertEquals(emptyList<Permission>(), Permission.fromBase64(""))
    }
}

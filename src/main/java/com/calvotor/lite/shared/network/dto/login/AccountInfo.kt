/*
 * Serializable DTO holding an optional employee list; it exposes its generated kotlinx serializer
 * through the JsonCompatible serializer property.
 */
package com.calvotor.lite.shared.network.dto.login

import com.calvotor.lite.shared.model.JsonCompatible
import com.calvotor.lite.shared.network.dto.Employee
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable
class AccountInfo(var employees: List<Employee>? = null): JsonCompatible<AccountInfo>{
    override val serializer: KSerializer<AccountInfo>
        get() {
        return AccountInfo.serializer()
    }
}

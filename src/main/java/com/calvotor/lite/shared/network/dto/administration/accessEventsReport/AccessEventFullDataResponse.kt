/*
 * Serializable response that bundles one access event with its related employee, device, access
 * point, rule, data headers and photos. Every field is nullable and starts as null, so keys
 * missing from the input stay null.
 */
package com.calvotor.lite.shared.network.dto.administration.accessEventsReport

import com.calvotor.lite.shared.model.JsonCompatible
import com.calvotor.lite.shared.model.accessEvent.AccessEventDataHeader
import com.calvotor.lite.shared.network.dto.Employee
import com.calvotor.lite.shared.network.dto.administration.AccessPoint
import com.calvotor.lite.shared.network.dto.administration.AccessRule
import com.calvotor.lite.shared.network.dto.administration.Device
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable
class AccessEventFullDataResponse : JsonCompatible<AccessEventFullDataResponse> {
    /**
     * Hands the plugin-generated serializer to JsonCompatible for encoding and decoding.
     */
    override val serializer: KSerializer<AccessEventFullDataResponse>
        get() = serializer()
    var event: AccessEventReportDirectData? = null
    var employee: Employee? = null
    var device: Device? = null
    var accessPoint: AccessPoint? = null
    var accessRule: AccessRule? = null
    var dataHeaders: List<AccessEventDataHeader>? = null
    var accessPassEvent: String? = null
    var position: String? = null
    var group: String? = null
    /**
     * Each photo is raw bytes, which kotlinx JSON writes as a number array.
     */
    var photos: List<ByteArray>? = null
}

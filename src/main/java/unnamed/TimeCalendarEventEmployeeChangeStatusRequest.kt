/*
 * Holds a request status and manager comment as a serializable payload that supplies its own
 * serializer through JsonCompatible.
 */
package unnamed

import com.calvotor.lite.shared.model.JsonCompatible
import com.calvotor.lite.shared.network.dto.RequestStatus
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable
class TimeCalendarEventEmployeeChangeStatusRequest(
    val status: RequestStatus,
    val managerComment: String
) : JsonCompatible<TimeCalendarEventEmployeeChangeStatusRequest> {
    /**
     * Returns the plugin-generated serializer, so code holding only a JsonCompatible reference can
     * still encode this class.
     */
    override val serializer: KSerializer<TimeCalendarEventEmployeeChangeStatusRequest>
        get() = serializer()
}

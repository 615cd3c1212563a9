/*
 * Serializable contour record whose optional UUID, name and mobile flag become a display label via
 * a translation repository.
 */
package com.calvotor.lite.shared.network.dto.administration

import com.calvotor.lite.shared.model.JsonCompatible
import com.calvotor.lite.shared.repository.ITranslateRepository
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.uuid.Serializer
import kotlinx.uuid.UUID

@Serializable
class Contour : JsonCompatible<Contour> {
    @Serializable(Serializer.Default::class)
    var id: UUID? = null
    var name: String = ""
    var mobileDeviceContour: Boolean = true

    /**
     * The null id check runs first, so a default instance (mobile flag true) shows the
     * not_selected translation, and only non-mobile contours show their raw name.
     */
    fun getContourName(translateRepository: ITranslateRepository): String =
        when {
            id == null -> translateRepository.translate("not_selected")
            mobileDeviceContour -> translateRepository.translate("mobile")
            else -> name
        }

    override val serializer: KSerializer<Contour>
        get() = Contour.serializer()

}

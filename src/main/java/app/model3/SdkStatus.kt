/*
 * Serializable status whose isEnabled property maps to the serialized key isSdkEnabled.
 */
package app.model3

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class SdkStatus(
    @SerialName("isSdkEnabled")
    val isEnabled: Boolean,
)

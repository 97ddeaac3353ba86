package app.device.payload

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * @property isDataTrackingOptedIn opt-in or opt-out of the data tracking.
 * [true] represents opt-in whereas [false] represents opt-out of the data tracking.
 */
@Serializable
@SerialName("com.moengage.core.internal.model.network.data.DeviceTrackingPreference")
internal data class DeviceTrackingPreference(
    @SerialName("e_t_p")
    val isDataTrackingOptedIn: Boolean
)

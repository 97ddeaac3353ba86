package app.mapper

import vallarel.sdk.data.rest.model.Device
import vallarel.sdk.data.rest.response.ResponseDevice

object DeviceMapper {
    /**
     * The registered device of the response; null when the server sent none, which the response
     * handler reports as no results.
     */
    @JvmStatic
    fun toDevice(response: ResponseDevice): Device? = response.device
}

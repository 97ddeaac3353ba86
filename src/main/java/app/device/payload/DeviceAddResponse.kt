/*
 * Pairs a success flag with a token state that may be absent.
 */
package app.device.payload

import app.model3.TokenState

internal data class DeviceAddResponse(
    val isSuccess: Boolean,
    val tokenState: TokenState?
)

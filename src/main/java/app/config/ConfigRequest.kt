package app.config

import app.request.BaseRequest

/**
 * Represents the configuration request.
 *
 * @property payload The payload of the config request.
 * See [ConfigPayload].
 */
class ConfigRequest(
    baseRequest: BaseRequest,
    val payload: ConfigPayload,
) : BaseRequest(baseRequest)

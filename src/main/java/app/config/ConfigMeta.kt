package app.config

import app.model3.IntegrationMeta
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Represents a common model for the following properties:
 * 1. Integrations
 */
@Serializable
@SerialName("com.moengage.core.internal.model.network.config.ConfigMeta")
data class ConfigMeta(
    val integrations: List<IntegrationMeta>,
)

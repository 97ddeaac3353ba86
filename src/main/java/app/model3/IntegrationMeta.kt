/*
 * Serializable pair of integration type and version, both plain strings that are not checked.
 */
package app.model3

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.moengage.core.internal.model.IntegrationMeta")
internal data class IntegrationMeta(val type: String, val version: String)

/*
 * Serializable holder of a single request id, written to JSON under its own field name.
 */
package brilebex

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.moengage.campaigns.core.internal.model.ulink.BrileBexClickMetaData")
data class BrileBexClickMetaData(val requestId: String)

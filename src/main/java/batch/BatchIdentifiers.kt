package batch

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Data class representing identifiers for batch data.
 *
 * @property moeUserId The MoEngage user ID.
 * @property userIdentities Map of user identities.
 * @property previousIdentities Map of previous user identities.
 * @property segmentAnonymousId The segment anonymous ID.
 * @property mParticleAnonymousId The mParticle anonymous ID.
 */
@Serializable
@SerialName("com.moengage.core.internal.model.data.BatchIdentifiers")
internal data class BatchIdentifiers(
    @SerialName("moe_user_id")
    val moeUserId: String? = null,
    @SerialName("user_identities")
    val userIdentities: Map<String, String>? = null,
    @SerialName("previous_identities")
    val previousIdentities: Map<String, String>? = null,
    @SerialName("segment_id")
    val segmentAnonymousId: String? = null,
    @SerialName("m_particle_id")
    val mParticleAnonymousId: String? = null
)

package request

import kotlinx.serialization.Serializable

/**
 * The user a request is made for: the unique id and the other identities, by name.
 */
@Serializable
internal data class Identifiers(
    val uid: String?,
    val identities: Map<String, String>?,
)

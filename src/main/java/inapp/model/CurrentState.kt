/*
 * Serializable screen name plus context strings, held as a set so duplicates collapse.
 */
package inapp.model

import kotlinx.serialization.Serializable

@Serializable
internal data class CurrentState(
    val screenName: String,
    val context: Set<String>,
)

/*
 * Wraps a nullable tracking map in the domain type, copying its entries into a new mutable map.
 */
package vallarel.sdk.data.rest.model

import vallarel.sdk.domain.entities.impressions.InteractionTracking

fun HashMap<String, Any>?.toInteractionTracking(): InteractionTracking? {
    val tracking = this ?: return null
    return InteractionTracking(
        map = tracking.toMutableMap()
    )
}

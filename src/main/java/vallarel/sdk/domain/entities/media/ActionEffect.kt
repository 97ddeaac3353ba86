package vallarel.sdk.domain.entities.media

/**
 * Where a [Video] is hosted, or how it streams (HLS); stored in parcels by name.
 */
enum class ActionEffect {
    YOUTUBE,
    HLS,
}

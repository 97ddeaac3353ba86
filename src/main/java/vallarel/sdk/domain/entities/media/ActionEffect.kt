package vallarel.sdk.domain.entities.media

/**
 * Where a [Video] is hosted; stored in parcels by name.
 */
enum class ActionEffect {
    YOUTUBE,
}

/*
 * Maps a REST favorite section to the domain model, rejecting entries that have no favoritable id
 * or section name.
 */
package vallarel.sdk.data.rest.model

import vallarel.sdk.domain.entities.section.common.FavoriteSection

/**
 * @suppress
 */
fun RestFavoriteSection.toFavoriteSection(): FavoriteSection? {
    // A favoritable id of zero counts as absent.
    val favoritableId = favoritableId.takeIf { it != 0 } ?: return null
    val name = favoritableSection?.takeIf { it.isNotBlank() } ?: return null
    val favoritesCount = count?.toIntOrNull()
        ?.takeIf { it > 0 }
        ?.toString()
        .orEmpty()

    // A null or zero id means the section is not marked as favorite, while any other id, e.g. 42,
    // sets isFavorite.
    return FavoriteSection(
        id = id,
        isFavorite = id != null && id != 0,
        favoritableId = favoritableId,
        favoritableSection = name,
        count = favoritesCount,
        shouldShowCount = favoritesCount.isNotEmpty(),
    )
}

package vallarel.sdk.data.rest.model

import favorites.FavoritePost

/**
 * @suppress
 */
fun RestFavoritePost.toFavoritePost(): FavoritePost? =
    id?.let { id ->
        val favoritesCount = count?.toIntOrNull()
            ?.takeIf { it > 0 }
            ?.toString()
            .orEmpty()
        // A count that is non-numeric, zero or negative becomes an empty string, so shouldShowCount
        // is false; "5" stays "5".
        FavoritePost(
            id = id,
            count = favoritesCount,
            shouldShowCount = favoritesCount.isNotEmpty(),
        )
    }

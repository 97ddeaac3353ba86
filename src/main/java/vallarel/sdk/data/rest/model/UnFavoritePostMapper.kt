/*
 * Keeps count only if it parses to a positive Int; for example, "0" or "abc" give "" with the flag
 * false.
 */
package vallarel.sdk.data.rest.model

import favorites.UnFavoritePost

internal fun RestUnFavoritePost.toUnFavoriteCount(): UnFavoritePost {
    val count = (count?.toIntOrNull()?.takeIf { it > 0 })?.toString().orEmpty()
    return UnFavoritePost(count, count.isNotEmpty())
}

/*
 * Like FavoritePost but without an id: the count text and whether to show it.
 */
package favorites

data class UnFavoritePost(
        val count: String,
        val shouldShowCount: Boolean
)
